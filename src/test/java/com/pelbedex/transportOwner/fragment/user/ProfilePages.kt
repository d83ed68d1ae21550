package com.pelbedex.transportOwner.fragment.user

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Pages of the profile menu as the tests reach them: sign in, main screen, 我的, an item. */

/** Signs in and starts the main screen, once its profile menu is there. */
fun AppTest.mainScreen(): FragmentActivity {
    signIn()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor("the profile menu") { profile(main)?.binding?.flexLayout?.childCount ?: 0 > 0 }
    return main
}

private fun profile(main: FragmentActivity) =
    main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull { it.view != null }

/** Taps the item [name] of the profile menu and gives the page it opens. */
fun <T : Fragment> AppTest.openFromProfile(main: FragmentActivity, name: String, type: Class<T>): T {
    val flex = profile(main)!!.binding!!.flexLayout
    (0 until flex.childCount).map { flex.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv).text == name }
        .findViewById<View>(R.id.ll_content).performClick()
    return page(main, type)
}

/** The page of this type shown last in the activity, once it is there. */
fun <T : Fragment> AppTest.page(activity: FragmentActivity, type: Class<T>): T {
    var found: T? = null
    waitFor(type.simpleName) {
        found = activity.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.view != null && !it.isRemoving }
        found != null
    }
    return found!!
}

/** The rows a list shows, laid out. */
fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The texts of the view [id] in each row of a list. */
fun texts(list: RecyclerView, id: Int = R.id.tvUserName): List<String> = rows(list).map { it.findViewById<TextView>(id).text.toString() }

/** Types into the centre input of a SuperTextView of the page. */
fun type(page: Fragment, id: Int, text: String) {
    page.requireView().findViewById<SuperTextView>(id).centerEditText.setText(text)
}

fun click(page: Fragment, id: Int) {
    page.requireView().findViewById<View>(id).performClick()
}

/** Answers the confirm dialog shown last with 确定. */
fun confirm() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/**
 * A table of the server stand-in, its rows as maps. The server's classes, fastjson's included, come
 * from outside the sandbox, so they are reached through reflection and the java.util interfaces.
 */
@Suppress("UNCHECKED_CAST")
fun AppTest.table(name: String): MutableList<MutableMap<String, Any?>> =
    Store::class.java.getMethod("table", String::class.java).invoke(server.store, name) as MutableList<MutableMap<String, Any?>>

/**
 * Lets a list's refresh come to its end, as time passing does for a user: SmartRefreshLayout ends
 * a refresh after a delay and ignores a new autoRefresh until then.
 */
fun AppTest.settle() {
    repeat(5) {
        Thread.sleep(20)
        idleFor(300)
    }
}
