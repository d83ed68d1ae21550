/*
 * Drives the profile pages that list and add fleet captains, drivers, brokers and car owners
 * through the UI, and checks both what the lists show and the rows the server stores afterwards.
 * Each add test runs addThroughSteps. It opens a list from the profile menu, fills step 1 and the
 * role's step 2, and waits for the new row. It keeps that list page in lastList so a test can go
 * on tapping its rows. Other tests delete the one seeded row of each kind, turn a driver into an
 * owner, retry a failed page load, hide the add button by permission, refuse empty required fields
 * and link a driver to a captain through a dialog. Before each tap, the test waits for the data it
 * needs and then settles the page.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.click
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.dialog.AgentorDriverSelectDialog
import com.pelbedex.transportOwner.fragment.user.agentor.AgentorDriverAddFragment
import com.pelbedex.transportOwner.fragment.user.agentor.AgentorDriverListFragment
import com.pelbedex.transportOwner.fragment.user.broker.BrokerReadFragment
import com.pelbedex.transportOwner.fragment.user.carOwner.CarOwnerAdd2Fragment
import com.pelbedex.transportOwner.fragment.user.carOwner.CarOwnerDriverListFragment
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.openFromProfile
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.rows
import com.pelbedex.transportOwner.settle
import com.pelbedex.transportOwner.texts
import com.pelbedex.transportOwner.type
import com.pelbedex.transportOwner.utils.TokenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PeopleTest : AppTest() {

    /**
     * Reads the row texts of the page's recycler view; the binding must still be attached, or the
     * !! throws.
     */
    private fun names(list: BaseFragment<out FragmentRecyclerviewButtonBinding?>): List<String> = texts(list.binding!!.recyclerView)

    /** The list page of the last [addThroughSteps]. */
    private var lastList: BaseFragment<out FragmentRecyclerviewButtonBinding?>? = null

    /** Opens the list of [menu], goes through step 1 and step 2 ([step2]) and gives the names the list shows then. */
    private fun addThroughSteps(menu: String, list: Class<out BaseFragment<out FragmentRecyclerviewButtonBinding?>>, step2: Class<out Fragment>): List<String> {
        val main = mainScreen()
        // The page is kept in lastList so that addingBrokerListsThem can tap the new row of this
        // same list after the call returns.
        val listPage = openFromProfile(main, menu, list)
        lastList = listPage
        // The add button is pressed only after the seeded row has loaded and the page has settled,
        // so the later count of two means the seeded row plus the new one.
        waitFor("the list") { names(listPage).isNotEmpty() }
        settle(listPage)
        listPage.binding!!.btnNext.performClick()
        // Step 1 is found by its base type BaseAddUserFragment, so the same lookup serves every
        // role, while step 2 is the role's own class passed in.
        val step1 = page(main, BaseAddUserFragment::class.java)
        type(step1, R.id.stvName, "新人员")
        // The ID number typed here becomes the stored idCardNo that the captain test and the
        // broker read page check.
        type(step1, R.id.stvIdNum, "110101200001010011")
        click(step1, R.id.btnNext)
        val step2Page = page(main, step2)
        type(step2Page, R.id.stvPhone, "13911112222")
        type(step2Page, R.id.stvAddress, "北京市朝阳区")
        click(step2Page, R.id.btnNext)
        // Both steps must have left the fragment manager before the toast is read, so the success
        // toast comes from the final submit.
        waitFor("the flow to close") { !step1.isAdded && !step2Page.isAdded }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // The list reloads by itself after the flow closes; the new person is expected second, at
        // index 1, after the seeded one.
        waitFor("the new row") { names(listPage).size == 2 }
        return names(listPage)
    }

    @Test
    fun addingFleetCaptainListsThem() {
        assertEquals(listOf("王队长", "新人员"), addThroughSteps("车队长管理", AgentorListFragment::class.java, AgentorAdd2Fragment::class.java))
        // Index 1 of the agentors table is the captain just added, since the seed holds one
        // captain at index 0.
        val row = table("agentors")[1]
        assertEquals("13911112222", row["agentorPhone"])
        assertEquals("110101200001010011", row["idCardNo"])
    }

    @Test
    fun addingDriverListsThem() {
        assertEquals(listOf("张师傅", "新人员"), addThroughSteps("司机管理", DriverListFragment::class.java, DriverAdd2Fragment::class.java))
        // Drivers keep the step 2 phone under mobilePhone, where captains use agentorPhone and
        // brokers brokerPhone.
        assertEquals("13911112222", table("drivers")[1]["mobilePhone"])
    }

    @Test
    fun addingBrokerListsThem() {
        assertEquals(listOf("赵经纪", "新人员"), addThroughSteps("经纪人管理", BrokerListFragment::class.java, BrokerAdd2Fragment::class.java))
        assertEquals("13911112222", table("brokers")[1]["brokerPhone"])
        // lastList is still the broker list that the helper opened; its activity hosts the read
        // page that the row tap opens.
        val main = lastList!!.requireActivity()
        rows(lastList!!.binding!!.recyclerView)[1].findViewById<View>(R.id.container).performClick()
        val read = page(main, BrokerReadFragment::class.java)
        assertEquals("新人员", read.binding!!.stvRealName.rightString)
        assertEquals("110101200001010011", read.binding!!.stvIdNo.rightString)
    }

    @Test
    fun addingCarOwnerListsThem() {
        assertEquals(listOf("李车主", "新人员"), addThroughSteps("车主管理", CarOwnerListFragment::class.java, CarOwnerAdd2Fragment::class.java))
        // Car owners are stored in the teams table, and the step 2 address lands there.
        assertEquals("北京市朝阳区", table("teams")[1]["address"])
    }

    @Test
    fun deletingOneOfEachKindRemovesThem() {
        // Every kind starts with one seeded row; deleting it through the row's delete button and
        // the confirm dialog must empty both the list and the server table.
        val main = mainScreen()
        // All four lists are opened in turn from the same main screen, each paired with the server
        // table behind it.
        for ((menu, list, table) in listOf(
            Triple("司机管理", DriverListFragment::class.java, "drivers"),
            Triple("车队长管理", AgentorListFragment::class.java, "agentors"),
            Triple("经纪人管理", BrokerListFragment::class.java, "brokers"),
            Triple("车主管理", CarOwnerListFragment::class.java, "teams"))) {
            val page = openFromProfile(main, menu, list)
            waitFor(menu) { names(page).size == 1 }
            settle(page)
            rows(page.binding!!.recyclerView)[0].findViewById<View>(R.id.btnDelete).performClick()
            confirmLatestDialog()
            // Waits until the adapter holds no items before the toast and the table are checked.
            waitFor("$menu emptied") { page.binding!!.recyclerView.adapter!!.itemCount == 0 }
            assertEquals("删除成功！", ShadowToast.getTextOfLatestToast())
            // The loop variable is a String and has no invoke, so table(table) calls the table
            // function with that table name.
            assertTrue(table(table).isEmpty())
        }
    }

    @Test
    fun driverTurnedCarOwnerIsListedAsTheOwnersDriver() {
        // The seeded driver gets isOwner 1 before the list loads; this is the state in which its
        // change button is tapped below.
        table("drivers")[0]["isOwner"] = 1
        val main = mainScreen()
        val drivers = openFromProfile(main, "司机管理", DriverListFragment::class.java)
        waitFor("the list") { names(drivers).isNotEmpty() }
        settle(drivers)
        rows(drivers.binding!!.recyclerView)[0].findViewById<View>(R.id.btnChange).performClick()
        confirmLatestDialog()
        // The change is done once teams holds two rows: the seeded owner and the converted driver.
        waitFor("the new owner") { table("teams").size == 2 }
        val owners = openFromProfile(main, "车主管理", CarOwnerListFragment::class.java)
        waitFor("the owners") { names(owners) == listOf("李车主", "张师傅") }
        // The driver link on the new owner's row opens CarOwnerDriverListFragment, which must list
        // the former driver as that owner's driver.
        rows(owners.binding!!.recyclerView)[1].findViewById<View>(R.id.driver).performClick()
        val ownerDrivers = page(main, CarOwnerDriverListFragment::class.java)
        waitFor("the owner's driver") { names(ownerDrivers) == listOf("张师傅") }
    }

    @Test
    fun captainsPageThatFailedIsAskedForAgain() {
        // Adds captains 2 to 12 next to the seeded one, so the server holds 12: the first page
        // shows 10 and leaves 2 for page two.
        for (id in 2..12) insert("agentors", mapOf("id" to id, "shipperId" to 1, "agentorName" to "队长$id", "agentorPhone" to "139000010$id", "checkFlag" to 2))
        val list = openFromProfile(mainScreen(), "车队长管理", AgentorListFragment::class.java)
        waitFor("the first page") { list.binding!!.recyclerView.adapter!!.itemCount == 10 }
        settle(list)
        // With an unknown token, the next load-more fails with the not-logged-in toast.
        TokenUtils.setToken("expired")
        list.binding!!.refreshLayout.autoLoadMore()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "未登录或登录已过期，请重新登录" }
        settle(list)
        // After signing in again, a second load-more must ask for page two again: the count
        // reaching 12 shows that the failed page was not skipped.
        signIn()
        list.binding!!.refreshLayout.autoLoadMore()
        waitFor("the second page") { list.binding!!.recyclerView.adapter!!.itemCount == 12 }
    }

    @Test
    fun carOwnerAddIsHiddenWithoutItsPermission() {
        (table("accounts")[0]["menus"] as MutableList<*>).removeIf { (it as Map<*, *>)["link"] == "addOwner" }
        // With the addOwner entry removed from the account's menus above, the car owner list must
        // hide its add button.
        val list = openFromProfile(mainScreen(), "车主管理", CarOwnerListFragment::class.java)
        waitFor("the list") { names(list).isNotEmpty() }
        assertEquals(View.GONE, list.binding!!.btnNext.visibility)
    }

    @Test
    fun stepWithEmptyRequiredFieldIsRefused() {
        val main = mainScreen()
        // Step 1 gets a name but no ID number.
        openFromProfile(main, "司机管理", DriverListFragment::class.java).binding!!.btnNext.performClick()
        val step1 = page(main, DriverAdd1Fragment::class.java)
        type(step1, R.id.stvName, "新司机")
        click(step1, R.id.btnNext)
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast())
        // The refusal shows as a toast, and step 2 is never added.
        assertTrue(main.supportFragmentManager.fragments.none { it is DriverAdd2Fragment })
        // The clock moves a second before the same button is tapped again.
        idleFor(1000)
        type(step1, R.id.stvIdNum, "110101200001010011")
        click(step1, R.id.btnNext)
        val step2 = page(main, DriverAdd2Fragment::class.java)
        type(step2, R.id.stvAddress, "北京市")
        click(step2, R.id.btnNext)
        // Step 2 has an address but no phone and is refused: no driver is stored beyond the seeded
        // one, and step 2 stays open.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast())
        idleFor(100)
        assertEquals(1, table("drivers").size)
        assertTrue(step2.isAdded)
    }

    @Test
    fun captainGetsADriverPickedInTheDialog() {
        val main = mainScreen()
        val captains = openFromProfile(main, "车队长管理", AgentorListFragment::class.java)
        waitFor("the list") { names(captains).isNotEmpty() }
        // The relDriver area of the first captain row opens that captain's driver list.
        rows(captains.binding!!.recyclerView)[0].findViewById<View>(R.id.relDriver).performClick()
        val drivers = page(main, AgentorDriverListFragment::class.java)
        settle(drivers)
        drivers.binding!!.btnNext.performClick()
        val add = page(main, AgentorDriverAddFragment::class.java)
        // Tapping stvDriver opens the selection dialog, a child of the add page with the tag
        // selectDrivers.
        click(add, R.id.stvDriver)
        var dialog: AgentorDriverSelectDialog? = null
        // The dialog is looked up again on every poll, because it appears after the tap and its
        // list loads later still.
        waitFor("the driver dialog") {
            dialog = add.childFragmentManager.findFragmentByTag("selectDrivers") as AgentorDriverSelectDialog?
            dialog?.view != null && texts(dialog!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)).isNotEmpty()
        }
        settle(dialog!!)
        // Taps the first driver in the dialog, then confirms with the dialog's own btnNext.
        rows(dialog!!.requireView().findViewById(R.id.recyclerView))[0].performClick()
        click(dialog!!, R.id.btnNext)
        idleFor(10)
        // The chosen driver's name and phone now show on the stvDriver row.
        assertEquals("张师傅 13900000001", add.binding!!.stvDriver.rightString)
        click(add, R.id.btnNext)
        // Submitting closes the add page, the captain's driver list shows the linked driver, and
        // agentorDrivers gains a row.
        waitFor("the related driver") { !add.isAdded && names(drivers) == listOf("张师傅") }
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast())
        assertFalse(table("agentorDrivers").isEmpty())
    }
}
