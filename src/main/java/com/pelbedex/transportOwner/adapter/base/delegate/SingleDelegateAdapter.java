/*
 * Declares a single item, laid out by a LinearLayoutHelper, and inflates layoutId for it; binding
 * the row is left to subclasses.
 */
package com.pelbedex.transportOwner.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * One full-width row of layoutId in a vlayout DelegateAdapter (a header, a title, a footer);
 * subclasses fill it in onBindViewHolder.
 */
public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    private final int layoutId;

    public SingleDelegateAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is returned on each call, so no layout state is shared with other adapters.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the subclass binds into it.
        return 1;
    }
}
