package com.eldarix.earth.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.eldarix.earth.R;

/**
 * Finds the required map view by ID and stores it in MapboxFragment.mapView, throwing if the
 * layout lacks it. unbind clears that field once and throws on any later call.
 */
public class MapboxFragment_ViewBinding implements Unbinder {
  private MapboxFragment target;

  public MapboxFragment_ViewBinding(MapboxFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
