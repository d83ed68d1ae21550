/*
 * Binds the phone login layout, rooted in a FrameLayout, which holds MaterialEditText fields for a
 * phone number and a verification code, a login Button and two TextViews. inflate builds
 * R.layout.fragment_phonelogin and hands it to bind, which requires seven views by id. Two of
 * them, a LinearLayout and a ConstraintLayout, are checked but not kept as fields, so those ids
 * must stay in the layout for bind to succeed.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

/**
 * The root is a FrameLayout, so bind casts rootView to that type, and a layout with a different
 * root fails with ClassCastException.
 */
public final class FragmentPhoneloginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as TextView, so the view under btn_get_verify_code can be any TextView subclass and
     * still pass the cast in bind.
     */
    @NonNull
    public final TextView btnGetVerifyCode;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final MaterialEditText etPhoneNumber;

    @NonNull
    public final MaterialEditText etVerifyCode;

    @NonNull
    public final TextView tvLogin;

    private FragmentPhoneloginBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnGetVerifyCode, @NonNull Button btnLogin,
            @NonNull MaterialEditText etPhoneNumber, @NonNull MaterialEditText etVerifyCode,
            @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout main,
            @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.btnGetVerifyCode = btnGetVerifyCode;
        this.btnLogin = btnLogin;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerifyCode = etVerifyCode;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneloginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_phonelogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhoneloginBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // These ids use underscores, so error messages name btn_get_verify_code rather than
            // the field name btnGetVerifyCode.
            id = R.id.btn_get_verify_code;
            TextView btnGetVerifyCode = (TextView) rootView.findViewById(id);
            if (btnGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = (Button) rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            MaterialEditText etPhoneNumber = (MaterialEditText) rootView.findViewById(id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            MaterialEditText etVerifyCode = (MaterialEditText) rootView.findViewById(id);
            if (etVerifyCode == null) {
                break missingId;
            }

            // These two lookups only enforce presence: if either id is missing, bind throws even
            // though no field would hold the view.
            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.main;
            ConstraintLayout main = (ConstraintLayout) rootView.findViewById(id);
            if (main == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = (TextView) rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            // Argument order must match the constructor, including linearLayout and main between
            // etVerifyCode and tvLogin.
            return new FragmentPhoneloginBinding((FrameLayout) rootView, btnGetVerifyCode, btnLogin,
                    etPhoneNumber, etVerifyCode, linearLayout, main, tvLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
