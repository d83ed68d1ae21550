package com.pelbedex.transportOwner.fragment.user

import android.widget.TextView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.fragment.user.setting.SettingsFragment
import com.pelbedex.transportOwner.row
import com.pelbedex.transportOwner.table
import com.pelbedex.transportOwner.topPage
import com.pelbedex.transportOwner.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ProfileFragmentTest : AppTest() {

    @Test
    fun headerShowsUserAndStatisticsAndMenuListsWhatThePermissionsAllow() {
        val account = row("accounts", 1)
        account["menus"] = (account["menus"] as List<*>).filter { (it as Map<*, *>)["menuname"] in listOf("司机管理", "财务对账") }
        table("waybills").clear()
        table("waybills").add(mutableMapOf("id" to 1, "shipperId" to 1, "status" to 5, "freight" to 250050))
        table("orders").add(mutableMapOf("id" to 1, "shipperId" to 1))
        MMKVUtils.saveValue("username", "13800000001")
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("tabs") { main.binding!!.tabLayout.tabCount == 2 }
        val profile = main.topPage(ProfileFragment::class.java)
        waitFor("profile") { profile.binding?.stvOrderNum?.centerString == "1" }
        assertEquals("2500.5", profile.binding!!.stvAccountMoney.centerString)
        assertEquals("13800000001", profile.binding!!.tvUserName.text.toString())

        val items = profile.binding!!.flexLayout
        val names = (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.tv).text.toString() }
        assertEquals(listOf("司机管理", "地址管理", "财务对账", "联系客服", "设置"), names)

        items.getChildAt(4).findViewById<android.view.View>(R.id.ll_content).performClick()
        idleFor(0)
        main.topPage(SettingsFragment::class.java)
        idleFor(1000)
        profile.binding!!.btnCompanyQrcode.performClick()
        idleFor(0)
        main.topPage(CompanyQRFragment::class.java)
    }
}
