/*
 * Binds the payment screen layout, a LinearLayout root holding a next Button and eight
 * SuperTextView rows, to typed final fields. inflate builds the tree from
 * R.layout.fragment_paymoney and passes it to bind. bind looks up every child by id in a fixed
 * order and throws an exception naming the first missing one, so a binding object exists only when
 * the whole set is present. The root itself is also handed to the constructor as a second
 * LinearLayout argument, alongside the looked-up views.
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

public final class FragmentPaymoneyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final SuperTextView stvPayType;

    @NonNull
    public final SuperTextView stvPriceType;

    @NonNull
    public final SuperTextView stvReceiver;

    @NonNull
    public final SuperTextView stvReceiverAccount;

    @NonNull
    public final SuperTextView stvReceiverBank;

    @NonNull
    public final SuperTextView stvReceiverValue;

    @NonNull
    public final SuperTextView stvUserInfo;

    @NonNull
    public final SuperTextView stvUserMoney;

    /**
     * Parameters follow the order in which bind passes them: the root, the button, the root again
     * as layout, then the SuperTextView rows. Most of these share the SuperTextView type, so
     * reordering one side without the other would silently assign views to the wrong fields.
     */
    private FragmentPaymoneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
            @NonNull LinearLayout layout, @NonNull SuperTextView stvPayType,
            @NonNull SuperTextView stvPriceType, @NonNull SuperTextView stvReceiver,
            @NonNull SuperTextView stvReceiverAccount, @NonNull SuperTextView stvReceiverBank,
            @NonNull SuperTextView stvReceiverValue, @NonNull SuperTextView stvUserInfo,
            @NonNull SuperTextView stvUserMoney) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.stvPayType = stvPayType;
        this.stvPriceType = stvPriceType;
        this.stvReceiver = stvReceiver;
        this.stvReceiverAccount = stvReceiverAccount;
        this.stvReceiverBank = stvReceiverBank;
        this.stvReceiverValue = stvReceiverValue;
        this.stvUserInfo = stvUserInfo;
        this.stvUserMoney = stvUserMoney;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind also passed as layout, since both come from the
        // one rootView.
        return rootView;
    }

    @NonNull
    public static FragmentPaymoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the check below.
        View root = inflater.inflate(R.layout.fragment_paymoney, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymoneyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = (Button) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // The root needs no lookup and is cast directly, so a layout whose root is not a
            // LinearLayout fails with ClassCastException instead of the missing-view message.
            LinearLayout layout = (LinearLayout) rootView;

            // findViewById searches rootView and its descendants. A view with the right id but a
            // different class throws ClassCastException at the cast.
            id = R.id.stvPayType;
            SuperTextView stvPayType = (SuperTextView) rootView.findViewById(id);
            if (stvPayType == null) {
                break missingId;
            }

            id = R.id.stvPriceType;
            SuperTextView stvPriceType = (SuperTextView) rootView.findViewById(id);
            if (stvPriceType == null) {
                break missingId;
            }

            id = R.id.stvReceiver;
            SuperTextView stvReceiver = (SuperTextView) rootView.findViewById(id);
            if (stvReceiver == null) {
                break missingId;
            }

            id = R.id.stvReceiverAccount;
            SuperTextView stvReceiverAccount = (SuperTextView) rootView.findViewById(id);
            if (stvReceiverAccount == null) {
                break missingId;
            }

            id = R.id.stvReceiverBank;
            SuperTextView stvReceiverBank = (SuperTextView) rootView.findViewById(id);
            if (stvReceiverBank == null) {
                break missingId;
            }

            id = R.id.stvReceiverValue;
            SuperTextView stvReceiverValue = (SuperTextView) rootView.findViewById(id);
            if (stvReceiverValue == null) {
                break missingId;
            }

            id = R.id.stvUserInfo;
            SuperTextView stvUserInfo = (SuperTextView) rootView.findViewById(id);
            if (stvUserInfo == null) {
                break missingId;
            }

            id = R.id.stvUserMoney;
            SuperTextView stvUserMoney = (SuperTextView) rootView.findViewById(id);
            if (stvUserMoney == null) {
                break missingId;
            }

            return new FragmentPaymoneyBinding((LinearLayout) rootView, btnNext, layout, stvPayType,
                    stvPriceType, stvReceiver, stvReceiverAccount, stvReceiverBank, stvReceiverValue,
                    stvUserInfo, stvUserMoney);
        }
        // Example: if stvReceiverBank is absent, id still holds R.id.stvReceiverBank here, and the
        // message ends with its resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
