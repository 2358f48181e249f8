/*
 * Lets a signed-in user delete their account after proving ownership of the stored phone number by
 * SMS. Requesting a code sends one through SMSSDK to APPConfig's user name with country code 86.
 * The registered handler reacts by starting a 60-second countdown and enabling the delete button.
 * Submitting the typed code shows a progress dialog, and on success the handler opens a
 * confirmation dialog whose confirm button calls destroyUser. The observer on loginLiveData then
 * clears the stored login data, broadcasts a DestoryEvent, closes this screen and opens login.
 */
package com.eldarix.earth.ui.activity.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.event.DestoryEvent;
import com.eldarix.earth.net.data.DataResponse;
import com.eldarix.earth.net.res.AesRes;
import com.eldarix.earth.ui.viewmodel.LoginViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.SPUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class DestroyUserActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.iv_logo)
    ImageView logoImg;
    /*验证码*/
    @BindView(R.id.tv_verification)
    TextView tvVerification;

    @BindView(R.id.tv_destroy_user)
    TextView mDestroyUserTv;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.et_verification)
    EditText mEdVerification;

    @BindView(R.id.tv_destroy_name)
    TextView mDestroyName;

    /**
     * Built in initView with 60 one-second ticks. It relabels tvVerification and keeps it disabled
     * until the countdown finishes.
     */
    private MyCountDownTimer myCountDownTimer;
    private ProgressDialog progressDialog;
    /**
     * Registered with SMSSDK at the end of initData and unregistered in onDestroy.
     */
    EventHandler eh;
    private CustomDialog mDestroyDialog;

    @OnClick({R.id.iv_back,  R.id.tv_destroy_user, R.id.tv_verification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_destroy_user:
                // Despite the name, userName holds the verification code the user typed.
                String userName = mEdVerification.getText().toString();
                if(TextUtils.isEmpty(userName)){
                    ToastUtils.showToast("请输入验证码");
                   return;
                }
                if(progressDialog!=null){
                    progressDialog.show();
                }

                // The code is checked against the stored user name as the phone number. The
                // outcome comes back through eh as EVENT_SUBMIT_VERIFICATION_CODE or as an error
                // result.
                SMSSDK.submitVerificationCode("86", APPConfig.getUserName(),userName);
                break;
            case R.id.tv_verification:
                //获取验证码
                getVerification();
                break;
        }
    }

    /**
     * Accepts exactly 11 digits whose first two are 13 to 19. A ten-digit string, or one starting
     * with 12, fails.
     */
    public boolean isPhone(String phone) {
        Matcher matcher = phone_pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Though declared after isPhone, this field is initialized when the instance is constructed,
     * before any call can use it.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$");

    @Override
    protected void initView(Bundle savedInstanceState) {
        Glide.with(this).load(R.mipmap.icon).apply(new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners((int) getResources().getDimension(R.dimen.def_radius)))).into(logoImg);
        mTitleTv.setText("注销账号");
        mDestroyName.setText(APPConfig.getUserName());

        // 60000 ms in 1000 ms steps gives the 60-second wait before a new code can be requested.
        myCountDownTimer = new MyCountDownTimer(60000,1000);

    }

    @Override
    protected void initData() {
        // The delete button stays unclickable until a code has been sent successfully.
        mDestroyUserTv.setClickable(false);
        eh=new EventHandler(){

            @Override
            public void afterEvent(int event, int result, Object data) {

                // Every branch here that touches views or dialogs does so through runOnUiThread.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //回调完成
                        LogUtils.d("提交短信、语音验证码成功");
                        // A verified code hides the progress dialog and asks for final
                        // confirmation. The account is not deleted at this point.
                        runOnUiThread(() -> {
                            if(progressDialog!=null){
                                progressDialog.dismiss();
                            }
                            showDestroyDialog();
                        });
                    }else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        //获取验证码成功
                        LogUtils.d("获取短信验证码成功");
                        // Once the code is sent, the countdown starts and the delete button is
                        // styled blue and made clickable.
                        runOnUiThread(() -> {
                            myCountDownTimer.start();
                            ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                            mDestroyUserTv.setBackgroundResource(R.drawable.selector_bg_bt_blue);
                            mDestroyUserTv.setClickable(true);

                        });
                    }else if (event==SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                        //获取语音验证码成功
                        LogUtils.d("获取语音验证码成功");
                    }else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                        //返回支持发送验证码的国家列表
                        LogUtils.d("返回支持发送验证码的国家列表");
                    } else if(event == 9){
                        // token of the local number verification
                        LogUtils.d("本机验证获取token成功");
                        TokenVerifyResult tokenResult = (TokenVerifyResult) data;
                    }else if(event == 10){
                        // local number verification login
                        LogUtils.d("本机验证登陆成功");
                    }
                }else if(result == SMSSDK.RESULT_ERROR){
                    // On an error the progress dialog is hidden and the get-code button is
                    // re-enabled, so the user can retry.
                    LogUtils.d("失败回调"+data.toString());
                    runOnUiThread(() -> {
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        tvVerification.setClickable(true);
                        ToastUtils.showToast("错误信息："+data.toString());
                    });
                }else{
                    LogUtils.d("其他失败回调"+data.toString());
                    runOnUiThread(() -> {
                        tvVerification.setClickable(true);
                        ToastUtils.showToast("错误信息："+data.toString());
                    });
                    ((Throwable)data).printStackTrace();
                }
            }
        };
        SMSSDK.registerEventHandler(eh);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在验证");
    }

    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, new Observer<DataResponse<AesRes>>() {
            @Override
            public void onChanged(DataResponse<AesRes> resDataResponse) {
                // On success the four stored login keys are overwritten with empty strings before
                // the event is posted and login is opened.
                if (resDataResponse.isDataSuccess()) {
                    ToastUtils.showToast("注销成功");
                    SPUtils.setParam("username","");
                    SPUtils.setParam("userpassword","");
                    SPUtils.setParam("logininfo","");
                    SPUtils.setParam("token","");
                    EventBus.getDefault().post(new DestoryEvent());
                    finish();
                    JumpUtils.goLogin();

                } else {
                    // Concatenating with an empty string shows a null message as the text "null".
                    ToastUtils.showToast(""+resDataResponse.getMessage());
                }
            }
        });
    }

    private void showDestroyDialog() {
        // mDestroyDialog is assigned from the return value of show. The click listeners below run
        // only after a tap, by which time the field is set.
        mDestroyDialog = CustomDialog.show(this, R.layout.dialog_message, (dialog, v) -> {
            dialog.setCanCancel(true);
            TextView titleTv = v.findViewById(R.id.tv_title);
            TextView msg = v.findViewById(R.id.tv_msg);
            TextView ok = v.findViewById(R.id.tv_ok);
            TextView cancel = v.findViewById(R.id.tv_cancel);

            titleTv.setText("重要提示");
            msg.setText("验证通过！尊贵的用户，我们最后一次确认，我们将立即删除与您账号有关的所有数据（包括获得的权益），并且无法恢复，您确认要注销您的账户吗？");
            ok.setText("注销");
            cancel.setText("取消");

            v.findViewById(R.id.tv_ok).setOnClickListener(v1 -> {
                // The result of the delete request arrives through the loginLiveData observer set
                // up in initViewModel.
                viewModel.destroyUser();
                mDestroyDialog.doDismiss();

            });
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> mDestroyDialog.doDismiss());
        });
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        // Disabled while a request is pending. The error branches, or the countdown finishing,
        // enable it again.
        tvVerification.setClickable(false);
        SMSSDK.getVerificationCode("86", APPConfig.getUserName());
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps later SMS callbacks from reaching the views of this finished
        // activity.
        SMSSDK.unregisterEventHandler(eh);
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
            // cancel does not call onFinish, so onFinish is called directly to reset the button
            // text and make it clickable again.
            myCountDownTimer.onFinish();
        }
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-disables the button on every tick, so an error that enabled it is overridden
            // while the countdown runs. With 59400 ms left, integer division shows 59.
            tvVerification.setClickable(false);
            tvVerification.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability so the user can request a new code.
            tvVerification.setText("重新获取");
            tvVerification.setClickable(true);
        }
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_destory_user;
    }
}
