/*
 * Exposes only the root LinearLayout of a news card item layout through getRoot, with no child
 * views bound.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 新闻卡片项布局视图绑定类
 */
public final class LayoutNewsCardItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
