/*
 * Covers the waybill tab of the main screen. This includes its four status lists and the form,
 * opened in a new activity, that departs, signs or supplements a waybill. It also covers
 * cancelling a status, search by plate, the detail page with its contract, and the track map.
 * openWaybills posts the goWaybill event the way the home counters do. child waits until every
 * list made so far is at rest before returning the list whose status matches the tab, because a
 * list ignores a refresh while its last one is still running. Tests read rows through shown,
 * numbers and row, submit through openForm, addPhoto and submit, and check the server's waybill
 * rows. The position set in system properties is cleared after each test.
 */
package com.pelbedex.transportOwner.fragment.waybill

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.github.barteksc.pdfviewer.PDFView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.dialog.AgreementDialog
import com.pelbedex.transportOwner.dialog.PDFViewerDialog
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.fragment.order.OrderWayBillFragment
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.photo
import com.pelbedex.transportOwner.pickPhoto
import com.pelbedex.transportOwner.rows
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The 运单 tab of the main screen, its lists and the pages they open (tall screen: every row shows). */
@Config(qualifiers = "h1500dp")
class WayBillTest : AppTest() {
    /**
     * Set by openWaybills; the later helpers look up pages and start activities from this screen.
     */
    private lateinit var main: MainActivity

    /** Signs in, opens the main screen and goes to the waybill tab's child [tab] as the home counters do. */
    private fun openWaybills(tab: Int): WayBillChildFragment {
        main = mainScreen()
        // The event is posted after a short idle, and the selected tab is then waited for rather
        // than assumed.
        idleFor(100)
        EventBus.getDefault().post(MessageEvent("goWaybill", tab))
        waitFor("tab $tab") { page(main, WayBillFragment::class.java).binding!!.tabLayout.selectedTabPosition == tab }
        return child(tab)
    }

    /**
     * The list of the waybill tab's child [tab] (全部, 待发车, 运输中, 已签收), shown and loaded, with
     * every list made so far at rest: a list ignores a refresh until its last one has ended.
     */
    private fun child(tab: Int): WayBillChildFragment {
        val waybills = page(main, WayBillFragment::class.java)
        // Selects the tab even if it is already selected, then lets a second pass so that its list
        // is created and begins loading.
        waybills.binding!!.tabLayout.getTabAt(tab)!!.select()
        idleFor(1000)
        val lists = { waybills.childFragmentManager.fragments.filterIsInstance<WayBillChildFragment>() }
        waitFor("lists at rest") { lists().all { it.binding!!.refreshLayout.state == RefreshState.None } }
        // Tab index maps to status as 0 → null (all), 1 → 5, 2 → 10, 3 → 15; for example, child(2)
        // returns the list of status 10, where a departed waybill moves.
        return lists().first { it.status == listOf(null, 5, 10, 15)[tab] }
    }

    /** The rows shown (an empty list shows the empty state instead). */
    private fun shown(list: WayBillChildFragment): List<View> =
        list.binding!!.recyclerView.let { if (it.isShown) rows(it) else emptyList() }

    /**
     * The waybill numbers of the shown rows, with the 运单号： prefix removed; when the empty state
     * shows, the result is an empty list.
     */
    private fun numbers(list: WayBillChildFragment) =
        shown(list).map { it.findViewById<TextView>(R.id.tvOrderNumber).text.toString().removePrefix("运单号：") }

    private fun row(list: WayBillChildFragment, no: String): View {
        // The lookup runs again after the wait, so the returned view is the one currently bound to
        // that waybill.
        val find = { shown(list).firstOrNull { it.findViewById<TextView>(R.id.tvOrderNumber).text == "运单号：$no" } }
        waitFor("waybill $no shown") { find() != null }
        return find()!!
    }

    /** Taps 发车/签收/补录 on the row of waybill [no]: the form opens in a new activity. */
    private fun openForm(list: WayBillChildFragment, no: String): WayBillDoFragment {
        // Grants location, camera and storage permissions before the form opens, so that it can
        // read a position and take or pick photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row(list, no).findViewById<View>(R.id.btnGo).performClick()
        // The form is the WayBillDoFragment of the next started activity; it is returned only once
        // its loading dialog has closed.
        val form = page(startNext(BaseActivity::class.java), WayBillDoFragment::class.java)
        waitFor("the shipper settings") { !form.loadingDialog!!.isShowing }
        return form
    }

