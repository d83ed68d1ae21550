/*
 * Binds the pre-login screen's views under a FrameLayout root: a protocol CheckBox, two
 * XUIAlphaTextView links and two XUILinearLayout rows. inflate builds the tree from
 * R.layout.fragment_login_pre and passes it to bind. bind looks up eight views by ID in order and
 * throws a NullPointerException naming the first absent one. Three required containers,
 * linearLayout, linearLayout2 and main, are verified but not stored, so the binding exposes five
 * views plus the root.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class FragmentLoginPreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final XUILinearLayout login;

  @NonNull
  public final XUIAlphaTextView tvPrivacyProtocol;

  @NonNull
  public final XUIAlphaTextView tvUserProtocol;

  @NonNull
  public final XUILinearLayout wechatLogin;

  /**
   * Callers cannot reach this constructor; bind supplies every argument after checking it is
   * non-null.
   */
  private FragmentLoginPreBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull XUILinearLayout login, @NonNull ConstraintLayout main,
      @NonNull XUIAlphaTextView tvPrivacyProtocol, @NonNull XUIAlphaTextView tvUserProtocol,
      @NonNull XUILinearLayout wechatLogin) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.login = login;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it shape the root's layout params; false keeps root as the inflated
    // layout, not the parent.
    View root = inflater.inflate(R.layout.fragment_login_pre, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = (CheckBox) rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      // Lookups are scoped to rootView, so the R.id.linearLayout and R.id.main constants that
      // FragmentLoginBinding also uses find this layout's own views.
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.login;
      XUILinearLayout login = (XUILinearLayout) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvPrivacyProtocol;
      XUIAlphaTextView tvPrivacyProtocol = (XUIAlphaTextView) rootView.findViewById(id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      XUIAlphaTextView tvUserProtocol = (XUIAlphaTextView) rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // This is the last lookup. If only wechat_login were absent, all seven earlier checks would
      // pass and the message would name it.
      id = R.id.wechat_login;
      XUILinearLayout wechatLogin = (XUILinearLayout) rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      return new FragmentLoginPreBinding((FrameLayout) rootView, cbProtocol, linearLayout,
          linearLayout2, login, main, tvPrivacyProtocol, tvUserProtocol, wechatLogin);
    }
    // Reached only through a break, so id still holds the ID of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
