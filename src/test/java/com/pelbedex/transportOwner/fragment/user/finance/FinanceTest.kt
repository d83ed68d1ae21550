/*
 * Exercises the finance pages of the profile menu on a tall screen, so that every row is laid out.
 * The tests reconcile and un-reconcile a waybill's fee, pay a charge from the shipper's advance
 * freight, and list payment records and the customer statement. Helpers open a page from a fresh
 * main screen kept in main, reach the first tab's list through child, wait for rows with awaitRows
 * and pick entries in choice dialogs with choose. Assertions read both the views and the server
 * rows through row and table. Money is stored in fen and shown in yuan, so 1750.5 typed becomes
 * 175050 stored, and 1000000 fen shows as ¥10000.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.openFromProfile
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.rows
import com.pelbedex.transportOwner.settle
import com.pelbedex.transportOwner.textOf
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The finance pages of the profile menu: 财务对账, 财务打款, 打款记录, 客户对账单 (tall screen: every row shows). */
@Config(qualifiers = "h1500dp")
class FinanceTest : AppTest() {
    /**
     * Set by open; pages opened later, such as the payment detail and the records, are looked up
     * in this activity, so open must run first.
     */
    private lateinit var main: FragmentActivity

    private fun <T : Fragment> open(menu: String, type: Class<T>): T {
        main = mainScreen()
        return openFromProfile(main, menu, type)
    }

    /** The list of the first tab (全部) of a tab page. */
    private fun <T : Fragment> child(tabs: Fragment, type: Class<T>): T {
        // The tab lists live under the tab page's child fragment manager; after one of them has a
        // view, the first list of that type is returned.
        waitFor("the first tab") { tabs.childFragmentManager.fragments.filterIsInstance(type).any { it.view != null } }
        return tabs.childFragmentManager.fragments.filterIsInstance(type).first()
    }

    /** The rows a list shows once it has [count] of them. */
    private fun awaitRows(list: RecyclerView, count: Int): List<View> {
        // Waits for exactly count laid-out rows, then reads them again so that the caller gets the
        // current views.
        waitFor("$count rows") { rows(list).size == count }
        return rows(list)
    }

    /** The 全部 list of 财务对账, its row of waybill 3 (the newest) expanded: the fee rows (现付, 到付, 回付). */
    private fun feesOfWaybill3(): Pair<CheckMoneyChildFragment, LinearLayout> {
        val list = child(open("财务对账", CheckMoneyFragment::class.java), CheckMoneyChildFragment::class.java)
        // With three rows, newest first, row 0 is waybill 3; tapping its main area expands it, and
        // llCheck then holds one child per fee.
        awaitRows(list.binding!!.recyclerView, 3)[0].findViewById<View>(R.id.main).performClick()
        waitFor("the fees") { fees(list).childCount == 3 }
        return list to fees(list)
    }

    /**
     * Reads the first row's llCheck afresh on each call, so that callers see the views rebuilt
     * after a change instead of the ones captured earlier.
     */
    private fun fees(list: CheckMoneyChildFragment) = list.binding!!.recyclerView.getChildAt(0).findViewById<LinearLayout>(R.id.llCheck)

    /** Adds a bank card of the role's first person (drivers, team, agentor, broker) on the server. */
    private fun card(role: String, people: String, accountNo: String) {
        // The id is the table size plus one; objNo ties the card to the first person of the people
        // table through that person's idCardNo.
        insert("bankAccounts", mapOf("id" to table("bankAccounts").size + 1, "shipperId" to 1, "role" to role,
            "objNo" to table(people)[0]["idCardNo"], "accountNo" to accountNo))
    }

