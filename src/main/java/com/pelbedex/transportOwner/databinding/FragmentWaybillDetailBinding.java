/*
 * Binds the waybill detail screen: the status text and track button, shipper and consignee with
 * their addresses, the waybill number with a copy button, distance, goods, plate, driver and call
 * button, the published weight row, departure and sign-off sections each with a time, weights, row
 * containers and a photo list, and six fee amounts with state images, plus a total and a contract
 * button. inflate loads fragment_waybill_detail and hands the tree to bind, which checks 49 ids
 * one by one and returns a binding holding all of them, or throws for the first absent id. Nothing
 * here sets text, visibility or adapters.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

/**
 * Holds the views of fragment_waybill_detail. The root view must be a LinearLayout.
 */
public final class FragmentWaybillDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root
     * to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Label of the departure net weight. */
    @NonNull
    public final TextView tvDepartWeightLabel;

    /** Departure photos note. */
    @NonNull
    public final TextView tvDepartPhotoState;

    /** Opens the truck track map; shown in transit and after signing. */
    @NonNull
    public final TextView btnShowTrack;

    /** Departure tare weight. */
    @NonNull
    public final TextView tvDepartTareWeight;

    /** Payment-on-arrival state. */
    @NonNull
    public final ImageView ivArrivedState;

    /** Departure time. */
    @NonNull
    public final TextView tvDepartTime;

    /** Payment-on-receipt state. */
    @NonNull
    public final ImageView ivBackState;

    /** Departure net weight. */
    @NonNull
    public final TextView tvDepartWeight;

    /** Information fee state. */
    @NonNull
    public final ImageView ivInfoState;

    /** Driving distance. */
    @NonNull
    public final TextView tvDrivingDistance;

    /** Waybill fee invoice state. */
    @NonNull
    public final ImageView ivServiceChargeState;

    /** Driver name. */
    @NonNull
    public final TextView tvDriverName;

    /** Service fee invoice state. */
    @NonNull
    public final ImageView ivServiceFeeState;

    /** Goods name. */
    @NonNull
    public final TextView tvGoodsName;

    /** Spot payment state. */
    @NonNull
    public final ImageView ivSpotState;

    /** Information fee. */
    @NonNull
    public final TextView tvInfoPayment;

    /** Departure section. */
    @NonNull
    public final LinearLayout llDepartInfo;

    /** Total of the fees. */
    @NonNull
    public final TextView tvTotalPayment;

    /** Row of the departure gross weight. */
    @NonNull
    public final LinearLayout llDepartGrossWeight;

    /** Published weight. */
    @NonNull
    public final TextView tvPublishWeight;

    /** Row of the departure tare weight. */
    @NonNull
    public final LinearLayout llDepartTareWeight;

    /** Waybill fee. */
    @NonNull
    public final TextView tvServiceCharge;

    /** Row of the published weight. */
    @NonNull
    public final LinearLayout llPublishWeight;

    /** Service fee. */
    @NonNull
    public final TextView tvServiceFee;

    /** Sign-off section. */
    @NonNull
    public final LinearLayout llSignInfo;

    /** Sign-off gross weight. */
    @NonNull
    public final TextView tvSignGrossWeight;

    /** Row of the sign-off gross weight. */
    @NonNull
    public final LinearLayout llSignGrossWeight;

    /** Label of the sign-off net weight. */
    @NonNull
    public final TextView tvSignWeightLabel;

    /** Row of the sign-off tare weight. */
    @NonNull
    public final LinearLayout llSignTareWeight;

    /** Sign-off photos note. */
    @NonNull
    public final TextView tvSignPhotoState;

    /** Departure photos. */
    @NonNull
    public final RecyclerView rvDepartPhoto;

    /** Sign-off tare weight. */
    @NonNull
    public final TextView tvSignTareWeight;

    /** Sign-off photos. */
    @NonNull
    public final RecyclerView rvSignPhoto;

    /** Sign-off time. */
    @NonNull
    public final TextView tvSignTime;

    /** Shipping address. */
    @NonNull
    public final TextView tvShippingAddress;

    /** Sign-off net weight. */
    @NonNull
    public final TextView tvSignWeight;

    /** Consignee address. */
    @NonNull
    public final TextView tvConsigneeAddress;

    /** Spot payment. */
    @NonNull
    public final TextView tvSpotPayment;

    /** Opens the waybill contract. */
    @NonNull
    public final TextView btnViewContract;

    /** Waybill status. */
    @NonNull
    public final TextView tvWaybillStatus;

    /** Payment on arrival. */
    @NonNull
    public final TextView tvArrivedPayment;

    /** Shipper name | phone. */
    @NonNull
    public final TextView tvShipper;

    /** Payment on receipt. */
    @NonNull
    public final TextView tvBackPayment;

    /** Consignee name | phone. */
    @NonNull
    public final TextView tvConsignee;

    /** Calls the driver. */
    @NonNull
    public final TextView btnCallDriver;

    /** Waybill number. */
    @NonNull
    public final TextView tvWaybillNo;

    /** Plate number. */
    @NonNull
    public final TextView tvPlateNumber;

    /** Copies the waybill number. */
    @NonNull
    public final TextView btnCopyWaybillNo;

    /** Departure gross weight. */
    @NonNull
    public final TextView tvDepartGrossWeight;

    /**
     * Takes the root plus 49 views, all positional; most are TextView, so swapping two same-typed
     * arguments here or in the call at the end of bind compiles silently and binds a field to the
     * wrong view. Keep the parameter order equal to the lookup order in bind.
     */
    private FragmentWaybillDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvWaybillStatus, @NonNull TextView btnShowTrack,
            @NonNull TextView tvShipper, @NonNull TextView tvShippingAddress,
            @NonNull TextView tvConsignee, @NonNull TextView tvConsigneeAddress,
            @NonNull TextView tvWaybillNo, @NonNull TextView btnCopyWaybillNo,
            @NonNull TextView tvDrivingDistance, @NonNull TextView tvGoodsName,
            @NonNull TextView tvPlateNumber, @NonNull TextView tvDriverName,
            @NonNull TextView btnCallDriver, @NonNull LinearLayout llPublishWeight,
            @NonNull TextView tvPublishWeight, @NonNull LinearLayout llDepartInfo,
            @NonNull TextView tvDepartTime, @NonNull TextView tvDepartWeightLabel,
            @NonNull TextView tvDepartWeight, @NonNull LinearLayout llDepartGrossWeight,
            @NonNull TextView tvDepartGrossWeight, @NonNull LinearLayout llDepartTareWeight,
            @NonNull TextView tvDepartTareWeight, @NonNull TextView tvDepartPhotoState,
            @NonNull RecyclerView rvDepartPhoto, @NonNull LinearLayout llSignInfo,
            @NonNull TextView tvSignTime, @NonNull TextView tvSignWeightLabel,
            @NonNull TextView tvSignWeight, @NonNull LinearLayout llSignGrossWeight,
            @NonNull TextView tvSignGrossWeight, @NonNull LinearLayout llSignTareWeight,
            @NonNull TextView tvSignTareWeight, @NonNull TextView tvSignPhotoState,
            @NonNull RecyclerView rvSignPhoto, @NonNull TextView tvSpotPayment,
            @NonNull ImageView ivSpotState, @NonNull TextView tvArrivedPayment,
            @NonNull ImageView ivArrivedState, @NonNull TextView tvBackPayment,
            @NonNull ImageView ivBackState, @NonNull TextView tvServiceFee,
            @NonNull ImageView ivServiceFeeState, @NonNull TextView tvServiceCharge,
            @NonNull ImageView ivServiceChargeState, @NonNull TextView tvInfoPayment,
            @NonNull ImageView ivInfoState, @NonNull TextView tvTotalPayment,
            @NonNull TextView btnViewContract) {
        // Every field is final and set exactly once here, so a binding keeps pointing at the views
        // it was built with; a new tree needs a new bind call.
        this.rootView = rootView;
        this.tvWaybillStatus = tvWaybillStatus;
        this.btnShowTrack = btnShowTrack;
        this.tvShipper = tvShipper;
        this.tvShippingAddress = tvShippingAddress;
        this.tvConsignee = tvConsignee;
        this.tvConsigneeAddress = tvConsigneeAddress;
        this.tvWaybillNo = tvWaybillNo;
        this.btnCopyWaybillNo = btnCopyWaybillNo;
        this.tvDrivingDistance = tvDrivingDistance;
        this.tvGoodsName = tvGoodsName;
        this.tvPlateNumber = tvPlateNumber;
        this.tvDriverName = tvDriverName;
        this.btnCallDriver = btnCallDriver;
        this.llPublishWeight = llPublishWeight;
        this.tvPublishWeight = tvPublishWeight;
        this.llDepartInfo = llDepartInfo;
        this.tvDepartTime = tvDepartTime;
        this.tvDepartWeightLabel = tvDepartWeightLabel;
        this.tvDepartWeight = tvDepartWeight;
        this.llDepartGrossWeight = llDepartGrossWeight;
        this.tvDepartGrossWeight = tvDepartGrossWeight;
        this.llDepartTareWeight = llDepartTareWeight;
        this.tvDepartTareWeight = tvDepartTareWeight;
        this.tvDepartPhotoState = tvDepartPhotoState;
        this.rvDepartPhoto = rvDepartPhoto;
        this.llSignInfo = llSignInfo;
        this.tvSignTime = tvSignTime;
        this.tvSignWeightLabel = tvSignWeightLabel;
        this.tvSignWeight = tvSignWeight;
        this.llSignGrossWeight = llSignGrossWeight;
        this.tvSignGrossWeight = tvSignGrossWeight;
        this.llSignTareWeight = llSignTareWeight;
        this.tvSignTareWeight = tvSignTareWeight;
        this.tvSignPhotoState = tvSignPhotoState;
        this.rvSignPhoto = rvSignPhoto;
        this.tvSpotPayment = tvSpotPayment;
        this.ivSpotState = ivSpotState;
        this.tvArrivedPayment = tvArrivedPayment;
        this.ivArrivedState = ivArrivedState;
        this.tvBackPayment = tvBackPayment;
        this.ivBackState = ivBackState;
        this.tvServiceFee = tvServiceFee;
        this.ivServiceFeeState = ivServiceFeeState;
        this.tvServiceCharge = tvServiceCharge;
        this.ivServiceChargeState = ivServiceChargeState;
        this.tvInfoPayment = tvInfoPayment;
        this.ivInfoState = ivInfoState;
        this.tvTotalPayment = tvTotalPayment;
        // Last assignment; the constructor does no checks of its own and relies on bind having
        // already rejected nulls.
        this.btnViewContract = btnViewContract;
    }

    /**
     * Returns the same root that was passed to bind; the narrower LinearLayout return type spares
     * callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Callers must pass a non-null parent when attachToParent is true, since addView is called on
     * it; with false, parent may be null and the root is returned unattached.
     */
    @NonNull
    public static FragmentWaybillDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(
                R.layout.fragment_waybill_detail, parent, false);
        // Inflating with false and adding by hand means root is always the layout's own root;
        // inflating with true would return parent instead, which bind could not use.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs 49 findViewById calls on every bind, each one a search of the tree under rootView;
     * binding once and keeping the result avoids repeating that work.
     */
    @NonNull
    public static FragmentWaybillDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Every lookup below follows one pattern: store the id, find the view, break out if it is
        // null. The stored id is what lets the final message name the right view.
        missingId: {
            // First lookup, so a root from another layout that lacks tvWaybillStatus is reported
            // on this id even if most other ids are missing too.
            id = R.id.tvWaybillStatus;
            TextView tvWaybillStatus = rootView.findViewById(id);
            if (tvWaybillStatus == null) {
                break missingId;
            }

            // btnShowTrack is typed TextView, so a Button or any other TextView subclass with this
            // id satisfies the lookup; an ImageView would throw ClassCastException at this
            // assignment.
            id = R.id.btnShowTrack;
            TextView btnShowTrack = rootView.findViewById(id);
            if (btnShowTrack == null) {
                break missingId;
            }

            id = R.id.tvShipper;
            TextView tvShipper = rootView.findViewById(id);
            if (tvShipper == null) {
                break missingId;
            }

            id = R.id.tvShippingAddress;
            TextView tvShippingAddress = rootView.findViewById(id);
            if (tvShippingAddress == null) {
                break missingId;
            }

            // Shipper and consignee each take two views, the party text and its address, found in
            // the same order as their constructor parameters.
            id = R.id.tvConsignee;
            TextView tvConsignee = rootView.findViewById(id);
            if (tvConsignee == null) {
                break missingId;
            }

            id = R.id.tvConsigneeAddress;
            TextView tvConsigneeAddress = rootView.findViewById(id);
            if (tvConsigneeAddress == null) {
                break missingId;
            }

            // tvWaybillNo is found before btnCopyWaybillNo; the binding links the two only by
            // position and sets no listener.
            id = R.id.tvWaybillNo;
            TextView tvWaybillNo = rootView.findViewById(id);
            if (tvWaybillNo == null) {
                break missingId;
            }

            // Like the other btn views here, btnCopyWaybillNo is a TextView; only the reference is
            // captured, with no click handling.
            id = R.id.btnCopyWaybillNo;
            TextView btnCopyWaybillNo = rootView.findViewById(id);
            if (btnCopyWaybillNo == null) {
                break missingId;
            }

            // Distance, goods, plate and driver name follow as four TextViews in a row; any of
            // them missing stops bind before the weight views are checked.
            id = R.id.tvDrivingDistance;
            TextView tvDrivingDistance = rootView.findViewById(id);
            if (tvDrivingDistance == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            TextView tvGoodsName = rootView.findViewById(id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tvPlateNumber;
            TextView tvPlateNumber = rootView.findViewById(id);
            if (tvPlateNumber == null) {
                break missingId;
            }

            id = R.id.tvDriverName;
            TextView tvDriverName = rootView.findViewById(id);
            if (tvDriverName == null) {
                break missingId;
            }

            // Required like every other view: the binding has no optional fields, so each id must
            // exist in the layout whatever the waybill's state.
            id = R.id.btnCallDriver;
            TextView btnCallDriver = rootView.findViewById(id);
            if (btnCallDriver == null) {
                break missingId;
            }

            // The published weight is found as two views, the row llPublishWeight and its text
            // tvPublishWeight, so the row and the value can be handled apart.
            id = R.id.llPublishWeight;
            LinearLayout llPublishWeight = rootView.findViewById(id);
            if (llPublishWeight == null) {
                break missingId;
            }

            id = R.id.tvPublishWeight;
            TextView tvPublishWeight = rootView.findViewById(id);
            if (tvPublishWeight == null) {
                break missingId;
            }

            // The departure block starting here and the sign-off block at llSignInfo use the same
            // ten-step order: section, time, weight label, net weight, gross row and text, tare
            // row and text, photo note, photo list.
            id = R.id.llDepartInfo;
            LinearLayout llDepartInfo = rootView.findViewById(id);
            if (llDepartInfo == null) {
                break missingId;
            }

            id = R.id.tvDepartTime;
            TextView tvDepartTime = rootView.findViewById(id);
            if (tvDepartTime == null) {
                break missingId;
            }

            // The label and the value of the net weight are separate TextViews, so the label text
            // can change independently of the number.
            id = R.id.tvDepartWeightLabel;
            TextView tvDepartWeightLabel = rootView.findViewById(id);
            if (tvDepartWeightLabel == null) {
                break missingId;
            }

            id = R.id.tvDepartWeight;
            TextView tvDepartWeight = rootView.findViewById(id);
            if (tvDepartWeight == null) {
                break missingId;
            }

            // Gross and tare each bring a LinearLayout row and a TextView value; both must exist
            // even if a caller later hides the row.
            id = R.id.llDepartGrossWeight;
            LinearLayout llDepartGrossWeight = rootView.findViewById(id);
            if (llDepartGrossWeight == null) {
                break missingId;
            }

            id = R.id.tvDepartGrossWeight;
            TextView tvDepartGrossWeight = rootView.findViewById(id);
            if (tvDepartGrossWeight == null) {
                break missingId;
            }

            id = R.id.llDepartTareWeight;
            LinearLayout llDepartTareWeight = rootView.findViewById(id);
            if (llDepartTareWeight == null) {
                break missingId;
            }

            id = R.id.tvDepartTareWeight;
            TextView tvDepartTareWeight = rootView.findViewById(id);
            if (tvDepartTareWeight == null) {
                break missingId;
            }

            // tvDepartPhotoState comes just before rvDepartPhoto in the order, so a missing photo
            // list is reported only after the note was found.
            id = R.id.tvDepartPhotoState;
            TextView tvDepartPhotoState = rootView.findViewById(id);
            if (tvDepartPhotoState == null) {
                break missingId;
            }

            // rvDepartPhoto is only located here; the binding sets no layout manager or adapter on
            // it.
            id = R.id.rvDepartPhoto;
            RecyclerView rvDepartPhoto = rootView.findViewById(id);
            if (rvDepartPhoto == null) {
                break missingId;
            }

            // Start of the sign-off block, mirroring the departure order; a fault in its first
            // view reports llSignInfo even when the departure block was complete.
            id = R.id.llSignInfo;
            LinearLayout llSignInfo = rootView.findViewById(id);
            if (llSignInfo == null) {
                break missingId;
            }

            id = R.id.tvSignTime;
            TextView tvSignTime = rootView.findViewById(id);
            if (tvSignTime == null) {
                break missingId;
            }

            // As on departure, the net weight's label and value are two separate views.
            id = R.id.tvSignWeightLabel;
            TextView tvSignWeightLabel = rootView.findViewById(id);
            if (tvSignWeightLabel == null) {
                break missingId;
            }

            id = R.id.tvSignWeight;
            TextView tvSignWeight = rootView.findViewById(id);
            if (tvSignWeight == null) {
                break missingId;
            }

            id = R.id.llSignGrossWeight;
            LinearLayout llSignGrossWeight = rootView.findViewById(id);
            if (llSignGrossWeight == null) {
                break missingId;
            }

            id = R.id.tvSignGrossWeight;
            TextView tvSignGrossWeight = rootView.findViewById(id);
            if (tvSignGrossWeight == null) {
                break missingId;
            }

            // Sign-off tare is bound as the row llSignTareWeight plus the text tvSignTareWeight,
            // in the same order as the departure tare.
            id = R.id.llSignTareWeight;
            LinearLayout llSignTareWeight = rootView.findViewById(id);
            if (llSignTareWeight == null) {
                break missingId;
            }

            id = R.id.tvSignTareWeight;
            TextView tvSignTareWeight = rootView.findViewById(id);
            if (tvSignTareWeight == null) {
                break missingId;
            }

            id = R.id.tvSignPhotoState;
            TextView tvSignPhotoState = rootView.findViewById(id);
            if (tvSignPhotoState == null) {
                break missingId;
            }

            // Like rvDepartPhoto, it is only located; a missing rvSignPhoto ends bind here and
            // leaves all fee lookups undone.
            id = R.id.rvSignPhoto;
            RecyclerView rvSignPhoto = rootView.findViewById(id);
            if (rvSignPhoto == null) {
                break missingId;
            }

            // Each fee is an amount TextView followed by its state ImageView, six pairs in all:
            // spot, arrived, back, service fee, service charge and info.
            id = R.id.tvSpotPayment;
            TextView tvSpotPayment = rootView.findViewById(id);
            if (tvSpotPayment == null) {
                break missingId;
            }

            // The state views are ImageView; a TextView with this id would fail the implicit cast
            // rather than count as missing.
            id = R.id.ivSpotState;
            ImageView ivSpotState = rootView.findViewById(id);
            if (ivSpotState == null) {
                break missingId;
            }

            id = R.id.tvArrivedPayment;
            TextView tvArrivedPayment = rootView.findViewById(id);
            if (tvArrivedPayment == null) {
                break missingId;
            }

            id = R.id.ivArrivedState;
            ImageView ivArrivedState = rootView.findViewById(id);
            if (ivArrivedState == null) {
                break missingId;
            }

            id = R.id.tvBackPayment;
            TextView tvBackPayment = rootView.findViewById(id);
            if (tvBackPayment == null) {
                break missingId;
            }

            id = R.id.ivBackState;
            ImageView ivBackState = rootView.findViewById(id);
            if (ivBackState == null) {
                break missingId;
            }

            // The service fee pair is looked up before the service charge pair, matching their
            // constructor positions.
            id = R.id.tvServiceFee;
            TextView tvServiceFee = rootView.findViewById(id);
            if (tvServiceFee == null) {
                break missingId;
            }

            id = R.id.ivServiceFeeState;
            ImageView ivServiceFeeState = rootView.findViewById(id);
            if (ivServiceFeeState == null) {
                break missingId;
            }

            // tvServiceCharge and tvServiceFee are different ids bound to different fields; each
            // is followed by its own state image.
            id = R.id.tvServiceCharge;
            TextView tvServiceCharge = rootView.findViewById(id);
            if (tvServiceCharge == null) {
                break missingId;
            }

            id = R.id.ivServiceChargeState;
            ImageView ivServiceChargeState = rootView.findViewById(id);
            if (ivServiceChargeState == null) {
                break missingId;
            }

            // The information fee pair is the last of the six fee pairs and is followed only by
            // the total and the contract button.
            id = R.id.tvInfoPayment;
            TextView tvInfoPayment = rootView.findViewById(id);
            if (tvInfoPayment == null) {
                break missingId;
            }

            id = R.id.ivInfoState;
            ImageView ivInfoState = rootView.findViewById(id);
            if (ivInfoState == null) {
                break missingId;
            }

            // tvTotalPayment is a plain TextView; nothing here adds up the six fee amounts.
            id = R.id.tvTotalPayment;
            TextView tvTotalPayment = rootView.findViewById(id);
            if (tvTotalPayment == null) {
                break missingId;
            }

            // Last lookup; reaching it means all 48 earlier views were found.
            id = R.id.btnViewContract;
            TextView btnViewContract = rootView.findViewById(id);
            if (btnViewContract == null) {
                break missingId;
            }

            // Built only when all 49 lookups succeeded; the root is cast here, so a
            // non-LinearLayout root throws ClassCastException only after every id was found.
            return new FragmentWaybillDetailBinding((LinearLayout) rootView, tvWaybillStatus,
                    btnShowTrack, tvShipper, tvShippingAddress, tvConsignee, tvConsigneeAddress,
                    tvWaybillNo, btnCopyWaybillNo, tvDrivingDistance, tvGoodsName, tvPlateNumber,
                    tvDriverName, btnCallDriver, llPublishWeight, tvPublishWeight, llDepartInfo,
                    tvDepartTime, tvDepartWeightLabel, tvDepartWeight, llDepartGrossWeight,
                    tvDepartGrossWeight, llDepartTareWeight, tvDepartTareWeight, tvDepartPhotoState,
                    rvDepartPhoto, llSignInfo, tvSignTime, tvSignWeightLabel, tvSignWeight,
                    llSignGrossWeight, tvSignGrossWeight, llSignTareWeight, tvSignTareWeight,
                    tvSignPhotoState, rvSignPhoto, tvSpotPayment, ivSpotState, tvArrivedPayment,
                    ivArrivedState, tvBackPayment, ivBackState, tvServiceFee, ivServiceFeeState,
                    tvServiceCharge, ivServiceChargeState, tvInfoPayment, ivInfoState,
                    tvTotalPayment, btnViewContract);
        }
        // id still holds the last value stored before the break; for example, if every view up to
        // tvInfoPayment exists but ivInfoState does not, the message ends with id/ivInfoState.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException marks a layout that lacks a required view; nothing is returned, so
        // a caller never gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
