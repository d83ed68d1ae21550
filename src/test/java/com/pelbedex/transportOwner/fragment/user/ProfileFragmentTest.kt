/*
 * Checks the profile tab. Its header shows the username, order count and account amount from
 * seeded tables, and its menu shows a fixed order once only the two permission menus 司机管理 and 财务对账
 * are kept. The test ends by opening 设置 and then the company QR page from the header.
 */
package com.pelbedex.transportOwner.fragment.user

import android.widget.TextView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.fragment.user.setting.SettingsFragment
import com.pelbedex.transportOwner.keepMenus
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.openFromProfile
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileFragmentTest : AppTest() {

    @Test
    fun headerShowsUserAndStatisticsAndMenuListsWhatThePermissionsAllow() {
        keepMenus("司机管理", "财务对账")
        // The table is emptied first, so the one inserted waybill is the only one counted.
        table("waybills").clear()
        insert("waybills", mapOf("id" to 1, "shipperId" to 1, "status" to 5, "freight" to 250050))
        insert("orders", mapOf("id" to 1, "shipperId" to 1))
        MMKVUtils.saveValue("username", "13800000001")
        val main = mainScreen(2)
        val profile = page(main, ProfileFragment::class.java)
        waitFor("profile") { profile.binding?.stvOrderNum?.centerString == "1" }
        // A freight of 250050 is shown as 2500.5, that is, divided by 100 with the trailing zero
        // dropped.
        assertEquals("2500.5", profile.binding!!.stvAccountMoney.centerString)
        assertEquals("13800000001", profile.binding!!.tvUserName.text.toString())

        val items = profile.binding!!.flexLayout
        val names = (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.tv).text.toString() }
        assertEquals(listOf("司机管理", "地址管理", "财务对账", "联系客服", "设置"), names)

        openFromProfile(main, "设置", SettingsFragment::class.java)
        idleFor(1000)
        profile.binding!!.btnCompanyQrcode.performClick()
        page(main, CompanyQRFragment::class.java)
    }
}
