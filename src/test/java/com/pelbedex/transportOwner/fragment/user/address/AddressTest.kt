/*
 * Covers address management opened from the profile menu. Contacts of type 托运方 (cusType 1) and 收货方
 * (cusType 2) are added, edited and deleted. Each contact's own addresses are listed, added
 * through the map page and deleted. Editing a contact and opening its address list each start a
 * further BaseActivity, picked up with startNext. Results are checked on screen and in the
 * customers and cusAddresses tables, whose seed holds the contact 陈发货 with the address 大兴区物流园1号库.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.openFromProfile
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.settle
import com.pelbedex.transportOwner.tap
import com.pelbedex.transportOwner.text
import com.pelbedex.transportOwner.top
import com.pelbedex.transportOwner.utils.TokenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AddressTest : AppTest() {
    /**
     * Set only by openAddressManagement, so every test calls that first, before it uses row or
     * main.
     */
    private lateinit var main: MainActivity

    /**
     * The seed contact 陈发货 is the only cusType 1 row; contacts added on the 收货方 tab get cusType 2.
     */
    private fun contacts(cusType: Int) = table("customers").filter { it["cusType"] == cusType }

    /** Signs in and opens 地址管理 from the profile menu; the 托运方 list shows the seed contact. */
    private fun openAddressManagement() {
        // Location permissions are granted before the map page is opened, so that page can read
        // the device location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = mainScreen()
        openFromProfile(main, "地址管理", PersonFragment::class.java)
        waitFor("contacts") { top(main) is PersonFragment && text(main, "陈发货") != null }
        idleFor(1000) // the refresh animation ends
    }

    /** The row of the contact in the shown list. */
    private fun row(name: String): View = text(main, name)!!.parent.parent.parent as View

    /** The map page once it shows the device location (the LocationClient stand-in's point). */
    private fun openedMap(activity: FragmentActivity): PersonMapFragment {
        // The page counts as open only once its map holds location data.
        waitFor("map") { (top(activity) as? PersonMapFragment)?.mapFragment?.getBaiduMap()?.getLocationData() != null }
        return top(activity) as PersonMapFragment
    }

    /** On the map page: searches a place, takes the hit and confirms it with the typed detail. */
    private fun pickOnMap(activity: FragmentActivity, place: String, detail: String) {
        val map = openedMap(activity)
        map.binding!!.etSearch.setText(place)
        map.binding!!.btnSearch.performClick()
        tap(activity, "天津市和平区天津站", 1)
        // The geocode result of the tapped hit must be present before the place is confirmed.
        waitFor("geocode") { map.geoResult != null }
        // The same search field then takes the address detail that is saved with the picked point.
        map.binding!!.etSearch.setText(detail)
        map.binding!!.btnNext.performClick()
        waitFor("back from map") { top(activity) !is PersonMapFragment }
    }

    @Test
    fun addingContactWithPickedLocationListsItUnderItsType() {
        openAddressManagement()
        tap(main, "收货方", 1)
        tap(main, "新增收货方")
        val edit = top(main) as PersonEditFragment
        edit.binding!!.stvName.getCenterEditText()!!.setText("滨海贸易公司")
        edit.binding!!.stvPersonName.getCenterEditText()!!.setText("周收货")
        edit.binding!!.stvPersonPhone.getCenterEditText()!!.setText("13600000009")
        edit.binding!!.stvDetailAddress.performClick()
        pickOnMap(main, "天津站", "天津站东广场3号")
        // The typed detail, not the searched place, is what the edit page shows as the address.
        assertEquals("天津站东广场3号", edit.binding!!.stvDetailAddress.getRightString())
        edit.binding!!.btnNext.performClick()
        waitFor("listed") { top(main) is PersonFragment && text(main, "周收货") != null }
        assertTrue(ShadowToast.showedToast("成功!!"))
        // Added from the 收货方 tab, the contact is stored with cusType 2, the picked latitude and
        // the typed detail.
        val added = contacts(2).single { it["contactPerson"] == "周收货" }
        assertEquals("滨海贸易公司", added["name"])
        assertEquals(39.136578, (added["startLat"] as Number).toDouble(), 1e-6)
        assertEquals("天津站东广场3号", added["address"])
        tap(main, "托运方", 1)
        // Back on the 托运方 tab the new contact is absent, so each tab lists only its own type.
        assertNull(text(main, "周收货"))
    }

    @Test
    fun editingContactChangesIt() {
        openAddressManagement()
        // Tapping the row body opens the contact editor in a new activity.
        row("陈发货").findViewById<View>(R.id.container).performClick()
        val page = startNext(BaseActivity::class.java)
        val edit = top(page) as PersonEditFragment
        assertEquals("陈发货", edit.binding!!.stvPersonName.getCenterEditValue())
        edit.binding!!.stvPersonPhone.getCenterEditText()!!.setText("13711112222")
        edit.binding!!.btnNext.performClick()
        // The edit activity finishes once the save succeeds.
        waitFor("saved") { page.isFinishing }
        assertEquals("13711112222", contacts(1).single()["contactPhone"])
        waitFor("list refreshed") { text(main, "13711112222") != null }
    }

    @Test
    fun deletingContactRemovesIt() {
        openAddressManagement()
        row("陈发货").findViewById<View>(R.id.btnDelete).performClick()
        confirmLatestDialog()
        waitFor("removed") { text(main, "陈发货") == null }
        assertTrue(ShadowToast.showedToast("删除成功！"))
        // The contact is gone from the table as well, not just from the list.
        assertEquals(0, contacts(1).size)
    }

    @Test
    fun contactAddressesAreAddedListedAndDeleted() {
        openAddressManagement()
        // btnEdit opens the contact's address list, not the contact editor.
        row("陈发货").findViewById<View>(R.id.btnEdit).performClick()
        val list = startNext(BaseActivity::class.java)
        waitFor("seed address") { text(list, "大兴区物流园1号库") != null }
        tap(list, "新增发货地")
        val page = startNext(BaseActivity::class.java)
        (top(page) as AddressEditFragment).binding!!.stvDetailAddress.performClick()
        pickOnMap(page, "天津站", "天津站北仓库")
        (top(page) as AddressEditFragment).binding!!.btnNext.performClick()
        waitFor("saved") { page.isFinishing }
        assertTrue(ShadowToast.showedToast("添加成功"))
        waitFor("listed") { text(list, "天津站北仓库") != null }
        // The new address belongs to contact 1 and has addressType 1, the type that 新增发货地 adds.
        val added = table("cusAddresses").single { it["detailAddress"] == "天津站北仓库" }
        assertEquals(1, added["parentId"])
        assertEquals(1, added["addressType"])
        idleFor(1000) // the list takes a refresh only once the last one has closed
        (text(list, "大兴区物流园1号库")!!.parent.parent as View).findViewById<View>(R.id.tvDelete).performClick()
        // The seed address is deleted through its tvDelete, which is found two parents up from its
        // text, and the deletion is then confirmed.
        confirmLatestDialog()
        waitFor("address removed") { text(list, "大兴区物流园1号库") == null }
        assertEquals(listOf("天津站北仓库"), table("cusAddresses").filter { it["parentId"] == 1 }.map { it["detailAddress"] })
    }

    @Test
    fun addressPageThatFailedToLoadIsAskedForAgain() {
        (2..11).forEach { insert("cusAddresses", mapOf("id" to it + 1, "shipperId" to 1, "parentId" to 1, "addressType" to 1,
            "detailAddress" to "物流园${it}号库", "lat" to 39.7, "lng" to 116.3)) }
        openAddressManagement()
        row("陈发货").findViewById<View>(R.id.btnEdit).performClick()
        val list = startNext(BaseActivity::class.java)
        val addresses = page(list, AddressListFragment::class.java)
        // The ten addresses inserted above (ids 3 to 12) plus the seed make eleven for contact 1.
        // The first page holds 10, so the eleventh needs a second page.
        waitFor("first page") { addresses.addressAdapter.itemCount == 10 }
        settle(addresses)
        // With an invalid token, the load-more request fails and shows the login-expired toast.
        TokenUtils.setToken("expired")
        addresses.binding!!.refreshLayout.autoLoadMore()
        waitFor("load-more failed") { ShadowToast.getTextOfLatestToast() == "未登录或登录已过期，请重新登录" }
        // After signing in again, the next load-more must ask for the page that failed, so the
        // count reaches 11.
        signIn()
        settle(addresses)
        addresses.binding!!.refreshLayout.autoLoadMore()
        waitFor("second page") { addresses.addressAdapter.itemCount == 11 }
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        openAddressManagement()
        tap(main, "新增托运方")
        val edit = top(main) as PersonEditFragment
        edit.binding!!.btnNext.performClick()
        // With nothing filled in, the contact person is checked first.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast())
        edit.binding!!.stvPersonName.getCenterEditText()!!.setText("吴发货")
        edit.binding!!.stvPersonPhone.getCenterEditText()!!.setText("13600000001")
        idleFor(1000) // the button takes one click a second
        edit.binding!!.btnNext.performClick()
        // With the name and phone set, the missing location is reported next.
        assertEquals("请定位地址", ShadowToast.getTextOfLatestToast())
        edit.binding!!.stvDetailAddress.performClick()
        openedMap(main).binding!!.btnNext.performClick()
        // Confirming the map without picking a place is refused on the map page itself.
        assertEquals("请先选择您的位置", ShadowToast.getTextOfLatestToast())
        idleFor(1000)
        // Nothing was saved: the seed is still the only type 1 contact.
        assertEquals(1, contacts(1).size)
    }
}
