/*
 * Gives the login screen typed access to its login button, two MaterialEditText inputs and two
 * TextViews under a FrameLayout root. inflate builds the tree from R.layout.fragment_login and
 * hands it to bind. bind requires seven views by ID and stops at the first absent one with a
 * NullPointerException that names it. Two of the required views, linearLayout and main, are
 * checked and passed to the constructor but not kept.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final MaterialEditText etPhoneNumber;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSignup;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull MaterialEditText etPassword, @NonNull MaterialEditText etPhoneNumber,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout main,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout itself, which bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When asked to attach, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // IDs here use underscores (btn_login, et_phone_number) while fields use camel case, so
      // renaming an ID in the layout means changing it here too.
      id = R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      MaterialEditText etPassword = (MaterialEditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      MaterialEditText etPhoneNumber = (MaterialEditText) rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // findViewById checks the root and its descendants. Since the root is cast to FrameLayout,
      // main must be a ConstraintLayout below it.
      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = (TextView) rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignup = (TextView) rootView.findViewById(id);
      if (tvSignup == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the root must be a FrameLayout to
      // match getRoot.
      return new FragmentLoginBinding((FrameLayout) rootView, btnLogin, etPassword, etPhoneNumber,
          linearLayout, main, tvForgetPassword, tvSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
