/*
 * Connects fragment_font_size to a holder that exposes a save button, the app's FontSizeView and
 * three TextViews. bind requires seven children, including an ImageView iv_font_size and a
 * RelativeLayout ll_font_size_1, and throws, naming the first one missing. The root must be a
 * LinearLayout. inflate creates the tree unattached, optionally adds it to parent, and then binds.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.pelbedex.transportOwner.view.FontSizeView;

public final class FragmentFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * The app's own FontSizeView, found under fsv_font_size.
   */
  @NonNull
  public final FontSizeView fsvFontSize;

  @NonNull
  public final TextView tvFontSize1;

  @NonNull
  public final TextView tvFontSize2;

  @NonNull
  public final TextView tvFontSize3;

  /**
   * Private; only bind calls it, once every lookup is non-null.
   */
  private FragmentFontSizeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull FontSizeView fsvFontSize, @NonNull ImageView ivFontSize,
      @NonNull RelativeLayout llFontSize1, @NonNull TextView tvFontSize1,
      @NonNull TextView tvFontSize2, @NonNull TextView tvFontSize3) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.fsvFontSize = fsvFontSize;
    this.tvFontSize1 = tvFontSize1;
    this.tvFontSize2 = tvFontSize2;
    this.tvFontSize3 = tvFontSize3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_font_size, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSizeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fsv_font_size;
      FontSizeView fsvFontSize = rootView.findViewById(id);
      if (fsvFontSize == null) {
        break missingId;
      }

      id = R.id.iv_font_size;
      ImageView ivFontSize = rootView.findViewById(id);
      if (ivFontSize == null) {
        break missingId;
      }

      // The view under ll_font_size_1 must be a RelativeLayout; a view of another class with this
      // ID throws ClassCastException at this assignment.
      id = R.id.ll_font_size_1;
      RelativeLayout llFontSize1 = rootView.findViewById(id);
      if (llFontSize1 == null) {
        break missingId;
      }

      id = R.id.tvFontSize1;
      TextView tvFontSize1 = rootView.findViewById(id);
      if (tvFontSize1 == null) {
        break missingId;
      }

      id = R.id.tvFontSize2;
      TextView tvFontSize2 = rootView.findViewById(id);
      if (tvFontSize2 == null) {
        break missingId;
      }

      // Example: if tvFontSize2 and tvFontSize3 are both absent, the block is left at tvFontSize2
      // and tvFontSize3 is never looked up.
      id = R.id.tvFontSize3;
      TextView tvFontSize3 = rootView.findViewById(id);
      if (tvFontSize3 == null) {
        break missingId;
      }

      return new FragmentFontSizeBinding((LinearLayout) rootView, btnSave, fsvFontSize, ivFontSize,
          llFontSize1, tvFontSize1, tvFontSize2, tvFontSize3);
    }
    // Turns id into its full resource name for the message, for example one ending in
    // id/iv_font_size when that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
