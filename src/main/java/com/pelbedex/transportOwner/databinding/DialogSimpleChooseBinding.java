/*
 * Binds the single-choice bottom sheet: a title text, a close image and a RecyclerView under a
 * LinearLayout root. inflate loads dialog_simple_choose and calls bind, which resolves title,
 * btnClose and recyclerView in that order; the first missing id stops the search and is reported
 * in a NullPointerException. A successful bind yields an object whose fields never change.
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
 * Holds the views of dialog_simple_choose, the single-choice bottom sheet. The root view must be a
 * LinearLayout.
 */
public final class DialogSimpleChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * title comes before btnClose here, although the fields are declared the other way round; the
     * call in bind passes them in this order.
     */
    private DialogSimpleChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull ImageView btnClose, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_simple_choose, parent, false);
        // With attachToParent false the returned root has no parent and the caller can add it
        // elsewhere, for example as dialog content; with true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimpleChooseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Reaching this lookup means title and btnClose were found; if recyclerView is
            // missing, the message names only recyclerView.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new DialogSimpleChooseBinding((LinearLayout) rootView, title, btnClose,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
