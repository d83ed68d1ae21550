package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XUI's RecyclerViewHolder: a view holder over one item view, with cached view
 * look-ups and the setters the list code calls (short and plain names both).
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** The view with this id inside the item (cached). */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /*
     * b and d are called both as b(id) (used as a View) and as b<View>(id). Kotlin cannot infer a
     * type argument that nothing constrains, so b(id) resolves to the plain overload (int) and
     * b<T>(id) to the generic one (Integer).
     */
    public View b(int id) {
        return findViewById(id);
    }

    public <T extends View> T b(Integer id) {
        return findViewById(id);
    }

    public View d(int id) {
        return findViewById(id);
    }

    public <T extends View> T d(Integer id) {
        return findViewById(id);
    }

    public View c(int id) {
        return findViewById(id);
    }

    /** Sets the text of the TextView with this id. */
    public RecyclerViewHolder h(int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        return h(id, text);
    }

    /** Sets the visibility (View.VISIBLE / INVISIBLE / GONE) of the view with this id. */
    public RecyclerViewHolder i(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    /** Sets the click listener of the view with this id. */
    public RecyclerViewHolder a(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        return a(id, listener);
    }

    /** Shows the drawable resource in the ImageView with this id. */
    public RecyclerViewHolder e(int id, int drawableRes) {
        ImageView imageView = findViewById(id);
        imageView.setImageResource(drawableRes);
        return this;
    }
}
