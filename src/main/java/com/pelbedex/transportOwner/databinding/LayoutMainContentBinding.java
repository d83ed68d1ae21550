/*
 * Exposes only the root FrameLayout of the main content layout through getRoot, with no child
 * views bound.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 主内容布局视图绑定类
 */
public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
