/*
 * Binds dialog_agreement by id. inflate builds the layout and optionally attaches it, and bind
 * finds the content text, check row, agree box and the cancel and next texts, throwing on the
 * first id it cannot find. Unlike ActivityMainBinding there is no inflate overload without a
 * parent. Only bind creates instances, and every field it sets is non-null.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

/**
 * Holds the views of dialog_agreement, the transport-agreement prompt. The root view must be a
 * LinearLayout.
 */
public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final LinearLayout checkLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nextText;

    /**
     * Takes the views in bind's lookup order, which differs from the order the fields are declared
     * in; it is private, so only bind calls it.
     */
    private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
            @NonNull LinearLayout checkLayout, @NonNull CheckBox agreeCheckBox,
            @NonNull TextView cancelText, @NonNull TextView nextText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.checkLayout = checkLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.cancelText = cancelText;
        this.nextText = nextText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        // A null parent with attachToParent set throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // contentText is looked up first, so when it is missing, its id is reported even if
            // later views are missing too.
            id = R.id.contentText;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.checkLayout;
            LinearLayout checkLayout = rootView.findViewById(id);
            if (checkLayout == null) {
                break missingId;
            }

            id = R.id.agreeCheckBox;
            CheckBox agreeCheckBox = rootView.findViewById(id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.cancelText;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.nextText;
            TextView nextText = rootView.findViewById(id);
            if (nextText == null) {
                break missingId;
            }

            // The unchecked cast needs the root to be a LinearLayout; otherwise ClassCastException
            // escapes rather than the missing-view message.
            return new DialogAgreementBinding((LinearLayout) rootView, contentText, checkLayout,
                    agreeCheckBox, cancelText, nextText);
        }
        // Maps the failing int id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break, so no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
