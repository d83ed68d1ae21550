/*
 * Extends SimpleDelegateAdapter with a loading state. Until refresh is first called, each bound
 * row goes to onBindBroccoli and its placeholders are shown; after that, the placeholders are
 * removed and onBindData fills the row. One Broccoli is kept per row view, so the instance that
 * showed the placeholders is the one that later removes them.
 */
package com.pelbedex.transportOwner.adapter.base.broccoli;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * SimpleDelegateAdapter whose rows show Broccoli placeholders (registered in onBindBroccoli) until
 * the first refresh brings the data; from then on rows are filled in onBindData.
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {

    /**
     * Set once by refresh and never reset, so a later empty refresh does not bring back the
     * placeholders.
     */
    private boolean hasLoad = false;
    /**
     * Keyed by the row view, which recycling reuses; entries stay for the adapter's lifetime.
     */
    private final Map<View, Broccoli> broccoliMap = new HashMap<>();

    public BroccoliSimpleDelegateAdapter(@LayoutRes int layoutId, @NonNull LayoutHelper layoutHelper) {
        super(layoutId, layoutHelper);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        Broccoli broccoli = broccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            broccoliMap.put(holder.itemView, broccoli);
        }
        if (hasLoad) {
            // A recycled view may still show placeholders from the loading phase, so they are
            // removed before the real data is bound.
            broccoli.removeAllPlaceholders();
            onBindData(holder, item, position);
        } else {
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    @Override
    public void refresh(Collection<T> collection) {
        // Set before super.refresh, whose notifyDataSetChanged rebinds rows that must already see
        // the loaded state.
        hasLoad = true;
        super.refresh(collection);
    }

    /** Fills a row with its item. */
    protected abstract void onBindData(@NonNull RecyclerViewHolder holder, T model, int position);

    /** Registers the views of a row that show placeholders while loading. */
    protected abstract void onBindBroccoli(@NonNull RecyclerViewHolder holder, @NonNull Broccoli broccoli);
}
