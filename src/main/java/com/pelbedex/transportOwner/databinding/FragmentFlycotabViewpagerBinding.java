/*
 * Connects fragment_flycotab_viewpager to a holder that exposes two tab bars and a ViewPager2. One
 * tab bar is a FlycoTabLayout CommonTabLayout and the other a Material TabLayout. bind also
 * requires ll_main and throws, naming the first missing ID, in the order flycoTabLayout, ll_main,
 * tabLayout, view_pager. inflate builds the tree detached, optionally attaches it, and then binds.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelbedex.transportOwner.R;

public final class FragmentFlycotabViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout flycoTabLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found under the ID view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; receives the ll_main layout alongside the exposed views, and only after bind has
   * found all of them.
   */
  private FragmentFlycotabViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout flycoTabLayout, @NonNull LinearLayout llMain,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flycoTabLayout = flycoTabLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlycotabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the returned view this layout's root; attachment follows only on request and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flycotab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlycotabViewpagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flycoTabLayout;
      CommonTabLayout flycoTabLayout = rootView.findViewById(id);
      if (flycoTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      // Being last, view_pager is reported only if the three earlier views were all found.
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of another type.
      return new FragmentFlycotabViewpagerBinding((LinearLayout) rootView, flycoTabLayout, llMain,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
