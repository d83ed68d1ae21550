package com.pelbedex.transportOwner

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelbedex.transportOwner.core.BaseActivity
import com.xuexiang.xpage.core.CoreSwitchBean
import org.robolectric.Robolectric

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

/** Presses the positive button of the dialog shown last (a confirm dialog). */
fun confirmLatestDialog() {
    when (val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        else -> throw AssertionError("no confirm dialog is shown: $dialog")
    }
}