    /** Picks a photo from the gallery through the add cell of the grid [grid]. */
    private fun addPhoto(form: WayBillDoFragment, grid: RecyclerView, name: String) {
        waitFor("the add cell") { grid.childCount > 0 }
        // The last cell of the grid is the add cell; its picker receives the named photo.
        pickPhoto(form.requireActivity(), grid.getChildAt(grid.childCount - 1).findViewById(R.id.iv_select_pic), photo(name))
        idleFor(100)
    }

    private fun submit(form: WayBillDoFragment) {
        // The second-long pause separates this submit from earlier taps on the same form.
        idleFor(1000)
        form.binding!!.btnNext.performClick()
    }

    private fun waybill(id: Int) = row("waybills", id)

    @After
    fun forgetPosition() {
        // Removes the position that the departure tests set, so that no later test sees it.
        System.clearProperty("baidu.location.lat")
        System.clearProperty("baidu.location.lng")
    }

    /** The pages of the contract the viewer loaded. */
    private fun pages(viewer: PDFViewerDialog?) = viewer?.view?.findViewById<PDFView>(R.id.pdfView)?.pageCount

    @Test
    fun departedWithPhotoAndWeightMovesToInTransit() {
        // The position must be set before the form opens, because the departure stores it.
        System.setProperty("baidu.location.lat", "39.8")
        System.setProperty("baidu.location.lng", "116.5")
        val waiting = openWaybills(1)
        assertEquals(listOf("YD20240501001"), numbers(waiting))
        val form = openForm(waiting, "YD20240501001")
        assertEquals("30", form.binding!!.stvMass1.getCenterEditValue()) // the published weight
        addPhoto(form, form.binding!!.recyclerViewDepart, "depart.jpg")
        // The weight is edited from the published 30 to 29.8 before submitting.
        form.binding!!.stvMass1.getCenterEditText()!!.setText("29.8")
        submit(form)
        // Departure is done when waybill 1 reaches status 10 and the form's activity is finishing.
        waitFor("departed") { waybill(1)["status"] == 10 && form.requireActivity().isFinishing }
        // The departure stores the typed weight and the latitude from the property, and the
        // latitude is also kept in MMKV under lat.
        assertEquals(29.8, waybill(1)["departWeight"])
        assertEquals(39.8, waybill(1)["departLat"])
        assertEquals(39.8, MMKVUtils.getDouble("lat", 0.0), 0.0)
        // The stored photo name, under the waybill/ prefix, must exist as an object key.
        val photo = "waybill/" + waybill(1)["departPhoto"]
        assertTrue(table("objects").any { it["key"] == photo })
        assertFalse(form.loadingDialog!!.isShowing)

        // The waiting list refreshes to empty by itself, while the transit list needs a pull to
        // show waybill 2 and then waybill 1.
        waitFor("refreshed") { numbers(waiting).isEmpty() }
        val transit = child(2)
        transit.binding!!.refreshLayout.autoRefresh()
        waitFor("listed in transit") { numbers(transit) == listOf("YD20240502001", "YD20240501001") }
    }

