package com.pelbedex.transportOwner

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelbedex.transportOwner.core.BaseActivity
import com.xuexiang.xpage.core.CoreSwitchBean
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Opens [page] as the app opens a page in a new activity: core.BaseActivity with the page in its "SwitchBean" extra. */
fun <T : Fragment> AppTest.openInPageActivity(page: Class<T>, args: Bundle? = null): T {
    val bean = CoreSwitchBean(page).apply { setBundle(args) }
    val activity = Robolectric.buildActivity(BaseActivity::class.java, Intent().putExtra("SwitchBean", bean)).setup().get()
    idleFor(0)
    return activity.topPage(page)
}

/** The topmost page of [type] the activity shows. */
fun <T : Fragment> FragmentActivity.topPage(type: Class<T>): T =
    supportFragmentManager.fragments.filterIsInstance(type).last()

/** Presses the positive button of the dialog shown last (a confirm dialog) and lets it act. */
fun AppTest.confirmLatestDialog() {
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> throw AssertionError("no confirm dialog is shown: $dialog")
    }
    idleFor(0)
}

/**
 * A table of the server stand-in's data. The server's classes (and its fastjson) live outside the
 * test's sandbox, so the table is seen as a list of maps.
 */
@Suppress("UNCHECKED_CAST")
fun AppTest.table(name: String): MutableList<MutableMap<String, Any?>> =
    Store::class.java.getMethod("table", String::class.java).invoke(server.store, name) as MutableList<MutableMap<String, Any?>>

/** The row of [table] with the id. */
fun AppTest.row(table: String, id: Int): MutableMap<String, Any?> = table(table).first { it["id"] == id }
