/*
 * Binds the bulk-order QR code dialog: the llQrcode section, the name, start, end and goods texts,
 * the QR image and a next button. inflate creates the tree from dialog_order_qrcode and passes it
 * to bind, which fetches the seven views in a fixed order and either builds the binding or throws
 * for the first one missing. Callers then read the public final fields; nothing here fills in text
 * or images.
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
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

/**
 * Holds the views of dialog_order_qrcode, the bulk-order QR code. llQrcode is the part saved as
 * a picture. The root view must be a LinearLayout.
 */
public final class DialogOrderQrcodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayout llQrcode;

    @NonNull
    public final ImageView qrcodeImage;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStart;

    /**
     * Parameter order follows the lookups in bind, not the alphabetical field order; four of the
     * parameters are TextView, so swapping two of them still compiles but wires a field to the
     * wrong view.
     */
    private DialogOrderQrcodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llQrcode,
            @NonNull TextView tvName, @NonNull TextView tvStart, @NonNull TextView tvEnd,
            @NonNull TextView tvGoodsName, @NonNull ImageView qrcodeImage,
            @NonNull Button btnNext) {
        this.rootView = rootView;
        this.llQrcode = llQrcode;
        this.tvName = tvName;
        this.tvStart = tvStart;
        this.tvEnd = tvEnd;
        this.tvGoodsName = tvGoodsName;
        this.qrcodeImage = qrcodeImage;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_order_qrcode, parent, false);
        // The view is inflated with false and attached as a separate step, so a null parent is
        // allowed only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderQrcodeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // findViewById searches the whole subtree under rootView, the root included, so
            // llQrcode may sit at any depth; if an id is used twice, the first match in the tree
            // is taken.
            id = R.id.llQrcode;
            LinearLayout llQrcode = rootView.findViewById(id);
            if (llQrcode == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStart;
            TextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tvEnd;
            TextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            TextView tvGoodsName = rootView.findViewById(id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.qrcodeImage;
            ImageView qrcodeImage = rootView.findViewById(id);
            if (qrcodeImage == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a layout whose root is
            // not a LinearLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new DialogOrderQrcodeBinding((LinearLayout) rootView, llQrcode, tvName, tvStart,
                    tvEnd, tvGoodsName, qrcodeImage, btnNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
