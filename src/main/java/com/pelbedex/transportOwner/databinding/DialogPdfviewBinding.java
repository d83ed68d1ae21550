/*
 * Binds the contract viewer dialog, a PDFView plus a tvSure text, to typed fields. inflate loads
 * dialog_pdfview and defers to bind, which finds pdfView and then tvSure, and either wraps them
 * with the LinearLayout root or throws naming the first absent id.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelbedex.transportOwner.R;

/**
 * Holds the views of dialog_pdfview, the contract viewer. The root view must be a LinearLayout.
 */
public final class DialogPdfviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView tvSure;

    private DialogPdfviewBinding(@NonNull LinearLayout rootView, @NonNull PDFView pdfView,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.pdfView = pdfView;
        this.tvSure = tvSure;
    }

    /**
     * The return type narrows ViewBinding's View to LinearLayout, so callers get the root without
     * a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPdfviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_pdfview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPdfviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The generic findViewById is cast to PDFView at this assignment, so a view with this
            // id but of another class throws ClassCastException instead of being reported as
            // missing.
            id = R.id.pdfView;
            PDFView pdfView = rootView.findViewById(id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            return new DialogPdfviewBinding((LinearLayout) rootView, pdfView, tvSure);
        }
        // Reached only through a break, so id holds the failed lookup: if tvSure is absent, the
        // message ends with id/tvSure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