    @Test
    fun departWithoutWeightOrPhotoIsRefused() {
        val form = openForm(openWaybills(1), "YD20240501001")
        // An empty weight is refused first; with a weight but no photo, the form is refused again,
        // the loading dialog closes, and waybill 1 stays at status 5.
        form.binding!!.stvMass1.getCenterEditText()!!.setText("")
        submit(form)
        assertEquals("请输入发货重量", ShadowToast.getTextOfLatestToast())

        form.binding!!.stvMass1.getCenterEditText()!!.setText("30")
        submit(form)
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "请上传发车照片" }
        assertFalse(form.loadingDialog!!.isShowing)
        assertEquals(5, waybill(1)["status"])
    }

    @Test
    fun departNeedingTheDriverAgreementShowsTheContract() {
        // With these two shipper settings at 2, the form takes gross and tare weights and shows
        // the agreement dialog on submit.
        row("shipperSettings", 1)["driverSign"] = 2
        row("shipperSettings", 1)["grossWeightSet"] = 2
        val form = openForm(openWaybills(1), "YD20240501001")
        addPhoto(form, form.binding!!.recyclerViewDepart, "depart.jpg")
        form.binding!!.stvWeightGross1.getCenterEditText()!!.setText("45.5")
        form.binding!!.stvWeightPi1.getCenterEditText()!!.setText("16")
        assertEquals("29.5", form.binding!!.stvMass1.getCenterEditValue()) // net: gross less tare
        submit(form)
        waitFor("the agreement") { form.childFragmentManager.findFragmentByTag("agreement")?.view != null }
        val agreement = form.childFragmentManager.findFragmentByTag("agreement") as AgreementDialog
        // Tapping the content text opens the contract viewer under the tag PDFDialog, which loads
        // one page.
        agreement.requireView().findViewById<View>(R.id.contentText).performClick()
        waitFor("the contract") { pages(form.childFragmentManager.findFragmentByTag("PDFDialog") as? PDFViewerDialog) == 1 }

        idleFor(1000)
        // Pressing next without ticking the box is refused with a toast; once the box is ticked,
        // next departs the waybill with gross 45.5 and net 29.5.
        agreement.requireView().findViewById<View>(R.id.nextText).performClick()
        assertEquals("该运单需要您阅读并同意运输合同", ShadowToast.getTextOfLatestToast())
        agreement.requireView().findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        idleFor(1000)
        agreement.requireView().findViewById<View>(R.id.nextText).performClick()
        waitFor("departed") { waybill(1)["status"] == 10 }
        assertEquals(45.5, waybill(1)["departGrossWeight"])
        assertEquals(29.5, waybill(1)["departWeight"])
    }

    @Test
    fun signedWithPhotoMovesToSigned() {
        val transit = openWaybills(2)
        val form = openForm(transit, "YD20240502001")
        assertEquals("29.5", form.binding!!.stvMass2.getCenterEditValue()) // the departure weight
        addPhoto(form, form.binding!!.recyclerViewSign, "sign.jpg")
        submit(form)
        // Signing is done when waybill 2 reaches status 15 and the form's activity is finishing;
        // the departure photo stays as it was.
        waitFor("signed") { waybill(2)["status"] == 15 && form.requireActivity().isFinishing }
        assertEquals(29.5, waybill(2)["signWeight"])
        assertEquals("depart-2.jpg", waybill(2)["departPhoto"])
        assertFalse(form.loadingDialog!!.isShowing)

        // The transit list empties by itself, and the signed list shows waybill 3 and then waybill
        // 2.
        waitFor("refreshed") { numbers(transit).isEmpty() }
        val signed = child(3)
        waitFor("listed signed") { numbers(signed) == listOf("YD20240503001", "YD20240502001") }
    }

    @Test
    fun supplementKeepsTheStoredPhotosAndAddsNewOnes() {
        val form = openForm(openWaybills(3), "YD20240503001")
        // Two cells are waybill 3's one stored departure photo plus the add cell.
        waitFor("the stored photos") { form.binding!!.recyclerViewDepart.childCount == 2 }
        addPhoto(form, form.binding!!.recyclerViewDepart, "more.jpg")
        submit(form)
        // The new photo is appended after a comma to the stored departure photo; the sign photo
        // and status 15 are unchanged.
        waitFor("saved") { (waybill(3)["departPhoto"] as String).startsWith("depart-3.jpg,") }
        assertEquals("sign-3.jpg", waybill(3)["signPhoto"])
        assertEquals(15, waybill(3)["status"])
    }

    @Test
    fun cancellingMovesBack() {
        val signed = openWaybills(3)
        // On a signed row, the cancel button reads 取消签收; after the confirm, waybill 3 goes back to
        // status 10.
        row(signed, "YD20240503001").findViewById<TextView>(R.id.btnCancel).apply { assertEquals("取消签收", text) }.performClick()
        confirmLatestDialog()
        waitFor("sign cancelled") { ShadowToast.getTextOfLatestToast() == "已取消" }
        assertEquals(10, waybill(3)["status"])

        val transit = child(2)
        // After a pull refresh, the transit list holds waybill 3 and then waybill 2.
        transit.binding!!.refreshLayout.autoRefresh()
        waitFor("listed in transit") { numbers(transit) == listOf("YD20240503001", "YD20240502001") }
        child(2) // every list at rest before the next change
        // On an in-transit row, the cancel button reads 取消发车; cancelling returns waybill 2 to
        // status 5 and drops its departPhoto key.
        row(transit, "YD20240502001").findViewById<TextView>(R.id.btnCancel).apply { assertEquals("取消发车", text) }.performClick()
        confirmLatestDialog()
        waitFor("departure cancelled") { waybill(2)["status"] == 5 }
        assertFalse(waybill(2).containsKey("departPhoto"))
        val waiting = child(1)
        waiting.binding!!.refreshLayout.autoRefresh() // a page swiped away may have dropped its refresh: pull it
        waitFor("listed waiting") { numbers(waiting) == listOf("YD20240502001", "YD20240501001") }
    }

    @Test
    fun searchFiltersByPlate() {
        val all = openWaybills(0)
        val waybills = page(main, WayBillFragment::class.java)
        // A plate search on the 全部 list keeps only waybill 2.
        waybills.binding!!.llSearch.findViewById<TextView>(R.id.etPlateNumerSearch).text = "B67890"
        waybills.binding!!.llSearch.findViewById<View>(R.id.btnSearch).performClick()
        waitFor("filtered") { numbers(all) == listOf("YD20240502001") }
    }

    @Test
    fun detailShowsTheWaybillAndItsContract() {
        val signed = openWaybills(3)
        // Tapping a row's main area opens the detail page in the main screen.
        row(signed, "YD20240503001").findViewById<View>(R.id.main).performClick()
        idleFor(100)
        val detail = page(main, WayBillDetailFragment::class.java)
        val b = detail.binding!!
        assertEquals("运单已签收", b.tvWaybillStatus.text)
        assertEquals("运单号：YD20240503001", b.tvWaybillNo.text)
        assertEquals("张师傅", b.tvDriverName.text)
        assertEquals("2024-05-03 08:00:00", b.tvDepartTime.text)
        // The detail shows the departure weight 30.2 and the tare 15.0 derived from it, plus the
        // total in 元.
        assertEquals("30.2吨", b.tvDepartWeight.text)
        assertEquals("15.0吨", b.tvDepartTareWeight.text) // tare: gross less net
        assertEquals("2436 元", b.tvTotalPayment.text)
        // Photos load after the page opens; the departure photo path ends with
        // waybill/depart-3.jpg.
        waitFor("the photos") { detail.departPhotos.size == 1 && detail.signPhotos.size == 1 }
        assertTrue(detail.departPhotos[0].path.endsWith("/waybill/depart-3.jpg"))

        b.btnCopyWaybillNo.performClick()
        assertEquals("运单号已复制", ShadowToast.getTextOfLatestToast())
        b.btnCallDriver.performClick()
        confirmLatestDialog()
        // After its confirm dialog, the call button starts a tel: intent with the driver's number.
        assertEquals("tel:13900000001", shadowOf(main).nextStartedActivity.data.toString())

        b.btnViewContract.performClick()
        // The contract viewer loads one page; after a pause, the track button opens the map page.
        waitFor("the contract") { pages(detail.pdfDialog) == 1 }
        idleFor(1000)
        b.btnShowTrack.performClick()
        page(main, WayBillDetailMapFragment::class.java)
    }

    @Test
    fun detailShowsAWaybillWithSpotStatusButNoSpotPayment() {
        // Waybill 2 gets spotStatus 5 but has no spot payment, so the detail's total must show 0
        // 元.
        waybill(2)["spotStatus"] = 5
        row(openWaybills(2), "YD20240502001").findViewById<View>(R.id.main).performClick()
        idleFor(100)
        assertEquals("0 元", page(main, WayBillDetailFragment::class.java).binding!!.tvTotalPayment.text)
    }

    @Test
    fun orderWaybillsAreThoseOfTheOrder() {
        // Moving waybill 2 to order 2 leaves it as that order's only waybill in the order page's
        // first list.
        waybill(2)["orderId"] = 2
        signIn()
        val page = openInPageActivity(OrderWayBillFragment::class.java, Bundle().apply { putInt("orderId", 2) })
        val all = page.childFragmentManager.fragments.filterIsInstance<WayBillChildFragment>().first()
        waitFor("listed") { numbers(all).isNotEmpty() }
        assertEquals(listOf("YD20240502001"), numbers(all))
    }

    @Test
    fun trackMapShowsTheRouteSinceDeparture() {
        val transit = openWaybills(2)
        row(transit, "YD20240502001").findViewById<View>(R.id.btnShowMap).performClick()
        idleFor(100)
        val map = page(main, WayBillDetailMapFragment::class.java)
        // The route appears once a polyline overlay exists; the map then has two markers and a
        // three-point line.
        waitFor("the track") { map.mapFragment!!.baiduMap.overlays.any { it is PolylineOptions } }
        val overlays = map.mapFragment!!.baiduMap.overlays
        assertEquals(2, overlays.count { it is MarkerOptions })
        assertEquals(3, (overlays.single { it is PolylineOptions } as PolylineOptions).points.size)
    }
}
