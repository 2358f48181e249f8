/*
 * Binds the street view activity's views and click handlers by id, and clears them again. The
 * two-argument constructor looks up each required view under the given root, stores it in the
 * activity's package-visible fields, and routes clicks on the back, open-map, close-map and
 * map-type views to the activity's one onClick method. unbind nulls those fields and detaches the
 * listeners. Lookups use findRequiredView, so a layout missing any of these ids fails at bind time
 * with a message naming the field or method.
 */
package com.eldarix.earth.ui.activity.map;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mapbox.mapboxsdk.maps.MapView;
import com.eldarix.earth.R;
import com.eldarix.earth.ui.customerview.LollipopFixedWebView;

public class GoogleStreetShowActivity_ViewBinding implements Unbinder {
  private GoogleStreetShowActivity target;

  /**
   * The click-bound views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View llCloseMapView;

  private View llOpenMapView;

  private View ivMapTypeView;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public GoogleStreetShowActivity_ViewBinding(GoogleStreetShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleStreetShowActivity_ViewBinding(final GoogleStreetShowActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    target.mLockLottie = Utils.findRequiredViewAsType(source, R.id.lottie_lock, "field 'mLockLottie'", LottieAnimationView.class);
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mMapLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'mBaiduMapView'", com.baidu.mapapi.map.MapView.class);
    target.mMapCard = Utils.findRequiredViewAsType(source, R.id.cd_map_type, "field 'mMapCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener forwards each click to doClick and suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_map, "method 'onClick'");
    llCloseMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_map, "method 'onClick'");
    llOpenMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_type, "method 'onClick'");
    ivMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleStreetShowActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.webview = null;
    target.mLockLottie = null;
    target.mMapLayout = null;
    target.mTitle = null;
    target.mBaiduMapView = null;
    target.mMapCard = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // anonymous listeners that point back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCloseMapView.setOnClickListener(null);
    llCloseMapView = null;
    llOpenMapView.setOnClickListener(null);
    llOpenMapView = null;
    ivMapTypeView.setOnClickListener(null);
    ivMapTypeView = null;
  }
}
