/*
 * Binds the shipper / consignee chooser dialog: a back image, a title, a MultipleStatusView, a
 * SmartRefreshLayout, a RecyclerView and a next button. inflate builds dialog_person_info and
 * relies on bind, which looks up the six views in order and throws for the first missing one;
 * otherwise the six views and the LinearLayout root are kept in final fields. The binding only
 * holds references, and none of these views is configured here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

/**
 * Holds the views of dialog_person_info, the shipper / consignee chooser. The root view must be a
 * LinearLayout.
 */
public final class DialogPersonInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final MultipleStatusView llStateful;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    /**
     * Parameters run in the lookup order of bind; when adding a view, add a field, a parameter
     * here, a lookup in bind and an argument in the final call, all in matching positions.
     */
    private DialogPersonInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView title, @NonNull MultipleStatusView llStateful,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull Button btnNext) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.llStateful = llStateful;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_person_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPersonInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The id is ll_stateful while the field is llStateful; a failure at this step puts
            // ll_stateful in the error message.
            id = R.id.ll_stateful;
            MultipleStatusView llStateful = rootView.findViewById(id);
            if (llStateful == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // Types from outside the platform are matched the same way: the view found must be a
            // SmartRefreshLayout or a subclass of it, or the assignment throws ClassCastException.
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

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

            return new DialogPersonInfoBinding((LinearLayout) rootView, back, title, llStateful,
                    refreshLayout, recyclerView, btnNext);
        }
        // getResourceName turns the int id back into a readable package:type/entry string, so the
        // error shows which view the layout lacks, for example one ending in id/btnNext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
