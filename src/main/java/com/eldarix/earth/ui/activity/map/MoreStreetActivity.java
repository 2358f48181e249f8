/*
 * Shows street views for one category in a three-column grid, loaded one page at a time through
 * StreetViewModel. initData builds the adapter and requests page 1 for the injected type. The
 * observer registered in initViewModel appends each page that arrives and uses the reported total
 * to decide whether more pages remain. The load-more listener and that observer share morePage and
 * hasMoreData: the observer sets the flag, and the listener reads it before advancing the page.
 * Tapping an item's child opens a Baidu or a Google street view, unless the app is in toll mode
 * and the user is not a VIP.
 */
package com.eldarix.earth.ui.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.net.res.StreetRes;
import com.eldarix.earth.ui.adapter.StreetRecycleAdapter;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreStreetActivity extends BaseActivity<StreetViewModel> {


    @BindView(R.id.rv_more)
    RecyclerView mMoreRv;

    StreetRecycleAdapter mMoreAdapter;
    private Gson gson = new Gson();

    /**
     * Set only by the observer. While it is false the load-more callback requests nothing, so no
     * page past the first is fetched until a response says more exist.
     */
    private boolean hasMoreData = false;

    /**
     * Number of the page last requested, starting at 1. Multiplied by morePageSize, it gives how
     * many items the observer assumes are shown.
     */
    private int morePage = 1;
    private int morePageSize = 10;

    // Filled from the "type" intent extra by the ARouter injector
    String type;

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is bound here, and it closes the screen.
        if (id != R.id.iv_back) {
        } else {
            this.finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mMoreAdapter = new StreetRecycleAdapter(new ArrayList<MapInfo>(),this);
        mMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // In toll mode a non-VIP user is sent to payment with a toast, and the tapped item
                // is not opened.
                if(APPConfig.isToll()&&!APPConfig.isVip()) {
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁10000+高清街景");
                    return;
                }
                MapInfo info = mMoreAdapter.getItem(position);
                // Items with a town URL open in the Baidu street view. All others are serialized
                // to JSON with the shared Gson for the Google street detail screen, and a null
                // item opens nothing.
                if(info!=null&&!TextUtils.isEmpty(info.getTownUrl())) {
                    JumpUtils.goBaiduStreet(info.getTownUrl(), info.getName());
                }else if (info!=null){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(info));
                }
            }
        });
        mMoreRv.setLayoutManager(new GridLayoutManager(this,3));
        mMoreRv.setAdapter(mMoreAdapter);

        mMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.d("onLoadMoreRequested->"+hasMoreData);
                // The page is advanced before the request, so when its result arrives the
                // observer's page-times-size check already counts the new page.
                if(hasMoreData){
                    morePage++;
                    viewModel.getStreetByLevel(type,morePage,morePageSize);
                }
            }
        });


        viewModel.getStreetByLevel(type,morePage,morePageSize);
    }

    @Override
    protected void initViewModel() {
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes streetRes) {
                if(streetRes != null){
                    List<MapInfo> data = streetRes.getData();
                    if(data!=null) {
                        if (data.size() > 0) {
                            LogUtils.d("total=" + streetRes.getTotal() + "," + morePage * morePageSize);
                            // Example with total 25 and page size 10: page 1 gives 10 < 25 and
                            // page 2 gives 20 < 25, so loading continues. Page 3 gives 30, which
                            // is not below 25, so its items are added and load more is switched
                            // off. A null response, or a null or empty data list, changes neither
                            // the list nor the load-more state.
                            if ( morePage * morePageSize < streetRes.getTotal()) {
                                hasMoreData = true;
                                mMoreAdapter.addData(data);
                                mMoreAdapter.loadMoreComplete();
                            } else {
                                mMoreAdapter.addData(data);
                                hasMoreData = false;
                                mMoreAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_more_street;
    }
}
