package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's LinearLayoutHelper: every item takes a whole row.
 */
public class LinearLayoutHelper extends LayoutHelper {

    @Override
    public int getSpanSize(int position, int itemCount, int totalSpans) {
        return totalSpans;
    }
}
