package com.alibaba.android.vlayout;

/**
 * Stand-in for vlayout's LayoutHelper: says how many of the VirtualLayoutManager's spans each item
 * of one DelegateAdapter sub-adapter takes.
 */
public abstract class LayoutHelper {

    /** Columns this helper divides a row into; 1 for a plain list. */
    public int getSpanCount() {
        return 1;
    }

    /** Spans, out of a row of totalSpans, that the item at position (of itemCount items) takes. */
    public abstract int getSpanSize(int position, int itemCount, int totalSpans);
}
