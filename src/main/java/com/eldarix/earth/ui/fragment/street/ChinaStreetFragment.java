/*
 * Shows five grids of street-view places and fills them through one StreetViewModel by a chain of
 * requests. Each response is routed by the level of its first item to one adapter, and that branch
 * issues the next request: 五岳, then 五大古城, 五大淡水湖 and 国内热门景区, and finally paged baidu results. The
 * first four sections pass a tapped item as JSON to JumpUtils.goGoogleStreetDetail. The last
 * section opens JumpUtils.goBaiduStreet and is gated behind JumpUtils.goPay when
 * APPConfig.isToll() holds and isVip() does not. Paging for the last section lives in morePage,
 * morePageSize and hasMoreData, which are shared by the observer and the load-more listener.
 */
package com.eldarix.earth.ui.fragment.street;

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
import com.eldarix.earth.base.BaseFragment;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.net.res.StreetRes;
import com.eldarix.earth.ui.adapter.StreetRecycleAdapter;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChinaStreetFragment extends BaseFragment<StreetViewModel> {

    @BindView(R.id.rv_china_wuyue)
    RecyclerView mWuyueRv;
    @BindView(R.id.rv_china_gucheng)
    RecyclerView mGuchengRv;
    @BindView(R.id.rv_china_danshuihu)
    RecyclerView mDanshuihuRv;
    @BindView(R.id.rv_china_hot)
    RecyclerView mHotRv;
    @BindView(R.id.rv_china_more)
    RecyclerView mMoreRv;

    /**
     * One adapter per grid, each created empty in initView and later filled only by its matching
     * branch of the observer.
     */
    StreetRecycleAdapter mWuyueAdapter,mGuchengAdapter,mDanshuihuAdapter,mHotAdapter,mMoreAdapter;

    /**
     * Shared serializer for the MapInfo handed to the detail screen.
     */
    private Gson gson=new Gson();
    /**
     * True only while the last baidu response showed results beyond the pages loaded so far; it is
     * read by the load-more listener.
     */
    private boolean hasMoreData=false;
    /**
     * morePage is the 1-based page of the baidu section last requested, so morePage times
     * morePageSize is the number of items covered once that page arrives.
     */
    private int morePage=1,morePageSize=20;

    @Override
    protected int layoutId() {
        return R.layout.fragment_street_china;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mWuyueAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mWuyueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MapInfo mapInfo=mWuyueAdapter.getItem(position);
                // An item opens only if it is present and both latitude and longitude are
                // non-zero; otherwise the tap does nothing.
                if(mapInfo!=null&&mapInfo.getLatitude()!=0&&mapInfo.getLongitude()!=0){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                }
            }
        });
        // Three columns, as in every grid on this screen.
        mWuyueRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mWuyueRv.setAdapter(mWuyueAdapter);

        mGuchengAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mGuchengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MapInfo mapInfo=mGuchengAdapter.getItem(position);
                if(mapInfo!=null&&mapInfo.getLatitude()!=0&&mapInfo.getLongitude()!=0){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                }
            }
        });
        mGuchengRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mGuchengRv.setAdapter(mGuchengAdapter);

        mDanshuihuAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mDanshuihuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MapInfo mapInfo=mDanshuihuAdapter.getItem(position);
                if(mapInfo!=null&&mapInfo.getLatitude()!=0&&mapInfo.getLongitude()!=0){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                }
            }
        });
        mDanshuihuRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mDanshuihuRv.setAdapter(mDanshuihuAdapter);


        mHotAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MapInfo mapInfo=mHotAdapter.getItem(position);
                if(mapInfo!=null&&mapInfo.getLatitude()!=0&&mapInfo.getLongitude()!=0){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                }
            }
        });
        mHotRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mHotRv.setAdapter(mHotAdapter);

        mMoreAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before the item is read: when APPConfig.isToll() holds and isVip() does
                // not, any tap goes to payment and shows a toast instead of opening the place.
                if(APPConfig.isToll()&&!APPConfig.isVip()){
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁10000+高清街景");
                    return;
                }
                MapInfo mapInfo=mMoreAdapter.getItem(position);
                // This section opens by town URL, not by coordinates, so an item with an empty or
                // null URL is ignored.
                if(mapInfo!=null&&!TextUtils.isEmpty(mapInfo.getTownUrl())){
                    JumpUtils.goBaiduStreet(mapInfo.getTownUrl(),mapInfo.getName());
                }
            }
        });
        mMoreRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mMoreRv.setAdapter(mMoreAdapter);

        // Fires when the list scrolls near its end. It requests the next page only if the previous
        // response reported more. The page is incremented before the request so the observer's
        // arithmetic uses the page just asked for.
        mMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.d("onLoadMoreRequested->"+hasMoreData);
                if(hasMoreData){
                    morePage++;
                    viewModel.getStreetByLevel("baidu",morePage,morePageSize);
                }
            }
        });
    }

    @OnClick({R.id.tv_more_ar})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more_ar) {
            JumpUtils.goMoreStreet("ar");
        }
    }

    /**
     * Starts the chain with the first section only; each later request is issued from the observer
     * once the previous section has arrived.
     */
    @Override
    protected void initData() {
        viewModel.getStreetByLevel("五岳",1,5);
    }

    @Override
    protected void initViewModel() {

        // A single observer serves all sections because every request writes to the same
        // streetLiveData. A response whose first item carries none of the five levels is dropped
        // and ends the chain.
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes res) {

                if (res != null) {

                    List<MapInfo> mapInfoList=res.getData();

                    // A null list ends handling here. Like an empty list below, it issues no
                    // further request, so the remaining sections stay empty.
                    if(mapInfoList==null){
                        return;
                    }

                    if(mapInfoList.size()>0){

                        if(mapInfoList.get(0).getLevel().equals("五大古城")){
                            mGuchengAdapter.setNewData(mapInfoList);
                            viewModel.getStreetByLevel("五大淡水湖",1,5);
                        }else if(mapInfoList.get(0).getLevel().equals("五岳")){
                            mWuyueAdapter.setNewData(mapInfoList);
                            viewModel.getStreetByLevel("五大古城",1,5);
                        }else if(mapInfoList.get(0).getLevel().equals("五大淡水湖")){
                            mDanshuihuAdapter.setNewData(mapInfoList);
                            // The hot section asks for up to 100 items in one page, against 5 for
                            // each earlier section.
                            viewModel.getStreetByLevel("国内热门景区",1,100);
                        }else if(mapInfoList.get(0).getLevel().equals("国内热门景区")){
                            mHotAdapter.setNewData(mapInfoList);
                            // Uses morePage rather than a literal 1, so the first baidu request
                            // asks for whatever page morePage holds, which is 1 at creation.
                            viewModel.getStreetByLevel("baidu",morePage,morePageSize);
                        }else if(mapInfoList.get(0).getLevel().equals("baidu")){

                            LogUtils.d("total="+res.getTotal()+","+morePage*morePageSize);
                            // More remains while pages loaded times page size is below the total.
                            // With a total of 45 and a size of 20, page 1 gives 20 and page 2
                            // gives 40, both below 45, so loading continues. Page 3 gives 60,
                            // which is not below 45, so load more is switched off after the items
                            // are appended.
                            if(morePage*morePageSize<res.getTotal()){
                                hasMoreData=true;
                                // addData appends rather than replaces, so pages accumulate in
                                // request order.
                                mMoreAdapter.addData(mapInfoList);
                                mMoreAdapter.loadMoreComplete();
                            }else{
                                mMoreAdapter.addData(mapInfoList);
                                hasMoreData=false;
                                mMoreAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            }
        });
    }

}
