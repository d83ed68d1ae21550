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

/**
 * Holds the views of fragment_waybill_detail. WayBillDetailFragment reads the views under
 * one-letter names; each field notes the id it is bound to. The field R hides the class R here,
 * so the resource ids are written out in full. The root view must be a LinearLayout.
 */
public final class FragmentWaybillDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** tvDepartWeightLabel: Label of the departure net weight. */
    @NonNull
    public final TextView A;

    /** tvDepartPhotoState: Departure photos note. */
    @NonNull
    public final TextView B;

    /** btnShowTrack: Opens the truck track map; shown in transit and after signing. */
    @NonNull
    public final TextView b;

    /** tvDepartTareWeight: Departure tare weight. */
    @NonNull
    public final TextView C;

    /** ivArrivedState: Payment-on-arrival state. */
    @NonNull
    public final ImageView c;

    /** tvDepartTime: Departure time. */
    @NonNull
    public final TextView D;

    /** ivBackState: Payment-on-receipt state. */
    @NonNull
    public final ImageView d;

    /** tvDepartWeight: Departure net weight. */
    @NonNull
    public final TextView E;

    /** ivInfoState: Information fee state. */
    @NonNull
    public final ImageView e;

    /** tvDrivingDistance: Driving distance. */
    @NonNull
    public final TextView F;

    /** ivServiceChargeState: Waybill fee invoice state. */
    @NonNull
    public final ImageView f;

    /** tvDriverName: Driver name. */
    @NonNull
    public final TextView G;

    /** ivServiceFeeState: Service fee invoice state. */
    @NonNull
    public final ImageView g;

    /** tvGoodsName: Goods name. */
    @NonNull
    public final TextView H;

    /** ivSpotState: Spot payment state. */
    @NonNull
    public final ImageView h;

    /** tvInfoPayment: Information fee. */
    @NonNull
    public final TextView I;

    /** llDepartInfo: Departure section. */
    @NonNull
    public final LinearLayout i;

    /** tvTotalPayment: Total of the fees. */
    @NonNull
    public final TextView J;

    /** llDepartGrossWeight: Row of the departure gross weight. */
    @NonNull
    public final LinearLayout j;

    /** tvPublishWeight: Published weight. */
    @NonNull
    public final TextView K;

    /** llDepartTareWeight: Row of the departure tare weight. */
    @NonNull
    public final LinearLayout k;

    /** tvServiceCharge: Waybill fee. */
    @NonNull
    public final TextView L;

    /** llPublishWeight: Row of the published weight. */
    @NonNull
    public final LinearLayout l;

    /** tvServiceFee: Service fee. */
    @NonNull
    public final TextView M;

    /** llSignInfo: Sign-off section. */
    @NonNull
    public final LinearLayout m;

    /** tvSignGrossWeight: Sign-off gross weight. */
    @NonNull
    public final TextView N;

    /** llSignGrossWeight: Row of the sign-off gross weight. */
    @NonNull
    public final LinearLayout n;

    /** tvSignWeightLabel: Label of the sign-off net weight. */
    @NonNull
    public final TextView O;

    /** llSignTareWeight: Row of the sign-off tare weight. */
    @NonNull
    public final LinearLayout o;

    /** tvSignPhotoState: Sign-off photos note. */
    @NonNull
    public final TextView P;

    /** rvDepartPhoto: Departure photos. */
    @NonNull
    public final RecyclerView p;

    /** tvSignTareWeight: Sign-off tare weight. */
    @NonNull
    public final TextView Q;

    /** rvSignPhoto: Sign-off photos. */
    @NonNull
    public final RecyclerView q;

    /** tvSignTime: Sign-off time. */
    @NonNull
    public final TextView R;

    /** tvShippingAddress: Shipping address. */
    @NonNull
    public final TextView r;

    /** tvSignWeight: Sign-off net weight. */
    @NonNull
    public final TextView S;

    /** tvConsigneeAddress: Consignee address. */
    @NonNull
    public final TextView s;

    /** tvSpotPayment: Spot payment. */
    @NonNull
    public final TextView T;

    /** btnViewContract: Opens the waybill contract. */
    @NonNull
    public final TextView t;

    /** tvWaybillStatus: Waybill status. */
    @NonNull
    public final TextView U;

    /** tvArrivedPayment: Payment on arrival. */
    @NonNull
    public final TextView u;

    /** tvShipper: Shipper name | phone. */
    @NonNull
    public final TextView V;

    /** tvBackPayment: Payment on receipt. */
    @NonNull
    public final TextView v;

    /** tvConsignee: Consignee name | phone. */
    @NonNull
    public final TextView W;

    /** btnCallDriver: Calls the driver. */
    @NonNull
    public final TextView w;

    /** tvWaybillNo: Waybill number. */
    @NonNull
    public final TextView X;

    /** tvPlateNumber: Plate number. */
    @NonNull
    public final TextView x;

    /** btnCopyWaybillNo: Copies the waybill number. */
    @NonNull
    public final TextView y;

    /** tvDepartGrossWeight: Departure gross weight. */
    @NonNull
    public final TextView z;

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
        this.rootView = rootView;
        this.U = tvWaybillStatus;
        this.b = btnShowTrack;
        this.V = tvShipper;
        this.r = tvShippingAddress;
        this.W = tvConsignee;
        this.s = tvConsigneeAddress;
        this.X = tvWaybillNo;
        this.y = btnCopyWaybillNo;
        this.F = tvDrivingDistance;
        this.H = tvGoodsName;
        this.x = tvPlateNumber;
        this.G = tvDriverName;
        this.w = btnCallDriver;
        this.l = llPublishWeight;
        this.K = tvPublishWeight;
        this.i = llDepartInfo;
        this.D = tvDepartTime;
        this.A = tvDepartWeightLabel;
        this.E = tvDepartWeight;
        this.j = llDepartGrossWeight;
        this.z = tvDepartGrossWeight;
        this.k = llDepartTareWeight;
        this.C = tvDepartTareWeight;
        this.B = tvDepartPhotoState;
        this.p = rvDepartPhoto;
        this.m = llSignInfo;
        this.R = tvSignTime;
        this.O = tvSignWeightLabel;
        this.S = tvSignWeight;
        this.n = llSignGrossWeight;
        this.N = tvSignGrossWeight;
        this.o = llSignTareWeight;
        this.Q = tvSignTareWeight;
        this.P = tvSignPhotoState;
        this.q = rvSignPhoto;
        this.T = tvSpotPayment;
        this.h = ivSpotState;
        this.u = tvArrivedPayment;
        this.c = ivArrivedState;
        this.v = tvBackPayment;
        this.d = ivBackState;
        this.M = tvServiceFee;
        this.g = ivServiceFeeState;
        this.L = tvServiceCharge;
        this.f = ivServiceChargeState;
        this.I = tvInfoPayment;
        this.e = ivInfoState;
        this.J = tvTotalPayment;
        this.t = btnViewContract;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWaybillDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(
                com.pelbedex.transportOwner.R.layout.fragment_waybill_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWaybillDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = com.pelbedex.transportOwner.R.id.tvWaybillStatus;
            TextView tvWaybillStatus = rootView.findViewById(id);
            if (tvWaybillStatus == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.btnShowTrack;
            TextView btnShowTrack = rootView.findViewById(id);
            if (btnShowTrack == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvShipper;
            TextView tvShipper = rootView.findViewById(id);
            if (tvShipper == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvShippingAddress;
            TextView tvShippingAddress = rootView.findViewById(id);
            if (tvShippingAddress == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvConsignee;
            TextView tvConsignee = rootView.findViewById(id);
            if (tvConsignee == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvConsigneeAddress;
            TextView tvConsigneeAddress = rootView.findViewById(id);
            if (tvConsigneeAddress == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvWaybillNo;
            TextView tvWaybillNo = rootView.findViewById(id);
            if (tvWaybillNo == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.btnCopyWaybillNo;
            TextView btnCopyWaybillNo = rootView.findViewById(id);
            if (btnCopyWaybillNo == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDrivingDistance;
            TextView tvDrivingDistance = rootView.findViewById(id);
            if (tvDrivingDistance == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvGoodsName;
            TextView tvGoodsName = rootView.findViewById(id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvPlateNumber;
            TextView tvPlateNumber = rootView.findViewById(id);
            if (tvPlateNumber == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDriverName;
            TextView tvDriverName = rootView.findViewById(id);
            if (tvDriverName == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.btnCallDriver;
            TextView btnCallDriver = rootView.findViewById(id);
            if (btnCallDriver == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llPublishWeight;
            LinearLayout llPublishWeight = rootView.findViewById(id);
            if (llPublishWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvPublishWeight;
            TextView tvPublishWeight = rootView.findViewById(id);
            if (tvPublishWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llDepartInfo;
            LinearLayout llDepartInfo = rootView.findViewById(id);
            if (llDepartInfo == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDepartTime;
            TextView tvDepartTime = rootView.findViewById(id);
            if (tvDepartTime == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDepartWeightLabel;
            TextView tvDepartWeightLabel = rootView.findViewById(id);
            if (tvDepartWeightLabel == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDepartWeight;
            TextView tvDepartWeight = rootView.findViewById(id);
            if (tvDepartWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llDepartGrossWeight;
            LinearLayout llDepartGrossWeight = rootView.findViewById(id);
            if (llDepartGrossWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDepartGrossWeight;
            TextView tvDepartGrossWeight = rootView.findViewById(id);
            if (tvDepartGrossWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llDepartTareWeight;
            LinearLayout llDepartTareWeight = rootView.findViewById(id);
            if (llDepartTareWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDepartTareWeight;
            TextView tvDepartTareWeight = rootView.findViewById(id);
            if (tvDepartTareWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvDepartPhotoState;
            TextView tvDepartPhotoState = rootView.findViewById(id);
            if (tvDepartPhotoState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.rvDepartPhoto;
            RecyclerView rvDepartPhoto = rootView.findViewById(id);
            if (rvDepartPhoto == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llSignInfo;
            LinearLayout llSignInfo = rootView.findViewById(id);
            if (llSignInfo == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSignTime;
            TextView tvSignTime = rootView.findViewById(id);
            if (tvSignTime == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSignWeightLabel;
            TextView tvSignWeightLabel = rootView.findViewById(id);
            if (tvSignWeightLabel == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSignWeight;
            TextView tvSignWeight = rootView.findViewById(id);
            if (tvSignWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llSignGrossWeight;
            LinearLayout llSignGrossWeight = rootView.findViewById(id);
            if (llSignGrossWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSignGrossWeight;
            TextView tvSignGrossWeight = rootView.findViewById(id);
            if (tvSignGrossWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.llSignTareWeight;
            LinearLayout llSignTareWeight = rootView.findViewById(id);
            if (llSignTareWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSignTareWeight;
            TextView tvSignTareWeight = rootView.findViewById(id);
            if (tvSignTareWeight == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSignPhotoState;
            TextView tvSignPhotoState = rootView.findViewById(id);
            if (tvSignPhotoState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.rvSignPhoto;
            RecyclerView rvSignPhoto = rootView.findViewById(id);
            if (rvSignPhoto == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvSpotPayment;
            TextView tvSpotPayment = rootView.findViewById(id);
            if (tvSpotPayment == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.ivSpotState;
            ImageView ivSpotState = rootView.findViewById(id);
            if (ivSpotState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvArrivedPayment;
            TextView tvArrivedPayment = rootView.findViewById(id);
            if (tvArrivedPayment == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.ivArrivedState;
            ImageView ivArrivedState = rootView.findViewById(id);
            if (ivArrivedState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvBackPayment;
            TextView tvBackPayment = rootView.findViewById(id);
            if (tvBackPayment == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.ivBackState;
            ImageView ivBackState = rootView.findViewById(id);
            if (ivBackState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvServiceFee;
            TextView tvServiceFee = rootView.findViewById(id);
            if (tvServiceFee == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.ivServiceFeeState;
            ImageView ivServiceFeeState = rootView.findViewById(id);
            if (ivServiceFeeState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvServiceCharge;
            TextView tvServiceCharge = rootView.findViewById(id);
            if (tvServiceCharge == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.ivServiceChargeState;
            ImageView ivServiceChargeState = rootView.findViewById(id);
            if (ivServiceChargeState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvInfoPayment;
            TextView tvInfoPayment = rootView.findViewById(id);
            if (tvInfoPayment == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.ivInfoState;
            ImageView ivInfoState = rootView.findViewById(id);
            if (ivInfoState == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.tvTotalPayment;
            TextView tvTotalPayment = rootView.findViewById(id);
            if (tvTotalPayment == null) {
                break missingId;
            }

            id = com.pelbedex.transportOwner.R.id.btnViewContract;
            TextView btnViewContract = rootView.findViewById(id);
            if (btnViewContract == null) {
                break missingId;
            }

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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
