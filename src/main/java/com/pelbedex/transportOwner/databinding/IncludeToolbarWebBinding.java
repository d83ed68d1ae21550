/*
 * Binds a web-page toolbar layout whose root is a Toolbar, holding three XUIAlphaImageView
 * buttons, a title TextView and a plain divider View. There is no inflate method, only bind, which
 * works on a view tree that has already been inflated. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first missing id. Only then does it build the
 * binding through the private constructor.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

/**
 * 网页工具栏视图绑定类
 */
public final class IncludeToolbarWebBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final XUIAlphaImageView ivFinish;

  @NonNull
  public final XUIAlphaImageView ivMore;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so only bind constructs it, after every child has been found.
   */
  private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull XUIAlphaImageView ivBack,
      @NonNull XUIAlphaImageView ivFinish, @NonNull XUIAlphaImageView ivMore,
      @NonNull TextView toolbarTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivMore = ivMore;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The root must be a Toolbar, since it is cast at construction; any other type throws
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so if iv_finish is absent, the break leaves id equal to
    // R.id.iv_finish for the message below.
    missingId: {
      id = R.id.iv_back;
      XUIAlphaImageView ivBack = (XUIAlphaImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      XUIAlphaImageView ivFinish = (XUIAlphaImageView) rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more;
      XUIAlphaImageView ivMore = (XUIAlphaImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Kept as a plain View with no cast, so a view of any type carrying this id satisfies the
      // lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new IncludeToolbarWebBinding((Toolbar) rootView, ivBack, ivFinish, ivMore, toolbarTitle,
          viewLine);
    }
    // The lookup result decides the message, for example the full resource name of toolbar_title
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
