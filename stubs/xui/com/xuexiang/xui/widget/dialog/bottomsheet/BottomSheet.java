/*
 * Builds a bottom dialog that lists text items: the builder collects the items, the centring flag
 * and a listener, and build() makes one 16dp-padded black TextView per item in a white vertical
 * list. A tap passes the sheet, the item's view, its index and its text to the listener. show()
 * moves the window to the bottom at full width.
 */
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XUI's BottomSheet: a dialog at the bottom of the screen. BottomListSheetBuilder
 * fills it with a list of items; a tap on one calls the item listener with its position.
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Builds a BottomSheet listing text items. Methods under their plain and short names. */
    public static class BottomListSheetBuilder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private boolean center;
        private OnSheetItemClickListener listener;

        public BottomListSheetBuilder(Context context) {
            this.context = context;
        }

        public BottomListSheetBuilder addItem(String text) {
            items.add(text);
            return this;
        }

        public BottomListSheetBuilder h(String text) {
            return addItem(text);
        }

        /** Centres the item texts. */
        public BottomListSheetBuilder setIsCenter(boolean center) {
            this.center = center;
            return this;
        }

        public BottomListSheetBuilder o(boolean center) {
            return setIsCenter(center);
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomListSheetBuilder p(OnSheetItemClickListener listener) {
            return setOnSheetItemClickListener(listener);
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                final String text = items.get(i);
                TextView item = new TextView(context);
                item.setText(text);
                item.setTextColor(Color.BLACK);
                item.setTextSize(16);
                item.setPadding(padding, padding, padding, padding);
                item.setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
                item.setOnClickListener(v -> {
                    // The listener field is read when an item is tapped, so a listener set after
                    // build() still receives taps.
                    if (listener != null) {
                        listener.onClick(sheet, v, position, text);
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(list);
            return sheet;
        }

        public BottomSheet i() {
            return build();
        }

        /** Called with the sheet, the tapped item's view, its position and its text (the tag). */
        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
