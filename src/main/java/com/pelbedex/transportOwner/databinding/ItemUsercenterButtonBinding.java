/*
 * Exposes only the root LinearLayout of a user centre button item layout through getRoot, with no
 * child views bound.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 用户中心按钮项视图绑定类
 */
public final class ItemUsercenterButtonBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