    /** Taps row [index] of the choice dialog [tag] that [owner] shows. */
    private fun choose(owner: Fragment, tag: String, index: Int) {
        // After a short idle, finds the dialog by tag under owner's child fragment manager, waits
        // until the option at index is laid out and taps its container.
        idleFor(100)
        val options = (owner.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the options") { options.childCount > index }
        options.getChildAt(index).findViewById<View>(R.id.container).performClick()
        idleFor(100)
    }

    @Test
    fun reconcilingAFeeThroughTheDialogMarksItReconciled() {
        // Only the driver and broker roles get cards, and that decides which payee types the
        // dialog offers.
        card("drivers", "drivers", "6222020200112233445")
        card("broker", "brokers", "6222020200556677889")
        val (list, fees) = feesOfWaybill3()
        // Child 1 is the 到付 fee, following the order 现付, 到付, 回付.
        val arrived = fees.getChildAt(1)
        assertEquals("到付", arrived.textOf(R.id.tvKey))
        assertEquals("1800", arrived.textOf(R.id.tvMoney))
        arrived.findViewById<View>(R.id.btnCheck).performClick()
        idleFor(100)
        val dialog = list.childFragmentManager.findFragmentByTag("checkMoneyDialog") as DialogFragment
        val form = dialog.requireView()
        // The dialog opens prefilled with the fee's amount.
        assertEquals("1800", form.findViewById<EditText>(R.id.etMoney).text.toString())
        // only 司机 and 经纪人 have cards: the second choice is 经纪人 (code 4)
        form.findViewById<View>(R.id.moneyTypeText).performClick()
        choose(dialog, "typeDialog", 1)
        // Choosing the broker fills in the broker's card number.
        assertEquals("6222020200556677889", form.findViewById<SuperTextView>(R.id.cardNoText).getRightString())
        form.findViewById<EditText>(R.id.etMoney).setText("1750.5")
        form.findViewById<View>(R.id.nextButton).performClick()

        // A reconciled fee flips its button to 取消对账.
        waitFor("reconciled") { fees(list).getChildAt(1).textOf(R.id.btnCheck) == "取消对账" }
        assertEquals("收款类型：经纪人", fees(list).getChildAt(1).textOf(R.id.tvType))
        val waybill = row("waybills", 3)
        // Waybill 3 keeps arrivedPayment as the string "175050", while the charge row below keeps
        // money as the Long 175050; the lists compare element types, so each expected value
        // matches its stored type.
        assertEquals(listOf(10, 4, "6222020200556677889", "175050"),
            listOf(waybill["arrivedStatus"], waybill["arrivedPayeeType"], waybill["arrivedPayeeAccount"], waybill["arrivedPayment"]))
        val charge = table("waybillCharges").last()
        // The new charge holds type 2, agentWay 4 (the broker code chosen above), the first
        // broker's name, the amount in fen and payStatus 1.
        assertEquals(listOf(2, 4, "赵经纪", 175050L, 1), listOf(charge["type"], charge["agentWay"], charge["payeeName"], charge["money"], charge["payStatus"]))
    }

    @Test
    fun cancellingAReconciliationRevertsIt() {
        val (list, fees) = feesOfWaybill3()
        // The seed's 现付 fee is already reconciled; cancelling it flips the button back, sets
        // spotStatus to 5 and removes the seed's only charge.
        assertEquals("取消对账", fees.getChildAt(0).textOf(R.id.btnCheck))
        fees.getChildAt(0).findViewById<View>(R.id.btnCheck).performClick()
        waitFor("not reconciled") { fees(list).getChildAt(0).textOf(R.id.btnCheck) == "对账" }
        assertEquals(5, row("waybills", 3)["spotStatus"])
        assertEquals(0, table("waybillCharges").size)
    }

    /** 财务打款, 全部: the detail page of the seed's charge (现付 of waybill 3, to the driver). */
    private fun payDetail(): PayMoneyDetailFragment {
        val list = child(open("财务打款", PayMoneyFragment::class.java), PayMoneyChildFragment::class.java)
        // The 全部 list of 财务打款 holds exactly one charge, the seed's 现付 fee of waybill 3.
        val charge = awaitRows(list.binding!!.recyclerView, 1)[0]
        assertEquals(listOf("运单号：YD20240503001", "费用类型：现付", "支付类型：司机"),
            listOf(R.id.paymentNo, R.id.tvPayUserState, R.id.tvPayState).map { charge.textOf(it) })
        charge.findViewById<View>(R.id.btnGo).performClick()
        val detail = page(main, PayMoneyDetailFragment::class.java)
        // The detail loads the payer accounts after it opens; the balance row starting with ¥
        // shows that they arrived.
        waitFor("the payer accounts") { detail.binding!!.stvUserMoney.getRightString().startsWith("¥") }
        return detail
    }

    @Test
    fun payingAChargeListsItsPaymentRecordInYuanAndFen() {
        // Set to 12345 fen before the page loads, the charge shows as 123.45元 here and as ¥123.45
        // in the records.
        row("waybillCharges", 1)["money"] = 12345
        val detail = payDetail()
        assertEquals("¥10000", detail.binding!!.stvUserMoney.getRightString())
        assertEquals("123.45元", detail.binding!!.stvReceiverValue.getRightString())
        detail.binding!!.stvPriceType.performClick()
        // Picks the first payer account in the dialog.
        choose(detail, "dialogPayAccount", 0)
        assertEquals("6217000010001234567---对公账户", detail.binding!!.stvPriceType.getRightString())
        detail.binding!!.btnNext.performClick()
        // Waits until the detail is removed or already gone.
        waitFor("paid") { detail.isRemoving || !detail.isAdded }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // A paid charge has payStatus 3; the advance freight drops by the charge, 1000000 to
        // 987655 fen; waybill 3 moves to spotStatus 20.
        assertEquals(3, row("waybillCharges", 1)["payStatus"])
        assertEquals(1000000L - 12345, (row("shipperFinance", 1)["advanceFreight"] as Number).toLong())
        assertEquals(20, row("waybills", 3)["spotStatus"])

        // Opened from the same main screen, the records list has the one payment just made.
        val payments = openFromProfile(main, "打款记录", PaymentListFragment::class.java)
        val record = awaitRows(payments.binding!!.recyclerView, 1)[0]
        assertEquals("¥123.45", record.textOf(R.id.tvMoney))
        assertEquals("收款方：张师傅", record.textOf(R.id.tvPayeeName))
    }

    @Test
    fun chargesShowThoughTheRegionalManagersFailToLoad() {
        row("agents", 1)["id"] = "华北" // not a number: the manager list fails to read
        // Even though the manager list fails to load, the charge row must still show.
        val list = child(open("财务打款", PayMoneyFragment::class.java), PayMoneyChildFragment::class.java)
        assertEquals("运单号：YD20240503001", awaitRows(list.binding!!.recyclerView, 1)[0].textOf(R.id.paymentNo))
    }

    @Test
    fun chargePaidMeanwhileShowsItsPaymentTimeAfterARefresh() {
        val list = child(open("财务打款", PayMoneyFragment::class.java), PayMoneyChildFragment::class.java)
        // An unpaid charge hides its payment time.
        assertEquals(View.GONE, awaitRows(list.binding!!.recyclerView, 1)[0].findViewById<View>(R.id.tvcreateTime).visibility)
        settle(list)
        // After the page has settled, the server marks the charge paid with a time, and a pull
        // refresh must then show that time.
        row("waybillCharges", 1).apply { put("payStatus", 3); put("paymentTime", "2024-05-04 10:00:00") }
        list.binding!!.refreshLayout.autoRefresh()
        waitFor("the payment time") { rows(list.binding!!.recyclerView).single().findViewById<View>(R.id.tvcreateTime).isShown }
    }

    @Test
    fun payerAccountRowWaitsForTheAccounts() {
        val list = child(open("财务打款", PayMoneyFragment::class.java), PayMoneyChildFragment::class.java)
        val charge = awaitRows(list.binding!!.recyclerView, 1)[0]
        row("waybillCharges", 1)["shipperId"] = 2 // no longer the shipper's: the payer accounts are refused
        charge.findViewById<View>(R.id.btnGo).performClick()
        val detail = page(main, PayMoneyDetailFragment::class.java)
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "费用不存在" }
        // After the refusal, no payer accounts are loaded, and tapping the account row opens no
        // account dialog.
        detail.binding!!.stvPriceType.performClick()
        idleFor(100)
        assertNull(detail.childFragmentManager.findFragmentByTag("dialogPayAccount"))
    }

