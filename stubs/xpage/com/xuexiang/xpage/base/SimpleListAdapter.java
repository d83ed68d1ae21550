package com.xuexiang.xpage.base;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the list adapter of XPage's page lists: shows each item's "key_title" and
 * "key_sub_title".
 */
public class SimpleListAdapter extends SimpleAdapter {
    public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data) {
        super(context, data, android.R.layout.simple_list_item_2,
                new String[]{"key_title", "key_sub_title"}, new int[]{android.R.id.text1, android.R.id.text2});
    }
}
