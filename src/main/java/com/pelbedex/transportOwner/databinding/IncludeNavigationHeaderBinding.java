/*
 * Exposes only the root LinearLayout of a navigation header layout through getRoot, with no child
 * view references.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 导航头部视图绑定类
 */
public final class IncludeNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
