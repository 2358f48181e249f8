/*
 * Connects GoogleStreetMapActivity's view fields to views found by id under a source view and
 * sends clicks on the show-street and back views to the activity's onClick. The constructor sets
 * up these links, and unbind clears both the fields and the listeners.
 */
package com.eldarix.earth.ui.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.eldarix.earth.R;

public class GoogleStreetMapActivity_ViewBinding implements Unbinder {
  private GoogleStreetMapActivity target;

  private View showStreetView;

  private View backView;

  public GoogleStreetMapActivity_ViewBinding(GoogleStreetMapActivity target) {
    // With no source view given, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleStreetMapActivity_ViewBinding(final GoogleStreetMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change that drops one of these views fails here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mStreetImg = Utils.findRequiredViewAsType(source, R.id.iv_street, "field 'mStreetImg'", ImageView.class);
    target.mStreetName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mStreetName'", TextView.class);
    target.mStreetDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mStreetDes'", TextView.class);
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'mBaiduMapView'", com.baidu.mapapi.map.MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_street, "method 'onClick'");
    showStreetView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive within the same frame as a
    // previous click, so one tap cannot trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleStreetMapActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mStreetImg = null;
    target.mStreetName = null;
    target.mStreetDes = null;
    target.mBaiduMapView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity after
    // unbinding.
    showStreetView.setOnClickListener(null);
    showStreetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
