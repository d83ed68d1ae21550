/*
 * Base list fragment that turns its entries into a title and subtitle list, adds a title bar whose
 * back action pops the page, and reports page start and end to Umeng analytics. v() adds the title
 * bar first. A configuration change rebuilds that bar only when it is the root's first child. In
 * N(), every entry is split before the adapter is set, and Q() runs last.
 */
package com.pelbedex.transportOwner.core

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.umeng.analytics.MobclickAgent
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xpage.base.SimpleListAdapter
import com.xuexiang.xpage.base.XPageContainerListFragment
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.actionbar.TitleUtils

abstract class BaseContainerFragment : XPageContainerListFragment() {
    private fun addTitleBar(): TitleBar {
        return TitleUtils.addTitleBarDynamic(p() as ViewGroup, o()) { popToBack() }
    }

    @SingleClick
    private fun onItemClick(view: View, position: Int) {
        R(position)
    }

    override fun N() {
        g = P(g)
        val data = ArrayList<Map<String, String>>()
        for (title in g) {
            val item: MutableMap<String, String> = HashMap()
            val splitIndex = title.indexOf("\n")
            // The test is > 0, so a string with no newline, or one that starts with a newline, is
            // kept whole as the title. For example, "Map\nDetails" gives the title "Map" and the
            // subtitle "Details", while "\nX" stays whole with an empty subtitle.
            if (splitIndex > 0) {
                item["key_title"] = title.subSequence(0, splitIndex).toString()
                item["key_sub_title"] =
                    title.subSequence(splitIndex + 1, title.length).toString()
            } else {
                item["key_title"] = title
                item["key_sub_title"] = ""
            }
            data.add(item)
        }
        listView.setAdapter(
            SimpleListAdapter(
                context,
                data
            )
        )
        Q()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootView = p() as ViewGroup
        // removeViewAt(0) runs only when the first child is a TitleBar, so other content is never
        // dropped.
        if (rootView.getChildAt(0) is TitleBar) {
            rootView.removeViewAt(0)
            addTitleBar()
        }
    }

    override fun onDestroyView() {
        // The item listener is cleared before the list view is torn down.
        listView.setOnItemClickListener(null)
        super.onDestroyView()
    }

    override fun onItemClick(parent: AdapterView<*>?, itemView: View, position: Int, id: Long) {
        onItemClick(itemView, position)
    }

    override fun onPause() {
        super.onPause()
        // The page name comes from n(), matching the onPageStart call in onResume.
        MobclickAgent.onPageEnd(n())
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(n())
    }

    override fun v() {
        addTitleBar()
        x()
        u()
    }
}
