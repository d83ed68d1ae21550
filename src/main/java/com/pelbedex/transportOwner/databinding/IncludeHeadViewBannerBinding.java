/*
 * Exposes only the root of a banner layout, typed as SimpleImageBanner; this class has no
 * constructor or bind method.
 */
package com.pelbedex.transportOwner.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

/**
 * 头部轮播图视图绑定类
 */
public final class IncludeHeadViewBannerBinding implements ViewBinding {
  /**
   * Not final; getRoot returns whatever value this field holds.
   */
  @NonNull
  private SimpleImageBanner rootView;

  @Override
  @NonNull
  public SimpleImageBanner getRoot() {
    return rootView;
  }

}
