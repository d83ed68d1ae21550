/*
 * Binds the profile layout: a LinearLayout root containing an app bar with a collapsing toolbar, a
 * user info block with avatar and state images, a CoordinatorLayout, a FlexboxLayout and
 * SuperTextView rows for account and orders. inflate builds R.layout.fragment_profile and passes
 * it to bind, which looks up eleven views by id in order and throws an exception naming the first
 * missing one. Only five of those views, plus the root, are kept in fields. The other six must
 * still exist for bind to succeed.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCompanyQrcode;

    /**
     * Bound to the view with id flex, so a missing view is reported as flex rather than
     * flexLayout.
     */
    @NonNull
    public final FlexboxLayout flexLayout;

    @NonNull
    public final SuperTextView stvAccountMoney;

    @NonNull
    public final SuperTextView stvOrderNum;

    @NonNull
    public final TextView tvUserName;

    /**
     * Receives all eleven looked-up views in bind's order. Reordering parameters of the same type,
     * such as the two SuperTextView rows, would swap them silently.
     */
    private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull Button btnCompanyQrcode, @NonNull ConstraintLayout clUserInfo,
            @NonNull CollapsingToolbarLayout ctb, @NonNull FlexboxLayout flexLayout,
            @NonNull RadiusImageView ivAvatar, @NonNull ImageView ivState,
            @NonNull CoordinatorLayout scroll, @NonNull SuperTextView stvAccountMoney,
            @NonNull SuperTextView stvOrderNum, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btnCompanyQrcode = btnCompanyQrcode;
        this.flexLayout = flexLayout;
        this.stvAccountMoney = stvAccountMoney;
        this.stvOrderNum = stvOrderNum;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. With attachToParent true, a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // appbar is checked first, so a layout missing both appbar and any later view reports
            // appbar.
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btnCompanyQrcode;
            Button btnCompanyQrcode = (Button) rootView.findViewById(id);
            if (btnCompanyQrcode == null) {
                break missingId;
            }

            id = R.id.clUserInfo;
            ConstraintLayout clUserInfo = (ConstraintLayout) rootView.findViewById(id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = R.id.ctb;
            CollapsingToolbarLayout ctb = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (ctb == null) {
                break missingId;
            }

            // The cast happens before the null check, so a view with id flex that is not a
            // FlexboxLayout throws ClassCastException instead of reaching the missing-view path.
            id = R.id.flex;
            FlexboxLayout flexLayout = (FlexboxLayout) rootView.findViewById(id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = (ImageView) rootView.findViewById(id);
            if (ivState == null) {
                break missingId;
            }

            // This lookup must succeed even though scroll, like appbar and ctb, is not stored in a
            // field.
            id = R.id.scroll;
            CoordinatorLayout scroll = (CoordinatorLayout) rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.stvAccountMoney;
            SuperTextView stvAccountMoney = (SuperTextView) rootView.findViewById(id);
            if (stvAccountMoney == null) {
                break missingId;
            }

            id = R.id.stvOrderNum;
            SuperTextView stvOrderNum = (SuperTextView) rootView.findViewById(id);
            if (stvOrderNum == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = (TextView) rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            return new FragmentProfileBinding((LinearLayout) rootView, appbar, btnCompanyQrcode,
                    clUserInfo, ctb, flexLayout, ivAvatar, ivState, scroll, stvAccountMoney, stvOrderNum,
                    tvUserName);
        }
        // Example: with ivState missing, the lookups from appbar through ivAvatar succeed, id is
        // left at R.id.ivState, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
