/*
 * Shows a satellite Baidu map with recommended street-view markers, the device's location and
 * search results, and sends the user to street-view, payment or 3D pages on click. The view
 * model's street list arrives through the observer set in initViewModel and becomes one marker per
 * item, with its data stored as JSON in the marker's extra bundle. Location fixes come from a
 * LocationService registered in onStart and released in onStop, and mListener copies each valid
 * fix into the latitude, longitude and city fields. The isFristLocation flag stays true until the
 * first valid fix, and until then any attempt to recenter shows the last diagnostic prompt
 * instead. The search dialog is created lazily and reports its choice back through
 * OnAddressSearchListener.
 */
package com.eldarix.earth.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.App;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseFragment;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.listener.MyOrientationListener;
import com.eldarix.earth.net.res.StreetRes;
import com.eldarix.earth.ui.customerview.SearchAddressDialog;
import com.eldarix.earth.ui.service.LocationService;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.eldarix.earth.utils.AppInfoUtils;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.NetworkUtil;
import com.eldarix.earth.utils.SPUtils;
import com.eldarix.earth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment<StreetViewModel> implements MyOrientationListener.OnOrientationListener {



    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_street_name)
    TextView mStreetName;
    @BindView(R.id.cv_go_street)
    CardView mGoStreetCv;
    @BindView(R.id.ll_map_no)
    LinearLayout mMapNoLayout;
    @BindView(R.id.iv_street_mode)
    ImageView mStreetModeImg;
    private BaiduMap mBaiduMap;

    /**
     * Heading from the orientation sensor in whole degrees, passed as the direction of every
     * MyLocationData built here; -1 until the first sensor callback.
     */
    private int mXDirection = -1;
    private BitmapDescriptor bitmapDescriptor;

    private String[] permissions;

    /**
     * Icons for the first eight street markers, by position in the returned list; any later items
     * use the default street icon.
     */
    private int[] imgRes = {
            R.mipmap.icon_dunhuan,
            R.mipmap.icon_fushishan,
            R.mipmap.icon_hongkong,
            R.mipmap.icon_beiji,
            R.mipmap.icon_shulishi,
            R.mipmap.icon_xiaweiyi,
            R.mipmap.icon_maerdaifu,
            R.mipmap.icon_nalantuo,
    };



    /**
     * True until the first valid location fix; it makes the button handlers request permission and
     * start locating, and makes the currentLocation methods show locationPrompt instead of moving
     * the map.
     */
    private boolean isFristLocation;

    /**
     * Toggled by the street-mode button; POI clicks on the map are ignored while it is false.
     */
    private boolean isStreetMode = false;


    private String mParam1;
    private String mParam2;

    private GeoCoder mCoder;

    public MapFragment() {
    }

    /**
     * Start values used by goNewZoom in initView to frame the first view; they are overwritten by
     * every valid fix in mListener.
     */
    private double longitude = 108.923611;
    private double latitude = 34.540833;

    private double locationLatitude;
    private double locationLongitude;


    /**
     * Zoom for the first camera move in initView; initPermissions raises it to changeZoom when it
     * starts locating.
     */
    private float zoom = 4.4f;
    private float changeZoom = 18f;

    /**
     * Default city handed to SearchAddressDialog if the dialog is created before any fix; later
     * fixes push their city through setCity.
     */
    private String city = "北京市";

    private double lastUploadLongitude;
    private double lastUploadLatitude;

    private String address;

    private List<LatLng> markers = new ArrayList<>();

    private Gson gson = new Gson();

    private LocationService locationService;

    private MyOrientationListener myOrientationListener = null;

    /**
     * Latest text built by onLocDiagnosticMessage, shown when the user asks to recenter before the
     * first fix.
     */
    private String locationPrompt;
    private CustomDialog customDialog;

    SearchAddressDialog searchAddressDialog;


    /**
     * Suggestion last picked in the search dialog, read by the go-street card; cleared each time
     * the dialog is opened.
     */
    SuggestionResult.SuggestionInfo mMomentSuggestionInfo;

    @Override
    protected int layoutId() {
        // The map SDK is initialized here, before the fragment's layout holding the MapView is
        // used, because a MapView cannot be created before SDKInitializer.initialize has run.
        SDKInitializer.initialize(App.getContext());

        // The panorama manager is only set up when the panorama SDK accepts this app as a user;
        // its init result callback is left empty.
        if (!BMapManager.isIllegalPanoSDKUser()) {
            BMapManager mapManager = new BMapManager(App.getContext());
            mapManager.init(state -> {
            });
        }

        return R.layout.fragment_map;

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Hides the mMapNoLayout banner when APPConfig.isToll() is true and shows it otherwise.
        if(APPConfig.isToll()){
            mMapNoLayout.setVisibility(View.GONE);
        }else{
            mMapNoLayout.setVisibility(View.VISIBLE);
        }

        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        mBaiduMap = mMapView.getMap();

        //开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setIndoorEnable(false);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);

        isFristLocation = true;


        // FOLLOWING keeps the camera on the location dot, true enables the heading arrow, null
        // keeps the SDK's default dot icon, and the two ARGB colors (alpha 0xAA) fill and outline
        // the accuracy circle.
        MyLocationConfiguration configuration
                = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING
                , true
                , null
                , 0xAAFFFF88
                , 0xAA00FF00);

        mBaiduMap.setMyLocationConfiguration(configuration);


        // The sensor listener is only created here; it is started in onResume and stopped in
        // onPause.
        myOrientationListener = new MyOrientationListener(getActivity());

        myOrientationListener.setOnOrientationListener(this);


        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle was filled by addMaker with the key "mapInfo" and holds the marker's
                // MapInfo as Gson JSON, which is passed on as a string without parsing.
                Bundle bundle = marker.getExtraInfo();

                String info = bundle.getString("mapInfo");

                JumpUtils.goGoogleStreetDetail(info);

                return false;
            }
        });


        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }


            @Override
            public void onMapPoiClick(MapPoi mapPoi) {


                // POI taps do nothing unless street mode is on, so normal panning and tapping are
                // not interrupted.
                if(!isStreetMode){
                    return;
                }

                // The panorama lookup takes longitude first, matching checkPanorama's signature;
                // only POIs that have street imagery go on to the street page.
                if (checkPanorama(mapPoi.getPosition().longitude, mapPoi.getPosition().latitude)) {

                    // In the paid build, users without VIP are sent to payment instead of the
                    // street view.
                    if(APPConfig.isToll() && !APPConfig.isVip()){
                        JumpUtils.goPay();

                        ToastUtils.showToast("开通会员，解锁"+mapPoi.getName()+"的高清街景");
                        return;
                    }

                    JumpUtils.goSearchBaiduStreet(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude, mapPoi.getName());


                } else {

                    ToastUtils.showToast("暂没有" + mapPoi.getName() + "的街景数据");

                }

            }
        });

        // Hides the built-in zoom controls before the first camera move.
        mapConfig();

        // Frames the start coordinates at zoom 4.4, since no fix exists yet at this point.
        goNewZoom(zoom);



        // Requests the recommended street list; its results reach the map through the
        // streetLiveData observer registered in initViewModel.
        viewModel.getStreetByLevel("首页推荐", 1, 20);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViewModel() {

        // Each non-null result adds markers on top of those already on the map; nothing here
        // clears earlier ones.
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes streetRes) {

                if (streetRes == null) {
                    return;
                }


                List<MapInfo> info = streetRes.getData();

                if (info == null) {
                    return;
                }



                int size = info.size();


                // Item i takes imgRes[i] while i is below 8; with 20 items, items 0 to 7 get their
                // own icons and items 8 to 19 get icon_def_street.
                for (int i = 0; i < size; i++) {

                    if(i<imgRes.length){

                        addMaker(info.get(i), imgRes[i]);
                    }else{

                        addMaker(info.get(i), R.mipmap.icon_def_street);
                    }


                }

            }
        });


    }


    @SuppressLint("CheckResult")
    private void initPermissions(String... permission) {

        // The fragment-scoped RxPermissions shows the system prompt only for permissions not yet
        // granted; the result arrives as one boolean for the whole request.
        RxPermissions rxPermissions = new RxPermissions(MapFragment.this);
        rxPermissions.request(permission)
                .subscribe(granted -> {
                    if (granted) {

                        // Before the first fix, granting starts the location service and sets the
                        // zoom to 18; after that a grant only recenters on the last stored fix.
                        if(locationService != null && isFristLocation){
                            zoom = changeZoom;

                            locationService.start();// 定位SDK



                        }else{
                            currentLocation();
                        }

                    } else {
                        ToastUtils.showToast("缺少定位权限，请自行到设置中开启");
                    }
                });
    }

    /**
     * Builds a marker icon by inflating market_google, putting a rounded copy of res and the item
     * name into it, and rendering that view into a BitmapDescriptor.
     */
    private void addMaker(MapInfo mapInfo, int res) {

        LatLng point = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());


        Bundle bundle = new Bundle();


        // Stores the whole MapInfo as JSON so the marker click listener can pass it to the detail
        // page without keeping a separate lookup table.
        bundle.putString("mapInfo", gson.toJson(mapInfo));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.market_google, null);
        ImageView imgMarker = view.findViewById(R.id.iv_marker);

        TextView tvMarkerName = view.findViewById(R.id.tv_marker_name);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);

        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);

        //设置圆角半径
        bitmapDrawable.setCornerRadius(500);
        //设置抗锯齿
        bitmapDrawable.setAntiAlias(true);

        imgMarker.setImageDrawable(bitmapDrawable);


        tvMarkerName.setText(mapInfo.getName());

        // fromView draws the inflated view as it is, so image and text must be set on it before
        // this call.
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromView(view);

        MarkerOptions option = new MarkerOptions()
            .extraInfo(bundle).title(mapInfo.getName())
                .position(point).icon(bitmap2);

        mBaiduMap.addOverlay(option);

        // Records the marker's position alongside the overlay added to the map.
        markers.add(point);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view, the location layer and the orientation sensor are paired: started on
        // resume and stopped on pause.
        mMapView.onResume();
        mBaiduMap.setMyLocationEnabled(true);
        myOrientationListener.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        mBaiduMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Uses the app-wide service if App holds one, and otherwise creates one bound to this
        // activity.
        locationService = App.getIntance().locationService;
        //获取locationservice实例
        if(locationService == null){
            locationService = new LocationService( getActivity());
        }

        // Applies the service's default options before the listener is attached and before
        // initPermissions can call start.
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());

        // Must be matched by the unregisterListener call in onStop, or the listener would keep
        // receiving fixes after the fragment stops.
        locationService.registerListener(mListener);


    }


    @Override
    public void onStop() {
        super.onStop();

        //注销掉监听
        locationService.unregisterListener(mListener);
        //停止定位服务
        locationService.stop();

    }


    /**
     * Receives fixes from LocationService; valid fixes update the stored position, city and
     * address, and the first valid fix recenters the map.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            LogUtils.d("onReceiveLocation");
            // A null result or a server error is dropped without changing any stored state.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {

                return;
            } else if (bdLocation.getLatitude() == Double.MIN_VALUE ||
                    bdLocation.getLongitude() == Double.MIN_VALUE) {

                // Only while no valid fix has been received, a channel metadata value containing
                // "huawei" or a match in wifiCheck sets the is_city_free preference.
                if (isFristLocation) {
                    if(AppInfoUtils.metadata("UMENG_CHANNEL").contains("huawei")){
                        SPUtils.setParam("is_city_free",true);
                    }
                    wifiCheck();
                }

                return;

            } else {

                // latitude and longitude drive the map centering methods; the location pair keeps
                // a second copy of the same fix.
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();

                locationLatitude = bdLocation.getLatitude();
               locationLongitude = bdLocation.getLongitude();

               address = bdLocation.getAddrStr();
               city = bdLocation.getCity();


                // Keeps an already created search dialog scoped to the city of the newest fix.
                if(searchAddressDialog != null){

                    searchAddressDialog.setCity(city);
                }


                if (isFristLocation) {
                    // The flag is cleared before currentLocation is called, because that method
                    // returns early with a toast while the flag is still true.
                    isFristLocation = false;

                    currentLocation(bdLocation);

                    bdLocation.getProvince();
                    bdLocation.getCity();

                }

            }

            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(bdLocation.getTime());
            sb.append("\nlocType : ");// 定位类型
            sb.append(bdLocation.getLocType());
            sb.append("\nlocType description : ");// 对应的定位类型说明
            sb.append(bdLocation.getLocTypeDescription());
            sb.append("\nlatitude : ");// 纬度
            sb.append(bdLocation.getLatitude());
            sb.append("\nlongtitude : ");// 经度
            sb.append(bdLocation.getLongitude());
            sb.append("\nradius : ");// 半径
            sb.append(bdLocation.getRadius());
            sb.append("\nCountryCode : ");// 国家码
            sb.append(bdLocation.getCountryCode());
            sb.append("\nProvince : ");// 获取省份
            sb.append(bdLocation.getProvince());
            sb.append("\nCountry : ");// 国家名称
            sb.append(bdLocation.getCountry());
            sb.append("\ncitycode : ");// 城市编码
            sb.append(bdLocation.getCityCode());
            sb.append("\ncity : ");// 城市
            sb.append(bdLocation.getCity());
            sb.append("\nDistrict : ");// 区
            sb.append(bdLocation.getDistrict());
            sb.append("\nTown : ");// 获取镇信息
            sb.append(bdLocation.getTown());
            sb.append("\nStreet : ");// 街道
            sb.append(bdLocation.getStreet());
            sb.append("\naddr : ");// 地址信息
            sb.append(bdLocation.getAddrStr());
            sb.append("\nStreetNumber : ");// 获取街道号码
            sb.append(bdLocation.getStreetNumber());
            sb.append("\nUserIndoorState: ");// 获取用户当前定位点的室内外状态
            sb.append(bdLocation.getUserIndoorState());
            sb.append("\nDirection(not all devices have value): ");
            sb.append(bdLocation.getDirection());// 获取手机方向
            sb.append("\nlocationdescribe: ");// 位置语义化信息
            sb.append(bdLocation.getLocationDescribe());
            sb.append("\nPoi: ");// POI信息
            if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                for (int i = 0; i < bdLocation.getPoiList().size(); i++) {
                    Poi poi = bdLocation.getPoiList().get(i);
                    sb.append("poiName:");
                    sb.append(poi.getName() + ", ");
                    sb.append("poiTag:");
                    sb.append(poi.getTags() + "\n");
                }
            }
            if (bdLocation.getPoiRegion() != null) {
                sb.append("PoiRegion: ");// 定位位置相对poi的位置关系
                PoiRegion poiRegion = bdLocation.getPoiRegion();
                sb.append("DerectionDesc:"); // 获取POIREGION的位置关系
                sb.append(poiRegion.getDerectionDesc() + "; ");
                sb.append("Name:"); // 获取POIREGION的名字字符串
                sb.append(poiRegion.getName() + "; ");
                sb.append("Tags:"); // 获取POIREGION的类型
                sb.append(poiRegion.getTags() + "; ");
                sb.append("\nSDK版本: ");
            }
            sb.append(locationService.getSDKVersion()); // 获取SDK版本
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(bdLocation.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(bdLocation.getSatelliteNumber());// 获取卫星数
                sb.append("\nheight : ");
                sb.append(bdLocation.getAltitude());
                sb.append("\ngps status : ");
                sb.append(bdLocation.getGpsAccuracyStatus());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                if (bdLocation.hasAltitude()) {// 当前定位结果包含海拔信息
                    sb.append("\nheight : ");
                    sb.append(bdLocation.getAltitude());
                }
                sb.append("\noperationers : ");// 运营商信息
                sb.append(bdLocation.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
        }

        // Only logs that a hotspot message arrived.
        @Override
        public void onConnectHotSpotMessage(String apName, int apNum) {
            super.onConnectHotSpotMessage(apName, apNum);
            LogUtils.d("onConnectHotSpotMessage");
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            LogUtils.d("onLocDiagnosticMessage");

            StringBuffer sb = new StringBuffer(256);

            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            // Kept in a field so the currentLocation methods can show the same text when a
            // recenter is asked for before the first fix.
            locationPrompt = sb.toString();

            ToastUtils.showToast(locationPrompt);
        }
    };


    /**
     * Moves the camera to the stored fix at zoom 17 and places the location dot there with the
     * current heading and the fix's radius as accuracy.
     */
    public void currentLocation(BDLocation bdLocation) {


        // The fields start at non-zero defaults, so before the first fix this guard passes and the
        // isFristLocation check below is what stops the move; this one catches zero or invalid
        // stored values.
        if (latitude == 0 || longitude == 0) {
            ToastUtils.showToast("请先定位");
            return;
        } else if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }


        if (isFristLocation) {


            ToastUtils.showToast(this.locationPrompt);

            return;

        }


        MapStatus.Builder builder = new MapStatus.Builder();

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),
                17);

        mBaiduMap.animateMapStatus(update);

        //实例化一个地理位置的定位结果

        MyLocationData locData = new MyLocationData.Builder().

                direction(mXDirection).latitude(latitude) //定位纬度

                .longitude(longitude)       //定位经度

                .accuracy(bdLocation.getRadius())     //定位精准度

                .build();


        mBaiduMap.setMyLocationData(locData);


    }

    /**
     * Same as the version taking a BDLocation, but without an accuracy radius, for recentering
     * from a button when no fresh fix is at hand.
     */
    public void currentLocation() {


        if (latitude == 0 || longitude == 0) {
            ToastUtils.showToast("请先定位");
            return;
        } else if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }


        if (isFristLocation) {




            ToastUtils.showToast(this.locationPrompt);
            return;

        }



        MapStatus.Builder builder = new MapStatus.Builder();

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),
                17);

        mBaiduMap.animateMapStatus(update);

        //实例化一个地理位置的定位结果

        MyLocationData locData = new MyLocationData.Builder().

                direction(mXDirection).latitude(latitude) //定位纬度

                .longitude(longitude)       //定位经度

                .build();

        mBaiduMap.setMyLocationData(locData);


    }



    /**
     * Moves the camera to the suggestion's point at zoom 17, labels the go-street card with the
     * suggestion key, and places the location dot on that point.
     */
    public void currentSearchLocation(SuggestionResult.SuggestionInfo info,boolean hasStreet) {


        MapStatus.Builder builder = new MapStatus.Builder();

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(info.pt.latitude, info.pt.longitude),
                17);

        mStreetName.setText("查看"+info.key+"附近的街景");



        mBaiduMap.animateMapStatus(update);

        //实例化一个地理位置的定位结果

        MyLocationData locData = new MyLocationData.Builder().

                direction(mXDirection).latitude(info.pt.latitude) //定位纬度

                .longitude(info.pt.longitude)       //定位经度

                .build();

        // The dot stays on the searched point until the next recenter sets it back to the stored
        // fix.
        mBaiduMap.setMyLocationData(locData);


    }


    /**
     * Animates the camera to the stored latitude and longitude at the given zoom.
     */
    private void goNewZoom(float level) {


        MapStatus.Builder builder = new MapStatus.Builder();

        builder.target(new LatLng(latitude, longitude))
                .zoom(level);

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }


    //判断是否有街景
    private boolean checkPanorama(double longitude, double latitude) {

        // Asks the panorama SDK directly for street data at the point and returns its answer; the
        // result is also logged.
        PanoramaRequest mPanoramaRequest = PanoramaRequest.getInstance(getActivity());
        boolean isPanorama = mPanoramaRequest.getPanoramaInfoByLatLon(longitude, latitude).hasStreetPano();

        if (isPanorama) {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + ",有街景");
        } else {

            LogUtils.d("long=" + longitude + ",latitude=" + latitude + ",无街景");
        }

        return isPanorama;

    }





    private void mapConfig() {
        // Child 1 of the MapView is hidden only if it is an image or zoom widget, and the SDK's
        // zoom controls are switched off as well.
        View zoom = mMapView.getChildAt(1);
        if (zoom != null && zoom instanceof ImageView || zoom instanceof ZoomControls) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);



    }





    /**
     * Reads the current network name without quotes and sets the is_city_free preference if it
     * equals one of a fixed set of names or contains "2I05".
     */
    private void wifiCheck(){

        String wifiName = NetworkUtil.getNetName(getActivity()).replaceAll("\"","");

        if("Huawei-Internet".equals(wifiName)||
        "Huawei-Internet-CCS".equals(wifiName)){

            SPUtils.setParam("is_city_free",true);

        }

        if("vivo-QC".equals(wifiName)||

                "vivo-free".equals(wifiName)){
            SPUtils.setParam("is_city_free",true);

        }


        if("OPPO".equals(wifiName)||"OPPO-TEST".equals(wifiName)){

            SPUtils.setParam("is_city_free",true);

        }

        if(wifiName !=null && wifiName.contains("2I05")){

            SPUtils.setParam("is_city_free",true);

        }

    }






    // 方向改变时的回调函数
    @Override
    public void onOrientationChanged(float x) {
        // The cast drops the fraction, so 123.9 degrees is stored as 123.
        mXDirection = (int) x;


        if (mBaiduMap != null) {

            mBaiduMap.getLocationData();

        }
    }


    OnAddressSearchListener onAddressSearchListener;

    /**
     * ButterKnife routes clicks on the five bound views here.
     */
    @OnClick({R.id.iv_location,R.id.ll_find,R.id.ll_street_mode, R.id.cv_3d,R.id.cv_go_street})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_location:

                // Hides the go-street card because recentering leaves the searched place it refers
                // to.
                mGoStreetCv.setVisibility(View.GONE);

                initPermissions(permissions);

                break;

            case R.id.ll_find:

                // Opening search before the first fix also starts locating, so the dialog can get
                // the real city through setCity.
                if(isFristLocation){

                    initPermissions(permissions);
                }

                // The dialog and its listener are created once and reused; the city given here is
                // only the value held at creation.
                if(searchAddressDialog == null){

                    onAddressSearchListener = new OnAddressSearchListener() {
                        @Override
                        public void onSearchAddress(SuggestionResult.SuggestionInfo info,boolean hasStreet) {
                            if(searchAddressDialog != null){

                                searchAddressDialog.dismiss();
                            }

                            currentSearchLocation(info,hasStreet);

                            mMomentSuggestionInfo = info;

                            // The go-street card is shown only when the dialog reports street data
                            // for the chosen suggestion.
                            if(hasStreet){
                                mGoStreetCv.setVisibility(View.VISIBLE);
                            }else{
                                mGoStreetCv.setVisibility(View.GONE);
                            }

                        }
                    };

                    searchAddressDialog = new SearchAddressDialog(getActivity(),city,onAddressSearchListener);


                }

                // Clears the last suggestion and hides its card before showing the dialog, so the
                // card never acts on an older choice.
                mMomentSuggestionInfo = null;
                mGoStreetCv.setVisibility(View.GONE);
                searchAddressDialog.show();




                break;

            case R.id.ll_street_mode:

                if(isFristLocation){

                    initPermissions(permissions);
                }

                // Toggles street mode, which gates POI taps in the map click listener, and
                // switches the button icon to match.
                isStreetMode = !isStreetMode;

                if(isStreetMode){

                    mStreetModeImg.setBackgroundResource(R.drawable.ic_street_view_blue);

                    ToastUtils.showToast("街景模式已开启，点击地图上任意标识查看街景");
                }else{

                    mStreetModeImg.setBackgroundResource(R.drawable.ic_street_view);

                    ToastUtils.showToast("街景模式已关闭");
                }


                break;

            case R.id.cv_3d:

                // Opens a fixed 3D web page through JumpUtils.
                JumpUtils.go3DWeb("https://scenes.map.baidu.com/static/subpages/moon/moon.html?");

                break;

            case R.id.cv_go_street:

                // Same VIP gate as the POI tap; the return ends the handler before the suggestion
                // is used.
                if(APPConfig.isToll() && !APPConfig.isVip()){

                    JumpUtils.goPay();

                    ToastUtils.showToast("开通会员，解锁10000+高清街景");

                    return;

                }



                // Without a picked suggestion this button does nothing.
                if(mMomentSuggestionInfo != null){

                    mGoStreetCv.setVisibility(View.GONE);

                    JumpUtils.goSearchBaiduStreet(mMomentSuggestionInfo.pt.latitude, mMomentSuggestionInfo.pt.longitude, mMomentSuggestionInfo.getAddress());

                }




                break;
        }

    }


    @Override
    public void onDestroyView() {
        // Before super, which unbinds mMapView.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(searchAddressDialog != null){

            // Releases the dialog when the fragment is destroyed; it outlives the view because it
            // is only created once.
            searchAddressDialog.destroy();
        }

    }

    /**
     * Callback SearchAddressDialog uses to report the chosen suggestion and whether street view
     * exists for it.
     */
    public interface OnAddressSearchListener{
        void onSearchAddress(SuggestionResult.SuggestionInfo suggestionInfo,boolean hasStreet);
    }

}
