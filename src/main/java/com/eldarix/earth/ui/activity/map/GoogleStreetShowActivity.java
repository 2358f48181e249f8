/*
 * Shows a street panorama in a WebView that loads a bundled HTML page with the current latitude
 * and longitude in its query string, beside a small map used to pick a new spot.
 * APPConfig.isBandfree() decides whether a Mapbox satellite map or a Baidu map is visible at
 * start; when movement on the active map ends, its centre becomes the new lat/lng and the page
 * reloads. initView starts the Mapbox map asynchronously, and initData uses the router-injected
 * lat, lng, panoId and name to set up the WebView, the Baidu map and the first page load. Each
 * page start also begins a repeating handler loop that hides page elements through injected
 * JavaScript.
 */
package com.eldarix.earth.ui.activity.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.kongzue.dialog.v2.CustomDialog;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.ui.customerview.LollipopFixedWebView;
import com.eldarix.earth.ui.viewmodel.EmptyViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.net.URI;
import java.net.URISyntaxException;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.match;
import static com.mapbox.mapboxsdk.style.layers.Property.TEXT_ANCHOR_BOTTOM;
import static com.mapbox.mapboxsdk.style.layers.Property.TEXT_ANCHOR_LEFT;
import static com.mapbox.mapboxsdk.style.layers.Property.TEXT_ANCHOR_RIGHT;
import static com.mapbox.mapboxsdk.style.layers.Property.TEXT_ANCHOR_TOP;
import static com.mapbox.mapboxsdk.style.layers.Property.TEXT_JUSTIFY_AUTO;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textJustify;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textRadialOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textVariableAnchor;

/**
 * OnMapReadyCallback lets initView pass this activity to getMapAsync, and OnMoveListener lets
 * onMapReady register it for Mapbox drag events.
 */
