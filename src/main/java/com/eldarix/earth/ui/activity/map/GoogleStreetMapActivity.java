/*
 * Shows one place on a satellite map with its image, name and description. The place arrives as a
 * JSON string in json and is parsed into mapInfo in initData. Two maps are set up: a Mapbox map
 * (mapView) and a Baidu map (mBaiduMapView), and APPConfig.isBandfree decides which one is
 * visible. Mapbox work starts in onMapReady and finishes in the style-loaded callback, which adds
 * the markers and flies the camera to the place. Baidu work ends in onMapLoaded, which adds a name
 * marker. Both callbacks read mapInfo, so they rely on initData having parsed it first; the
 * show-street button then chooses a paywall, a Google street view or a Baidu street view.
 */
package com.eldarix.earth.ui.activity.map;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class GoogleStreetMapActivity extends BaseActivity<StreetViewModel> implements OnMapReadyCallback, BaiduMap.OnMapLoadedCallback {
    /**
     * The symbol layer looks up its source by this id, so the source and the layer must use the
     * same constant or the labels find no data.
     */
    private static final String GEOJSON_SRC_ID = "poi_source_id";
    private static final String POI_LABELS_LAYER_ID = "poi_labels_layer_id";
    @BindView(R.id.mapView)
    com.mapbox.mapboxsdk.maps.MapView mapView;
    @BindView(R.id.iv_street)
    ImageView mStreetImg;//显示图片
    @BindView(R.id.tv_name)
    TextView mStreetName;//显示名称
    @BindView(R.id.tv_des)
    TextView mStreetDes;//显示描述
    @BindView(R.id.baiduMapView)
    com.baidu.mapapi.map.MapView mBaiduMapView;

    /**
     * Filled from the launch intent's "json" extra by the router injector before initData reads
     * it; an empty or missing value closes the screen.
     */
    String json;
    private MapboxMap mapboxMap;
    private GeoJsonSource geoJsonSource;
    /**
     * Stays null until the Mapbox style has loaded, which is why onDestroy checks it before use.
     */
    private MarkerViewManager markerViewManager;
    private MarkerView markerView;
    BaiduMap mBaiduMap;
    private Gson gson = new Gson();
    /**
     * Parsed once in initData and then shared by both map callbacks and the click handler.
     */
    private MapInfo mapInfo;
    private CustomDialog mChinaDialog;

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_google_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Mapbox needs onCreate before getMapAsync, and onMapReady is called back once the map
        // object exists.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    protected void initData() {
        // Finishing and returning here keeps every later line from running with a null mapInfo.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showToast("地点异常");
            finish();
            return;
        }
        mapInfo = gson.fromJson(json, MapInfo.class);
        // Image is cached on disk, centre-cropped, and then given corners with a 30 px radius; the
        // order of the transforms means the crop happens before the rounding.
        Glide.with(this)
                .load(mapInfo.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop()
                                , new RoundedCorners(30)))
                .into(mStreetImg);
        mStreetName.setText(mapInfo.getName());
        // Removes every occurrence of the escaped two-character sequence from the description
        // before it is shown.
        mStreetDes.setText(mapInfo.getDes().replace("\ufffd?", ""));
        mBaiduMap = mBaiduMapView.getMap();
        // The loaded callback is registered before the map is configured, so onMapLoaded can place
        // the name marker once Baidu finishes loading.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        mapConfig();
        MapStatus.Builder builder = new MapStatus.Builder();
        // Baidu opens at zoom 4.4 centred on the place, which is a wide view, and animates there.
        builder.target(new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude())).zoom(4.4f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Both maps are always initialised; only visibility picks which one the user sees, with
        // the other set to GONE.
        if (APPConfig.isBandfree()) {
            mapView.setVisibility(View.VISIBLE);
            mBaiduMapView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.GONE);
            mBaiduMapView.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 设置地图属性
     */
    private void mapConfig() {
        // Takes the child at index 1 of the Baidu map view and hides it only if it is an ImageView
        // or ZoomControls, so a different layout at that index is left alone.
        View zoom = mBaiduMapView.getChildAt(1);
        if (null != zoom && (zoom instanceof ImageView
                || zoom instanceof ZoomControls)) {
            //隐藏地图上的第二个子控件
            zoom.setVisibility(View.INVISIBLE);
        }
        mBaiduMapView.showZoomControls(false);
    }

    /**
     * onStart, onStop, onSaveInstanceState and onLowMemory forward only to the Mapbox view, while
     * onResume, onPause and onDestroy forward to both maps.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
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
    public void onDestroy() {
        super.onDestroy();
        // The manager exists only if the Mapbox style finished loading, so it can still be null
        // when the screen closes early.
        if (markerViewManager != null) {
            markerViewManager.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        mBaiduMapView.onDestroy();
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // Stored before the style is set so the style-loaded callback and later code can use the
        // same map.
        this.mapboxMap = mapboxMap;
        try {
            //加载卫星样式及POI标注图层
            geoJsonSource =
                    new GeoJsonSource(GEOJSON_SRC_ID, new URI("asset://poi_places.geojson"));
            // The style URI, the GeoJSON source and the symbol layer are applied together. Each
            // label takes its text from the feature's description property and may sit above,
            // below, left or right of the point.
            mapboxMap.setStyle(
                    new Style.Builder().fromUri("mapbox://styles/mapbox/satellite-v9")
                            .withSource(geoJsonSource)
                            .withLayer(new SymbolLayer(POI_LABELS_LAYER_ID, GEOJSON_SRC_ID)
                                    .withProperties(
                                            PropertyFactory.textField(Expression.get("description")),
                                            PropertyFactory.textSize(10f),
                                            PropertyFactory.textColor(Color.WHITE),
                                            PropertyFactory.textVariableAnchor(new String[]{
                                                    Property.TEXT_ANCHOR_TOP, Property.TEXT_ANCHOR_BOTTOM,
                                                    Property.TEXT_ANCHOR_LEFT, Property.TEXT_ANCHOR_RIGHT
                                            }),
                                            PropertyFactory.textJustify(Property.TEXT_JUSTIFY_AUTO),
                                            PropertyFactory.textRadialOffset(0.5f)
                                    )), new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(Style style) {
                            // 边界图层只显示 worldview 为 CN 的数据
                            List<Layer> layers = style.getLayers();
                            // Goes through every layer and changes only those whose id is one of
                            // the five boundary ids listed.
                            for (int i = 0; i < layers.size(); i++) {
                                Layer layer = layers.get(i);
                                if (layer.getId().equals("admin-0-boundary")
                                        || layer.getId().equals("admin-1-boundary")
                                        || layer.getId().equals("admin-0-boundary-disputed")
                                        || layer.getId().equals("admin-1-boundary-bg")
                                        || layer.getId().equals("admin-0-boundary-bg")) {
                                    // getLayerAs assumes every listed id is a line layer. Any other
                                    // layer type would make it fail.
                                    LineLayer lineLayer = style.getLayerAs(layer.getId());
                                    // Gives each boundary layer a filter that matches the
                                    // feature's worldview property and returns true on a match and
                                    // false otherwise. Features that come out false are not drawn.
                                    lineLayer.setFilter(Expression.match(Expression.get("worldview"), Expression.all(Expression.literal("CN"))
                                            , Expression.literal(true)
                                            , Expression.literal(false)));
                                }
                            }
                            // Created only here, once the style is loaded, because marker views
                            // need a map with a ready style.
                            markerViewManager = new MarkerViewManager(mapView, mapboxMap);
                            addMarket(mapInfo.getLatitude(), mapInfo.getLongitude());
                            // Flies from the current view to zoom 16 over the place over 4000 ms,
                            // a much closer view than the Baidu map's 4.4.
                            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .zoom(16)
                                    .target(new com.mapbox.mapboxsdk.geometry.LatLng(mapInfo.getLatitude(), mapInfo.getLongitude())).build()), 4000);
                        }
                    });
        } catch (
                URISyntaxException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Adds two marker views. The first, kept in markerView, marks the place. The second sits at a
     * fixed coordinate and opens the dialog when its label is tapped.
     */
    private void addMarket(double latitude, double longitude) {
        LogUtils.d("addMarket:lat=" + latitude + ",lng=" + longitude);
        View root = LayoutInflater.from(this).inflate(R.layout.location_google, null);
        // Marker views are laid out inside a FrameLayout, so the root gets wrap-content
        // FrameLayout params before it is added.
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView = new MarkerView(new com.mapbox.mapboxsdk.geometry.LatLng(latitude, longitude), root);
        markerViewManager.addMarker(markerView);
        View view = LayoutInflater.from(this).inflate(R.layout.market_china, null);
        view.findViewById(R.id.tv_china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChinaDialog();
            }
        });
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This marker uses a fixed coordinate rather than mapInfo, so it appears whatever place is
        // shown.
        markerViewManager.addMarker(new MarkerView(new com.mapbox.mapboxsdk.geometry.LatLng(13.36698594, 114.68586595), view));
    }

    private void showChinaDialog() {
        // The dialog can be cancelled, and its cancel view dismisses it; the returned dialog is
        // kept in mChinaDialog.
        mChinaDialog = CustomDialog.show(this, R.layout.dialog_china, (dialog, v) -> {
            dialog.setCanCancel(true);
            v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.doDismiss();
                }
            });
        });
    }

    @OnClick({R.id.tv_show_street, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_show_street:
                // Sends the user to payment only when the app is in toll mode, the user is not a
                // VIP and the place's level differs from the fixed label. For example, a non-VIP
                // in toll mode opening a place with any other level gets the pay screen and a
                // toast.
                if (APPConfig.isToll() && !APPConfig.isVip() && !mapInfo.getLevel().equals("首页推荐")) {
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁10000+高清街景");
                } else {
                    // A non-empty townUrl takes priority and opens the Baidu street view;
                    // otherwise panoId decides.
                    if (TextUtils.isEmpty(mapInfo.getTownUrl())) {
                        // A panoId of "-1" means no panorama, so only a toast is shown; any other
                        // id opens the Google street view at the place's coordinates.
                        if (mapInfo.getPanoId().equals("-1")) {
                            ToastUtils.showToast("地点过于神秘，无法降落");
                        } else {
                            JumpUtils.goGoogleStreet(mapInfo.getLatitude(), mapInfo.getLongitude(), mapInfo.getPanoId(), mapInfo.getName());
                        }
                    } else {
                        JumpUtils.goBaiduStreet(mapInfo.getTownUrl(), mapInfo.getName());
                    }
                }
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapLoaded() {
        // Runs once the Baidu map has loaded and reads mapInfo, so it depends on initData having
        // parsed it.
        LatLng latLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
        Bundle bundle = new Bundle();
        // The whole place is attached to the marker as JSON under the key "mapInfo", so code that
        // reads the marker's extra info can rebuild it.
        bundle.putString("mapInfo", gson.toJson(mapInfo));
        View inflate = LayoutInflater.from(this).inflate(R.layout.market_google, null);
        TextView textView = inflate.findViewById(R.id.tv_marker_name);
        View card = inflate.findViewById(R.id.card_marker);
        // The card inside the marker layout is set invisible, so the icon keeps the card's space
        // but shows only the name.
        card.setVisibility(View.INVISIBLE);
        textView.setText(mapInfo.getName());
        // The inflated view is turned into a bitmap, so later changes to that view do not change
        // the marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(inflate);
        MarkerOptions markerOptions = new MarkerOptions()
                .extraInfo(bundle)
                .title(mapInfo.getName())
                .position(latLng)
                .icon(bitmapDescriptor);
        mBaiduMap.addOverlay(markerOptions);
    }
}
