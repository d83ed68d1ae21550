/*
 * Binds the order-detail layout's views to typed fields under a LinearLayout root: an order
 * number, from and to users and addresses, a note, a tag image and text, and two XUILinearLayout
 * panels. inflate builds R.layout.fragment_order_detail and passes it to bind. bind looks up
 * twenty-two views by ID in the constructor's parameter order. The first absent view ends the
 * lookups with a NullPointerException naming its resource; if all are present an instance is built
 * that keeps ten of them as fields.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView tvAddressFrom;

  @NonNull
  public final TextView tvAddressTo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUserFrom;

  @NonNull
  public final TextView tvUserTo;

  @NonNull
  public final XUILinearLayout xuiInfo;

  @NonNull
  public final XUILinearLayout xuiPrice;

  /**
   * Twelve of the found views are accepted here only so bind can demand them, including the price
   * and payment TextViews and the three direction images. Argument positions must match bind's
   * call: many neighbouring parameters share a type, so a swap would still compile.
   */
  private FragmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAllPrice, @NonNull ImageView imageViewFrom,
      @NonNull ImageView imageViewFromTo, @NonNull ImageView imageViewTo,
      @NonNull ImageView ivTag, @NonNull LinearLayout llAddressFrom,
      @NonNull LinearLayout llAddressTo, @NonNull LinearLayout llPrice,
      @NonNull TextView orderNum, @NonNull TextView tvAddressFrom,
      @NonNull TextView tvAddressTo, @NonNull TextView tvAllPrice,
      @NonNull TextView tvArrivePayment, @NonNull TextView tvBackPayment,
      @NonNull TextView tvNote, @NonNull TextView tvPriceStyle,
      @NonNull TextView tvSpotPayment, @NonNull TextView tvTag,
      @NonNull TextView tvUserFrom, @NonNull TextView tvUserTo,
      @NonNull XUILinearLayout xuiInfo, @NonNull XUILinearLayout xuiPrice) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.orderNum = orderNum;
    this.tvAddressFrom = tvAddressFrom;
    this.tvAddressTo = tvAddressTo;
    this.tvNote = tvNote;
    this.tvTag = tvTag;
    this.tvUserFrom = tvUserFrom;
    this.tvUserTo = tvUserTo;
    this.xuiInfo = xuiInfo;
    this.xuiPrice = xuiPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view bind received, typed as LinearLayout, so callers can add it to a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout as root while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookup order follows the constructor. If clAllPrice and xuiPrice were both absent, only
      // clAllPrice would be reported, because the block is left at the first failure.
      id = R.id.clAllPrice;
      // The cast fixes clAllPrice's type in the layout; a different widget under this ID throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout clAllPrice = (ConstraintLayout) rootView.findViewById(id);
      if (clAllPrice == null) {
        break missingId;
      }

      id = R.id.imageViewFrom;
      ImageView imageViewFrom = (ImageView) rootView.findViewById(id);
      if (imageViewFrom == null) {
        break missingId;
      }

      id = R.id.imageViewFromTo;
      ImageView imageViewFromTo = (ImageView) rootView.findViewById(id);
      if (imageViewFromTo == null) {
        break missingId;
      }

      id = R.id.imageViewTo;
      ImageView imageViewTo = (ImageView) rootView.findViewById(id);
      if (imageViewTo == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llAddressFrom;
      LinearLayout llAddressFrom = (LinearLayout) rootView.findViewById(id);
      if (llAddressFrom == null) {
        break missingId;
      }

      id = R.id.llAddressTo;
      LinearLayout llAddressTo = (LinearLayout) rootView.findViewById(id);
      if (llAddressTo == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = (LinearLayout) rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.orderNum;
      TextView orderNum = (TextView) rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.tvAddressFrom;
      TextView tvAddressFrom = (TextView) rootView.findViewById(id);
      if (tvAddressFrom == null) {
        break missingId;
      }

      id = R.id.tvAddressTo;
      TextView tvAddressTo = (TextView) rootView.findViewById(id);
      if (tvAddressTo == null) {
        break missingId;
      }

      id = R.id.tvAllPrice;
      TextView tvAllPrice = (TextView) rootView.findViewById(id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tvArrivePayment;
      TextView tvArrivePayment = (TextView) rootView.findViewById(id);
      if (tvArrivePayment == null) {
        break missingId;
      }

      id = R.id.tvBackPayment;
      TextView tvBackPayment = (TextView) rootView.findViewById(id);
      if (tvBackPayment == null) {
        break missingId;
      }

      id = R.id.tvNote;
      // tvNote is stored as a plain TextView; any text it shows comes from callers, since bind
      // sets no content.
      TextView tvNote = (TextView) rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPriceStyle;
      TextView tvPriceStyle = (TextView) rootView.findViewById(id);
      if (tvPriceStyle == null) {
        break missingId;
      }

      id = R.id.tvSpotPayment;
      TextView tvSpotPayment = (TextView) rootView.findViewById(id);
      if (tvSpotPayment == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvUserFrom;
      TextView tvUserFrom = (TextView) rootView.findViewById(id);
      if (tvUserFrom == null) {
        break missingId;
      }

      id = R.id.tvUserTo;
      TextView tvUserTo = (TextView) rootView.findViewById(id);
      if (tvUserTo == null) {
        break missingId;
      }

      id = R.id.xuiInfo;
      // Both XUILinearLayout panels are kept as fields, unlike the other containers this method
      // checks.
      XUILinearLayout xuiInfo = (XUILinearLayout) rootView.findViewById(id);
      if (xuiInfo == null) {
        break missingId;
      }

      // The ID is xui_price while the field is xuiPrice. The lookup goes by the ID, so the layout
      // must keep this name.
      id = R.id.xui_price;
      XUILinearLayout xuiPrice = (XUILinearLayout) rootView.findViewById(id);
      if (xuiPrice == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; the root cast requires a
      // LinearLayout top element.
      return new FragmentOrderDetailBinding((LinearLayout) rootView, clAllPrice, imageViewFrom,
          imageViewFromTo, imageViewTo, ivTag, llAddressFrom, llAddressTo, llPrice, orderNum,
          tvAddressFrom, tvAddressTo, tvAllPrice, tvArrivePayment, tvBackPayment, tvNote,
          tvPriceStyle, tvSpotPayment, tvTag, tvUserFrom, tvUserTo, xuiInfo, xuiPrice);
    }
    // id is the value set just before the failing lookup; getResourceName gives its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
