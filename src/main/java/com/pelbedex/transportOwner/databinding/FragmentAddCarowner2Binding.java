/*
 * Wraps the fragment_add_carowner2 layout and exposes its next button, an image view and three
 * SuperTextView rows as final typed fields. inflate creates the tree and then calls bind. bind
 * searches the root and its descendants for each id in turn and either builds the binding with all
 * five views or throws, naming the first id it failed to find.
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

public final class FragmentAddCarowner2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivCarOwnerLaw;

  @NonNull
  public final SuperTextView stvAddress;

  @NonNull
  public final SuperTextView stvMark;

  @NonNull
  public final SuperTextView stvPhone;

  private FragmentAddCarowner2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivCarOwnerLaw, @NonNull SuperTextView stvAddress,
      @NonNull SuperTextView stvMark, @NonNull SuperTextView stvPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCarOwnerLaw = ivCarOwnerLaw;
    this.stvAddress = stvAddress;
    this.stvMark = stvMark;
    this.stvPhone = stvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCarowner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching follows below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_add_carowner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCarowner2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below. id
    // keeps the value of the last lookup tried, which is the one that failed.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCarOwnerLaw;
      ImageView ivCarOwnerLaw = rootView.findViewById(id);
      if (ivCarOwnerLaw == null) {
        break missingId;
      }

      id = R.id.stvAddress;
      SuperTextView stvAddress = rootView.findViewById(id);
      if (stvAddress == null) {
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

      // The root is cast to LinearLayout, so bind expects a tree whose top view is a LinearLayout,
      // or the cast throws ClassCastException.
      return new FragmentAddCarowner2Binding((LinearLayout) rootView, btnNext, ivCarOwnerLaw,
          stvAddress, stvMark, stvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, for example ending in id/stvPhone
    // when only that row is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
