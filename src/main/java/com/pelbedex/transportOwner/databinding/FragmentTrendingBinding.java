/*
 * Implements ViewBinding with just a root LinearLayout field that getRoot returns; it declares no
 * constructor, inflate or bind.
 */
package com.pelbedex.transportOwner.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentTrendingBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
