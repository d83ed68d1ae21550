/*
 * Binds the list layout that adds a button: a Button, a MultipleStatusView, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayout root. inflate builds the tree from
 * R.layout.fragment_recyclerview_button and calls bind. bind checks five child ids in order, then
 * either returns the binding or throws with the first missing id's name. The public fields and
 * getRoot are how callers reach these views.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class FragmentRecyclerviewButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MultipleStatusView llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRecyclerviewButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull Button btnNext,
      @NonNull LinearLayout linearLayout, @NonNull MultipleStatusView llStateful,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static FragmentRecyclerviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recyclerview_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewButtonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // background, then btnNext, are checked before the list views, so either one missing is
      // reported ahead of them.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The root serves as linearLayout through a cast, not a lookup. A non-LinearLayout root
      // throws ClassCastException here, and id keeps R.id.btnNext.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The layout must define ll_stateful with the underscore, even though the field is named
      // llStateful.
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

      // The arguments follow the constructor's parameter order, with background first and
      // linearLayout between btnNext and llStateful, which differs from the order of the fields.
      return new FragmentRecyclerviewButtonBinding((LinearLayout) rootView, background, btnNext,
          linearLayout, llStateful, recyclerView, refreshLayout);
    }
    // id names the failed lookup. For example, a layout without refreshLayout yields a message
    // ending in ":id/refreshLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
