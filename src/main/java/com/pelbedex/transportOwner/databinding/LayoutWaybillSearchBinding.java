/*
 * Exposes only the root LinearLayout of the waybill search layout through getRoot, with no child
 * views bound.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 运单搜索布局视图绑定类
 */
public final class LayoutWaybillSearchBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
