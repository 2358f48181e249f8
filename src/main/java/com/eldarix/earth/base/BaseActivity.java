/*
 * Base screen whose onCreate runs a fixed sequence for every subclass: translucent status bar,
 * setContentView with layoutId, ARouter injection, view model lookup, ButterKnife binding and
 * EventBus registration. Then come the subclass hooks initView, initViewModel and initData, in
 * that order. onDestroy unregisters from EventBus, and onResume and onPause report the page to
 * Umeng analytics.
 */
package com.eldarix.earth.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.v2.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.eldarix.earth.utils.ClassUtils;
import com.eldarix.earth.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity {
    protected Activity activity;
    protected T viewModel;
    private CustomDialog customDialog;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        StatusBarUtil.setTranslucent(BaseActivity.this);
        setContentView(layoutId());
        ARouter.getInstance().inject(this);
        Class clazz = ClassUtils.getActualTypeArgument(this.getClass());
        // The class comes from ClassUtils for the concrete subclass; ViewModelProviders returns
        // the same instance for this activity across configuration changes.
        viewModel = (T) ViewModelProviders.of(this).get(clazz);
        // Binding must come after setContentView so the views exist, and before the init hooks
        // that use them.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseActivity act) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
