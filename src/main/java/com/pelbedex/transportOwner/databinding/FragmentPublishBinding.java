/*
 * Ties the views of the publish layout to typed fields so callers do not have to look them up
 * themselves. inflate builds the tree from R.layout.fragment_publish and hands it to bind, and
 * bind can also be called on its own with a tree inflated elsewhere. bind checks the required ids
 * in a fixed order and then either returns a fully populated binding or throws, naming the first
 * id it could not find. The binding holds only final references, so the same view objects stay
 * reachable for as long as the binding is kept.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentPublishBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final SuperTextView stvChooseEndAddress;

  @NonNull
  public final SuperTextView stvChooseEndPerson;

  @NonNull
  public final SuperTextView stvChooseStartAddress;

  @NonNull
  public final SuperTextView stvChooseStartPerson;

  @NonNull
  public final SuperTextView stvGoodsInfo;

  @NonNull
  public final SuperTextView stvPrice;

  @NonNull
  public final SuperTextView stvPublish;

  private FragmentPublishBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llStart, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull SuperTextView stvChooseEndAddress,
      @NonNull SuperTextView stvChooseEndPerson, @NonNull SuperTextView stvChooseStartAddress,
      @NonNull SuperTextView stvChooseStartPerson, @NonNull SuperTextView stvGoodsInfo,
      @NonNull SuperTextView stvPrice, @NonNull SuperTextView stvPublish,
      @NonNull SuperTextView stvSourceType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.stvChooseEndAddress = stvChooseEndAddress;
    this.stvChooseEndPerson = stvChooseEndPerson;
    this.stvChooseStartAddress = stvChooseStartAddress;
    this.stvChooseStartPerson = stvChooseStartPerson;
    this.stvGoodsInfo = stvGoodsInfo;
    this.stvPrice = stvPrice;
    this.stvPublish = stvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; any attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.fragment_publish, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id still throws even though the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing, only the first one reached
      // appears in the exception.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.stvChooseEndAddress;
      SuperTextView stvChooseEndAddress = rootView.findViewById(id);
      if (stvChooseEndAddress == null) {
        break missingId;
      }

      id = R.id.stvChooseEndPerson;
      SuperTextView stvChooseEndPerson = rootView.findViewById(id);
      if (stvChooseEndPerson == null) {
        break missingId;
      }

      id = R.id.stvChooseStartAddress;
      SuperTextView stvChooseStartAddress = rootView.findViewById(id);
      if (stvChooseStartAddress == null) {
        break missingId;
      }

      id = R.id.stvChooseStartPerson;
      SuperTextView stvChooseStartPerson = rootView.findViewById(id);
      if (stvChooseStartPerson == null) {
        break missingId;
      }

      id = R.id.stvGoodsInfo;
      SuperTextView stvGoodsInfo = rootView.findViewById(id);
      if (stvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.stvPrice;
      SuperTextView stvPrice = rootView.findViewById(id);
      if (stvPrice == null) {
        break missingId;
      }

      id = R.id.stvPublish;
      SuperTextView stvPublish = rootView.findViewById(id);
      if (stvPublish == null) {
        break missingId;
      }

      id = R.id.stvSourceType;
      SuperTextView stvSourceType = rootView.findViewById(id);
      if (stvSourceType == null) {
        break missingId;
      }

      // The cast is unchecked here, so a root of any other type throws ClassCastException instead
      // of the missing-view message.
      return new FragmentPublishBinding((LinearLayout) rootView, btnNext, llEnd, llStart, rb1, rb2,
          stvChooseEndAddress, stvChooseEndPerson, stvChooseStartAddress, stvChooseStartPerson,
          stvGoodsInfo, stvPrice, stvPublish, stvSourceType);
    }
    // The labeled block is left only by a break, so id still holds the lookup that failed. For
    // example, if rb1 is absent, id is R.id.rb1 and getResourceName returns a name ending in
    // ":id/rb1".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that catch that type also catch a layout that
    // lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
