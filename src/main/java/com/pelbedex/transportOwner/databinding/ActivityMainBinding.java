/*
 * Binds activity_main by id. inflate builds the layout and optionally attaches it, then bind looks
 * up the three required views and fails on the first id it cannot find. Only bind creates
 * instances, and the private constructor sets each field once.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelbedex.transportOwner.R;

/**
 * Holds the views of activity_main: the page pager, the bottom tabs and the publish button.
 * The root view must be a LinearLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button scanOrderButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button scanOrderButton,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.scanOrderButton = scanOrderButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent set with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing, the order decides
            // which id is reported.
            id = R.id.scanOrderButton;
            Button scanOrderButton = rootView.findViewById(id);
            if (scanOrderButton == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast unchecked, so a root of another type throws ClassCastException
            // instead of the missing-view error.
            return new ActivityMainBinding((LinearLayout) rootView, scanOrderButton, tabLayout,
                    viewPager);
        }
        // Turns the int id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails here, so a returned binding always has every field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
