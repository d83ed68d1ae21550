/*
 * Wraps one scrollable child inside a ViewPager2. Drags along the pager's axis go to the child
 * while the child can still scroll that way, and go to the pager otherwise. On each intercept pass
 * it finds the nearest ViewPager2 ancestor and records the touch-down point. On moves it compares
 * the weighted drag with the touch slop, then tells the parent chain whether it may intercept. The
 * host never consumes events itself, because it always returns the result of super.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) asks whether the child can scroll toward
        // its start, so dx = 12 gives direction -1. Orientation 0 and 1 match ViewPager2's
        // horizontal and vertical constants.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // 如果子视图不能滚动，不需要管他
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            // Blocking the parent on touch-down keeps the pager from claiming the gesture before
            // the direction of the move is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isvViewPager2Horizontal = orientation == 0

            // 对现在的拖动方向进行 scaledDx / scaledDy
            // 这样我们就可以决定我们将进行水平滚动还是垂直滚动。
            val scaledDx = dx.absoluteValue * if (isvViewPager2Horizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isvViewPager2Horizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isvViewPager2Horizontal == (scaledDy > scaledDx)) {
                    // 手势方向与父 ViewPager2 垂直，允许父视图拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 否则判断子视图还能不能滚动
                    if (canChildScroll(orientation, if (isvViewPager2Horizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    // 向上查找最近的 ViewPager2 父视图
    private val parentViewPager: ViewPager2? get() {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else null
    }

}
