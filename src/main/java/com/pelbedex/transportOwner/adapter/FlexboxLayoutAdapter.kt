/*
 * Renders each TextValueBean as a rounded text tag in a vlayout grid, and keeps a set of selected
 * positions that decides each tag's colors. The span lookup installed at construction sizes a tag
 * from its text length unless single-span mode is on. That flag is read at every lookup, and
 * setSingleSpan requests no layout, so a change shows only at the next layout pass. A tap resolves
 * the holder's current position and either hands it to the status listener or toggles it here.
 * toggleSelection and clearSelection notify the adapter, so onBindViewHolder repaints from the
 * set.
 */
package com.pelbedex.transportOwner.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.entity.TextValueBean
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder

/**
 * 标签选择adapter: one tag per entry of [list], laid out by [helper]. A tap is handed to the item
 * status listener, which toggles tags with [toggleSelection] and clears them with
 * [clearSelection]; without a listener a tap toggles its tag.
 */
class FlexboxLayoutAdapter(val list: List<TextValueBean>, val helper: GridLayoutHelper) :
    DelegateAdapter.Adapter<RecyclerViewHolder>() {

    /**
     * Holds positions, not the beans themselves, so a selection refers to whatever entry sits at
     * that index of list.
     */
    private val selected = HashSet<Int>()
    private var singleSpan = false
    private var itemStatusListener: ((Int) -> Unit)? = null

    init {
        // A tag takes one column when singleSpan is set, else one column per four characters.
        helper.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Worked: with spanCount 4, a 9-character text gives 1 + 8/4 = 3 columns, 4 characters
            // give 1, and 13 or more are capped at 4. Empty text gives 1 + (-1)/4 = 1, because
            // Kotlin integer division truncates toward zero.
            override fun getSpanSize(position: Int): Int =
                if (singleSpan) 1 else minOf(helper.spanCount, 1 + (list[position].text.length - 1) / 4)
        })
    }

    fun setSingleSpan(singleSpan: Boolean) {
        this.singleSpan = singleSpan
    }

    fun onSetItemStatusListener(listener: (Int) -> Unit) {
        itemStatusListener = listener
    }

    /** Toggles the tag at [position] and returns whether it is selected now. */
    fun toggleSelection(position: Int): Boolean {
        // remove returns false only when the position was absent, so this one call both clears a
        // selected tag and decides to add an unselected one.
        if (!selected.remove(position)) {
            selected.add(position)
        }
        // Rebinds just this tag so that its colors follow the set.
        notifyItemChanged(position)
        return selected.contains(position)
    }

    /** Clears every selection. */
    fun clearSelection() {
        selected.clear()
        // Every row is rebound because any of them may have been selected.
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = helper

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val density = parent.resources.displayMetrics.density
        // 4dp in whole pixels, truncated: density 2.75 gives 11px. It serves as the margins and
        // the horizontal padding, with twice that used vertically.
        val margin = (4 * density).toInt()
        val tag = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(margin, 2 * margin, margin, 2 * margin)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(margin, margin, margin, margin) }
        }
        val holder = RecyclerViewHolder(tag)
        tag.setOnClickListener {
            // Read at tap time rather than captured at creation, because the holder is reused for
            // other positions. It is NO_POSITION while the row is being removed or updated, and
            // such taps are dropped.
            val position = holder.bindingAdapterPosition
            val listener = itemStatusListener
            if (position != RecyclerView.NO_POSITION) {
                // A listener replaces the built-in toggle completely, so it must call
                // toggleSelection itself for the tag to change.
                if (listener != null) listener(position) else toggleSelection(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val tag = holder.itemView as TextView
        val isSelected = selected.contains(position)
        tag.text = list[position].text
        tag.isSelected = isSelected
        tag.setTextColor(if (isSelected) Color.WHITE else Color.DKGRAY)
        // A new drawable is made on every bind, with a corner radius of 4dp in pixels, so a
        // recycled view keeps no color from an earlier bind.
        tag.background = GradientDrawable().apply {
            cornerRadius = 4 * tag.resources.displayMetrics.density
            setColor(if (isSelected) ContextCompat.getColor(tag.context, R.color.colorPrimary) else Color.rgb(0xF0, 0xF0, 0xF0))
        }
    }
}
