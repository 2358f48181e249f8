/*
 * Fills two grids of street-view places with two chained requests through a StreetViewModel.
 * initData asks for 世界神秘地点, and when the observer sees that level in the first item it fills the
 * first grid and asks for 世界著名景点. That second response fills the other grid and ends the chain.
 * Tapping an item with non-zero coordinates passes its JSON to JumpUtils.goGoogleStreetDetail, and
 * the tv_more_google view calls JumpUtils.goMoreStreet with "google".
 */
package com.eldarix.earth.ui.fragment.street;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseFragment;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.net.res.StreetRes;
import com.eldarix.earth.ui.adapter.StreetRecycleAdapter;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.eldarix.earth.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class EarthStreetFragment extends BaseFragment<StreetViewModel> {

    @BindView(R.id.rv_world_shenmi)
    RecyclerView mShenmiRv;
    @BindView(R.id.rv_world_seven)
    RecyclerView mSevenRv;

    /**
     * Created empty in initView; each is replaced wholesale by setNewData in its branch of the
     * observer.
     */
    StreetRecycleAdapter mShenmiAdapter,mSevenAdapter;

    private Gson gson=new Gson();
    @Override
    protected int layoutId() {
        return R.layout.fragment_street_earth;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mShenmiAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mShenmiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MapInfo mapInfo=mShenmiAdapter.getItem(position);
                // Both coordinates must be non-zero; otherwise the tap is ignored.
                if(mapInfo!=null&&mapInfo.getLatitude()!=0&&mapInfo.getLongitude()!=0){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                }
            }
        });
        mShenmiRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mShenmiRv.setAdapter(mShenmiAdapter);

        mSevenAdapter=new StreetRecycleAdapter(new ArrayList<>(),getContext());
        mSevenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                MapInfo mapInfo=mSevenAdapter.getItem(position);
                if(mapInfo!=null&&mapInfo.getLatitude()!=0&&mapInfo.getLongitude()!=0){
                    JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                }
            }
        });
        mSevenRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mSevenRv.setAdapter(mSevenAdapter);
    }

    @Override
    protected void initData() {
        viewModel.getStreetByLevel("世界神秘地点",1,30);
    }

    @Override
    protected void initViewModel() {

        // Both requests write the same streetLiveData, so the level of the first item decides
        // which grid a response belongs to. A null or empty list, or any other level, is dropped.
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes res) {
                if (res != null) {
                    List<MapInfo> mapInfoList=res.getData();

                    if(mapInfoList==null){
                        return;
                    }

                    if(mapInfoList.size()>0){

                        // This level issues no further request, so it ends the chain.
                        if(mapInfoList.get(0).getLevel().equals("世界著名景点")){
                            mSevenAdapter.setNewData(mapInfoList);
                        }else if(mapInfoList.get(0).getLevel().equals("世界神秘地点")){
                            mShenmiAdapter.setNewData(mapInfoList);
                            // Requested only after the first section arrives, so the second grid
                            // stays empty if the first request fails or returns nothing.
                            viewModel.getStreetByLevel("世界著名景点",1,20);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_more_google})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more_google) {
            JumpUtils.goMoreStreet("google");
        }
    }
}
