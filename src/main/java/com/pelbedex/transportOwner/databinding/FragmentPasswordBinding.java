/*
 * Wraps a password form layout whose root is a LinearLayout holding one Button and three
 * SuperTextView rows, and gives typed references to them. Callers either use inflate, which builds
 * the view tree and hands it to bind, or call bind directly on a tree that is already inflated.
 * bind looks up each child by id and constructs the object only once all four views are found.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Instances never change after construction, because every field is final and is set once in the
 * private constructor. Each inflated tree therefore needs its own binding.
 */
public final class FragmentPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final SuperTextView stvPassword;

    @NonNull
    public final SuperTextView stvPassword1;

    @NonNull
    public final SuperTextView stvPassword2;

    private FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull SuperTextView stvPassword, @NonNull SuperTextView stvPassword1,
            @NonNull SuperTextView stvPassword2) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.stvPassword = stvPassword;
        this.stvPassword1 = stvPassword1;
        this.stvPassword2 = stvPassword2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without the inflater attaching the
        // root. Attaching is done below, so callers that pass false get a detached root.
        View root = inflater.inflate(R.layout.fragment_password, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPasswordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in a fixed order, so when several views are missing only the first is
        // reported, with btnSubmit checked before stvPassword and so on.
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = (Button) rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.stvPassword;
            SuperTextView stvPassword = (SuperTextView) rootView.findViewById(id);
            if (stvPassword == null) {
                break missingId;
            }

            id = R.id.stvPassword1;
            SuperTextView stvPassword1 = (SuperTextView) rootView.findViewById(id);
            if (stvPassword1 == null) {
                break missingId;
            }

            id = R.id.stvPassword2;
            SuperTextView stvPassword2 = (SuperTextView) rootView.findViewById(id);
            if (stvPassword2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root is another type fails here
            // with ClassCastException rather than the missing-view error.
            return new FragmentPasswordBinding((LinearLayout) rootView, btnSubmit, stvPassword,
                    stvPassword1, stvPassword2);
        }
        // getResourceName turns the numeric id into a readable name for the message, such as
        // com.pelbedex.transportOwner:id/stvPassword1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
