/*
 * Binds the fragment_waybill_map layout: the root LinearLayout and one FrameLayout found by the
 * map_container id. Creation follows the same path as the other bindings: inflate without
 * attaching, optionally add to the parent, then bind.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

/**
 * 运单地图Fragment视图绑定类
 */
public final class FragmentWaybillMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final FrameLayout mapContainer;

  private FragmentWaybillMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaybillMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and a null parent with attachToParent true would
    // throw there.
    View root = inflater.inflate(R.layout.fragment_waybill_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaybillMapBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, so a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout llMain = (LinearLayout) rootView;
    FrameLayout mapContainer = (FrameLayout) rootView.findViewById(R.id.map_container);
    // Only map_container is required, so one null check decides whether the binding can be built.
    if (mapContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.map_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object is passed twice, filling both rootView and llMain.
    return new FragmentWaybillMapBinding(llMain, llMain, mapContainer);
  }
}
