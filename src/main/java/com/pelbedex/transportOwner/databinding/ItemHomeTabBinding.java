/*
 * Exposes only the root LinearLayout of a home tab item layout through getRoot, with no child
 * views bound.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 首页标签项视图绑定类
 */
public final class ItemHomeTabBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
