/*
 * Connects fragment_car_verify_info to a holder that exposes a next button, a RecyclerView and the
 * plate-number text. bind checks btnNext, recyclerView and tvPlateNumber, and casts the root to
 * LinearLayout, which it passes twice to the constructor. A missing child raises a
 * NullPointerException that names the first absent ID.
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

public final class FragmentCarVerifyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Found under the ID recyclerView, unlike recycler_view in the agreement layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlateNumber;

  private FragmentCarVerifyInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvPlateNumber) {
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
  public static FragmentCarVerifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, comes back and goes to bind.
    View root = inflater.inflate(R.layout.fragment_car_verify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarVerifyInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast directly, not searched for, so it can never trigger the missing-view
      // path.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPlateNumber;
      TextView tvPlateNumber = rootView.findViewById(id);
      if (tvPlateNumber == null) {
        break missingId;
      }

      return new FragmentCarVerifyInfoBinding((LinearLayout) rootView, btnNext, root, recyclerView,
          tvPlateNumber);
    }
    // Example: if only tvPlateNumber is absent, both earlier checks pass and id is
    // R.id.tvPlateNumber here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
