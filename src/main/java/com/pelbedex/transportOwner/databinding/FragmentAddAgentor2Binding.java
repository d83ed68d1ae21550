/*
 * Wraps the fragment_add_agentor2 layout and exposes typed references to its next button and three
 * SuperTextView rows. Callers use inflate to build the view tree, which then delegates to bind, or
 * call bind directly on a tree they already have. bind looks up each required view once and throws
 * if any is absent, so the public fields are never null once an instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentAddAgentor2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SuperTextView stvAddress;

  @NonNull
  public final SuperTextView stvMark;

  @NonNull
  public final SuperTextView stvPhone;

  private FragmentAddAgentor2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull SuperTextView stvAddress, @NonNull SuperTextView stvMark,
      @NonNull SuperTextView stvPhone, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static FragmentAddAgentor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent but not attached, so the parent can supply layout
    // params. The view is added by hand only when asked, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_agentor2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAgentor2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in check order. For example, if btnNext and stvAddress exist but stvMark does not, id
    // is R.id.stvMark when control reaches the throw.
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

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new FragmentAddAgentor2Binding((LinearLayout) rootView, btnNext, stvAddress, stvMark,
          stvPhone, tvInfoTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
