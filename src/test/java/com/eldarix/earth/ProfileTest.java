/*
 * Robolectric tests of the Mine tab and the screens it opens (about, agreements, pay, share,
 * customer service, logout and account removal), plus the login form. mine builds MainActivity,
 * picks the Mine tab and clears started intents, so next() returns only what a test's own taps
 * start. Each tap goes through click, which idles the main looper afterwards. State is checked
 * through APPConfig, SPUtils keys, the latest toast and dialog, and the SMS code read from logs
 * tagged SMSSDK.
 */
package com.eldarix.earth;

import static android.os.Looper.getMainLooper;
import static com.eldarix.earth.Backend.idle;
import static com.eldarix.earth.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.earth.ui.activity.map.Webview3DActivity;
import com.eldarix.earth.ui.activity.setting.AboutActivity;
import com.eldarix.earth.ui.activity.setting.DestroyUserActivity;
import com.eldarix.earth.ui.activity.setting.LoginActivity;
import com.eldarix.earth.ui.activity.setting.PayActivity;
import com.eldarix.earth.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final Backend backend = new Backend();

    static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_wo);
        // Clearing here means each later next() belongs to the test's own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Resolves a color resource to the ARGB int that getCurrentTextColor returns, so the two can
     * be compared directly.
     */
    static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Takes the latest SMSSDK log line, checks that it names the test phone, and returns its last
     * four characters as the code; a line ending in 4821, for example, gives "4821".
     */
    static String smsCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        String msg = sms.get(sms.size() - 1).msg;
        assertTrue(msg.contains(Backend.PHONE));
        return msg.substring(msg.length() - 4);
    }

    @Test
    public void mineShowsTheUserAndTheVipEntryAsTheVipStateIs() {
        // Logged out, the VIP entry is hidden; logged in but not VIP, it shows and the name is in
        // the black theme color.
        assertEquals(View.GONE, mine().findViewById(R.id.ll_mine_vip).getVisibility());
        Backend.login();
        MainActivity main = mine();
        TextView name = main.findViewById(R.id.tv_name);
        assertEquals(Backend.PHONE, name.getText().toString());
        assertEquals(color(R.color.black_theme), name.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_vip).getVisibility());

        // Paying recolors the name and hides the entry on the same screen, and a newly built Mine
        // tab also shows the VIP color.
        Backend.pay();
        assertEquals(color(R.color.yellow_theme), name.getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vip_time).getVisibility());
        assertEquals(color(R.color.yellow_theme), ((TextView) mine().findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void aboutShowsLogoAndVersionAndBackCloses() {
        click(mine(), R.id.ll_mine_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        assertEquals("版本号：2.0.209", text(about.getWindow().getDecorView(), R.id.tv_version));
        // The logo loads asynchronously, so the test waits for a drawable.
        Backend.waitFor(() -> ((ImageView) about.findViewById(R.id.iv_logo)).getDrawable() != null);
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementsOpenTheWebScreen() {
        MainActivity main = mine();
        click(main, R.id.ll_mine_user_xieyi);
        // The user agreement is loaded into the WebView; for the privacy entry only the url extra
        // of the started intent is checked.
        Webview3DActivity web = Robolectric.buildActivity(Webview3DActivity.class, next()).setup().get();
        assertEquals("file:///android_asset/web/user_agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(main, R.id.ll_mine_yinsi);
        assertEquals("file:///android_asset/web/privacy.html", next().getStringExtra("url"));
    }

    @Test
    public void vipEntryPaysOrTellsAVip() {
        Backend.login();
        MainActivity main = mine();
        click(main, R.id.ll_mine_vip);
        assertEquals(PayActivity.class.getName(), target(next()));
        Backend.pay();
        // For a VIP user the entry toasts and starts nothing.
        click(main, R.id.ll_mine_vip);
        assertEquals("您已经是vip了，无需重新开通", toast());
        assertEquals(null, next());
    }

    @Test
    public void shareSendsTheAppsPackageFile() {
        click(mine(), R.id.ll_mine_share_app);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a file URI for the installed package at sourceDir.
        File apk = new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir);
        assertEquals(Uri.fromFile(apk), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void customerServiceShowsItsDialog() {
        click(mine(), R.id.ll_kefu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Takes the first view under the dialog's content root, whose first child holds the title
        // text.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("客服中心", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void logoutAsksThenClearsTheUserAndOpensLogin() {
        Backend.login();
        MainActivity main = mine();
        click(main, R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the user logged in with the screen open.
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing() || main.isFinishing() || APPConfig.getToken().isEmpty());

        click(main, R.id.tv_logout);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        click(dialog.findViewById(R.id.tv_ok));
        // A default of "x" tells a missing key apart from one written as empty; each key is
        // expected to be present with "".
        for (String key : new String[] {"username", "userpassword", "logininfo", "token"}) {
            assertEquals("", SPUtils.getParam(key, "x"));
        }
        assertEquals("退出成功", toast());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), target(next()));
    }

    @Test
    public void accountRemovalChecksTheSmsCodeThenRemovesTheUser() {
        Backend.login();
        MainActivity main = mine();
        click(main, R.id.ll_destroy_user);
        // On this dialog the labels are swapped: tv_cancel reads as start removal and tv_ok as
        // cancel, so tapping tv_cancel goes on to the removal screen.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("开始注销", text(dialog, R.id.tv_cancel));
        assertEquals("取消", text(dialog, R.id.tv_ok));
        click(dialog.findViewById(R.id.tv_cancel));
        DestroyUserActivity destroy = Robolectric.buildActivity(DestroyUserActivity.class, next()).setup().get();

        TextView getCode = destroy.findViewById(R.id.tv_verification);
        click(getCode);
        // The resend countdown starts at 59 seconds. idleFor advances the looper clock, so the
        // label reads 0 seconds after 59 and shows the resend text one second later.
        assertEquals("59秒", getCode.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("0秒", getCode.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取", getCode.getText().toString());
        // With the code field empty, removal stops at a toast.
        click(destroy, R.id.tv_destroy_user);
        assertEquals("请输入验证码", toast());
        String code = smsCode();
        EditText input = destroy.findViewById(R.id.et_verification);
        // Enters a code sure to differ from the one sent: 1001 if the sent code is 1000, otherwise
        // 1000.
        input.setText(code.equals("1000") ? "1001" : "1000");
        click(destroy, R.id.tv_destroy_user);
        assertTrue(toast().contains("验证码错误"));

        String token = APPConfig.getToken();
        // With the stored token replaced, the backend reports an expired login, and the removal
        // screen stays open.
        SPUtils.setParam("token", "expired");
        input.setText(code);
        click(destroy, R.id.tv_destroy_user);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(destroy.isFinishing());

        // Restores the real token, requests a new code and enters the latest one logged. Removal
        // then finishes the screen, clears the token and name, finishes MainActivity and opens
        // login.
        SPUtils.setParam("token", token);
        click(getCode);
        input.setText(smsCode());
        click(destroy, R.id.tv_destroy_user);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Backend.waitFor(destroy::isFinishing);
        assertEquals("注销成功", toast());
        assertEquals("", APPConfig.getToken());
        assertEquals("", APPConfig.getUserName());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), target(next()));
    }

    @Test
    public void loginChecksTheFormThenStoresTheUserAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is kept so that a later rebuild with the same intent can check that a
        // stored user skips straight to main.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        click(login, R.id.tv_user_xieyi);
        assertEquals("file:///android_asset/web/user_agreement.html", next().getStringExtra("url"));
        click(login, R.id.tv_yinsi);
        assertEquals("file:///android_asset/web/privacy.html", next().getStringExtra("url"));
        // The checks come in order: empty fields, then the unticked agreement box, then a wrong
        // password, each ending at its own toast.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号和密码", toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(Backend.PHONE);
        EditText password = login.findViewById(R.id.et_password);
        password.setText("654321");
        click(login, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.tv_login);
        Backend.waitFor(() -> "手机号或密码错误".equals(toast()));
        assertEquals(null, next());

        password.setText(Backend.PASSWORD);
        click(login, R.id.tv_login);
        // Login has succeeded once the activity finishes. It stores the name and password, marks
        // the protocol read, sets toll on and not VIP, sets first_enter false and initialises
        // Umeng.
        Backend.waitFor(login::isFinishing);
        assertEquals(Backend.PHONE, APPConfig.getUserName());
        assertEquals(Backend.PASSWORD, APPConfig.getUserPassword());
        assertTrue(APPConfig.isReadProtocol() && APPConfig.isToll() && !APPConfig.isVip());
        assertEquals(false, SPUtils.getParam("first_enter", true));
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(MainActivity.class.getName(), target(next()));

        // With a user stored, a new login screen finishes at once and starts MainActivity.
        assertTrue(Robolectric.buildActivity(LoginActivity.class, launch).setup().get().isFinishing());
        assertEquals(MainActivity.class.getName(), target(next()));
    }

    @Test
    public void payListsTheProductsAndOrdersTheSelectedOne() {
        Backend.login();
        click(mine(), R.id.ll_mine_vip);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next()).setup().get();
        RecyclerView list = pay.findViewById(R.id.rv_pay);
        // Waits until three product rows are on screen; tapping row 1 selects it, turning its name
        // yellow and leaving row 0 in the text color.
        Backend.waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(1));
        TextView first = list.getChildAt(0).findViewById(R.id.tv_product_name);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_product_name);
        assertEquals("年度会员", second.getText().toString());
        assertEquals(color(R.color.yellow_theme), second.getCurrentTextColor());
        assertEquals(color(R.color.text_theme), first.getCurrentTextColor());
        click(pay, R.id.tv_pay);
        // Until Backend.pay marks the token paid, ordering toasts that the order is unpaid, and
        // the user stays non-VIP on the pay screen.
        Backend.waitFor(() -> "订单未支付".equals(toast()));
        assertFalse(APPConfig.isVip() || pay.isFinishing());

        // Backend.pay marks the token paid and orders again from a new pay screen, which toasts
        // success.
        Backend.pay();
        assertEquals("开通成功", toast());
    }
}
