/*
 * Shows a Mapbox satellite map with labelled points and photo markers. The MapView is created in
 * initView, follows the fragment lifecycle through the forwarding overrides, and delivers its map
 * asynchronously to onMapReady. onMapReady installs a style made of a base style URI, a GeoJSON
 * point source and a label layer. Only after that style has loaded does it filter the boundary
 * layers, create the marker manager and request street data. The streetLiveData observer turns
 * each returned MapInfo into a clickable marker through addMarket, and addMarket needs that
 * manager.
 */
package com.eldarix.earth.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseFragment;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.net.res.StreetRes;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.eldarix.earth.utils.JumpUtils;
import com.eldarix.earth.utils.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.match;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textJustify;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textRadialOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textVariableAnchor;

public class MapboxFragment extends BaseFragment<StreetViewModel> implements OnMapReadyCallback {
    @BindView(R.id.mapView)
    MapView mapView;
    private MapboxMap mapboxMap;

    // mapbox style相关:
    private static final String GEOJSON_SRC_ID = "poi_source_id";
    private static final String POI_LABELS_LAYER_ID = "poi_labels_layer_id";

    /**
     * Built in onMapReady from the bundled asset and added to the style, where it feeds the label
     * layer through GEOJSON_SRC_ID.
     */
    private GeoJsonSource geoJsonSource;



    @Override
    protected int layoutId() {
        return R.layout.fragment_mapbox;
    }

    @Override
    protected void initView(View v, @Nullable Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMapAsync and before any
        // of the lifecycle calls forwarded below.
        mapView.onCreate(savedInstanceState);
        // onMapReady on this fragment runs later, once the map is ready, not during this call.
        mapView.getMapAsync(this);
    }

    @Override
    protected void initViewModel() {
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes streetRes) {
                // A null response is ignored. A non-null one must carry a non-null data list, and
                // one marker is added per entry, so three MapInfo entries give three markers.
                if (streetRes != null) {
                    List<MapInfo> list = streetRes.getData();
                    for (int i = 0; i < list.size(); i++) {
                        MapInfo info = list.get(i);
                        addMarket(info.getLatitude(), info.getLongitude(), info.getImageUrl(),info.getName(),info.getPanoId());
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its state into the same bundle that initView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // markerViewManager stays null if the style never loaded, so it is guarded. It is
        // destroyed before the map view it was built with, and both before super unbinds mapView.
        if (markerViewManager != null) {
            markerViewManager.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Created in onStyleLoaded and null until then. That is why onDestroyView checks it and why
     * addMarket must not run before the style loads.
     */
    private MarkerViewManager markerViewManager;
    /**
     * Holds only the marker added most recently, because addMarket overwrites it on each call;
     * markerViewManager keeps every marker.
     */
    private MarkerView markerView;
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        try {
            // If the URI failed to parse, the catch below would skip setStyle. onStyleLoaded would
            // then never run and markerViewManager would stay null.
            geoJsonSource = new GeoJsonSource(GEOJSON_SRC_ID, new URI("asset://poi_places.geojson"));
            // The source and symbol layer are added on top of the base style. Each point's label
            // text comes from its description property. The variable anchors let the renderer try
            // top, bottom, left and right of the point in that order, offset by 0.5 ems, so labels
            // can avoid overlapping.
            mapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/mapbox/satellite-streets-v11")
                    .withSource(geoJsonSource)
                    .withLayer(new SymbolLayer(POI_LABELS_LAYER_ID, GEOJSON_SRC_ID)
                            .withProperties(
                                    textField(Expression.get("description")),
                                    textSize(10f),
                                    textColor(Color.WHITE),
                                    textVariableAnchor(new String[]{Property.TEXT_ANCHOR_TOP, Property.TEXT_ANCHOR_BOTTOM, Property.TEXT_ANCHOR_LEFT, Property.TEXT_ANCHOR_RIGHT}),
                                    textJustify(Property.TEXT_JUSTIFY_AUTO),
                                    textRadialOffset(0.5f))),
                    new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            // Restrict the administrative boundary layers to the CN worldview
                            for (int i = 0; i < style.getLayers().size(); i++) {
                                // The layers are read from the loaded style, so the IDs checked
                                // below come from the base style, not from the layer added in the
                                // builder.
                                Layer layer = style.getLayers().get(i);
                                if(layer.getId().equals("admin-0-boundary")
                                        || layer.getId().equals("admin-1-boundary")
                                        || layer.getId().equals("admin-0-boundary-disputed")
                                        || layer.getId().equals("admin-1-boundary-bg")
                                        || layer.getId().equals("admin-0-boundary-bg")
                                ) {
                                    // getLayerAs requires each listed id to be a line layer in the
                                    // loaded base style.
                                    LineLayer lineLayer = style.getLayerAs(layer.getId());
                                    // A boundary feature is kept only when its worldview value
                                    // matches the CN branch and yields true. Any other value falls
                                    // to the false default, and the feature is hidden.
                                    lineLayer.setFilter(match(get("worldview"),all(literal("CN")),literal(true),literal(false)));
                                }
                            }
                            // Built here because it needs both the map view and a loaded style.
                            markerViewManager = new MarkerViewManager(mapView, mapboxMap);
                            // The request is sent only after markerViewManager exists, so the
                            // markers from this response have a manager to be added to.
                            viewModel.getStreetByLevel("google", 1, 10);

                        }
                    });
        } catch (URISyntaxException e) {
            // A failure is only printed, and the map is left without a style.
            e.printStackTrace();
        }
    }

    /**
     * Builds one marker view for a single point and places it at lat and lng through
     * markerViewManager.
     */
    private void addMarket(final double lat, final double lng, final String imageUrl,String name,String panoId) {
        LogUtils.d("addMarket:lat="+lat+",lng="+lng);
        // The view is inflated without a parent, so the layout parameters set next provide its
        // wrap-content size.
        View customView = LayoutInflater.from(getActivity()).inflate(
                R.layout.market_google, null);
        customView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView ivMarker = customView.findViewById(R.id.iv_marker);
        TextView tvMarkerName = customView.findViewById(R.id.tv_marker_name);
        TextView tvMarkerLat = customView.findViewById(R.id.tv_marker_lat);
        TextView tvMarkerLng = customView.findViewById(R.id.tv_marker_lng);
        // String concatenation turns a null name into the text null instead of throwing.
        tvMarkerName.setText(""+name);
        tvMarkerLat.setText(""+lat);
        tvMarkerLng.setText(""+lng);

        // requireNonNull throws if the fragment is detached when the data arrives.
        // DiskCacheStrategy.ALL caches both the downloaded image and its circle-cropped version.
        Glide.with(Objects.requireNonNull(getActivity())).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivMarker);
        ivMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the coordinates, pano id and name captured for this particular marker.
                JumpUtils.goGoogleStreet(lat,lng,panoId,name);
            }
        });
        markerView = new MarkerView(new LatLng(lat, lng), customView);
        markerViewManager.addMarker(markerView);
    }
}
