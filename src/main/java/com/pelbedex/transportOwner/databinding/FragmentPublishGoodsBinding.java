/*
 * Exposes the views of the goods layout as final fields: a FlexboxLayout and six other required
 * children. inflate builds the tree from R.layout.fragment_publish_goods and delegates to bind.
 * bind looks each id up under the root and either returns a complete binding or throws with the
 * resource name of the first id it did not find. The binding only keeps references and does not
 * change the views.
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

import com.google.android.flexbox.FlexboxLayout;
import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentPublishGoodsBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FlexboxLayout flexGoodsName;

  @NonNull
  public final SuperTextView stvEstimatePrice;

  @NonNull
  public final SuperTextView stvEstimatePriceEdit;

  @NonNull
  public final SuperTextView stvGoodsName;

  @NonNull
  public final SuperTextView stvGoodsNameEdit;

  @NonNull
  public final SuperTextView stvGoodsType;

  private FragmentPublishGoodsBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull FlexboxLayout flexGoodsName, @NonNull SuperTextView stvEstimatePrice,
      @NonNull SuperTextView stvEstimatePriceEdit, @NonNull SuperTextView stvGoodsName,
      @NonNull SuperTextView stvGoodsNameEdit, @NonNull SuperTextView stvGoodsType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flexGoodsName = flexGoodsName;
    this.stvEstimatePrice = stvEstimatePrice;
    this.stvEstimatePriceEdit = stvEstimatePriceEdit;
    this.stvGoodsName = stvGoodsName;
    this.stvGoodsNameEdit = stvGoodsNameEdit;
    this.stvGoodsType = stvGoodsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can build layout params for the root; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.fragment_publish_goods, parent, false);
    // attachToParent set to true with a null parent fails inside addView, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishGoodsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order of the constructor arguments. The first miss ends the block, so
      // later ids are not checked.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flexGoodsName;
      FlexboxLayout flexGoodsName = rootView.findViewById(id);
      if (flexGoodsName == null) {
        break missingId;
      }

      id = R.id.stvEstimatePrice;
      SuperTextView stvEstimatePrice = rootView.findViewById(id);
      if (stvEstimatePrice == null) {
        break missingId;
      }

      id = R.id.stvEstimatePriceEdit;
      SuperTextView stvEstimatePriceEdit = rootView.findViewById(id);
      if (stvEstimatePriceEdit == null) {
        break missingId;
      }

      id = R.id.stvGoodsName;
      SuperTextView stvGoodsName = rootView.findViewById(id);
      if (stvGoodsName == null) {
        break missingId;
      }

      id = R.id.stvGoodsNameEdit;
      SuperTextView stvGoodsNameEdit = rootView.findViewById(id);
      if (stvGoodsNameEdit == null) {
        break missingId;
      }

      id = R.id.stvGoodsType;
      SuperTextView stvGoodsType = rootView.findViewById(id);
      if (stvGoodsType == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentPublishGoodsBinding((LinearLayout) rootView, btnNext, flexGoodsName,
          stvEstimatePrice, stvEstimatePriceEdit, stvGoodsName, stvGoodsNameEdit, stvGoodsType);
    }
    // id still holds the failed lookup. For instance, a layout without stvGoodsType yields a
    // message ending in ":id/stvGoodsType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
