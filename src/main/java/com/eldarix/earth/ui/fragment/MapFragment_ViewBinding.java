/*
 * Connects MapFragment's layout to its fields and click handling. The constructor looks up each
 * required view in source by ID, stores five of them in the fragment's fields, and gives five
 * clickable views a debounced listener that calls target.onClick. The clickable views are also
 * kept in this object's own fields, because unbind needs them to remove the listeners. A binding
 * can be unbound only once.
 */
package com.eldarix.earth.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.eldarix.earth.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private MapFragment target;

  private View goStreetView;

  private View locationView;

  private View findView;

  private View streetModeView;

  private View view3dView;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // A required lookup throws if the ID is missing from source or the view has a different type.
    // The quoted text only names the member in that error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    View view;
    // cv_go_street is both a field and a click target, so it is looked up once as a plain View and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.cv_go_street, "field 'mGoStreetCv' and method 'onClick'");
    target.mGoStreetCv = Utils.castView(view, R.id.cv_go_street, "field 'mGoStreetCv'", CardView.class);
    this.goStreetView = view;
    // Every listener here calls the same target.onClick, which has to branch on the clicked view's
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mStreetName = Utils.findRequiredViewAsType(source, R.id.tv_street_name, "field 'mStreetName'", TextView.class);
    target.mStreetModeImg = Utils.findRequiredViewAsType(source, R.id.iv_street_mode, "field 'mStreetModeImg'", ImageView.class);
    target.mMapNoLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_no, "field 'mMapNoLayout'", LinearLayout.class);
    // This view and the three after it have no field in the fragment, so only this binding keeps
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    this.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find, "method 'onClick'");
    this.findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_street_mode, "method 'onClick'");
    this.streetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_3d, "method 'onClick'");
    this.view3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // target is cleared before the view fields, so a repeated call fails at this check and never
    // reaches the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mGoStreetCv = null;
    target.mStreetName = null;
    target.mStreetModeImg = null;
    target.mMapNoLayout = null;

    goStreetView.setOnClickListener(null);
    goStreetView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    findView.setOnClickListener(null);
    findView = null;
    streetModeView.setOnClickListener(null);
    streetModeView = null;
    view3dView.setOnClickListener(null);
    view3dView = null;
  }
}
