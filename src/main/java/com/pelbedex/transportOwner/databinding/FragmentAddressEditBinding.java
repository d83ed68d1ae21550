/*
 * Wraps the fragment_address_edit layout and exposes its next button and two address rows as final
 * typed fields. inflate builds the tree and delegates to bind. bind resolves the three ids in
 * order and either returns a binding or throws, naming the first one it could not find.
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

public final class FragmentAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SuperTextView stvAddress;

  @NonNull
  public final SuperTextView stvDetailAddress;

  private FragmentAddressEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull SuperTextView stvAddress, @NonNull SuperTextView stvDetailAddress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.stvAddress = stvAddress;
    this.stvDetailAddress = stvDetailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root proper layout params without adding
    // it. Adding is done separately when requested.
    View root = inflater.inflate(R.layout.fragment_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // If only stvDetailAddress is missing, the first two lookups succeed and the third break
    // leaves id equal to R.id.stvDetailAddress.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.stvAddress;
      SuperTextView stvAddress = rootView.findViewById(id);
      if (stvAddress == null) {
        break missingId;
      }

      id = R.id.stvDetailAddress;
      SuperTextView stvDetailAddress = rootView.findViewById(id);
      if (stvDetailAddress == null) {
        break missingId;
      }

      return new FragmentAddressEditBinding((LinearLayout) rootView, btnNext, stvAddress,
          stvDetailAddress);
    }
    // The resource name is looked up through the root's Resources, so the message reads as a named
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
