/*
 * Wraps the fragment_add_driver3 layout and exposes its next button, an image view and a single
 * driver row. inflate creates the tree and delegates to bind. bind checks the three required ids
 * in order and either returns a binding with all of them or throws, naming the first one missing.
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

public final class FragmentAddDriver3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivCardDrive;

  @NonNull
  public final SuperTextView stvDriver;

  private FragmentAddDriver3Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivCardDrive, @NonNull SuperTextView stvDriver) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCardDrive = ivCardDrive;
    this.stvDriver = stvDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDriver3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here without receiving the view. The addView below is the only
    // attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_driver3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDriver3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the error path can name the lookup that failed. If
    // ivCardDrive is missing, btnNext has already been found and stvDriver is never searched.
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

      id = R.id.stvDriver;
      SuperTextView stvDriver = rootView.findViewById(id);
      if (stvDriver == null) {
        break missingId;
      }

      return new FragmentAddDriver3Binding((LinearLayout) rootView, btnNext, ivCardDrive, stvDriver);
    }
    // The exception message combines a fixed prefix with the resolved id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