public class GoogleStreetShowActivity extends BaseActivity<EmptyViewModel> implements OnMapReadyCallback, MapboxMap.OnMoveListener {
    /**
     * The symbol layer built in onMapReady names its source by GEOJSON_SRC_ID, so the two ids must
     * match the source and layer added to the style.
     */
    private final static String GEOJSON_SRC_ID = "poi_source_id";
    private final static String POI_LABELS_LAYER_ID = "poi_labels_layer_id";
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.webview)
    LollipopFixedWebView webview;
    @BindView(R.id.lottie_lock)
    LottieAnimationView mLockLottie;
    @BindView(R.id.rl_map)
    RelativeLayout mMapLayout;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.baiduMapView)
    com.baidu.mapapi.map.MapView mBaiduMapView;
    @BindView(R.id.cd_map_type)
    CardView mMapCard;
    /**
     * These four fields are filled from intent extras by the router injector; lat and lng are
     * overwritten with the map centre each time a map move ends.
     */
    String panoId;
    String name;
    double lat;
    double lng;

    private BaiduMap mBaiduMap;
    /**
     * 是否是百度地图
     */
    private boolean isBaidu = false;
    private GeoJsonSource geoJsonSource;

    /**
     * A single message code drives the logo-hiding loop, because the handler reposts the same code
     * to itself.
     */
    private static final int EVENT_HIDE_LOGO = 1;
    private MapboxMap mapboxMap;
    private MarkerViewManager markerViewManager;
    private MarkerView markerView;
    private CustomDialog mChinaDialog;

    /**
     * Each EVENT_HIDE_LOGO message runs hideGoogleLogo and queues the next one 50 ms later, so
     * once started the loop keeps going until onDestroy removes all messages. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_HIDE_LOGO:
                    hideGoogleLogo();
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                    break;
            }
            return false;
        }
    });


    @Override
    protected int layoutId() {
        return R.layout.activity_google_street;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Mapbox view gets onCreate before getMapAsync; mapboxMap stays null until onMapReady
        // is called back.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        // The settings and client are applied before the first loadUrl, so JavaScript and the
        // page-start hook already apply to that load.
        initWebview();
        mLockLottie.playAnimation();
        if (!TextUtils.isEmpty(name)) {
            mTitle.setText(name);
        }
        // The map-type toggle card is shown only when isToll() is true.
        if (!APPConfig.isToll()) {
            mMapCard.setVisibility(View.GONE);
        }
        // Example: lat 31.2 and lng 121.5 give google.html?longitude=121.5&latitude=31.2, using
        // Java's default double formatting.
        String url = "file:///android_asset/web/panorama/google.html?longitude=" + lng + "&latitude=" + lat;
        // panoId is appended only on this first load; the reloads after map moves carry
        // coordinates only.
        if (!TextUtils.isEmpty(panoId)) {
            url = url + "&panoId=" + panoId;
        }
        webview.loadUrl(url);

        // Baidu setup runs on every start, even in bandfree mode where its view is hidden just
        // below.
        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //关闭放大地图按钮
        mapConfig();
        // Centres the Baidu map on the injected position at zoom 17.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new com.baidu.mapapi.model.LatLng(lat, lng)).zoom(17.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reloads from Baidu only when not in bandfree mode; in bandfree mode reloads come
                // from Mapbox's onMoveEnd instead.
                if (!APPConfig.isBandfree()) {
                    lng = mBaiduMap.getMapStatus().target.longitude;
                    lat = mBaiduMap.getMapStatus().target.latitude;
                    mLockLottie.playAnimation();
                    LogUtils.d("lng = " + lng + ",lat=" + lat);
                    webview.loadUrl("file:///android_asset/web/panorama/google.html?longitude=" + lng + "&latitude=" + lat);
                }
            }
        });

        // Bandfree mode starts on Mapbox, otherwise on Baidu; this pairs with isBaidu starting
        // false.
        if (APPConfig.isBandfree()) {
            mapView.setVisibility(View.VISIBLE);
            mBaiduMapView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.GONE);
            mBaiduMapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getChildAt(1) takes the second child of the Baidu view, and the type check leaves it alone
     * unless it is an ImageView or ZoomControls; showZoomControls(false) then turns the controls
     * off through the SDK call.
     */
    private void mapConfig() {
        //隐藏缩放控件
        View zoom = mBaiduMapView.getChildAt(1);
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        //隐藏方法二：
        mBaiduMapView.showZoomControls(false);
    }

    /**
     * Only the Mapbox view receives start and stop; the Baidu view is forwarded resume, pause and
     * destroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        mBaiduMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        mBaiduMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.addOnMoveListener(this);
        // new URI throws the checked URISyntaxException for a malformed string; on that path
        // setStyle is not reached and no style is set.
        try {
            geoJsonSource = new GeoJsonSource(GEOJSON_SRC_ID,
                    new URI("asset://poi_places.geojson"));
            mapboxMap.setStyle(new Style.Builder()
                            .fromUri("mapbox://styles/mapbox/satellite-v9")
                            .withSource(geoJsonSource)
                            .withLayer(new SymbolLayer(POI_LABELS_LAYER_ID, GEOJSON_SRC_ID)
                                    .withProperties(textField(get("description")),
                                            textSize(10f),
                                            textColor(Color.WHITE),
                                            textVariableAnchor(new String[]{TEXT_ANCHOR_TOP, TEXT_ANCHOR_BOTTOM,
                                                    TEXT_ANCHOR_LEFT, TEXT_ANCHOR_RIGHT}),
                                            textJustify(TEXT_JUSTIFY_AUTO),
                                            textRadialOffset(0.5f))),
                    new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(Style style) {
                            for (int i = 0; i < style.getLayers().size(); i++) {
                                Layer layer = style.getLayers().get(i);
                                // Only these five boundary layer ids get a new filter; other
                                // layers keep the style's filters. getLayerAs returns a LineLayer,
                                // so each of these ids has to be a line layer in the loaded style.
                                if (layer.getId().equals("admin-0-boundary")
                                        || layer.getId().equals("admin-1-boundary")
                                        || layer.getId().equals("admin-0-boundary-disputed")
                                        || layer.getId().equals("admin-1-boundary-bg")
                                        || layer.getId().equals("admin-0-boundary-bg")) {
                                    LineLayer streetLayer = style.getLayerAs(layer.getId());
                                    // The match compares each feature's worldview property with
                                    // the CN label, giving true on a match and false otherwise, so
                                    // only matching boundary features are drawn.
                                    streetLayer.setFilter(match(
                                            get("worldview"), all(literal("CN")),
                                            literal(true),
                                            literal(false)));
                                }
                            }
                            markerViewManager = new MarkerViewManager(mapView, mapboxMap);
                            addMarket();
                            // Moves the camera to the injected position at zoom 16 over 500 ms.
                            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .zoom(16)
                                    .target(new LatLng(lat, lng))
                                    .build()), 500);
                        }
                    });
        } catch (URISyntaxException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 地图停止移动时，按新的中心点重新加载街景
     */
    @Override
    public void onMoveEnd(MoveGestureDetector detector) {
        // This check comes before the bandfree check, so in a toll build a non-VIP user gets the
        // pay screen and a toast after every drag and the panorama never reloads.
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            JumpUtils.goPay();
            ToastUtils.showToast("开通会员，解锁景点附近的高清街景");
            return;
        }
        // Outside bandfree mode the Baidu status listener does the reloading, so this returns
        // without changes.
        if (!APPConfig.isBandfree()) {
            return;
        }
        // The camera target after the drag becomes the new position, and the reload drops panoId.
        lng = mapboxMap.getCameraPosition().target.getLongitude();
        lat = mapboxMap.getCameraPosition().target.getLatitude();
        mLockLottie.playAnimation();
        LogUtils.d("lng = " + lng + ",lat=" + lat);
        webview.loadUrl("file:///android_asset/web/panorama/google.html?longitude=" + lng + "&latitude=" + lat);
    }

    @Override
    public void onMove(MoveGestureDetector detector) {

    }

    @Override
    public void onMoveBegin(MoveGestureDetector detector) {

    }

    /**
     * JavaScript is enabled because the javascript: URLs sent by hideGoogleLogo only run with it
     * on.
     */
    void initWebview() {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings mSettings = webview.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setBlockNetworkImage(false);
        mSettings.setUseWideViewPort(false);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme()) && "https".equals(uri.getScheme())) {
                    view.loadUrl(url);
                }
                // Returning false leaves the WebView to load the URL itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // hasMessages keeps each page start from launching a second loop alongside the one
                // already running.
                if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                }
                LogUtils.d("onPageStarted");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d("onReceivedHttpError");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.d("onReceivedError");
            }
        });
    }

    /**
     * Each pair of loadUrl calls first defines a global function in the page and then calls it.
     * The first function hides every element with class gm-style-cc, while the other two hide only
     * the first element of class gm-iv-address or searchAround, so those two take effect only once
     * such an element exists in the page.
     */
    private void hideGoogleLogo() {
        webview.loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        webview.loadUrl("javascript:hideGoogleBottom()");
        webview.loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideGoogleTop()");
        webview.loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideQQSearch()");
    }

    /**
     * ll_open_map and ll_close_map show and hide the map panel; iv_map_type swaps maps only in
     * bandfree mode and does nothing otherwise.
     */
    @OnClick({R.id.iv_back, R.id.ll_close_map, R.id.ll_open_map, R.id.iv_map_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_open_map:
                mMapLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_close_map:
                mMapLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_map_type:
                if (APPConfig.isBandfree()) {
                    // isBaidu starts false, matching the bandfree layout where Mapbox is shown, so
                    // the first tap switches to Baidu and the next switches back.
                    isBaidu = !isBaidu;
                    if (isBaidu) {
                        //切换成百度
                        mapView.setVisibility(View.GONE);
                        mBaiduMapView.setVisibility(View.VISIBLE);
                    } else {
                        //切换成Mapbox
                        mapView.setVisibility(View.VISIBLE);
                        mBaiduMapView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 中国符号marker
     */
    private void addMarket() {
        // The marker layout is inflated with no parent, so wrap-content FrameLayout params are set
        // on it before the manager places it; tapping its tv_china text opens the dialog.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.market_china, null);
        view.findViewById(R.id.tv_china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChinaDialog();
            }
        });
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The marker sits at a fixed coordinate that does not follow lat or lng.
        MarkerView markerView = new MarkerView(new LatLng(13.36698594, 114.68586595), view);
        markerViewManager.addMarker(markerView);
    }

    private void showChinaDialog() {

        // The dialog can be cancelled and its tv_cancel button dismisses it; the returned dialog
        // is kept in mChinaDialog.
        mChinaDialog = CustomDialog.show(this, R.layout.dialog_china,
                (dialog, v) -> {
                    dialog.setCanCancel(true);
                    v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                });
    }

    @Override
    protected void onDestroy() {
        // markerViewManager exists only after the Mapbox style has loaded. It is destroyed before
        // the map view it was built with.
        if (markerViewManager != null) {
            markerViewManager.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        mBaiduMapView.onDestroy();
        if (mHandler != null) {
            // Removing all messages ends the logo-hiding loop before the WebView is destroyed, so
            // no queued message calls loadUrl on a destroyed WebView.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
