/*
 * Binds a LinearLayout-rooted user edit layout holding a Button and four SuperTextView rows to
 * typed fields. inflate builds the tree from fragment_user_edit and hands it to bind. bind finds
 * btnNext, stvAccount, stvPassword, stvPhone and stvUserName in that order, throwing on the first
 * one absent. Otherwise it returns a holder exposing all five beside the root.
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

public final class FragmentUserEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SuperTextView stvAccount;

  @NonNull
  public final SuperTextView stvPassword;

  @NonNull
  public final SuperTextView stvPhone;

  @NonNull
  public final SuperTextView stvUserName;

  private FragmentUserEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull SuperTextView stvAccount, @NonNull SuperTextView stvPassword,
      @NonNull SuperTextView stvPhone, @NonNull SuperTextView stvUserName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.stvAccount = stvAccount;
    this.stvPassword = stvPassword;
    this.stvPhone = stvPhone;
    this.stvUserName = stvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives correct layout params while leaving
    // the add to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserEditBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when stvPhone is missing and the three before it
    // exist, the block exits with id equal to R.id.stvPhone and the message names it.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.stvAccount;
      SuperTextView stvAccount = rootView.findViewById(id);
      if (stvAccount == null) {
        break missingId;
      }

      id = R.id.stvPassword;
      SuperTextView stvPassword = rootView.findViewById(id);
      if (stvPassword == null) {
        break missingId;
      }

      id = R.id.stvPhone;
      SuperTextView stvPhone = rootView.findViewById(id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stvUserName;
      SuperTextView stvUserName = rootView.findViewById(id);
      if (stvUserName == null) {
        break missingId;
      }

      // The four SuperTextView arguments share one type, so their order here must follow the
      // constructor's parameter order or fields would silently point at the wrong rows.
      return new FragmentUserEditBinding((LinearLayout) rootView, btnNext, stvAccount, stvPassword,
          stvPhone, stvUserName);
    }
    // Resolves the failing int id to its package:id/name string, so the exception names a readable
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
