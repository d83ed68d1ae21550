/*
 * Keeps its own list of items, inflates one layoutId row per item and passes each row with its
 * item to bindData. The vlayout host places the rows with the LayoutHelper given at construction.
 * refresh replaces the list and redraws all rows, while loadMore appends items and reports only
 * the inserted range.
 */
package com.pelbedex.transportOwner.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter of a vlayout DelegateAdapter: one row of layoutId per item, laid out by the given
 * LayoutHelper; subclasses fill a row in bindData.
 */
public abstract class SimpleDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    private final int layoutId;
    private final LayoutHelper layoutHelper;
    /**
     * Owned by the adapter: the constructor and refresh copy into it, so no caller's collection is
     * kept.
     */
    private final List<T> data = new ArrayList<>();

    public SimpleDelegateAdapter(@LayoutRes int layoutId, @NonNull LayoutHelper layoutHelper) {
        this.layoutId = layoutId;
        this.layoutHelper = layoutHelper;
    }

    /** Starts with a copy of list. */
    public SimpleDelegateAdapter(@LayoutRes int layoutId, @NonNull LayoutHelper layoutHelper, Collection<T> list) {
        this(layoutId, layoutHelper);
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void bindData(@NonNull RecyclerViewHolder holder, int position, T item);

    /** Shows a copy of collection in place of the current items. */
    public void refresh(Collection<T> collection) {
        // A null collection leaves the adapter empty.
        data.clear();
        if (collection != null) {
            data.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /** Appends collection after the current items. */
    public void loadMore(Collection<T> collection) {
        // Null or empty input is ignored, so no empty insert is reported.
        if (collection != null && !collection.isEmpty()) {
            // Worked: 10 rows plus 5 new ones gives start 10 and notifies positions 10 to 14.
            int start = data.size();
            data.addAll(collection);
            notifyItemRangeInserted(start, collection.size());
        }
    }
}
