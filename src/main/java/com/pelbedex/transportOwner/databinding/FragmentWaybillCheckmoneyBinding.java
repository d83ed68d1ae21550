/*
 * Binds the fragment_waybill_checkmoney layout, a LinearLayout root with buttons, section
 * containers and many SuperTextView rows, to a holder. inflate builds the tree and passes it to
 * bind. bind checks twenty child views by id in a fixed order and throws on the first one absent.
 * It also takes the root itself as llMoney. The holder built from them exposes only the root, both
 * buttons and six SuperTextViews, those for start and end address and person and for goods name
 * and weight.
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

public final class FragmentWaybillCheckmoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SuperTextView stvChooseEndAddress;

  @NonNull
  public final SuperTextView stvChooseEndPerson;

  @NonNull
  public final SuperTextView stvChooseStartAddress;

  @NonNull
  public final SuperTextView stvChooseStartPerson;

  @NonNull
  public final SuperTextView stvGoodsName;

  @NonNull
  public final SuperTextView stvGoodsWeight;

  /**
   * Parameters follow bind's argument order exactly; llMoney is the same object as rootView, and
   * views such as llEnd, llStart, stvGoodsType and the arrive, back and spot rows are received
   * here but get no field.
   */
  private FragmentWaybillCheckmoneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull LinearLayout llEnd, @NonNull LinearLayout llMoney,
      @NonNull LinearLayout llStart, @NonNull SuperTextView stvArriveCard,
      @NonNull SuperTextView stvArrivePrice, @NonNull SuperTextView stvArriveType,
      @NonNull SuperTextView stvBackCard, @NonNull SuperTextView stvBackPrice,
      @NonNull SuperTextView stvBackType, @NonNull SuperTextView stvChooseEndAddress,
      @NonNull SuperTextView stvChooseEndPerson, @NonNull SuperTextView stvChooseStartAddress,
      @NonNull SuperTextView stvChooseStartPerson, @NonNull SuperTextView stvGoodsName,
      @NonNull SuperTextView stvGoodsType, @NonNull SuperTextView stvGoodsWeight,
      @NonNull SuperTextView stvSpotCard, @NonNull SuperTextView stvSpotPrice,
      @NonNull SuperTextView stvSpotType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.stvChooseEndAddress = stvChooseEndAddress;
    this.stvChooseEndPerson = stvChooseEndPerson;
    this.stvChooseStartAddress = stvChooseStartAddress;
    this.stvChooseStartPerson = stvChooseStartPerson;
    this.stvGoodsName = stvGoodsName;
    this.stvGoodsWeight = stvGoodsWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaybillCheckmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; joining it happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_waybill_checkmoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaybillCheckmoneyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the twenty lookups, so after a break it names the first one
    // not found; if both llEnd and stvSpotType are missing, the message names llEnd.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      // llMoney is the root cast to LinearLayout, not a child lookup, so it has no null check and
      // throws ClassCastException if the root is another type.
      LinearLayout llMoney = (LinearLayout) rootView;

      id = R.id.llStart;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      // The arrive, back and spot rows come as card, price and type triples; all nine must exist
      // in the layout for bind to return, even though none becomes a field.
      id = R.id.stvArriveCard;
      SuperTextView stvArriveCard = rootView.findViewById(id);
      if (stvArriveCard == null) {
        break missingId;
      }

      id = R.id.stvArrivePrice;
      SuperTextView stvArrivePrice = rootView.findViewById(id);
      if (stvArrivePrice == null) {
        break missingId;
      }

      id = R.id.stvArriveType;
      SuperTextView stvArriveType = rootView.findViewById(id);
      if (stvArriveType == null) {
        break missingId;
      }

      id = R.id.stvBackCard;
      SuperTextView stvBackCard = rootView.findViewById(id);
      if (stvBackCard == null) {
        break missingId;
      }

      id = R.id.stvBackPrice;
      SuperTextView stvBackPrice = rootView.findViewById(id);
      if (stvBackPrice == null) {
        break missingId;
      }

      id = R.id.stvBackType;
      SuperTextView stvBackType = rootView.findViewById(id);
      if (stvBackType == null) {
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

      id = R.id.stvGoodsName;
      SuperTextView stvGoodsName = rootView.findViewById(id);
      if (stvGoodsName == null) {
        break missingId;
      }

      // stvGoodsType is required here even though the holder keeps no field for it, unlike goods
      // name and weight.
      id = R.id.stvGoodsType;
      SuperTextView stvGoodsType = rootView.findViewById(id);
      if (stvGoodsType == null) {
        break missingId;
      }

      id = R.id.stvGoodsWeight;
      SuperTextView stvGoodsWeight = rootView.findViewById(id);
      if (stvGoodsWeight == null) {
        break missingId;
      }

      id = R.id.stvSpotCard;
      SuperTextView stvSpotCard = rootView.findViewById(id);
      if (stvSpotCard == null) {
        break missingId;
      }

      id = R.id.stvSpotPrice;
      SuperTextView stvSpotPrice = rootView.findViewById(id);
      if (stvSpotPrice == null) {
        break missingId;
      }

      id = R.id.stvSpotType;
      SuperTextView stvSpotType = rootView.findViewById(id);
      if (stvSpotType == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as llMoney, because the constructor's
      // parameter list includes both.
      return new FragmentWaybillCheckmoneyBinding((LinearLayout) rootView, btnCancel, btnNext,
          llEnd, llMoney, llStart, stvArriveCard, stvArrivePrice, stvArriveType, stvBackCard,
          stvBackPrice, stvBackType, stvChooseEndAddress, stvChooseEndPerson,
          stvChooseStartAddress, stvChooseStartPerson, stvGoodsName, stvGoodsType, stvGoodsWeight,
          stvSpotCard, stvSpotPrice, stvSpotType);
    }
    // getResourceName turns the recorded id into package:id/name text, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
