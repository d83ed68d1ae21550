/*
 * Connects RecyclerViews to a VirtualLayoutManager and a DelegateAdapter that stacks sub-adapters,
 * and turns each loaded page into adapter, refresh-layout and status-view updates.
 * setupDelegateLayout does the setup; setupVLayout wraps it for a single sub-adapter, and the
 * Adapter interface lets callers add several. After each page request, updateListData or showError
 * closes the refresh or load-more that is pending. initRefreshLayout sets process-wide defaults,
 * so it only affects refresh layouts created after it runs.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xui.widget.statelayout.MultipleStatusView

/**
 * Sets up the vlayout lists (VirtualLayoutManager and DelegateAdapter) and shows the pages they load.
 */
object RecyclerViewUtils {

    /** Adds the sub-adapters of a list to its DelegateAdapter and returns the DelegateAdapter. */
    fun interface Adapter {
        fun buildDelegate(adapter: DelegateAdapter): DelegateAdapter
    }

    /**
     * Gives every SmartRefreshLayout the classic header and footer (without a footer the kernel
     * never loads more). Called once at app start, before the first list is shown.
     */
    fun initRefreshLayout() {
        // These creators are static, so every SmartRefreshLayout built afterwards gets them
        // without setting a header or footer itself.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /** A list showing one sub-adapter. */
    fun setupVLayout(context: Context?, recyclerView: RecyclerView, adapter: DelegateAdapter.Adapter<*>?) {
        setupDelegateLayout(context, recyclerView) { delegateAdapter ->
            delegateAdapter.addAdapter(adapter)
            delegateAdapter
        }
    }

    /** A list showing the sub-adapters that [builder] adds, one after another. */
    fun setupDelegateLayout(context: Context?, recyclerView: RecyclerView, builder: Adapter) {
        // Falls back to the RecyclerView's own context when context is null; the same manager goes
        // into the DelegateAdapter so both work from one layout.
        val layoutManager = VirtualLayoutManager(context ?: recyclerView.context)
        recyclerView.layoutManager = layoutManager
        // The builder gets a fresh DelegateAdapter and whatever it returns is installed, so the
        // result need not be the instance it was given.
        recyclerView.adapter = builder.buildDelegate(DelegateAdapter(layoutManager))
    }

    /**
     * Shows page [page] of a list: page 1 replaces the items, later pages are appended. Ends the
     * refresh or load-more at once (no minimum showing time); a page that comes back empty leaves
     * no more to load. Shows the list, or the empty state when it holds nothing.
     */
    fun updateListData(
        page: Int,
        adapter: SimpleDelegateAdapter<*>?,
        list: List<*>?,
        refreshLayout: RefreshLayout?,
        stateful: MultipleStatusView?
    ) {
        // The star-projected adapter is cast so it can accept the untyped items of list.
        @Suppress("UNCHECKED_CAST")
        val listAdapter = adapter as SimpleDelegateAdapter<Any?>
        val data = list ?: emptyList<Any?>()
        // Page 0 or below also counts as a first page. Example: page 1 with 0 items clears the
        // list, ends the refresh and marks no more data, which turns load-more off.
        if (page <= 1) {
            listAdapter.refresh(data)
            refreshLayout?.finishRefresh(0)
            refreshLayout?.setNoMoreData(data.isEmpty())
        } else {
            listAdapter.loadMore(data)
            // The third argument marks no more data when this page is empty; e.g. page 3 returning
            // 0 items appends nothing and stops further loading.
            refreshLayout?.finishLoadMore(0, true, data.isEmpty())
        }
        // Checks the adapter's total count rather than this page, so an empty page 3 still shows
        // content when earlier pages loaded rows.
        if (listAdapter.itemCount == 0) stateful?.showEmpty() else stateful?.showContent()
    }

    /** Ends the refresh or load-more of a list whose page failed to load and shows the error state. */
    fun showError(refreshLayout: RefreshLayout?, stateful: MultipleStatusView?, message: String?) {
        // Both finish calls run because the caller does not say which one is pending; false marks
        // the load as failed, and load-more keeps its more-data state.
        refreshLayout?.finishRefresh(0, false, null)
        refreshLayout?.finishLoadMore(0, false, false)
        stateful?.i()
    }

    /** A divider line of [height] dp under each row. */
    fun createDefaultDivider(height: Int = 1): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        // Converts dp to pixels with the system density, never below 1 px; e.g. height 1 at
        // density 2.75 gives 2 px, and height 0 still gives 1.
        private val size = maxOf(1, (height * Resources.getSystem().displayMetrics.density).toInt())
        private val paint = Paint().apply { color = 0xFFE5E5E5.toInt() }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Reserves size pixels below each row so the line drawn in onDraw has room of its own.
            outRect.set(0, 0, 0, size)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // Adds translationY so the line follows rows while they animate; it spans the
                // parent's width inside its horizontal padding.
                val top = child.bottom + child.translationY
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
            }
        }
    }
}
