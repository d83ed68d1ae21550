/*
 * Connects fragment_company_qrcode to a holder that exposes two buttons, the company-name text,
 * the QR image and an XUILinearLayout. bind requires six IDs, the last being some_id, and throws,
 * naming the first one missing. The root must be a LinearLayout. inflate always hands over to bind
 * after the optional attachment.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class FragmentCompanyQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnManager;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final AppCompatImageView ivQrcode;

  /**
   * Of the xui library's XUILinearLayout type, found under llQrcode.
   */
  @NonNull
  public final XUILinearLayout llQrcode;

  /**
   * Private; reached only from bind once all six lookups succeed.
   */
  private FragmentCompanyQrcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnManager,
      @NonNull Button btnNext, @NonNull TextView companyName, @NonNull AppCompatImageView ivQrcode,
      @NonNull XUILinearLayout llQrcode, @NonNull TextView someId) {
    this.rootView = rootView;
    this.btnManager = btnManager;
    this.btnNext = btnNext;
    this.companyName = companyName;
    this.ivQrcode = ivQrcode;
    this.llQrcode = llQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_company_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyQrcodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnManager;
      Button btnManager = rootView.findViewById(id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      // findViewById takes its return type from the variable, so a view of another class under
      // ivQrcode throws ClassCastException here rather than taking the missing-view path.
      AppCompatImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.llQrcode;
      XUILinearLayout llQrcode = rootView.findViewById(id);
      if (llQrcode == null) {
        break missingId;
      }

      // some_id is checked last, so a layout missing only this text still fails to bind.
      id = R.id.some_id;
      TextView someId = rootView.findViewById(id);
      if (someId == null) {
        break missingId;
      }

      return new FragmentCompanyQrcodeBinding((LinearLayout) rootView, btnManager, btnNext,
          companyName, ivQrcode, llQrcode, someId);
    }
    // Example: with btnManager absent, id is still R.id.btnManager, the first value set, and no
    // later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
