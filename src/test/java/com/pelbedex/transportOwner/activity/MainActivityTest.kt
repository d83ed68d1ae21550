/*
 * Checks MainActivity against the server's data. The tab set and the publish button follow the
 * account's menu permissions. The test also checks the cached shipper fields, the approval check
 * on publishing, the waybill counter's jump to its tab, and the double back press. Each test
 * changes server rows or the token before the screen starts, because the menus and the shipper are
 * fetched as the screen starts.
 */
package com.pelbedex.transportOwner.activity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.fragment.MainFragment
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.keepMenus
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.TokenUtils
import com.xuexiang.xpage.core.CoreSwitchBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    /**
     * Reads each tab's label from its custom view, in tab order.
     */
    private fun tabNames(main: MainActivity) = (0 until main.binding!!.tabLayout.tabCount).map {
        main.binding!!.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabtext).text.toString()
    }

    @Test
    fun allPermissionsGiveFourTabsAndThePublishButton() {
        val main = mainScreen()
        assertEquals(listOf("首页", "订单", "运单", "我的"), tabNames(main))
        assertEquals(View.VISIBLE, main.binding!!.scanOrderButton.visibility)
        // The shipper reply is cached asynchronously, and checkFlag reaching 2 marks that the
        // cache is written, so the name is read only afterwards.
        waitFor("shipper cached") { MMKVUtils.getInt("checkFlag", 0) == 2 }
        assertEquals("测试货主", MMKVUtils.getString("shipperName", ""))
        // the app is current: the update check says nothing
        idleFor(500)
        assertFalse(ShadowToast.showedToast("已是最新版本"))
        assertNull(ShadowDialog.getLatestDialog())

        main.binding!!.scanOrderButton.performClick()
        // The publish button starts BaseActivity with the publish page named in its "SwitchBean"
        // bean.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BaseActivity::class.java.name, intent.component!!.className)
        assertEquals(PublishFragment::class.java.name, intent.getParcelableExtra<CoreSwitchBean>("SwitchBean")!!.pageName)
    }

    @Test
    fun withoutOrderWaybillAndPublishTwoTabsAndNoButton() {
        // Keeping only this menu removes the order, waybill and publish permissions, leaving two
        // tabs.
        keepMenus("司机管理")
        val main = mainScreen(2)
        assertEquals(listOf("首页", "我的"), tabNames(main))
        assertEquals(View.GONE, main.binding!!.scanOrderButton.visibility)
    }

    @Test
    fun permissionListErrorStillGivesHomeAndProfile() {
        // The server rejects this token. The menu request fails, yet the screen still builds home
        // and profile, and it shows the server's message as a toast.
        TokenUtils.setToken("expired")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("2 tabs") { main.binding!!.tabLayout.tabCount == 2 }
        assertEquals(listOf("首页", "我的"), tabNames(main))
        assertEquals("未登录或登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun publishIsRefusedUnlessApproved() {
        // checkFlag 1 marks the seed account as not approved.
        row("accounts", 1)["checkFlag"] = 1
        val main = mainScreen()
        // Waits for the cached flag, because the button checks the cached value, not a fresh
        // reply.
        waitFor("shipper cached") { MMKVUtils.getInt("checkFlag", 0) == 1 }
        main.binding!!.scanOrderButton.performClick()
        assertEquals("您未审核通过，不能下单", ShadowToast.getTextOfLatestToast())
        // A refused publish starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun waybillCounterSelectsTheWaybillTabWhereverItIs() {
        // With only "运单" kept there are three tabs and the waybill tab sits at index 1. The
        // counter must find the tab by what it is, not by a fixed position.
        keepMenus("运单")
        val main = mainScreen(3)
        val home = page(main, MainFragment::class.java)
        // The counter lives in the home list's header, which appears once its data has loaded.
        waitFor("home header") { home.binding!!.recyclerView.findViewById<View>(R.id.ll_waybill_2) != null }
        home.binding!!.recyclerView.findViewById<View>(R.id.ll_waybill_2).performClick()
        waitFor("waybill tab") { main.binding!!.tabLayout.selectedTabPosition == 1 }
        assertEquals(1, main.binding!!.viewPager.currentItem)
    }

    @Test
    fun backTwiceExits() {
        val main = mainScreen()
        // The first press only toasts and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // On the paused clock no time passes between the presses, so the second one finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }
}
