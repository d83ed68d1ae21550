/*
 * Binds dialog_checkmoney by id. inflate builds the layout and optionally attaches it to parent.
 * bind then resolves the back image, money input, money-type and card-number rows and the next
 * button, failing on the first one absent. Instances come only from bind, so each public field
 * holds a view from the layout.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Holds the views of dialog_checkmoney, the check-money dialog. The root view must be a
 * LinearLayout.
 */
public final class DialogCheckmoneyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final SuperTextView cardNoText;

    @NonNull
    public final EditText etMoney;

    @NonNull
    public final SuperTextView moneyTypeText;

    @NonNull
    public final Button nextButton;

    /**
     * Parameters follow the lookup order, so cardNoText comes fourth among the views even though
     * it is declared second among the fields.
     */
    private DialogCheckmoneyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
            @NonNull EditText etMoney, @NonNull SuperTextView moneyTypeText,
            @NonNull SuperTextView cardNoText, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.etMoney = etMoney;
        this.moneyTypeText = moneyTypeText;
        this.cardNoText = cardNoText;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckmoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_checkmoney, parent, false);
        // A null parent with attachToParent set throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckmoneyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Scan order is back image, money input, money type, card number, then next button;
            // the first gap ends the scan.
            id = R.id.backImage;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.etMoney;
            EditText etMoney = rootView.findViewById(id);
            if (etMoney == null) {
                break missingId;
            }

            // The typed assignment casts unchecked, so the layout must declare SuperTextView for
            // this id or a ClassCastException is thrown.
            id = R.id.moneyTypeText;
            SuperTextView moneyTypeText = rootView.findViewById(id);
            if (moneyTypeText == null) {
                break missingId;
            }

            id = R.id.cardNoText;
            SuperTextView cardNoText = rootView.findViewById(id);
            if (cardNoText == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException instead of
            // the missing-view error.
            return new DialogCheckmoneyBinding((LinearLayout) rootView, backImage, etMoney,
                    moneyTypeText, cardNoText, nextButton);
        }
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
