/*
 * Wraps the fragment_add_user layout and exposes a next button, two image views, a nested
 * LinearLayout and six SuperTextView rows. inflate builds the view tree and then calls bind. bind
 * resolves each of the nine required child views by id in a fixed order. If any is absent, it
 * throws an exception naming that view's id, so a constructed binding always holds non-null
 * references. All fields are final and point into the single tree rooted at rootView.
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

public final class FragmentAddUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivCardInfo;

  @NonNull
  public final ImageView ivCardNation;

  /**
   * This LinearLayout is a child found by its own id, not the root. It is checked for null like
   * every other field.
   */
  @NonNull
  public final LinearLayout llCardNation;

  @NonNull
  public final SuperTextView stvBirthDay;

  @NonNull
  public final SuperTextView stvIdNum;

  @NonNull
  public final SuperTextView stvName;

  @NonNull
  public final SuperTextView stvSex;

  @NonNull
  public final SuperTextView stvUseDateEnd;

  @NonNull
  public final SuperTextView stvUseDateStart;

  private FragmentAddUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivCardInfo, @NonNull ImageView ivCardNation,
      @NonNull LinearLayout llCardNation, @NonNull SuperTextView stvBirthDay,
      @NonNull SuperTextView stvIdNum, @NonNull SuperTextView stvName, @NonNull SuperTextView stvSex,
      @NonNull SuperTextView stvUseDateEnd, @NonNull SuperTextView stvUseDateStart) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCardInfo = ivCardInfo;
    this.ivCardNation = ivCardNation;
    this.llCardNation = llCardNation;
    this.stvBirthDay = stvBirthDay;
    this.stvIdNum = stvIdNum;
    this.stvName = stvName;
    this.stvSex = stvSex;
    this.stvUseDateEnd = stvUseDateEnd;
    this.stvUseDateStart = stvUseDateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent's layout params still apply. The attach step
    // below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserBinding bind(@NonNull View rootView) {
    int id;
    // The nine checks share one failure exit. id always holds the id of the lookup in progress, so
    // a break reports exactly the first missing view.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCardInfo;
      ImageView ivCardInfo = rootView.findViewById(id);
      if (ivCardInfo == null) {
        break missingId;
      }

      id = R.id.ivCardNation;
      ImageView ivCardNation = rootView.findViewById(id);
      if (ivCardNation == null) {
        break missingId;
      }

      id = R.id.llCardNation;
      // findViewById infers its type from the assignment, so a view with this id that is not a
      // LinearLayout fails with ClassCastException here rather than through the null check.
      LinearLayout llCardNation = rootView.findViewById(id);
      if (llCardNation == null) {
        break missingId;
      }

      id = R.id.stvBirthDay;
      SuperTextView stvBirthDay = rootView.findViewById(id);
      if (stvBirthDay == null) {
        break missingId;
      }

      id = R.id.stvIdNum;
      SuperTextView stvIdNum = rootView.findViewById(id);
      if (stvIdNum == null) {
        break missingId;
      }

      id = R.id.stvName;
      SuperTextView stvName = rootView.findViewById(id);
      if (stvName == null) {
        break missingId;
      }

      id = R.id.stvSex;
      SuperTextView stvSex = rootView.findViewById(id);
      if (stvSex == null) {
        break missingId;
      }

      id = R.id.stvUseDateEnd;
      SuperTextView stvUseDateEnd = rootView.findViewById(id);
      if (stvUseDateEnd == null) {
        break missingId;
      }

      // As the final check, a missing stvUseDateStart is reported only when all eight earlier
      // views were found.
      id = R.id.stvUseDateStart;
      SuperTextView stvUseDateStart = rootView.findViewById(id);
      if (stvUseDateStart == null) {
        break missingId;
      }

      // All nine children passed their checks before construction, and the root is cast to
      // LinearLayout to match the rootView field.
      return new FragmentAddUserBinding((LinearLayout) rootView, btnNext, ivCardInfo, ivCardNation,
          llCardNation, stvBirthDay, stvIdNum, stvName, stvSex, stvUseDateEnd, stvUseDateStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
