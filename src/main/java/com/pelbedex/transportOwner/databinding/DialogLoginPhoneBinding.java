/*
 * Wraps the phone-number dialog layout so its input field and two buttons are reached through
 * typed fields instead of repeated findViewById calls. inflate builds the view tree from
 * dialog_login_phone and hands it to bind, which looks up each required view in turn and either
 * throws with the resource name of the first missing id or builds the binding. A binding can also
 * be made with bind alone on a tree inflated elsewhere, as long as its root is a LinearLayout that
 * holds all three ids.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

/**
 * Holds the views of dialog_login_phone, the phone-number prompt. The root view must be a
 * LinearLayout.
 */
public final class DialogLoginPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final Button negative;

    @NonNull
    public final Button positive;

    /**
     * Private, so bind is the only way to create one; the arguments must follow the lookup order
     * used there.
     */
    private DialogLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
            @NonNull Button negative, @NonNull Button positive) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.negative = negative;
        this.positive = positive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_login_phone, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginPhoneBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.etPhone;
            EditText etPhone = rootView.findViewById(id);
            // A missing etPhone stops the search here, so negative and positive are never looked
            // up and the error names etPhone.
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.negative;
            Button negative = rootView.findViewById(id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            Button positive = rootView.findViewById(id);
            if (positive == null) {
                break missingId;
            }

            return new DialogLoginPhoneBinding((LinearLayout) rootView, etPhone, negative,
                    positive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
