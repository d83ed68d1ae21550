package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stand-in for vlayout's VirtualLayoutManager: a vertical GridLayoutManager whose span sizes come
 * from the LayoutHelper of the DelegateAdapter sub-adapter each item belongs to, so grids and
 * linear lists mix in one RecyclerView.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    private DelegateAdapter mDelegateAdapter;

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mDelegateAdapter == null ? getSpanCount()
                        : mDelegateAdapter.getSpanSize(position, getSpanCount());
            }
        });
    }

    void setDelegateAdapter(DelegateAdapter delegateAdapter) {
        mDelegateAdapter = delegateAdapter;
    }

    /** Makes the span count a multiple of the helper's columns, so its rows divide evenly. */
    void addLayoutHelper(LayoutHelper helper) {
        // Unlike vlayout, all helpers share one span count here, their least common multiple: 2
        // spans and 3 columns give 6.
        int spans = getSpanCount();
        int columns = helper.getSpanCount();
        int a = spans;
        int b = columns;
        while (b != 0) {
            int r = a % b;
            a = b;
            b = r;
        }
        setSpanCount(spans / a * columns);
    }
}
