/*
 * Top-level helpers, mostly extensions of AppTest, that drive the app's screens as a user would.
 * They find views by their shown text anywhere in the view tree, and find pages as fragments in an
 * activity's fragment manager. They poll through waitFor until network replies and posted UI work
 * have arrived. After a click, most helpers call idleFor so that the posted work runs. Dialogs and
 * the photo picker are answered directly through Robolectric shadows, not by driving their own
 * screens.
 */
package com.pelbedex.transportOwner

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.fragment.user.ProfileFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xuexiang.xpage.core.CoreSwitchBean
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/* The pages as the tests reach them: opening them as the app does, finding what they show, answering dialogs and the photo picker. */

/** Opens [page] as the app opens a page in a new activity: core.BaseActivity with the page in its "SwitchBean" extra. */
fun <T : Fragment> AppTest.openInPageActivity(page: Class<T>, args: Bundle? = null): T {
    // The activity reads this bean from its "SwitchBean" extra and shows the page it names; page()
    // then waits until that page is attached and has a view.
    val bean = CoreSwitchBean(page).apply { setBundle(args) }
    val activity = Robolectric.buildActivity(BaseActivity::class.java, Intent().putExtra("SwitchBean", bean)).setup().get()
    return page(activity, page)
}

/** Signs in and starts the main screen, once it shows its [tabs] tabs (all four for the seed shipper). */
fun AppTest.mainScreen(tabs: Int = 4): MainActivity {
    signIn()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The tab count only settles once the menu permissions reply has come back and the tabs are
    // built, so it marks the screen as ready.
    waitFor("$tabs tabs") { main.binding!!.tabLayout.tabCount == tabs }
    return main
}

/** Keeps only the seed shipper's menus named. */
fun AppTest.keepMenus(vararg names: String) {
    // Changes the server's row in place. It must therefore run before mainScreen, because the
    // menus are read while the main screen loads.
    val account = row("accounts", 1)
    // Each menu entry is matched on its "menuname", e.g. keepMenus("司机管理") leaves that one entry
    // and drops the rest.
    account["menus"] = (account["menus"] as List<*>).filter { (it as Map<*, *>)["menuname"] in names }
}

/** Taps the item [name] of the profile menu, once it is there, and gives the page it opens. */
fun <T : Fragment> AppTest.openFromProfile(main: FragmentActivity, name: String, type: Class<T>): T {
    // The profile menu is filled from a reply, so the test waits until the flex layout has
    // children before searching them.
    val menu = page(main, ProfileFragment::class.java).binding!!.flexLayout
    waitFor("the profile menu") { menu.childCount > 0 }
    (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv).text == name }
        .findViewById<View>(R.id.ll_content).performClick()
    // The click opens the page inside the same activity, so it is looked up there.
    return page(main, type)
}

/** The page the activity shows on top (the last page at android.R.id.content), null for none. */
fun top(activity: FragmentActivity): BaseFragment<*>? =
    activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>().lastOrNull { it.id == android.R.id.content }

/** The page of this type shown last in the activity, once it is there. */
fun <T : Fragment> AppTest.page(activity: FragmentActivity, type: Class<T>): T {
    // Set inside the polling lambda and read after it, because waitFor only reports success.
    var found: T? = null
    waitFor(type.simpleName) {
        // Fragments that have no view or are being removed are skipped, so a closing page is never
        // returned. Of the rest, the most recently added wins.
        found = activity.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.view != null && !it.isRemoving }
        found != null
    }
    return found!!
}

