/*
 * Binds the person edit layout, a LinearLayout root with a next Button and five SuperTextView
 * rows, to typed final fields. inflate creates the tree from R.layout.fragment_person_edit and
 * delegates to bind. bind resolves each child by id and either returns a complete binding or
 * throws a NullPointerException naming the first id it could not find.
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

public final class FragmentPersonEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final SuperTextView stvDetailAddress;

    @NonNull
    public final SuperTextView stvName;

    @NonNull
    public final SuperTextView stvPersonName;

    @NonNull
    public final SuperTextView stvPersonPhone;

    @NonNull
    public final SuperTextView stvSelect;

    /**
     * Being private, the constructor can only be reached through bind, which has already checked
     * every argument for null.
     */
    private FragmentPersonEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
            @NonNull SuperTextView stvDetailAddress, @NonNull SuperTextView stvName,
            @NonNull SuperTextView stvPersonName, @NonNull SuperTextView stvPersonPhone,
            @NonNull SuperTextView stvSelect) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.stvDetailAddress = stvDetailAddress;
        this.stvName = stvName;
        this.stvPersonName = stvPersonName;
        this.stvPersonPhone = stvPersonPhone;
        this.stvSelect = stvSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent contribute layout params without the inflater attaching
        // the root.
        View root = inflater.inflate(R.layout.fragment_person_edit, parent, false);
        // Callers must pass a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the same root whether or not it was attached, so getRoot
        // behaves the same in both cases.
        return bind(root);
    }

    @NonNull
    public static FragmentPersonEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The order of lookups decides which id is reported. If both stvName and stvSelect are
        // missing, the error names stvName because it is checked first.
        missingId: {
            id = R.id.btnNext;
            Button btnNext = (Button) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.stvDetailAddress;
            SuperTextView stvDetailAddress = (SuperTextView) rootView.findViewById(id);
            if (stvDetailAddress == null) {
                break missingId;
            }

            id = R.id.stvName;
            SuperTextView stvName = (SuperTextView) rootView.findViewById(id);
            if (stvName == null) {
                break missingId;
            }

            id = R.id.stvPersonName;
            SuperTextView stvPersonName = (SuperTextView) rootView.findViewById(id);
            if (stvPersonName == null) {
                break missingId;
            }

            id = R.id.stvPersonPhone;
            SuperTextView stvPersonPhone = (SuperTextView) rootView.findViewById(id);
            if (stvPersonPhone == null) {
                break missingId;
            }

            id = R.id.stvSelect;
            SuperTextView stvSelect = (SuperTextView) rootView.findViewById(id);
            if (stvSelect == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; if it is not, ClassCastException
            // is thrown even though every child was found.
            return new FragmentPersonEditBinding((LinearLayout) rootView, btnNext, stvDetailAddress,
                    stvName, stvPersonName, stvPersonPhone, stvSelect);
        }
        // id holds the last id tried, which is the missing one, because each successful lookup
        // moves on to assign the next id before searching again.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
