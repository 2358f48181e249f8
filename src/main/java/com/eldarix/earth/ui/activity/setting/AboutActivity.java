/*
 * Shows the About screen: the app icon with rounded corners and the current version name, plus a
 * back button that closes it. It loads no data, so initData and initViewModel stay empty and the
 * empty view model type is used.
 */
package com.eldarix.earth.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.ui.viewmodel.EmptyViewModel;
import com.eldarix.earth.utils.AppInfoUtils;

public class AboutActivity extends BaseActivity<EmptyViewModel> {


    @BindView(R.id.iv_logo)
    ImageView logoImg;

    @BindView(R.id.tv_version)
    TextView mAppVersionTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The icon is center-cropped first and then rounded. The def_radius dimension comes back
        // in pixels as a float and is truncated to int for the corner radius.
        Glide.with(this).load(R.mipmap.icon).apply(new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners((int) getResources().getDimension(R.dimen.def_radius)))).into(logoImg);
        // The version name fills the %s slot of the label, which would print a null name as
        // "null".
        mAppVersionTv.setText(String.format("版本号：%s", AppInfoUtils.getAppVersionName()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is bound, and it finishes the activity.
        if (id != R.id.iv_back) {
        } else {
            this.finish();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }
}
