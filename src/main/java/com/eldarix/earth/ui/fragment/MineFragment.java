/*
 * Runs the account screen. It shows the user's name, avatar and VIP state, and routes taps on its
 * rows to other screens, a share sheet or confirmation dialogs. onResume reloads the profile from
 * APPConfig. The fragment registers with EventBus in initData and unregisters in onDestroy; in
 * between, an UpdateVipEvent repaints the VIP views on the main thread. Confirming the logout
 * dialog and a successful result on loginLiveData both clear the same four stored keys, finish the
 * activity and open the login screen.
 */
package com.eldarix.earth.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseFragment;
import com.eldarix.earth.event.UpdateVipEvent;
import com.eldarix.earth.net.data.DataResponse;
import com.eldarix.earth.net.res.AesRes;
import com.eldarix.earth.ui.viewmodel.LoginViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.SPUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<LoginViewModel> {
  @BindView(R.id.iv_person)
  ImageView mPersonImg;
  @BindView(R.id.tv_name)
  TextView mPersonTv;
  @BindView(R.id.ll_mine_vip)
  LinearLayout mVipLayout;
  @BindView(R.id.tv_vip_time)
  TextView mVipTimeTv;
  @BindView(R.id.tv_logout)
  TextView mLogoutTv;

  /**
   * Kept in fields because the buttons inside each dialog dismiss it through them. Those listeners
   * run on click, after show has returned and the field has been set.
   */
  private CustomDialog mLogoutDialog, mDestroyDialog, mKefuDialog;

  @Override
  protected int layoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  protected void initData() {
    EventBus.getDefault().register(this);
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
    builder.detectFileUriExposure();
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the profile shows changes made on other screens in the meantime.
    Glide.with(getActivity()).load(R.mipmap.icon).apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .into(mPersonImg);
    mPersonTv.setText(""+APPConfig.getUserName());
    if(APPConfig.isVip()){
      mPersonTv.setTextColor(getResources().getColor(R.color.yellow_theme));
    }
    //如果没开通会员服务或者已经是会员隐藏vip开通按钮
    if (!APPConfig.isToll() || APPConfig.isVip()) {
      mVipLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initViewModel() {
    // The observer clears stored credentials only when the result succeeds; otherwise it shows the
    // server's message.
    viewModel.loginLiveData.observe(this, new Observer<DataResponse<AesRes>>() {
      @Override
      public void onChanged(DataResponse<AesRes> aesResDataResponse) {
        if (aesResDataResponse.isDataSuccess()) {
          //注销成功,清除用户数据
          ToastUtils.showToast("注销成功");
          // These are the same four keys the logout dialog clears, and both paths must reset all
          // of them.
          SPUtils.setParam("username", "");
          SPUtils.setParam("userpassword", "");
          SPUtils.setParam("logininfo", "");
          SPUtils.setParam("token", "");
          // The activity is finished only while the fragment is still attached, and goLogin runs
          // either way.
          if (getActivity() != null) {
            getActivity().finish();
          }
          JumpUtils.goLogin();
        } else {
          ToastUtils.showToast("" + aesResDataResponse.getMessage());
        }
      }
    });
  }

  //事件注解,参数包括view
  @OnClick({R.id.ll_mine_vip, R.id.ll_mine_share_app, R.id.ll_mine_star, R.id.ll_mine_user_xieyi, R.id.ll_mine_yinsi,
      R.id.ll_mine_about, R.id.tv_logout, R.id.tv_name, R.id.ll_destroy_user, R.id.ll_kefu})
  public void onViewClicked(View view) {
    // Each case must also appear among the ids in the annotation above, or its clicks
    // never reach this switch.
    switch (view.getId()) {
      //关于我们
      case R.id.ll_mine_about:
        JumpUtils.goAbout();
        break;
      case R.id.ll_destroy_user:
        //注销账号
        showDestroyDialog();
        break;
      case R.id.ll_kefu://客服中心
        showKefuDialog();
        break;
      case R.id.ll_mine_yinsi://隐私协议
        JumpUtils.goWeb(1,false);
        break;
      case R.id.ll_mine_user_xieyi://用户协议
        JumpUtils.goWeb(0,false);
        break;
      //开通会员
      case R.id.ll_mine_vip:
        if (APPConfig.isVip()) {
          ToastUtils.showToast("您已经是vip了，无需重新开通");
        } else {
          JumpUtils.goPay();
        }
        break;
      //分享应用
      case R.id.ll_mine_share_app:
        // Shares the installed package file itself, found through applicationInfo.sourceDir, as a
        // file URI with a wildcard MIME type.
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo;
        try {
          packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_ACTIVITIES);
          File file = new File(packageInfo.applicationInfo.sourceDir);//获取安装包的路径
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("*/*");//*/*代表不确定的东西，也就是所有东西
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
          startActivity(Intent.createChooser(intent, "分享到"));

          // Build.VERSION.SDK is a string, hence the parse. Zero for both animations turns off the
          // transition.
          if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
            getActivity().overridePendingTransition(0, 0);
          }
        } catch (PackageManager.NameNotFoundException e) {
          // If the package lookup fails, the stack trace is printed and nothing is shared.
          e.printStackTrace();
        }
        break;
      //注销用户
      case R.id.tv_logout:
        showLogoutDialog();
        break;
    }
  }
  private void showLogoutDialog() {
    mLogoutDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, view) -> {
      // The dialog cannot be cancelled, so it closes only through one of its two buttons.
      dialog.setCanCancel(false);
      TextView title = view.findViewById(R.id.tv_title);
      TextView msg = view.findViewById(R.id.tv_msg);
      TextView ok = view.findViewById(R.id.tv_ok);
      TextView cancel = view.findViewById(R.id.tv_cancel);
      title.setText("温馨提示");
      msg.setText("您确定要退出登录吗？");
      ok.setText("确定");
      cancel.setText("取消");
      view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
        //注销用户
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("logininfo", "");
        SPUtils.setParam("token", "");
        ToastUtils.showToast("退出成功");
        if (getActivity() != null) {
          getActivity().finish();
        }
        JumpUtils.goLogin();
        mLogoutDialog.doDismiss();
      });
      view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
        mLogoutDialog.doDismiss();
      });
    });
  }
  private void showDestroyDialog() {
    mDestroyDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, view) -> {
      // Unlike the logout dialog, this one can be cancelled without pressing a button.
      dialog.setCanCancel(true);
      TextView title = view.findViewById(R.id.tv_title);
      TextView msg = view.findViewById(R.id.tv_msg);
      TextView ok = view.findViewById(R.id.tv_ok);
      TextView cancel = view.findViewById(R.id.tv_cancel);
      title.setText("重要提示");
      msg.setText("尊贵的用户，注销账号会导致您的所有服务不可用，我们将立即删除与您账号有关的所有数据，并且无法恢复。");
      ok.setText("取消");
      cancel.setText("开始注销");
      // Here tv_cancel starts account destruction and tv_ok only dismisses, the reverse of the
      // logout dialog's button roles. The labels set above match these roles.
      view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
        JumpUtils.goDestroyUser();
        mDestroyDialog.doDismiss();
      });
      view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
        mDestroyDialog.doDismiss();
      });
    });
  }

  private void showKefuDialog(){
    mKefuDialog = CustomDialog.show(getActivity(), R.layout.dialog_kefu, (dialog, view) -> {
      dialog.setCanCancel(true);
    });
  }



  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(UpdateVipEvent event) {
    // Runs on the main thread because it changes views. The VIP layout and the VIP time text are
    // always set to opposite visibility.
    if(APPConfig.isVip()){
      mPersonTv.setTextColor(getResources().getColor(R.color.yellow_theme));
      mVipTimeTv.setVisibility(View.VISIBLE);
      mVipLayout.setVisibility(View.GONE);
    }else {
      mPersonTv.setTextColor(getResources().getColor(R.color.black_theme));
      mVipLayout.setVisibility(View.VISIBLE);
      mVipTimeTv.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initData, so the destroyed fragment receives no further
    // events.
    EventBus.getDefault().unregister(this);
  }
}
