/*
 * Binds dialog_driver_select by id. After the optional attach, bind looks up the title, close
 * icon, search box and button, status view, refresh layout, list and next button in that order,
 * throwing on the first id it cannot find. bind requires only that each id resolve somewhere under
 * the root, not any nesting between the views.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the views of dialog_driver_select, the driver chooser shown by DriverSelectDialog and
 * AgentorDriverSelectDialog. The root view must be a LinearLayout.
 */
public final class DialogDriverSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final MultipleStatusView llStateful;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    /**
     * Views arrive in lookup order, while the fields are declared alphabetically, so match
     * arguments to fields by name.
     */
    private DialogDriverSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull ImageView ivClose, @NonNull EditText etSearch, @NonNull Button btnSearch,
            @NonNull MultipleStatusView llStateful, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.title = title;
        this.ivClose = ivClose;
        this.etSearch = etSearch;
        this.btnSearch = btnSearch;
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
    public static DialogDriverSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.dialog_driver_select, parent, false);
        // A null parent with attachToParent set throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDriverSelectBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // findViewById searches the whole tree below the root, including the root itself, so
            // each view may sit at any depth.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            Button btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            // The id uses an underscore, while the field name drops it.
            id = R.id.ll_stateful;
            MultipleStatusView llStateful = rootView.findViewById(id);
            if (llStateful == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // Each typed lookup casts unchecked, so an id declared on a different class throws
            // ClassCastException.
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

            // The root must be a LinearLayout, or this cast throws instead of the missing-view
            // error.
            return new DialogDriverSelectBinding((LinearLayout) rootView, title, ivClose, etSearch,
                    btnSearch, llStateful, refreshLayout, recyclerView, btnNext);
        }
        // Converts the failing int id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so every returned binding holds all eight views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
