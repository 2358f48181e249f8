/*
 * Sets up the process-wide Application and keeps static handles to itself and its context.
 * onCreate initializes app info, ARouter and toasts, and creates the shared LocationService. The
 * third-party SDKs (MobSDK, Umeng, Baidu map, Mapbox) start in initSDK, which onCreate calls only
 * when the stored first_enter flag is false.
 */
package com.eldarix.earth;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.mapbox.mapboxsdk.Mapbox;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.eldarix.earth.ui.service.LocationService;
import com.eldarix.earth.utils.AppInfoUtils;
import com.eldarix.earth.utils.SPUtils;
import com.eldarix.earth.utils.ToastUtils;

public class App extends MultiDexApplication {

    private static App app;
    /**
     * Set once in onCreate and read through getContext; volatile so that threads calling
     * getContext see the assigned value.
     */
    private static volatile Context context;
    public static Context getContext() {
        return context;
    }

    public static App getIntance() {//单例模式获得的对象
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes held in them can be
        // loaded from onCreate on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        if (context == null) {
            context = this;
        }
        AppInfoUtils.init(context);
        ARouter.init(this);
        // Registers ARouter's own autowired service, which its dex scan does not find on every
        // host, so that inject runs the screens' $$ARouter$$Autowired classes.
        ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
        ToastUtils.init(context);
        locationService =new LocationService(context);
        // first_enter defaults to true, so on a fresh install with no stored value onCreate does
        // not start the SDKs.
        boolean first= (boolean) SPUtils.getParam("first_enter",true);
        if(!first){
            initSDK();
        }
    }

    public LocationService locationService ;


    public void initSDK(){
        MobSDK.submitPolicyGrantResult(true, null);
        // The channel passed to Umeng is the UMENG_CHANNEL metadata joined to the device brand
        // with an underscore; for example, channel a on brand b gives a_b. preInit runs before
        // init.
        UMConfigure.preInit(this,AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL")+"_"+ Build.BRAND);
        UMConfigure.init(this,AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL")+"_"+ Build.BRAND,1,"");
        try {
            // Baidu's initializer is given the application context first, and is retried with this
            // Application if that call throws.
            SDKInitializer.initialize(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        // The coordinate type is set after initialization so the Baidu SDK works in GCJ02
        // coordinates.
        SDKInitializer.setCoordType(CoordType.GCJ02);
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
    }

}