/** The views of the tree under [root], [root] first. */
fun views(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

/** The shown text view with this text under [root]. */
fun find(root: View?, text: String): TextView? =
    root?.let { views(it).filterIsInstance<TextView>().firstOrNull { v -> v.isShown && v.text.toString() == text } }

/** The shown text view with this text in the activity's top page (or the activity without one). */
fun text(activity: FragmentActivity, text: String): TextView? = find(top(activity)?.view ?: activity.window.decorView, text)

/** The shown text view with this text in the dialog the page shows. */
fun dialogText(page: Fragment, text: String): TextView? =
    find(page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view, text)

/** Waits for the text in the top page and clicks the view at [up] levels above it. */
fun AppTest.tap(activity: FragmentActivity, label: String, up: Int = 0) {
    // Looks the text up again after the wait, because the wait only checks that it exists.
    waitFor(label) { text(activity, label) != null }
    var view: View = text(activity, label)!!
    // Climbs up the given number of parents: up = 2 clicks the grandparent of the label, e.g. the
    // whole row of a list.
    repeat(up) { view = view.parent as View }
    view.performClick()
    // Leaves a second for posted click handling and any debounce to run.
    idleFor(1000)
}

/** The text of the text view [id] under this view. */
fun View.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

/** The rows a list shows, laid out. */
fun rows(list: RecyclerView): List<View> {
    // A RecyclerView that has not been measured and laid out has no child rows. It is given an
    // exact 1080 × 4000 px size, so only rows that fit in that height are returned.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The texts of the view [id] in each row of a list. */
fun texts(list: RecyclerView, id: Int = R.id.tvUserName): List<String> = rows(list).map { it.textOf(id) }

/**
 * The row of a form list (FormAdapter's) whose field, a photo or a SuperTextView, is titled [title]
 * (a required title ends in "*"), scrolled into view; null for none.
 */
fun AppTest.formRow(list: RecyclerView, title: String): View? {
    // Scrolls to each position in turn, so that its row is laid out and the layout manager can
    // return it. A position with no view is skipped.
    for (position in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(position)
        idleFor(20)
        val row = list.layoutManager!!.findViewByPosition(position) ?: continue
        // Of the four field kinds only the one shown on the row counts, and the title is the first
        // child of that field's group.
        val labels = listOf(R.id.llImage, R.id.stvAccount, R.id.stvEdit, R.id.stvNoEdit).map { row.findViewById<ViewGroup>(it) }
            .filter { it.isShown }.map { (it.getChildAt(0) as TextView).text.toString() }
        // A title given without its "*" also matches a required row, e.g. "货物重量（吨）" matches
        // "货物重量（吨）*".
        if (title in labels || "$title*" in labels) return row
    }
    return null
}

/** On the publish page: picks the contact [name] in the person dialog, then [place] in its address list (a new activity). */
fun AppTest.chooseContact(publish: PublishFragment, person: SuperTextView, name: String, address: SuperTextView, place: String) {
    // The person field opens a dialog fragment of the publish page. The contact's name text sits
    // two levels below the clickable item.
    person.performClick()
    waitFor(name) { dialogText(publish, name) != null }
    (dialogText(publish, name)!!.parent.parent as View).performClick()
    idleFor(500)
    // The chosen name must appear as the field's right text before the address step is taken.
    assertEquals(name, person.getRightString())
    address.performClick()
    // The address list opens in a new BaseActivity, so it is taken from the started activities.
    val list = startNext(BaseActivity::class.java)
    tap(list, place, 2)
    // The pick counts as handed back only once the list activity is finishing and the address
    // field shows the place.
    waitFor("address handed back") { list.isFinishing && address.getRightString() == place }
}

/** Types into the centre input of a SuperTextView of the page. */
fun type(page: Fragment, id: Int, text: String) {
    page.requireView().findViewById<SuperTextView>(id).centerEditText.setText(text)
}

/**
 * Clicks the view with this id in the page's view. requireView throws when the page has no view.
 */
fun click(page: Fragment, id: Int) {
    page.requireView().findViewById<View>(id).performClick()
}

/** Presses the positive button of the dialog shown last (a confirm dialog) and lets it act. */
fun AppTest.confirmLatestDialog() {
    // Handles both AndroidX and platform AlertDialogs; anything else fails the test, naming what
    // was shown.
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> throw AssertionError("no confirm dialog is shown: $dialog")
    }
    // Idling zero milliseconds runs what the click posted for now, without moving the clock.
    idleFor(0)
}

/** A small picture file of the app's cache, its content made from its name. */
fun photo(name: String): File = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText("photo $name") }

/**
 * Taps [photo], takes 相册 in the source sheet and answers the picker as PictureSelector does: with
 * the photos it was handed and [file].
 */
fun AppTest.pickPhoto(activity: Activity, photo: View, file: File) {
    // Granting these permissions up front keeps permission requests from interrupting the picker
    // flow.
    shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    idleFor(1000) // the picker ignores a start within 600 ms of the last
    // Drains any earlier for-result starts, so the next one read is the picker's.
    while (shadowOf(activity).nextStartedActivityForResult != null) continue
    photo.performClick()
    // The source sheet is the latest dialog; its "相册" entry is found among its touchable views.
    ShadowDialog.getLatestDialog().window!!.decorView.touchables.first { it is TextView && it.text == "相册" }.performClick()
    val request = shadowOf(activity).nextStartedActivityForResult
    val media = LocalMedia().apply { path = file.path; compressPath = file.path }
    // The result holds the selection already in the picker config plus the new file, because the
    // app reads the whole returned list as the current photos.
    val picked = ArrayList(SelectorProviders.getInstance().selectorConfig.selectedResult).apply { add(media) }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
    // Clears the queue of started activities, so a later startNext does not see the picker's
    // start.
    shadowOf(activity.application).clearNextStartedActivities()
}

/**
 * Lets the lists of [page] come to rest, as time passing does for a user: SmartRefreshLayout starts
 * the refresh of a list not yet on screen after a delay, and ignores a new one until the last has ended.
 */
fun AppTest.settle(page: Fragment) {
    // The half-second lets a refresh that starts after a delay begin before the state is checked.
    idleFor(500)
    // The page is at rest only when every SmartRefreshLayout in its tree reports
    // RefreshState.None.
    waitFor("the lists at rest") { views(page.requireView()).filterIsInstance<SmartRefreshLayout>().all { it.state == RefreshState.None } }
}
