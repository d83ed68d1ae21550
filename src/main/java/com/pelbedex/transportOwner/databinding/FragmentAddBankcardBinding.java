/*
 * Wraps the fragment_add_bankcard layout and exposes typed references to its next and scan buttons
 * and its bank-name and card-number rows. inflate builds the tree and hands it to bind. bind
 * resolves every required view and fails on the first one it cannot find, so an instance only
 * exists when all of them are present.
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

public final class FragmentAddBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final SuperTextView stvBankName;

  @NonNull
  public final SuperTextView stvCardNo;

  private FragmentAddBankcardBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnScan, @NonNull LinearLayout llScan, @NonNull SuperTextView stvBankName,
      @NonNull SuperTextView stvCardNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnScan = btnScan;
    this.stvBankName = stvBankName;
    this.stvCardNo = stvCardNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent provide layout params. Adding the view
    // afterwards depends on the flag, so a null parent is only acceptable when the flag is false.
    View root = inflater.inflate(R.layout.fragment_add_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBankcardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and each one sets id first. If btnScan is missing, the break
    // happens before stvBankName is searched, and the error names btnScan.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      LinearLayout llScan = (LinearLayout) rootView;

      id = R.id.stvBankName;
      SuperTextView stvBankName = rootView.findViewById(id);
      if (stvBankName == null) {
        break missingId;
      }

      id = R.id.stvCardNo;
      SuperTextView stvCardNo = rootView.findViewById(id);
      if (stvCardNo == null) {
        break missingId;
      }

      return new FragmentAddBankcardBinding((LinearLayout) rootView, btnNext, btnScan, llScan,
          stvBankName, stvCardNo);
    }
    // Control reaches here only through a break, with id holding the id that findViewById could
    // not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
