/*
 * Binds a screen whose root is a LinearLayout holding a MultipleStatusView, a SmartRefreshLayout
 * and a RecyclerView to typed fields. inflate builds the view tree from
 * fragment_recyclerview_transparent and passes it to bind. bind looks each required view up by id
 * in a fixed order and throws on the first one it cannot find. The holder it returns gives direct
 * access to the status view, list and refresh layout, and getRoot returns the inflated root.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class FragmentRecyclerviewTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleStatusView llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRecyclerviewTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout rootLayout,
      @NonNull MultipleStatusView llStateful, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view; the add happens below instead, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_recyclerview_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewTransparentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves it holding the
    // first view that was not found; with both background and ll_stateful absent, the error names
    // background.
    missingId: {
      // background must exist in the layout for bind to succeed, even though the holder keeps no
      // field for it.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child lookup, so it gets no null check; the cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_stateful;
      MultipleStatusView llStateful = rootView.findViewById(id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentRecyclerviewTransparentBinding(rootLayout, background,
          rootLayout, llStateful, recyclerView, refreshLayout);
    }
    // Reached only through a break; getResourceName turns the stored id into its package:id/name
    // form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
