/*
 * Shows each LocalMedia as a fixed-height, center-cropped image loaded by Glide, and reports taps
 * to the click callback by adapter position. setData swaps the backing list and redraws every
 * cell.
 */
package com.pelbedex.transportOwner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder

/**
 * 图片展示adapter: shows pictures read-only in grid cells; a tap reports the picture's position
 * to the item click listener.
 */
class ImageGridAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {

    private var medias: List<LocalMedia> = ArrayList()
    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    /** Shows [list] itself, not a copy. */
    fun setData(list: List<LocalMedia>) {
        // Shares the caller's list, so later changes to that list need setData or another notify
        // call, or the item count and positions will disagree.
        medias = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = medias.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val density = parent.resources.displayMetrics.density
        val image = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            val padding = (4 * density).toInt()
            setPadding(padding, padding, padding, padding)
            // Full cell width and 100dp tall, truncated to pixels: 275px at density 2.75.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (100 * density).toInt())
        }
        val holder = RecyclerViewHolder(image)
        image.setOnClickListener {
            // Taken when tapped because the holder is rebound to other positions. Taps on rows
            // without a position, or with no callback set, do nothing.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        // Glide ties the request to the ImageView, so binding a reused view replaces its earlier
        // load.
        Glide.with(image).load(medias[position].availablePath).into(image)
    }
}
