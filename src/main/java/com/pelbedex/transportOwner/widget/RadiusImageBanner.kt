/*
 * Banner that loads each item's image with Glide, center-cropped and then rounded.
 */
package com.pelbedex.transportOwner.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner

/**
 * Image banner whose pictures have rounded corners. Items are set with z(items) and scrolling is
 * started with E(), both from SimpleImageBanner.
 */
class RadiusImageBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleImageBanner(context, attrs) {

    /**
     * 8 dp in pixels, e.g. 24 at density 3.
     */
    private val radius = (8 * resources.displayMetrics.density).toInt()

    override fun loadImage(view: ImageView, item: BannerItem) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped picture,
        // not the original.
        Glide.with(view).load(item.imgUrl).transform(CenterCrop(), RoundedCorners(radius)).into(view)
    }
}
