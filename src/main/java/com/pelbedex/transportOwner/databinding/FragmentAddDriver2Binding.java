/*
 * Wraps the fragment_add_driver2 layout, the largest form here, with a next button, two image
 * views and ten SuperTextView rows. inflate produces the view tree and forwards it to bind. bind
 * resolves all twelve child views by id in a fixed order and stops at the first failure, reporting
 * that id. A returned binding therefore holds only non-null references into the same tree, and the
 * fields are final, so they stay fixed for the binding's lifetime.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentAddDriver2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivCardDrive;

  @NonNull
  public final ImageView ivQualificationCert;

  @NonNull
  public final SuperTextView stvAddress;

  @NonNull
  public final SuperTextView stvDirverCo;

  @NonNull
  public final SuperTextView stvDirverLicenseType;

  @NonNull
  public final SuperTextView stvMark;

  @NonNull
  public final SuperTextView stvPhone;

  @NonNull
  public final SuperTextView stvQualificationCertEnd;

  @NonNull
  public final SuperTextView stvQualificationCertNo;

  @NonNull
  public final SuperTextView stvUseDateEnd;

  @NonNull
  public final SuperTextView stvUseDateStart;

  /**
   * The constructor is private and stores each reference as given, so bind is the only way to get
   * an instance and every field has passed a null check.
   */
  private FragmentAddDriver2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivCardDrive, @NonNull ImageView ivQualificationCert,
      @NonNull SuperTextView stvAddress, @NonNull SuperTextView stvDirverCo,
      @NonNull SuperTextView stvDirverLicenseType, @NonNull SuperTextView stvMark,
      @NonNull SuperTextView stvPhone, @NonNull SuperTextView stvQualificationCertEnd,
      @NonNull SuperTextView stvQualificationCertNo, @NonNull SuperTextView stvUseDateEnd,
      @NonNull SuperTextView stvUseDateStart) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCardDrive = ivCardDrive;
    this.ivQualificationCert = ivQualificationCert;
    this.stvAddress = stvAddress;
    this.stvDirverCo = stvDirverCo;
    this.stvDirverLicenseType = stvDirverLicenseType;
    this.stvMark = stvMark;
    this.stvPhone = stvPhone;
    this.stvQualificationCertEnd = stvQualificationCertEnd;
    this.stvQualificationCertNo = stvQualificationCertNo;
    this.stvUseDateEnd = stvUseDateEnd;
    this.stvUseDateStart = stvUseDateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDriver2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params, and the manual addView below
    // runs only when attachToParent is true. Passing a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_driver2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDriver2Binding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve checks follows the same pattern: set id, search, break on null. With a
    // tree that has every view except stvUseDateEnd, eleven lookups succeed, the break leaves id
    // equal to R.id.stvUseDateEnd, and the stvUseDateStart check never runs.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCardDrive;
      ImageView ivCardDrive = rootView.findViewById(id);
      if (ivCardDrive == null) {
        break missingId;
      }

      id = R.id.ivQualificationCert;
      ImageView ivQualificationCert = rootView.findViewById(id);
      if (ivQualificationCert == null) {
        break missingId;
      }

      id = R.id.stvAddress;
      SuperTextView stvAddress = rootView.findViewById(id);
      if (stvAddress == null) {
        break missingId;
      }

      id = R.id.stvDirverCo;
      SuperTextView stvDirverCo = rootView.findViewById(id);
      if (stvDirverCo == null) {
        break missingId;
      }

      id = R.id.stvDirverLicenseType;
      SuperTextView stvDirverLicenseType = rootView.findViewById(id);
      if (stvDirverLicenseType == null) {
        break missingId;
      }

      id = R.id.stvMark;
      SuperTextView stvMark = rootView.findViewById(id);
      if (stvMark == null) {
        break missingId;
      }

      id = R.id.stvPhone;
      SuperTextView stvPhone = rootView.findViewById(id);
      if (stvPhone == null) {
        break missingId;
      }

      // The checks go in alphabetical order of the id names, so when several views are missing,
      // only the one that comes first in this sequence is reported.
      id = R.id.stvQualificationCertEnd;
      SuperTextView stvQualificationCertEnd = rootView.findViewById(id);
      if (stvQualificationCertEnd == null) {
        break missingId;
      }

      id = R.id.stvQualificationCertNo;
      SuperTextView stvQualificationCertNo = rootView.findViewById(id);
      if (stvQualificationCertNo == null) {
        break missingId;
      }

      id = R.id.stvUseDateEnd;
      SuperTextView stvUseDateEnd = rootView.findViewById(id);
      if (stvUseDateEnd == null) {
        break missingId;
      }

      id = R.id.stvUseDateStart;
      SuperTextView stvUseDateStart = rootView.findViewById(id);
      if (stvUseDateStart == null) {
        break missingId;
      }

      // Reaching this return means all twelve lookups returned non-null views. The root is cast to
      // LinearLayout for the rootView field.
      return new FragmentAddDriver2Binding((LinearLayout) rootView, btnNext, ivCardDrive,
          ivQualificationCert, stvAddress, stvDirverCo, stvDirverLicenseType, stvMark, stvPhone,
          stvQualificationCertEnd, stvQualificationCertNo, stvUseDateEnd, stvUseDateStart);
    }
    // The name lookup happens only on failure, so the normal path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
