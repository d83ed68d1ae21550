package com.alibaba.android.vlayout.layout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's GridLayoutHelper: items share each row in spanCount equal columns.
 */
public class GridLayoutHelper extends LayoutHelper {
    private final int mSpanCount;
    private boolean mAutoExpand = true;
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    /** setAutoExpand: whether the items of an unfilled last row share the whole row. */
    public void V(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    /** Columns (of spanCount) taken by each item; one each when unset. */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    public int getSpanSize(int position, int itemCount, int totalSpans) {
        int column = totalSpans / mSpanCount;
        if (mSpanSizeLookup != null) {
            return Math.min(totalSpans, column * mSpanSizeLookup.getSpanSize(position));
        }
        int lastRow = itemCount % mSpanCount;
        if (mAutoExpand && lastRow != 0 && position >= itemCount - lastRow) {
            return totalSpans / lastRow;
        }
        return column;
    }
}
