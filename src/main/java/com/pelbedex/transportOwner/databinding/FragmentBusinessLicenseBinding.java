/*
 * Connects the fragment_business_license layout to a typed holder. inflate builds the view tree
 * and passes it to bind. bind checks that the button, the image and the seven SuperTextView
 * children all exist before wrapping the root. The root must be a LinearLayout, because bind casts
 * it without a check, and callers get the tree back through getRoot.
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

public final class FragmentBusinessLicenseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, set once in the constructor and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so an instance comes only from bind, after every required child has been found
   * non-null.
   */
  private FragmentBusinessLicenseBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivbusinessLicense, @NonNull SuperTextView stvAddress,
      @NonNull SuperTextView stvCoNumber, @NonNull SuperTextView stvDetailAddress,
      @NonNull SuperTextView stvName, @NonNull SuperTextView stvPerson,
      @NonNull SuperTextView stvPersonPhone, @NonNull SuperTextView stvPhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout root itself rather than
    // parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_business_license, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessLicenseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      // A null result skips the return below and leaves the block with id still holding this
      // view's ID.
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivbusinessLicense;
      ImageView ivbusinessLicense = rootView.findViewById(id);
      if (ivbusinessLicense == null) {
        break missingId;
      }

      id = R.id.stvAddress;
      SuperTextView stvAddress = rootView.findViewById(id);
      if (stvAddress == null) {
        break missingId;
      }

      id = R.id.stvCoNumber;
      SuperTextView stvCoNumber = rootView.findViewById(id);
      if (stvCoNumber == null) {
        break missingId;
      }

      id = R.id.stvDetailAddress;
      SuperTextView stvDetailAddress = rootView.findViewById(id);
      if (stvDetailAddress == null) {
        break missingId;
      }

      id = R.id.stvName;
      SuperTextView stvName = rootView.findViewById(id);
      if (stvName == null) {
        break missingId;
      }

      id = R.id.stvPerson;
      SuperTextView stvPerson = rootView.findViewById(id);
      if (stvPerson == null) {
        break missingId;
      }

      id = R.id.stvPersonPhone;
      SuperTextView stvPersonPhone = rootView.findViewById(id);
      if (stvPersonPhone == null) {
        break missingId;
      }

      id = R.id.stvPhone;
      SuperTextView stvPhone = rootView.findViewById(id);
      if (stvPhone == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentBusinessLicenseBinding((LinearLayout) rootView, btnNext, ivbusinessLicense,
          stvAddress, stvCoNumber, stvDetailAddress, stvName, stvPerson, stvPersonPhone, stvPhone);
    }
    // Example: if btnNext and ivbusinessLicense are found but stvAddress is not, id is still
    // R.id.stvAddress here, so the message ends with a name of the form package:id/stvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
