/*
 * Shows one page in a web view: initView turns on JavaScript and DOM storage and installs a plain
 * WebViewClient, initData then loads the url extra, and onDestroy destroys the web view before the
 * activity's own teardown.
 */
package com.eldarix.earth.ui.activity.map;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.ui.customerview.LollipopFixedWebView;
import com.eldarix.earth.ui.viewmodel.EmptyViewModel;

/**
 * Web screen: loads the URL in the "url" extra (the 3D moon, a town's street page, the agreement
 * pages); back closes it.
 */
public class Webview3DActivity extends BaseActivity<EmptyViewModel> {
    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    @Override
    protected int layoutId() {
        return R.layout.activity_web3d;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A default WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
