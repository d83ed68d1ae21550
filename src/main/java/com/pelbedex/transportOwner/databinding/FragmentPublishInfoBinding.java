/*
 * Maps the fifteen required children of the info layout, one button and fourteen SuperTextViews,
 * onto final fields. inflate creates the tree from R.layout.fragment_publish_info, attaches it to
 * the parent if asked, and hands it to bind. bind checks each id under the root in a fixed order
 * and then either builds the binding or throws with the name of the first missing id. A binding is
 * therefore either complete or never created, so callers need no null checks on its fields.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentPublishInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires the passed view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SuperTextView stvAllLength;

  @NonNull
  public final SuperTextView stvAllPrice;

  @NonNull
  public final SuperTextView stvArrivePrice;

  @NonNull
  public final SuperTextView stvBackPrice;

  @NonNull
  public final SuperTextView stvDriver;

  @NonNull
  public final SuperTextView stvEndTime;

  @NonNull
  public final SuperTextView stvLengthPrice;

  @NonNull
  public final SuperTextView stvOutWeight;

  @NonNull
  public final SuperTextView stvPublishEndTime;

  @NonNull
  public final SuperTextView stvPublishStartTime;

  @NonNull
  public final SuperTextView stvPublishTruckTypeAndSize;

  @NonNull
  public final SuperTextView stvPublishType;

  @NonNull
  public final SuperTextView stvPublishWeight;

  @NonNull
  public final SuperTextView stvSpotPrice;

  /**
   * Private, so a binding can only come from bind, after every argument has passed its null check.
   */
  private FragmentPublishInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull SuperTextView stvAllLength, @NonNull SuperTextView stvAllPrice,
      @NonNull SuperTextView stvArrivePrice, @NonNull SuperTextView stvBackPrice,
      @NonNull SuperTextView stvDriver, @NonNull SuperTextView stvEndTime,
      @NonNull SuperTextView stvLengthPrice, @NonNull SuperTextView stvOutWeight,
      @NonNull SuperTextView stvPublishEndTime, @NonNull SuperTextView stvPublishStartTime,
      @NonNull SuperTextView stvPublishTruckTypeAndSize, @NonNull SuperTextView stvPublishType,
      @NonNull SuperTextView stvPublishWeight, @NonNull SuperTextView stvSpotPrice) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.stvAllLength = stvAllLength;
    this.stvAllPrice = stvAllPrice;
    this.stvArrivePrice = stvArrivePrice;
    this.stvBackPrice = stvBackPrice;
    this.stvDriver = stvDriver;
    this.stvEndTime = stvEndTime;
    this.stvLengthPrice = stvLengthPrice;
    this.stvOutWeight = stvOutWeight;
    this.stvPublishEndTime = stvPublishEndTime;
    this.stvPublishStartTime = stvPublishStartTime;
    this.stvPublishTruckTypeAndSize = stvPublishTruckTypeAndSize;
    this.stvPublishType = stvPublishType;
    this.stvPublishWeight = stvPublishWeight;
    this.stvSpotPrice = stvSpotPrice;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach, which leaves
    // attaching to the next step.
    View root = inflater.inflate(R.layout.fragment_publish_info, parent, false);
    // When this is true the parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws with the view already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublishInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these children may sit at any
      // depth inside the layout.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.stvAllLength;
      SuperTextView stvAllLength = rootView.findViewById(id);
      if (stvAllLength == null) {
        break missingId;
      }

      id = R.id.stvAllPrice;
      SuperTextView stvAllPrice = rootView.findViewById(id);
      if (stvAllPrice == null) {
        break missingId;
      }

      id = R.id.stvArrivePrice;
      SuperTextView stvArrivePrice = rootView.findViewById(id);
      if (stvArrivePrice == null) {
        break missingId;
      }

      id = R.id.stvBackPrice;
      SuperTextView stvBackPrice = rootView.findViewById(id);
      if (stvBackPrice == null) {
        break missingId;
      }

      id = R.id.stvDriver;
      SuperTextView stvDriver = rootView.findViewById(id);
      if (stvDriver == null) {
        break missingId;
      }

      id = R.id.stvEndTime;
      SuperTextView stvEndTime = rootView.findViewById(id);
      if (stvEndTime == null) {
        break missingId;
      }

      id = R.id.stvLengthPrice;
      SuperTextView stvLengthPrice = rootView.findViewById(id);
      if (stvLengthPrice == null) {
        break missingId;
      }

      id = R.id.stvOutWeight;
      SuperTextView stvOutWeight = rootView.findViewById(id);
      if (stvOutWeight == null) {
        break missingId;
      }

      id = R.id.stvPublishEndTime;
      SuperTextView stvPublishEndTime = rootView.findViewById(id);
      if (stvPublishEndTime == null) {
        break missingId;
      }

      id = R.id.stvPublishStartTime;
      SuperTextView stvPublishStartTime = rootView.findViewById(id);
      if (stvPublishStartTime == null) {
        break missingId;
      }

      id = R.id.stvPublishTruckTypeAndSize;
      SuperTextView stvPublishTruckTypeAndSize = rootView.findViewById(id);
      if (stvPublishTruckTypeAndSize == null) {
        break missingId;
      }

      id = R.id.stvPublishType;
      SuperTextView stvPublishType = rootView.findViewById(id);
      if (stvPublishType == null) {
        break missingId;
      }

      id = R.id.stvPublishWeight;
      SuperTextView stvPublishWeight = rootView.findViewById(id);
      if (stvPublishWeight == null) {
        break missingId;
      }

      // This is the last of the fifteen lookups. Any earlier miss has already left the block, so
      // reaching this line means fourteen views were found.
      id = R.id.stvSpotPrice;
      SuperTextView stvSpotPrice = rootView.findViewById(id);
      if (stvSpotPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all
      // lookups have succeeded.
      return new FragmentPublishInfoBinding((LinearLayout) rootView, btnNext, stvAllLength,
          stvAllPrice, stvArrivePrice, stvBackPrice, stvDriver, stvEndTime, stvLengthPrice,
          stvOutWeight, stvPublishEndTime, stvPublishStartTime, stvPublishTruckTypeAndSize,
          stvPublishType, stvPublishWeight, stvSpotPrice);
    }
    // id holds whichever lookup broke out. For example, with stvDriver missing, getResourceName
    // returns a name ending in ":id/stvDriver", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only one id, so a layout with several missing views fails once per gap
    // until each is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
