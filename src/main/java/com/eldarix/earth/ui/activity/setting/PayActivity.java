/*
 * Pay screen: initView sets up an adapter that marks the tapped row as selected, initData asks for
 * the product list, and the product observer fills the adapter. Tapping pay orders the selected
 * product; on a 200 answer the order observer overwrites the stored logininfo with the returned
 * login info, posts UpdateVipEvent on the default EventBus, toasts and closes.
 */
package com.eldarix.earth.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.event.UpdateVipEvent;
import com.eldarix.earth.net.data.DataResponse;
import com.eldarix.earth.net.res.LoginRes;
import com.eldarix.earth.net.res.ProductRes;
import com.eldarix.earth.ui.adapter.PayAdapter;
import com.eldarix.earth.ui.viewmodel.LoginViewModel;
import com.eldarix.earth.utils.SPUtils;
import com.eldarix.earth.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Lists the products; pay orders the selected one. Only a paid answer stores the new login info
 * and tells the other screens.
 */
public class PayActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.rv_pay)
    RecyclerView mPayRv;

    PayAdapter mPayAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with an empty list so nothing shows until the product answer arrives.
        mPayAdapter = new PayAdapter(new ArrayList<>(), this);
        mPayAdapter.setOnItemClickListener((adapter, view, position) -> mPayAdapter.setSelect(position));
        mPayRv.setLayoutManager(new LinearLayoutManager(this));
        mPayRv.setAdapter(mPayAdapter);
    }

    @Override
    protected void initViewModel() {
        viewModel.productLiveData.observe(this, new Observer<ProductRes>() {
            @Override
            public void onChanged(ProductRes res) {
                // A null answer leaves the current list in place instead of clearing it.
                if (res != null) {
                    mPayAdapter.setNewData(res.getData());
                }
            }
        });
        viewModel.orderLiveData.observe(this, new Observer<DataResponse<LoginRes>>() {
            @Override
            public void onChanged(DataResponse<LoginRes> res) {
                if (!res.isDataSuccess()) {
                    ToastUtils.showToast("" + res.getMessage());
                    return;
                }
                SPUtils.setParam("logininfo", new Gson().toJson(res.getData()));
                // Posted after the write, so any subscriber that reads logininfo gets the new
                // value.
                EventBus.getDefault().post(new UpdateVipEvent());
                ToastUtils.showToast("开通成功");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.getProducts();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onClick(View v) {
        // A null product makes a pay tap do nothing; back closes regardless of the selection.
        ProductRes.Product product = mPayAdapter.getItem(mPayAdapter.getSelect());
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (product != null) {
            viewModel.order(product.getId());
        }
    }
}
