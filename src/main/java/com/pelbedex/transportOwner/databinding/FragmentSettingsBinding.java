/*
 * Binds the settings layout, a LinearLayout root holding seven SuperTextView rows, to typed
 * fields. inflate builds the tree from fragment_settings and hands it to bind. bind looks the
 * seven rows up one by one, stops at the first missing id and throws with that id's resource name.
 * Otherwise it builds a holder in which every row is a non-null final field beside the root.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView menuAbout;

  @NonNull
  public final SuperTextView menuCatch;

  @NonNull
  public final SuperTextView menuCheckUpdate;

  @NonNull
  public final SuperTextView menuFont;

  @NonNull
  public final SuperTextView menuLogout;

  @NonNull
  public final SuperTextView menuPassword;

  @NonNull
  public final SuperTextView menuPrivacy;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView menuAbout, @NonNull SuperTextView menuCatch,
      @NonNull SuperTextView menuCheckUpdate, @NonNull SuperTextView menuFont,
      @NonNull SuperTextView menuLogout, @NonNull SuperTextView menuPassword,
      @NonNull SuperTextView menuPrivacy) {
    this.rootView = rootView;
    this.menuAbout = menuAbout;
    this.menuCatch = menuCatch;
    this.menuCheckUpdate = menuCheckUpdate;
    this.menuFont = menuFont;
    this.menuLogout = menuLogout;
    this.menuPassword = menuPassword;
    this.menuPrivacy = menuPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached only by addView below; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from menuAbout to menuPrivacy; id always holds the id last tried, so if menuFont
    // and menuPrivacy are both missing the message names menuFont.
    missingId: {
      id = R.id.menuAbout;
      SuperTextView menuAbout = rootView.findViewById(id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menuCatch;
      SuperTextView menuCatch = rootView.findViewById(id);
      if (menuCatch == null) {
        break missingId;
      }

      id = R.id.menuCheckUpdate;
      SuperTextView menuCheckUpdate = rootView.findViewById(id);
      if (menuCheckUpdate == null) {
        break missingId;
      }

      id = R.id.menuFont;
      SuperTextView menuFont = rootView.findViewById(id);
      if (menuFont == null) {
        break missingId;
      }

      // The id resource uses an underscore, menu_logout, while the field is menuLogout, so
      // renaming the id in the layout must keep this reference in step.
      id = R.id.menu_logout;
      SuperTextView menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menuPassword;
      SuperTextView menuPassword = rootView.findViewById(id);
      if (menuPassword == null) {
        break missingId;
      }

      id = R.id.menuPrivacy;
      SuperTextView menuPrivacy = rootView.findViewById(id);
      if (menuPrivacy == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since all seven rows share
      // one type and a swap would still compile.
      return new FragmentSettingsBinding((LinearLayout) rootView, menuAbout, menuCatch,
          menuCheckUpdate, menuFont, menuLogout, menuPassword, menuPrivacy);
    }
    // getResourceName expands the int id into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
