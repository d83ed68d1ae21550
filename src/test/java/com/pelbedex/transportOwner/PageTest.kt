package com.pelbedex.transportOwner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment

/** Base of page tests: finds shown texts in pages and dialogs, and reads or fills the server stand-in's tables. */
abstract class PageTest : AppTest() {
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    fun find(root: View?, text: String): TextView? =
        root?.let { views(it).filterIsInstance<TextView>().firstOrNull { v -> v.isShown && v.text.toString() == text } }

    /** The shown text view with this text in the activity's top page (or the activity without one). */
    fun text(activity: FragmentActivity, text: String): TextView? = find(top(activity)?.view ?: activity.window.decorView, text)

    /** The shown text view with this text in the dialog the page shows. */
    fun dialogText(page: Fragment, text: String): TextView? =
        find(page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view, text)

    fun top(activity: FragmentActivity): BaseFragment<*>? =
        activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>().lastOrNull { it.id == android.R.id.content }

    /** Waits for [done], letting the fake clock run too (list refreshes animate). */
    fun until(what: String, done: () -> Boolean) = waitFor(what) { idleFor(50); done() }

    /** Waits for the text in the top page and clicks the view at [up] levels above it. */
    fun tap(activity: FragmentActivity, label: String, up: Int = 0) {
        until(label) { text(activity, label) != null }
        var view: View = text(activity, label)!!
        repeat(up) { view = view.parent as View }
        view.performClick()
        idleFor(1000)
    }

    /** A table of the server stand-in (its fastjson is not the sandbox's: read as text). */
    fun rows(table: String): List<JSONObject> = JSON.parseArray(serverTable(table).toString(), JSONObject::class.java)

    /** Adds a row to a table of the server stand-in. */
    fun insert(table: String, row: Map<String, Any?>) {
        val rows = serverTable(table)
        val json = rows.javaClass.classLoader.loadClass("com.alibaba.fastjson.JSON")
        rows.javaClass.getMethod("add", Any::class.java)
            .invoke(rows, json.getMethod("parseObject", String::class.java).invoke(null, JSON.toJSONString(row)))
    }

    private fun serverTable(table: String): Any =
        server.store.javaClass.getMethod("table", String::class.java).invoke(server.store, table)
}