    @Test
    fun paymentOverTheAdvanceFreightIsRefused() {
        // The advance freight is set just below what the seed's charge needs, so paying it must
        // fail.
        row("shipperFinance", 1)["advanceFreight"] = 49999
        val detail = payDetail()
        detail.binding!!.btnNext.performClick()
        idleFor(100)
        assertEquals("账户余额不足，请检查", ShadowToast.getTextOfLatestToast())
        // The refused payment leaves the charge unpaid with payStatus 1.
        assertEquals(1, row("waybillCharges", 1)["payStatus"])
    }

    @Test
    fun customerStatementListsTheShippersRecords() {
        // A payment of another shipper, id 2, must not show: the statement lists only the one
        // record of shipper 1.
        insert("payments", mapOf("id" to 2, "shipperId" to 2, "paymentNo" to "CZ-OTHER", "money" to 100, "advanceFreight" to 100))
        val statement = open("客户对账单", TradingRecordListFragment::class.java)
        val record = awaitRows(statement.binding!!.recyclerView, 1)[0]
        // The record's money and advance freight both show in yuan with one decimal.
        assertEquals(listOf("交易编号：CZ202405010001", "¥10000.0", "¥10000.0", "备注：预付运费充值"),
            listOf(R.id.paymentNo, R.id.tvMoney, R.id.tvMoney2, R.id.tvMark).map { record.textOf(it) })
    }
}
