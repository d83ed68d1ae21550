/*
 * Exercises PublishFragment and its goods, price and dispatch sub-pages opened from MainActivity.
 * Each test first signs in through mainScreen and waits until the publish button shows and the
 * stored checkFlag is 2, then opens the publish page either from that button or by inserting an
 * order and opening it with an editType; publishPage then captures the new BaseActivity and waits
 * for two settings loads. Sub-pages are driven through row titles and dialog texts, submit keeps
 * clicks a second apart, and results are read back from toasts and the orders and publishes
 * tables.
 */
package com.pelbedex.transportOwner.fragment.publish

import android.view.View
import com.alibaba.fastjson.JSON
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.chooseContact
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.dialogText
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.tap
import com.pelbedex.transportOwner.text
import com.pelbedex.transportOwner.top
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PublishTest : AppTest() {
    /**
     * These three are set in order by signedInMain and publishPage; a test must call one of the
     * open functions before using them.
     */
    private lateinit var main: MainActivity
    private lateinit var activity: BaseActivity<*>
    private lateinit var publish: PublishFragment

    private fun signedInMain() {
        main = mainScreen()
        // checkFlag 2 is the state in which the shipper may publish, unlike the 1 left by a fresh
        // registration.
        waitFor("shipper") { main.binding!!.scanOrderButton.isShown && MMKVUtils.getInt("checkFlag", 0) == 2 }
    }

    /** The publish page opened by the main publish button, its settings loaded. */
    private fun openFromPublishButton() {
        signedInMain()
        main.binding!!.scanOrderButton.performClick()
        publishPage()
    }

    /** The publish page of a stored order, opened as an order row's button does. */
    private fun openOrder(editType: Int, order: Map<String, Any?>) {
        signedInMain()
        insert("orders", order)
        // The order goes into the table first, then travels as JSON in orderBean with editType;
        // the page opens in a new activity that publishPage picks up.
        main.openPage(PageOption(PublishFragment::class.java).t(true).p("orderBean", JSON.toJSONString(order)).m("editType", editType).toSwitchBean())
        publishPage()
    }

    private fun publishPage() {
        activity = startNext(BaseActivity::class.java)
        publish = top(activity) as PublishFragment
        // loadCount reaching 2 is taken as both settings requests having answered.
        waitFor("settings") { publish.loadCount == 2 }
    }

    /**
     * single throws unless exactly one order is stored.
     */
    private fun order() = table("orders").single()

    private fun submit() {
        idleFor(1000) // the button takes one click a second
        publish.binding!!.btnNext.performClick()
    }

    @Test
    fun fillingPublishPageAndSubmittingCreatesOrder() {
        openFromPublishButton()
        val page = publish.binding!!
        chooseContact(publish, page.stvChooseStartPerson, "陈发货", page.stvChooseStartAddress, "大兴区物流园1号库")
        chooseContact(publish, page.stvChooseEndPerson, "刘收货", page.stvChooseEndAddress, "滨海新区港口路6号")
        page.rb2.performClick()
        // Choosing rb2 hides the dispatch row; the saved order later carries orderType 2.
        assertTrue(page.stvPublish.visibility == View.GONE)

        page.stvGoodsInfo.performClick()
        tap(activity, "焦炭")
        val goods = top(activity) as PublishGoodsFragment
        assertEquals("煤炭及制品", goods.binding!!.stvGoodsType.getRightString())
        // Tapping 焦炭 fills its category and an estimated price of 2000.0.
        assertEquals("2000.0", goods.binding!!.stvEstimatePriceEdit.getCenterEditValue())
        goods.binding!!.btnNext.performClick()
        waitFor("goods back") { top(activity) is PublishFragment && page.stvGoodsInfo.getRightString() == "焦炭" }

        page.stvPrice.performClick()
        waitFor("damage formulas") { (top(activity) as? PublishPriceFragment)?.getDamageFormulas()?.size == 2 && text(activity, "单价（元/吨）") != null }
        val price = top(activity) as PublishPriceFragment
        idleFor(500)
        (text(activity, "单价（元/吨）")!!.parent as SuperTextView).getCenterEditText()!!.setText("120")
        price.binding!!.btnNext.performClick()
        // The row shows the entered price with 元/吨 appended, 120 giving 120元/吨.
        waitFor("price back") { top(activity) is PublishFragment && page.stvPrice.getRightString() == "120元/吨" }

        submit()
        waitFor("added") { activity.isFinishing }
        assertTrue(ShadowToast.showedToast("添加成功"))
        val order = order()
        // Both lists are compared in field order: unitPrice stays the string 120, while orderType
        // 2, goodsType 1 and status 10 come back as numbers.
        assertEquals(listOf("陈发货", "大兴区物流园1号库", "刘收货", "滨海新区港口路6号", "焦炭", "120", 2, 1, 10),
            listOf("shipperName", "shippingAddress", "consigneeName", "consigneeAddress", "goodsName", "unitPrice", "orderType", "goodsType", "status").map { order[it] })
        // The driving distance between the two chosen addresses must match to a thousandth.
        assertEquals(142.555, (order["drivingDistance"] as Number).toDouble(), 0.001)
        // After adding, the main screen moves to its orders tab at index 1.
        waitFor("orders tab") { main.binding!!.tabLayout.selectedTabPosition == 1 }
    }

    /**
     * A status-30 order between the same two contacts; tests override single keys with +, as
     * editing does with status.
     */
    private val storedOrder = mapOf(
        "id" to 7, "orderNo" to "HY7", "shipperId" to 1, "status" to 30, "orderType" to 1, "shipperName" to "陈发货",
        "shippingAddress" to "大兴区物流园1号库", "startLat" to 39.726929, "startLng" to 116.341395, "consigneeName" to "刘收货",
        "consigneeAddress" to "滨海新区港口路6号", "endLat" to 39.003869, "endLng" to 117.710785, "goodsName" to "动力煤", "goodsType" to 1,
        "weight" to "30", "outWeight" to "30", "unitPrice" to "100", "valuationWay" to 1
    )

    @Test
    fun editingOrderChangesIt() {
        // editType 1 opens the order for editing, with status 10 replacing the stored 30.
        openOrder(1, storedOrder + ("status" to 10))
        publish.binding!!.stvGoodsInfo.performClick()
        waitFor("goods") { (top(activity) as? PublishGoodsFragment)?.goodsTypes != null }
        val goods = top(activity) as PublishGoodsFragment
        goods.binding!!.stvGoodsNameEdit.getCenterEditText()!!.setText("无烟煤")
        goods.binding!!.btnNext.performClick()
        waitFor("goods back") { top(activity) is PublishFragment }
        submit()
        waitFor("updated") { activity.isFinishing }
        assertTrue(ShadowToast.showedToast("修改成功"))
        assertEquals("无烟煤", order()["goodsName"])
    }

    @Test
    fun dispatchPublishesPartOfOrder() {
        // editType 3 opens the stored order for dispatch, where the stvPublish row is used.
        openOrder(3, storedOrder)
        publish.binding!!.stvPublish.performClick()
        waitFor("publish info") { top(activity) is PublishInfoFragment }
        val info = top(activity) as PublishInfoFragment
        info.binding!!.btnNext.performClick()
        // Confirming without a publish type is refused first.
        assertEquals("请选择发布方式", ShadowToast.getTextOfLatestToast())
        info.binding!!.stvPublishType.performClick()
        waitFor("types") { dialogText(info, "指定司机") != null }
        (dialogText(info, "指定司机")!!.parent as View).performClick()
        idleFor(500)
        info.binding!!.stvDriver.performClick()
        waitFor("drivers") { dialogText(info, "张师傅") != null }
        (dialogText(info, "张师傅")!!.parent as View).performClick()
        dialogText(info, "确定")!!.performClick()
        idleFor(500)
        assertEquals("张师傅", info.binding!!.stvDriver.getRightString())
        info.binding!!.stvPublishTruckTypeAndSize.performClick()
        waitFor("truck types") { dialogText(info, "全部车型") != null }
        dialogText(info, "全部车型")!!.performClick()
        dialogText(info, "确定")!!.performClick()
        idleFor(500)
        info.binding!!.stvPublishWeight.getCenterEditText()!!.setText("10")
        info.binding!!.stvSpotPrice.getCenterEditText()!!.setText("500")
        // The total equals the spot price of 500 and is not multiplied by the weight of 10.
        assertEquals("500", info.binding!!.stvAllPrice.getRightString())
        idleFor(1000)
        info.binding!!.btnNext.performClick()
        waitFor("info back") { top(activity) is PublishFragment && publish.binding!!.stvPublish.getRightString() == "指定司机" }
        submit()
        waitFor("published") { activity.isFinishing }
        assertTrue(ShadowToast.showedToast("发布成功"))
        // Dispatching 10 of the 30 stored lowers outWeight to 20, while status stays 30.
        assertEquals(listOf("20", 30), listOf(order()["outWeight"], order()["status"]))
        val record = table("publishes").single()
        // The record holds publishType 2 for 指定司机, driver id 1, truckType 0 for 全部车型, and
        // spotPayment 50000, which is the 500 entered times 100.
        assertEquals(listOf("2", "10", "50000", "1", "0"), listOf("publishType", "publishWeight", "spotPayment", "driverIds", "truckType").map { "${record[it]}" })
    }

    @Test
    fun missingPartIsRefusedAndNothingSent() {
        openFromPublishButton()
        val page = publish.binding!!
        chooseContact(publish, page.stvChooseStartPerson, "陈发货", page.stvChooseStartAddress, "大兴区物流园1号库")
        submit()
        // Checks run in form order: with only the start contact set, the end address is reported,
        // then the goods.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast())
        chooseContact(publish, page.stvChooseEndPerson, "刘收货", page.stvChooseEndAddress, "滨海新区港口路6号")
        submit()
        assertEquals("请填写货物信息", ShadowToast.getTextOfLatestToast())
        idleFor(1000)
        // After both refusals the orders table is still empty.
        assertEquals(0, table("orders").size)
    }

    @Test
    fun choosingNoDamageFormulaKeepsThePricePage() {
        openFromPublishButton()
        publish.binding!!.stvPrice.performClick()
        waitFor("damage formulas") { (top(activity) as? PublishPriceFragment)?.getDamageFormulas()?.size == 2 && text(activity, "货损公式") != null }
        val price = top(activity) as PublishPriceFragment
        val formula = text(activity, "货损公式")!!.parent as SuperTextView
        formula.performClick()
        waitFor("the formulas") { dialogText(price, "未选公式") != null }
        (dialogText(price, "未选公式")!!.parent as View).performClick()
        idleFor(500)
        assertEquals("未选公式", formula.getRightString())
        // Choosing 未选公式 keeps the price page open and stores damage as the string 0.
        assertEquals("0", price.orderBean!!.damage)
    }
}
