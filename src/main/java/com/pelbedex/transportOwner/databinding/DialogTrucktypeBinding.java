/*
 * Binds the truck type and length chooser dialog to two fields, a RecyclerView and a next button,
 * with a LinearLayout root. inflate loads dialog_trucktype and forwards the tree to bind, which
 * finds recyclerView and then btnNext and builds the binding, or throws naming whichever is
 * missing first.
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

/**
 * Holds the views of dialog_trucktype, the truck type and length chooser. The root view must be a
 * LinearLayout.
 */
public final class DialogTrucktypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind and always hold three non-null views.
     */
    private DialogTrucktypeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTrucktypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_trucktype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTrucktypeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Only these two ids are checked; any other view under the root is ignored by this
            // binding.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            return new DialogTrucktypeBinding((LinearLayout) rootView, recyclerView, btnNext);
        }
        // id still holds the value assigned just before the failed check, for example R.id.btnNext
        // when recyclerView was found but btnNext was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
