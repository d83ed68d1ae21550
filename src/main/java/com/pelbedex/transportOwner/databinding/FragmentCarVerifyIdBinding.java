/*
 * Connects fragment_car_verify_id to a holder for a RoundButton, a next button, an InputView from
 * the keyboard library, the truck-license image, the main layout and a scan text. bind looks up
 * seven IDs in a fixed order, ivBg among them, and throws, naming the first one missing. inflate
 * creates the tree unattached, optionally adds it to parent, and then binds.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.parkingwang.keyboard.view.InputView;
import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentCarVerifyIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnChange;

  @NonNull
  public final Button btnNext;

  /**
   * Found under the ID input_view.
   */
  @NonNull
  public final InputView inputView;

  @NonNull
  public final ImageView ivTruckLicense;

  /**
   * Found under the ID ll_main.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvScan;

  /**
   * Private; only bind calls it, after all seven children are non-null.
   */
  private FragmentCarVerifyIdBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnChange,
      @NonNull Button btnNext, @NonNull InputView inputView, @NonNull ImageView ivBg,
      @NonNull ImageView ivTruckLicense, @NonNull LinearLayout mainLayout,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnNext = btnNext;
    this.inputView = inputView;
    this.ivTruckLicense = ivTruckLicense;
    this.mainLayout = mainLayout;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarVerifyIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true, LayoutInflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_car_verify_id, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarVerifyIdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnChange;
      RoundButton btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.input_view;
      InputView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      // ivBg sits between input_view and ivTruckLicense in the check order, so if both ivBg and
      // ivTruckLicense are absent the error names ivBg.
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTruckLicense;
      ImageView ivTruckLicense = rootView.findViewById(id);
      if (ivTruckLicense == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCarVerifyIdBinding((LinearLayout) rootView, btnChange, btnNext, inputView,
          ivBg, ivTruckLicense, mainLayout, tvScan);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/ll_main when the main layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
