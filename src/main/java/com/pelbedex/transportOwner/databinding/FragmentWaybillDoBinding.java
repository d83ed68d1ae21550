/*
 * Holds typed references to the views of the fragment_waybill_do layout so callers do not repeat
 * findViewById lookups. inflate builds the layout without attaching it, adds it to the parent only
 * on request, and passes the root to bind. bind looks up each child by id and hands them to the
 * private constructor, so a binding exists only when every required view was found. The root
 * LinearLayout is also exposed as llMain, and every field is final and set once.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * fragment_waybill_do 布局的视图绑定类
 */
public final class FragmentWaybillDoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind sets it to the same object as llMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout llDepart;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout and stores it here.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMass1;

  @NonNull
  public final LinearLayout llMass2;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final RecyclerView recyclerViewDepart;

  @NonNull
  public final RecyclerView recyclerViewSign;

  @NonNull
  public final SuperTextView stvMass;

  @NonNull
  public final SuperTextView stvMass1;

  @NonNull
  public final SuperTextView stvMass2;

  @NonNull
  public final SuperTextView stvMassTip;

  @NonNull
  public final SuperTextView stvSignTime;

  @NonNull
  public final SuperTextView stvStartTime;

  @NonNull
  public final SuperTextView stvWeightGross1;

  @NonNull
  public final SuperTextView stvWeightGross2;

  @NonNull
  public final SuperTextView stvWeightPi1;

  @NonNull
  public final SuperTextView stvWeightPi2;

  /**
   * Private, so bind is the only way in, and every argument has already been checked for null
   * there.
   */
  private FragmentWaybillDoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llDepart, @NonNull LinearLayout llMain, @NonNull LinearLayout llMass1,
      @NonNull LinearLayout llMass2, @NonNull LinearLayout llSign,
      @NonNull RecyclerView recyclerViewDepart, @NonNull RecyclerView recyclerViewSign,
      @NonNull SuperTextView stvMass, @NonNull SuperTextView stvMass1,
      @NonNull SuperTextView stvMass2, @NonNull SuperTextView stvMassTip,
      @NonNull SuperTextView stvSignTime, @NonNull SuperTextView stvStartTime,
      @NonNull SuperTextView stvWeightGross1, @NonNull SuperTextView stvWeightGross2,
      @NonNull SuperTextView stvWeightPi1, @NonNull SuperTextView stvWeightPi2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llDepart = llDepart;
    this.llMain = llMain;
    this.llMass1 = llMass1;
    this.llMass2 = llMass2;
    this.llSign = llSign;
    this.recyclerViewDepart = recyclerViewDepart;
    this.recyclerViewSign = recyclerViewSign;
    this.stvMass = stvMass;
    this.stvMass1 = stvMass1;
    this.stvMass2 = stvMass2;
    this.stvMassTip = stvMassTip;
    this.stvSignTime = stvSignTime;
    this.stvStartTime = stvStartTime;
    this.stvWeightGross1 = stvWeightGross1;
    this.stvWeightGross2 = stvWeightGross2;
    this.stvWeightPi1 = stvWeightPi1;
    this.stvWeightPi2 = stvWeightPi2;
  }

  /**
   * The returned root is the view a fragment hands back from onCreateView; it already contains
   * every bound child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentWaybillDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done by hand below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_waybill_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_waybill_do layout, which must be a LinearLayout or
   * the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentWaybillDoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing; for example, if llMass2 is absent, id equals R.id.llMass2 and that name is
    // reported.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.llDepart;
      LinearLayout llDepart = (LinearLayout) rootView.findViewById(id);
      if (llDepart == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view message.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.llMass1;
      LinearLayout llMass1 = (LinearLayout) rootView.findViewById(id);
      if (llMass1 == null) {
        break missingId;
      }

      id = R.id.llMass2;
      LinearLayout llMass2 = (LinearLayout) rootView.findViewById(id);
      if (llMass2 == null) {
        break missingId;
      }

      id = R.id.llSign;
      LinearLayout llSign = (LinearLayout) rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.recyclerViewDepart;
      RecyclerView recyclerViewDepart = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewDepart == null) {
        break missingId;
      }

      id = R.id.recyclerViewSign;
      RecyclerView recyclerViewSign = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewSign == null) {
        break missingId;
      }

      id = R.id.stvMass;
      SuperTextView stvMass = (SuperTextView) rootView.findViewById(id);
      if (stvMass == null) {
        break missingId;
      }

      id = R.id.stvMass1;
      SuperTextView stvMass1 = (SuperTextView) rootView.findViewById(id);
      if (stvMass1 == null) {
        break missingId;
      }

      id = R.id.stvMass2;
      SuperTextView stvMass2 = (SuperTextView) rootView.findViewById(id);
      if (stvMass2 == null) {
        break missingId;
      }

      id = R.id.stvMassTip;
      SuperTextView stvMassTip = (SuperTextView) rootView.findViewById(id);
      if (stvMassTip == null) {
        break missingId;
      }

      id = R.id.stvSignTime;
      SuperTextView stvSignTime = (SuperTextView) rootView.findViewById(id);
      if (stvSignTime == null) {
        break missingId;
      }

      id = R.id.stvStartTime;
      SuperTextView stvStartTime = (SuperTextView) rootView.findViewById(id);
      if (stvStartTime == null) {
        break missingId;
      }

      id = R.id.stvWeightGross1;
      SuperTextView stvWeightGross1 = (SuperTextView) rootView.findViewById(id);
      if (stvWeightGross1 == null) {
        break missingId;
      }

      id = R.id.stvWeightGross2;
      SuperTextView stvWeightGross2 = (SuperTextView) rootView.findViewById(id);
      if (stvWeightGross2 == null) {
        break missingId;
      }

      id = R.id.stvWeightPi1;
      SuperTextView stvWeightPi1 = (SuperTextView) rootView.findViewById(id);
      if (stvWeightPi1 == null) {
        break missingId;
      }

      id = R.id.stvWeightPi2;
      SuperTextView stvWeightPi2 = (SuperTextView) rootView.findViewById(id);
      if (stvWeightPi2 == null) {
        break missingId;
      }

      // Reached only after all 17 lookups returned a view; the root fills both the rootView and
      // llMain slots.
      return new FragmentWaybillDoBinding((LinearLayout) rootView, btnNext, llDepart, llMain,
          llMass1, llMass2, llSign, recyclerViewDepart, recyclerViewSign, stvMass, stvMass1,
          stvMass2, stvMassTip, stvSignTime, stvStartTime, stvWeightGross1, stvWeightGross2,
          stvWeightPi1, stvWeightPi2);
    }
    // getResourceName returns the full package:type/entry name, which makes the message point
    // straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no half-filled binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
