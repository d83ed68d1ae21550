/*
 * Fills the server's orders and waybills tables, then checks the header of MainFragment. It shows
 * the order count, the waybill counts per status and the shipper's freight total in yuan. The test
 * also checks that the header updates when a refresh is pulled after a new waybill, and that its
 * supply button opens the publish page once the shipper is approved.
 */
package com.pelbedex.transportOwner.fragment

import android.view.View
import android.widget.TextView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class MainFragmentTest : AppTest() {

    private fun add(table: String, vararg fields: Pair<String, Any>) {
        // The id is the next after the table's size, so ids run 1, 2, 3… Later pairs override
        // earlier keys in mapOf, e.g. "shipperId" to 2 replaces the default 1.
        insert(table, mapOf("id" to table(table).size + 1, "shipperId" to 1, *fields))
    }

    @Test
    fun homeShowsTheStatisticsWithFreightInYuanAndRefreshes() {
        // Without the existing waybills, the totals below come from these rows alone.
        table("waybills").clear() // only the rows below
        add("orders", "orderType" to 1, "goodsName" to "动力煤") // the orders tab lists them too
        add("orders", "orderType" to 1, "goodsName" to "动力煤") // the orders tab lists them too
        add("waybills", "status" to 5, "freight" to 12000)
        add("waybills", "status" to 10, "freight" to 345)
        // Belongs to shipper 2 and is not counted. The freight of the first two rows is 12000 +
        // 345 = 12345, shown as "123.45" yuan.
        add("waybills", "shipperId" to 2, "status" to 10, "freight" to 99)
        val main = mainScreen()
        val list = page(main, MainFragment::class.java).binding!!.recyclerView
        fun text(id: Int) = list.findViewById<TextView>(id)?.text?.toString()
        // the header shows new values on the next frame
        waitFor("statistics") { text(R.id.tvMoney) == "123.45" }
        assertEquals("2", text(R.id.tvOrderNumber))
        // The status 5 waybill is counted in tv_waybill_1 and the status 10 waybill in
        // tv_waybill_2.
        assertEquals("1", text(R.id.tv_waybill_1))
        assertEquals("1", text(R.id.tv_waybill_2))

        add("waybills", "status" to 10, "freight" to 55)
        idleFor(1000) // a refresh is taken once the last one has closed
        page(main, MainFragment::class.java).binding!!.refreshLayout.autoRefresh()
        // Adding 55 makes 12400, shown as "124" without trailing zeros; the status 10 count
        // becomes 2.
        waitFor("refreshed statistics") { text(R.id.tvMoney) == "124" && text(R.id.tv_waybill_2) == "2" }

        // The supply button only opens the publish page for an approved shipper, so the test waits
        // for checkFlag 2 to be cached.
        waitFor("shipper approved") { MMKVUtils.getInt("checkFlag", 0) == 2 }
        list.findViewById<View>(R.id.btnSupply).performClick()
        page(main, PublishFragment::class.java)
    }
}
