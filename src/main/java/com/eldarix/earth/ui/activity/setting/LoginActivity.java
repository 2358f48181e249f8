/*
 * Entry screen: initView refills the form from stored values, initData leaves for the main screen
 * when a token is stored, and otherwise the login button sends the request whose answer reaches
 * the userLiveData observer. On success that observer saves the login info and credentials, calls
 * App.initSDK and opens the main screen.
 */
package com.eldarix.earth.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.App;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.R;
import com.eldarix.earth.net.data.DataResponse;
import com.eldarix.earth.net.res.LoginRes;
import com.eldarix.earth.ui.viewmodel.LoginViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.SPUtils;
import com.eldarix.earth.utils.ToastUtils;

/**
 * The launcher. With a stored token it goes straight on to the main screen; otherwise it logs in
 * by phone and password once both agreements are accepted.
 */
public class LoginActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.et_phone)
    EditText mPhoneEd;
    @BindView(R.id.et_password)
    EditText mPasswordEd;
    @BindView(R.id.cb_protocol)
    CheckBox mProtocolCb;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhoneEd.setText(APPConfig.getUserName());
        mPasswordEd.setText(APPConfig.getUserPassword());
        mProtocolCb.setChecked(APPConfig.isReadProtocol());
    }

    @Override
    protected void initViewModel() {
        // With this activity as owner, answers are delivered only while the screen is at least
        // started and stop once it is destroyed.
        viewModel.userLiveData.observe(this, new Observer<DataResponse<LoginRes>>() {
            @Override
            public void onChanged(DataResponse<LoginRes> res) {
                if (!res.isDataSuccess()) {
                    ToastUtils.showToast("" + res.getMessage());
                    return;
                }
                SPUtils.setParam("logininfo", new Gson().toJson(res.getData()));
                SPUtils.setParam("token", res.getData().getToken());
                // The phone and password are read from the boxes when the answer arrives, not when
                // login was tapped, so later edits are what gets stored.
                SPUtils.setParam("username", mPhoneEd.getText().toString());
                SPUtils.setParam("userpassword", mPasswordEd.getText().toString());
                // Storing true is sound here because the login button sends nothing while the
                // agreement box is unchecked.
                SPUtils.setParam("readprotocol", true);
                SPUtils.setParam("first_enter", false);
                App.getIntance().initSDK();
                JumpUtils.goMain();
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats both null and an empty token as absent, so only a non-empty
        // stored token skips the form.
        if (!TextUtils.isEmpty(APPConfig.getToken())) {
            JumpUtils.goMain();
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_user_xieyi, R.id.tv_yinsi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_xieyi:
                JumpUtils.goWeb(0, false);
                break;
            case R.id.tv_yinsi:
                JumpUtils.goWeb(1, false);
                break;
            case R.id.tv_login:
                String phone = mPhoneEd.getText().toString();
                String password = mPasswordEd.getText().toString();
                // Checks run in order: both fields must be non-empty before the agreement box is
                // looked at, and only then is a request sent.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请输入手机号和密码");
                } else if (!mProtocolCb.isChecked()) {
                    ToastUtils.showToast("请先阅读并同意用户协议和隐私政策");
                } else {
                    viewModel.login(phone, password);
                }
                break;
        }
    }
}
