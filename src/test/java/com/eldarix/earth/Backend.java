package com.eldarix.earth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.earth.ui.activity.setting.LoginActivity;
import com.eldarix.earth.ui.activity.setting.PayActivity;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Runs the backend stand-in at the app's base_url for one test, and waits on the main looper for
 * what its answers cause.
 */
public class Backend extends ExternalResource {
    public static final String PHONE = "13800138000";
    /** The stand-in's brand-free account, shown the Mapbox maps. */
    public static final String BRAND_FREE_PHONE = "13800138001";
    public static final String PASSWORD = "123456";
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = BackendServer.start(Uri.parse(url).getPort());
    }

    @Override
    protected void after() {
        server.stop();
        leaveApp();
    }

    /**
     * Ends a test's app: runs what its last taps posted (ButterKnife enables clicks again that
     * way), and clears the context App keeps, since Robolectric makes a new App for each test in
     * the same class loader and App keeps the first context it is given.
     */
    public static void leaveApp() {
        idle();
        try {
            Field context = App.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the stand-in's user in through the login screen, as a person would. */
    public static void login() {
        login(PHONE);
    }

    public static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> !APPConfig.getToken().isEmpty());
    }

    /** Pays for the first product on the pay screen, the billing stand-in told by this test to answer paid. */
    public static void pay() {
        BackendServer.markPaid(APPConfig.getToken());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) pay.findViewById(R.id.rv_pay)).getAdapter().getItemCount() > 0);
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(APPConfig::isVip);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the app started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
