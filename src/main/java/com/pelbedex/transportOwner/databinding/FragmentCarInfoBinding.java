/*
 * Connects fragment_car_info to a holder that exposes two license images and an info container.
 * bind requires ivTruckLicense, ivTruckLicense2, llInfo and a SmartRefreshLayout with the ID
 * refreshLayout. If any one of them is missing, it throws a NullPointerException that names it.
 * inflate builds the tree detached, optionally adds it to parent, and then runs the same checks.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTruckLicense;

  @NonNull
  public final ImageView ivTruckLicense2;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Private, so a holder exists only after all four children have been found.
   */
  private FragmentCarInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTruckLicense,
      @NonNull ImageView ivTruckLicense2, @NonNull LinearLayout llInfo,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivTruckLicense = ivTruckLicense;
    this.ivTruckLicense2 = ivTruckLicense2;
    this.llInfo = llInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_car_info, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivTruckLicense;
      ImageView ivTruckLicense = rootView.findViewById(id);
      if (ivTruckLicense == null) {
        break missingId;
      }

      id = R.id.ivTruckLicense2;
      ImageView ivTruckLicense2 = rootView.findViewById(id);
      if (ivTruckLicense2 == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // The refresh layout is checked last, so a layout lacking both it and llInfo reports llInfo.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentCarInfoBinding((LinearLayout) rootView, ivTruckLicense, ivTruckLicense2,
          llInfo, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
