/*
 * Binds the person map layout to typed fields: a search EditText with its Button, a next Button, a
 * FrameLayout with id map_container and a RecyclerView, all inside a LinearLayout root. inflate
 * builds R.layout.fragment_person_map and passes it to bind, which looks each child up by id and
 * returns the binding only if all five are found. The content field is not looked up; it is the
 * root itself.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

public final class FragmentPersonMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSearch;

    /**
     * This is the same object as the private root, so content and getRoot both refer to one view.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from field order, with etSearch coming before content. bind passes
     * its arguments in this same order.
     */
    private FragmentPersonMapBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
            @NonNull Button btnSearch, @NonNull EditText etSearch, @NonNull LinearLayout content,
            @NonNull FrameLayout mapContainer, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSearch = btnSearch;
        this.content = content;
        this.etSearch = etSearch;
        this.mapContainer = mapContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. If attachment is requested, addView below
        // does it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_person_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonMapBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = (Button) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            Button btnSearch = (Button) rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = (EditText) rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a root of any other class throws
            // ClassCastException before map_container is checked.
            LinearLayout content = (LinearLayout) rootView;

            // The resource id is map_container while the field is mapContainer, so a missing view
            // is reported under the underscore name.
            id = R.id.map_container;
            FrameLayout mapContainer = (FrameLayout) rootView.findViewById(id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentPersonMapBinding((LinearLayout) rootView, btnNext, btnSearch, etSearch,
                    content, mapContainer, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
