package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout is served, but built on the
 * pre-AndroidX support library, which this AndroidX build cannot use): shows its sub-adapters one
 * after another in one RecyclerView by handing on to androidx's ConcatAdapter; each sub-adapter's
 * LayoutHelper sets the span sizes of its items in the VirtualLayoutManager.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A sub-adapter of a DelegateAdapter, with the LayoutHelper that lays out its items. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager mLayoutManager;
    private final ConcatAdapter mConcatAdapter = new ConcatAdapter();
    private final List<Adapter<?>> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        layoutManager.setDelegateAdapter(this);
        mConcatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /** Adds a sub-adapter after the ones already added. */
    public void addAdapter(Adapter<?> adapter) {
        LayoutHelper helper = adapter.onCreateLayoutHelper();
        mAdapters.add(adapter);
        mHelpers.add(helper);
        mLayoutManager.addLayoutHelper(helper);
        mConcatAdapter.addAdapter(adapter);
    }

    /** addAdapter under its other name. */
    public void h(Adapter<?> adapter) {
        addAdapter(adapter);
    }

    /**
     * Unlike vlayout, whose helpers lay out views themselves, a helper here only gives a span
     * size: the position is made local by subtracting earlier sub-adapters' counts, e.g. counts 2
     * and 6 send position 5 to index 3 of the second.
     */
    int getSpanSize(int position, int totalSpans) {
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < count) {
                return mHelpers.get(i).getSpanSize(position, count, totalSpans);
            }
            position -= count;
        }
        return totalSpans;
    }

    @Override
    public int getItemCount() {
        return mConcatAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mConcatAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mConcatAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mConcatAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter == this) {
            return localPosition;
        }
        return mConcatAdapter.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mConcatAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mConcatAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mConcatAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mConcatAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mConcatAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mConcatAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
