/*
 * Tests the bank cards of people listed under the profile menus. A card is added from a person's
 * card page, listed and deleted. Cards are kept apart by the role of the list they were added
 * from. cardsOf and addCard chain the navigation, and results are checked on screen and in the
 * bankAccounts table.
 */
package com.pelbedex.transportOwner.fragment.user.bank

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.click
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.fragment.user.driver.BrokerListFragment
import com.pelbedex.transportOwner.fragment.user.driver.DriverListFragment
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.openFromProfile
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.rows
import com.pelbedex.transportOwner.settle
import com.pelbedex.transportOwner.texts
import com.pelbedex.transportOwner.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class BankCardTest : AppTest() {

    /** Opens the people list of [menu] from the profile and the 银行卡 page of its first row. */
    private fun cardsOf(main: FragmentActivity, menu: String, list: Class<out BaseFragment<FragmentRecyclerviewButtonBinding>>): BankCardListFragment {
        val people = openFromProfile(main, menu, list)
        waitFor(menu) { rows(people.binding!!.recyclerView).isNotEmpty() }
        rows(people.binding!!.recyclerView)[0].findViewById<View>(R.id.btnCard).performClick()
        return page(main, BankCardListFragment::class.java)
    }

    private fun addCard(main: FragmentActivity, cards: BankCardListFragment, number: String) {
        // The add button is visible only while the person has no card, so waiting for it also
        // waits for the empty list.
        waitFor("the add button") { cards.binding!!.btnNext.visibility == View.VISIBLE }
        settle(cards)
        cards.binding!!.btnNext.performClick()
        val add = page(main, BankCardAddFragment::class.java)
        type(add, R.id.stvBankName, "中国银行")
        type(add, R.id.stvCardNo, number)
        click(add, R.id.btnNext)
        // On success the add page is removed and the list shows one card; the wait needs both.
        waitFor("the card") { !add.isAdded && cards.adapter!!.itemCount == 1 }
    }

    @Test
    fun driverCardIsListedAndHidesAddUntilDeleted() {
        val main = mainScreen()
        val cards = cardsOf(main, "司机管理", DriverListFragment::class.java)
        addCard(main, cards, "6222020200112233445")
        assertEquals(listOf("6222020200112233445"), texts(cards.binding!!.recyclerView, R.id.tvCardNum))
        // With one card the add button is hidden.
        assertEquals(View.GONE, cards.binding!!.btnNext.visibility)
        // The card is stored with the role of the list it was added from.
        assertEquals("drivers", table("bankAccounts")[0]["role"])

        settle(cards)
        rows(cards.binding!!.recyclerView)[0].findViewById<View>(R.id.tvCancel).performClick()
        confirmLatestDialog()
        waitFor("the card to go") { cards.adapter!!.itemCount == 0 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Deleting the only card brings the add button back.
        assertEquals(View.VISIBLE, cards.binding!!.btnNext.visibility)
        assertTrue(table("bankAccounts").isEmpty())
    }

    @Test
    fun brokerCardIsNotListedForDriverWithSameIdCard() {
        // The broker is given the driver's id card number, so only the role can keep their cards
        // apart.
        table("brokers")[0]["idCardNo"] = table("drivers")[0]["idCardNo"]
        val main = mainScreen()
        addCard(main, cardsOf(main, "经纪人管理", BrokerListFragment::class.java), "6222020200112233445")
        val driverCards = cardsOf(main, "司机管理", DriverListFragment::class.java)
        waitFor("the empty list") { driverCards.binding!!.btnNext.visibility == View.VISIBLE }
        // The broker's card is not listed for the driver.
        assertEquals(0, driverCards.adapter!!.itemCount)
    }

    @Test
    fun emptyCardNumberIsRefused() {
        val main = mainScreen()
        val cards = cardsOf(main, "司机管理", DriverListFragment::class.java)
        waitFor("the add button") { cards.binding!!.btnNext.visibility == View.VISIBLE }
        cards.binding!!.btnNext.performClick()
        val add = page(main, BankCardAddFragment::class.java)
        // A number of two spaces is treated as empty.
        type(add, R.id.stvCardNo, "  ")
        click(add, R.id.btnNext)
        idleFor(100)
        assertEquals("请检查银行卡号", ShadowToast.getTextOfLatestToast())
        // The add page stays open and nothing is stored.
        assertTrue(add.isAdded)
        assertTrue(table("bankAccounts").isEmpty())
    }
}
