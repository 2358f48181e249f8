/*
 * Bottom-sheet dialog for searching places by typing. Each non-empty edit of the text field sends
 * a suggestion request limited to the current city. Results arrive through the suggestion listener
 * and replace the list contents. Tapping a row passes the chosen suggestion, together with whether
 * a street panorama exists at its point, to the listener supplied by the caller. Views and search
 * objects are created in onCreate, so the dialog must be shown before it searches, and destroy
 * releases the search objects.
 */
package com.eldarix.earth.ui.customerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldarix.earth.R;
import com.eldarix.earth.ui.adapter.SearchAddressAdapter;
import com.eldarix.earth.ui.fragment.MapFragment;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.util.ArrayList;

public class SearchAddressDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private EditText mSearchEd;
    private RecyclerView mSearchRv;
    // 当前的图标
    private BitmapDescriptor bitmapDescriptor;
    private GeoCoder mCoder;
    private View markerView;
    /**
     * City used to limit suggestion requests; the constructor always overwrites this default, and
     * setCity changes it for later requests.
     */
    private String city = "北京市";

    private SearchAddressAdapter searchAddressAdapter;

    // 建议查询
   private SuggestionSearch mSuggestionSearch;
    private MapFragment.OnAddressSearchListener onAddressSearchListener;
    private Vibrator vibrator;

    public SearchAddressDialog(Context context,String city,MapFragment.OnAddressSearchListener onAddressSearchListener) {
        super(context,R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.city = city;
        this.onAddressSearchListener = onAddressSearchListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before findViewById, or both lookups return null.
        setContentView(R.layout.dialog_search_address);

        mSearchRv = findViewById(R.id.rv_search);
        mSearchEd = findViewById(R.id.ed_search);

        // Bottom gravity, zero decor padding, transparent background and full-width layout
        // together let the dialog sit flush along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);//可以改为Bottom,Top.Left,Right等
        setCancelable(true);//设置Dialog可取消
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Search objects are created before the text listener is attached, so mSuggestionSearch
        // already exists when the first keystroke triggers a request.
        initGeoCoder();
        initListener();

        vibrator = ( Vibrator ) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // The list starts empty and is filled only by suggestion results; results come back after
        // a typed request, by which point the adapter exists.
        searchAddressAdapter = new SearchAddressAdapter(new ArrayList<>(),mContext);
        searchAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception thrown while reading the item's point or checking for a panorama
                // is caught here and shown as a toast instead of crashing the dialog.
                try {
                    onAddressSearchListener.onSearchAddress(searchAddressAdapter.getItem(position),checkPanorama(searchAddressAdapter.getItem(position).getPt().longitude,searchAddressAdapter.getItem(position).getPt().latitude));
                }catch (Exception e){
                    ToastUtils.showToast("暂无该位置经纬度");
                    e.printStackTrace();
                }

            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchRv.setAdapter(searchAddressAdapter);

    }
    /**
     * Queries panorama information for the point synchronously and returns hasStreetPano();
     * longitude comes before latitude.
     */
    private boolean checkPanorama(double lon ,double lat) {
        PanoramaRequest request = PanoramaRequest.getInstance(mContext);
        // 根据指定点坐标检索当前点全景信息
        if (request.getPanoramaInfoByLatLon(lon, lat).hasStreetPano()) {
            LogUtils.d("long="+lon+",latitude="+lat+",有街景");
            return true;
        } else {
            LogUtils.d("long="+lon+",latitude="+lat+",无街景");
            return false;
        }
    }

    public void setCity(String city){
        this.city = city;
    }

    private void initListener() {
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no request, so clearing the field leaves the previous
                // suggestions on screen.
                if (!TextUtils.isEmpty(s))
                searchAddress(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void searchAddress(String string) {
        // 发起请求
     mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(city)
                .keyword(string));

    }


    /**
     * 初始化地理编码和建议查询模块
     */
    private void initGeoCoder() {
        // 初始化 Geo搜索模块，注册事件监听
        mCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR){
                    result.getAddressDetail();
                }
            }

            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        };
        mCoder.setOnGetGeoCodeResultListener(listener);


        // The suggestion listener must be registered before any request, or the results have
        // nowhere to go.
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener2 = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                LogUtils.d(res.toString());
                // An empty or null result returns early, so the list keeps its previous
                // suggestions rather than being cleared.
                if ((res.getAllSuggestions() == null || res.getAllSuggestions().size() <= 0))
                    return;
                LogUtils.d("onGetSuggestionResult="+res.getAllSuggestions().toString());
                // setNewData replaces the whole list with the latest results.
                searchAddressAdapter.setNewData(res.getAllSuggestions());
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener2);


    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void show() {
        super.show();
    }
    /**
     * The owner must call this to release both search objects; the null checks allow calling it
     * even if onCreate never ran.
     */
    public void destroy(){
        if (mCoder!=null)
            mCoder.destroy();
        if (mSuggestionSearch!=null)
            mSuggestionSearch.destroy();

    }
}
