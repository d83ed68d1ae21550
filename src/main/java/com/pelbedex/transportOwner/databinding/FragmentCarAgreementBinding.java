/*
 * Connects fragment_car_agreement to a holder that exposes its next button, list and plate-number
 * text. bind looks up btnNext, llAgreement, recycler_view and tvPlateNumber in that order and
 * throws on the first one absent. The root itself is also cast and passed to the constructor.
 * inflate always goes through bind, so both entry points enforce the same checks.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

public final class FragmentCarAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlateNumber;

  /**
   * Private; only bind calls it, once all four lookups return non-null.
   */
  private FragmentCarAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPlateNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
    this.tvPlateNumber = tvPlateNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns this layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_car_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      // The layout root needs no lookup and cannot be missing, so it is cast rather than checked;
      // a root of another type throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPlateNumber;
      TextView tvPlateNumber = rootView.findViewById(id);
      if (tvPlateNumber == null) {
        break missingId;
      }

      return new FragmentCarAgreementBinding((LinearLayout) rootView, btnNext, llAgreement, root,
          recyclerView, tvPlateNumber);
    }
    // Example: with btnNext and llAgreement present but recycler_view absent, id is
    // R.id.recycler_view when the block is left, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
