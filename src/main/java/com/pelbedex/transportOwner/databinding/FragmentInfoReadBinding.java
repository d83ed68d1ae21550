/*
 * Holds typed references to the info-read layout's views: a LinearLayout root, three ImageViews, a
 * LinearLayout, five SuperTextView rows and a TextView. inflate builds the tree from
 * R.layout.fragment_info_read and passes it to bind, which looks up all ten views by ID in a fixed
 * order. The first view not found ends the lookup with a NullPointerException carrying its
 * resource name. An instance is built only when every view is present, so no field is null
 * afterwards.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentInfoReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardDrive;

  @NonNull
  public final ImageView ivCardInfo;

  @NonNull
  public final ImageView ivCardNation;

  @NonNull
  public final LinearLayout llCardDrive;

  @NonNull
  public final SuperTextView stvDirverLicenseNo;

  @NonNull
  public final SuperTextView stvDirverLicenseType;

  @NonNull
  public final SuperTextView stvIdNo;

  @NonNull
  public final SuperTextView stvPhone;

  @NonNull
  public final SuperTextView stvRealName;

  @NonNull
  public final TextView tvCardDrive;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * found.
   */
  private FragmentInfoReadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardDrive,
      @NonNull ImageView ivCardInfo, @NonNull ImageView ivCardNation,
      @NonNull LinearLayout llCardDrive, @NonNull SuperTextView stvDirverLicenseNo,
      @NonNull SuperTextView stvDirverLicenseType, @NonNull SuperTextView stvIdNo,
      @NonNull SuperTextView stvPhone, @NonNull SuperTextView stvRealName,
      @NonNull TextView tvCardDrive) {
    this.rootView = rootView;
    this.ivCardDrive = ivCardDrive;
    this.ivCardInfo = ivCardInfo;
    this.ivCardNation = ivCardNation;
    this.llCardDrive = llCardDrive;
    this.stvDirverLicenseNo = stvDirverLicenseNo;
    this.stvDirverLicenseType = stvDirverLicenseType;
    this.stvIdNo = stvIdNo;
    this.stvPhone = stvPhone;
    this.stvRealName = stvRealName;
    this.tvCardDrive = tvCardDrive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while attachToRoot stays false, so root is the
    // layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_info_read, parent, false);
    // Attaching by hand returns the same result for either flag; a true flag with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoReadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Views are checked in the constructor's parameter order. If both ivCardInfo and stvPhone
      // were absent, the message would name ivCardInfo because it is checked first.
      id = R.id.ivCardDrive;
      ImageView ivCardDrive = (ImageView) rootView.findViewById(id);
      if (ivCardDrive == null) {
        break missingId;
      }

      id = R.id.ivCardInfo;
      ImageView ivCardInfo = (ImageView) rootView.findViewById(id);
      if (ivCardInfo == null) {
        break missingId;
      }

      id = R.id.ivCardNation;
      ImageView ivCardNation = (ImageView) rootView.findViewById(id);
      if (ivCardNation == null) {
        break missingId;
      }

      id = R.id.llCardDrive;
      LinearLayout llCardDrive = (LinearLayout) rootView.findViewById(id);
      if (llCardDrive == null) {
        break missingId;
      }

      id = R.id.stvDirverLicenseNo;
      // The cast expects the layout to declare this ID as a SuperTextView; any other type throws
      // ClassCastException here instead of the missing-view error.
      SuperTextView stvDirverLicenseNo = (SuperTextView) rootView.findViewById(id);
      if (stvDirverLicenseNo == null) {
        break missingId;
      }

      id = R.id.stvDirverLicenseType;
      SuperTextView stvDirverLicenseType = (SuperTextView) rootView.findViewById(id);
      if (stvDirverLicenseType == null) {
        break missingId;
      }

      id = R.id.stvIdNo;
      SuperTextView stvIdNo = (SuperTextView) rootView.findViewById(id);
      if (stvIdNo == null) {
        break missingId;
      }

      id = R.id.stvPhone;
      SuperTextView stvPhone = (SuperTextView) rootView.findViewById(id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stvRealName;
      SuperTextView stvRealName = (SuperTextView) rootView.findViewById(id);
      if (stvRealName == null) {
        break missingId;
      }

      id = R.id.tvCardDrive;
      TextView tvCardDrive = (TextView) rootView.findViewById(id);
      if (tvCardDrive == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout, which is what getRoot
      // returns.
      return new FragmentInfoReadBinding((LinearLayout) rootView, ivCardDrive, ivCardInfo,
          ivCardNation, llCardDrive, stvDirverLicenseNo, stvDirverLicenseType, stvIdNo, stvPhone,
          stvRealName, tvCardDrive);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
