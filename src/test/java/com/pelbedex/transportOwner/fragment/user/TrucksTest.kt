/*
 * Exercises the truck pages of a driver (type 2) and a car owner (type 1): listing, default
 * choice, delete, detail, edit and adding through the plate check. The list is CarListFragment in
 * a plain BaseActivity, and its detail and edit pages open on that same activity. Adding starts a
 * new activity whose plate keyboard routes by plate. An unknown plate goes to the add form. A
 * known plate goes to the person-and-truck photo page for a driver, or to the agreement page for
 * an owner. The seed gives driver 1 the plates 京A12345 and 京B67890, and owner 1 the plate 京C24680,
 * which is truck row 3.
 */
package com.pelbedex.transportOwner.fragment.user

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.formRow
import com.pelbedex.transportOwner.photo
import com.pelbedex.transportOwner.pickPhoto
import com.pelbedex.transportOwner.rows
import com.pelbedex.transportOwner.textOf
import com.pelbedex.transportOwner.texts
import com.pelbedex.transportOwner.top
import com.pelbedex.transportOwner.views
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that a list shows all its trucks at once. */
@Config(qualifiers = "h1000dp")
class TrucksTest : AppTest() {

    /** Opens the trucks of a driver (type 2) or a car owner (type 1) as their lists do. */
    private fun openTrucks(type: Int, id: Int): CarListFragment {
        signIn()
        // Pages that the list opens land on this same activity, so topOf finds them there.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val list = activity.openPage(PageOption(CarListFragment::class.java).putInt("type", type).putInt("id", id).toSwitchBean()) as CarListFragment
        // The tests that follow assume at least one plate is already shown.
        waitFor("trucks listed") { plates(list).isNotEmpty() }
        idleFor(1000) // the pull-to-refresh header settles; until then a new refresh is not started
        return list
    }

    /**
     * Gives the plate texts of the bound rows in screen order; the tall config keeps every truck
     * bound.
     */
    private fun plates(list: CarListFragment) = texts(list.binding!!.recyclerView, R.id.tvCarName)

    /**
     * Overloads the inherited row(table, id) with a lookup of the shown row by plate; first()
     * throws if no row shows that plate.
     */
    private fun row(list: CarListFragment, plate: String) = rows(list.binding!!.recyclerView).first { it.textOf(R.id.tvCarName) == plate }

    private fun topOf(list: CarListFragment) = top(list.requireActivity())

    /** From the driver's trucks, 添加车辆 opens the plate check in a new activity. */
    private fun openPlateCheck(list: CarListFragment = openTrucks(2, 1)): BaseActivity<*> {
        // 添加车辆 starts a new activity rather than pushing a page. The test picks it up with
        // startNext and checks that it holds only the plate check.
        list.binding!!.btnNext.performClick()
        val activity = startNext(BaseActivity::class.java)
        assertTrue(activity.supportFragmentManager.fragments.single() is PlateNumberCheckFragment)
        return activity
    }

    /** Types a plate on the plate keyboard, key by key; the last key completes it. */
    private fun typePlate(activity: Activity, plate: String) {
        for (key in plate) {
            // Each character must be the text of a Button on screen, or first() throws. If several
            // buttons share that text, the first one found is clicked.
            views(activity.findViewById(android.R.id.content)).filterIsInstance<Button>().first { it.text == key.toString() }.performClick()
        }
    }

    @Test
    fun driverTrucksListedAndSetAsDefault() {
        val list = openTrucks(2, 1)
        assertEquals(listOf("京A12345", "京B67890"), plates(list))
        // The seed marks 京A12345 as the default truck.
        assertTrue(row(list, "京A12345").findViewById<RadioButton>(R.id.setDefault).isChecked)

        row(list, "京B67890").findViewById<View>(R.id.setDefault).performClick()
        // Making 京B67890 the default clears 京A12345's radio, so only one truck is default at a
        // time.
        waitFor("set as default") { ShadowToast.showedToast("设为默认成功") && !row(list, "京A12345").findViewById<RadioButton>(R.id.setDefault).isChecked }
        assertTrue(row(list, "京B67890").findViewById<RadioButton>(R.id.setDefault).isChecked)
    }

    @Test
    fun deletingTruckRemovesIt() {
        val list = openTrucks(2, 1)
        row(list, "京B67890").findViewById<View>(R.id.btnDelete).performClick()
        confirmLatestDialog()
        waitFor("truck deleted") { plates(list) == listOf("京A12345") }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun truckDetailIsShown() {
        val list = openTrucks(2, 1)
        // Clicking the row body opens CarIDInfoFragment on the list's activity.
        row(list, "京A12345").findViewById<View>(R.id.main).performClick()
        waitFor("detail page") { topOf(list) is CarIDInfoFragment }
        val info = (topOf(list) as CarIDInfoFragment).binding!!.llInfo
        // The detail rows are turned into a map from tvKey label to tvValue text; if a label
        // repeated, only its last value would be kept.
        val values = (0 until info.childCount).map { info.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.tvKey).text.toString() to it.findViewById<TextView>(R.id.tvValue).text.toString() }
        assertEquals("京A12345", values["车牌号"])
        assertEquals("张师傅", values["所有人"])
        assertEquals("13", values["车长(米)"])
        assertEquals("49", values["满载质量(吨)"])
        assertEquals("30", values["核载质量(吨)"])
    }

    @Test
    fun partOfAPlateKeepsTheKeyboardAndChecksNothing() {
        val activity = openPlateCheck()
        // After 京A the plate is incomplete, so the page must not move on and the digit keys stay
        // on screen.
        typePlate(activity, "京A")
        idleFor(500)
        assertTrue(activity.supportFragmentManager.fragments.single() is PlateNumberCheckFragment)
        assertTrue(views(activity.findViewById(android.R.id.content)).any { it is Button && it.text == "1" })
    }

    @Test
    fun knownPlateLeadsToPersonAndTruckPhoto() {
        // Truck row 3 is 京C24680. Giving it the size 10.05 shows that the next page gets its
        // fields from the stored truck, with the value kept as written.
        row("trucks", 3)["truckSize"] = "10.05"
        val activity = openPlateCheck()
        typePlate(activity, "京C24680")
        waitFor("person-and-truck page") { activity.supportFragmentManager.fragments.last() is CarRelTruckAddFragment }
        // A known plate skips the add form entirely.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CarAddFragment })
        val page = activity.supportFragmentManager.fragments.last() as CarRelTruckAddFragment
        assertEquals("京C24680", page.binding!!.tvPlateNumber.text)
        assertEquals("10.05", page.truck!!.truckSize)

        // No photo yet: the submit is refused.
        waitFor("photo item") { page.binding!!.recyclerView.childCount == 1 }
        // The photo list shows one item, but nothing has been picked, so the submit is refused.
        page.binding!!.btnNext.performClick()
        assertEquals("请上传人车合照", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun personAndTruckPhotoResubmitted() {
        val list = openTrucks(2, 1)
        val status = { row(list, "京B67890").findViewById<TextView>(R.id.tvCheckFlag).text.toString() }
        // The seed status of 京B67890 is a rejected person-and-truck photo with a remark.
        assertEquals("人车照：审核不通过,备注：照片不清晰", status())
        row(list, "京B67890").findViewById<View>(R.id.btnRelTruckPhoto).performClick()
        waitFor("photo page") { topOf(list) is CarRelTruckAddFragment }
        val page = topOf(list) as CarRelTruckAddFragment
        waitFor("photo item") { page.binding!!.recyclerView.childCount == 1 }
        // Here submitting the page as loaded passes, unlike the new-plate case. The list comes
        // back on top with the status reset to 人车照：待审核.
        page.binding!!.btnNext.performClick()
        waitFor("resubmitted") { topOf(list) == list && status() == "人车照：待审核" }
        assertTrue(ShadowToast.showedToast("提交成功"))
    }

    @Test
    fun ownerAgreementNeedsPictures() {
        // Owner 1 has only 京C24680, and its agreement has not been submitted yet.
        val list = openTrucks(1, 1)
        assertEquals(listOf("京C24680"), plates(list))
        assertEquals("挂靠协议：待提交", row(list, "京C24680").findViewById<TextView>(R.id.tvCheckFlag).text.toString())
        row(list, "京C24680").findViewById<View>(R.id.btnAgreementPhoto).performClick()
        waitFor("agreement page") { topOf(list) is CarAgreementAddFragment }
        (topOf(list) as CarAgreementAddFragment).binding.btnNext.performClick()
        assertEquals("请至少上传一张挂靠协议", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ownerTruckFoundByPlateKeepsItsFields() {
        row("trucks", 3)["truckSize"] = "10.05"
        // The plate check is opened from the owner's list. For an owner, a known plate leads to
        // the agreement page, which carries the stored truck's size of 10.05.
        val activity = openPlateCheck(openTrucks(1, 1))
        typePlate(activity, "京C24680")
        waitFor("agreement page") { activity.supportFragmentManager.fragments.last() is CarAgreementAddFragment }
        assertEquals("10.05", (activity.supportFragmentManager.fragments.last() as CarAgreementAddFragment).truck!!.truckSize)
    }

    /** Fills every required row of an add page: photos, choices (the first option), dates (today) and texts. */
    private fun fillTruckForm(activity: Activity, page: CarAddFragment) {
        val recyclerView = page.binding!!.recyclerView
        // Walks every adapter position rather than only the bound children, so rows below the fold
        // are filled too.
        for (position in 0 until recyclerView.adapter!!.itemCount) {
            // Scrolling plus a short idle lays the row out. findViewByPosition returns null for a
            // row that is not laid out, and the !! would then throw.
            recyclerView.scrollToPosition(position)
            idleFor(20)
            val row = recyclerView.layoutManager!!.findViewByPosition(position)!!
            val image = row.findViewById<View>(R.id.llImage)
            val choice = row.findViewById<SuperTextView>(R.id.stvAccount)
            val text = row.findViewById<SuperTextView>(R.id.stvEdit)
            // A row counts as required when its label, the SuperTextView's first child, ends with
            // *. Hidden rows never count.
            val required = { stv: SuperTextView -> stv.visibility == View.VISIBLE && (stv.getChildAt(0) as TextView).text.endsWith("*") }
            // Image rows are always filled, required or not. The loop waits for the upload's
            // loading dialog to close before it moves to the next row.
            if (image.visibility == View.VISIBLE) {
                pickPhoto(activity, image, photo("row$position.jpg"))
                waitFor("photo $position uploaded") { !page.loadingDialog!!.isShowing }
            } else if (required(choice) && choice.getRightString() == "请选择") {
                choice.performClick()
                idleFor(20)
                // A list choice opens a bottom dialog tagged normalBottomDialog, and its first
                // option is taken. When there is no such dialog, the choice opened an ordinary
                // dialog that is simply confirmed, as for dates.
                val options = (page.childFragmentManager.findFragmentByTag("normalBottomDialog") as DialogFragment?)?.requireView()?.findViewById<RecyclerView>(R.id.recyclerView)
                if (options != null) {
                    waitFor("options of row $position") { options.childCount > 0 }
                    options.getChildAt(0).findViewById<View>(R.id.container).performClick()
                } else {
                    confirmLatestDialog()
                }
                idleFor(20)
            } else if (required(text) && text.getCenterEditValue().isEmpty()) {
                // Empty required texts get 100, while texts that are already filled are kept.
                text.centerEditText.setText("100")
            }
        }
    }

    @Test
    fun truckAddedThroughPlateCheckIsListed() {
        val list = openTrucks(2, 1)
        val activity = openPlateCheck(list)
        typePlate(activity, "京D13579")
        // An unknown plate leads to the add form.
        waitFor("add page") { activity.supportFragmentManager.fragments.last() is CarAddFragment }
        val page = activity.supportFragmentManager.fragments.last() as CarAddFragment
        // The form is built after a load, so the wait needs both the loading dialog gone and rows
        // bound.
        waitFor("form built") { !page.loadingDialog!!.isShowing && page.binding!!.recyclerView.childCount > 0 }
        fillTruckForm(activity, page)
        // Filling a complete form shows no toast, so any toast here would be a validation message.
        assertEquals("no error toast", 0, ShadowToast.shownToastCount())
        page.binding!!.btnNext.performClick()
        // On success the add activity finishes and the driver's list shows the new plate last.
        waitFor("added") { activity.isFinishing && plates(list) == listOf("京A12345", "京B67890", "京D13579") }
        assertTrue(ShadowToast.showedToast("提交成功"))
        // A new truck shows as pending in tvRelCheckFlag, which is separate from the photo status
        // in tvCheckFlag.
        assertEquals("车辆：待审核", row(list, "京D13579").findViewById<TextView>(R.id.tvRelCheckFlag).text.toString())
    }

    @Test
    fun incompleteTruckFormIsRefused() {
        val activity = openPlateCheck()
        typePlate(activity, "京D13579")
        waitFor("add page") { activity.supportFragmentManager.fragments.last() is CarAddFragment }
        val page = activity.supportFragmentManager.fragments.last() as CarAddFragment
        assertEquals("京D13579", page.binding!!.tvPlateNumber.text)
        waitFor("form built") { page.binding!!.recyclerView.childCount > 0 }
        page.binding!!.btnNext.performClick()
        // Validation reports the first missing item, the 行驶证主页 photo in row 0.
        assertEquals("请上传车辆行驶证主页", ShadowToast.getTextOfLatestToast())

        // A picked 行驶证主页 counts at once, with no error shown.
        pickPhoto(activity, page.binding!!.recyclerView.getChildAt(0).findViewById(R.id.llImage), photo("front.jpg"))
        waitFor("photo uploaded") { !page.loadingDialog!!.isShowing }
        // There is still only one toast, the earlier refusal; picking and uploading the photo
        // added none.
        assertEquals(1, ShadowToast.shownToastCount())
        // The form is rebuilt after the pick, so submitForm is called on every check. The wait
        // ends when the next missing item, 道路运输证, is reported, which shows the picked photo was
        // accepted.
        waitFor("form rebuilt") { page.submitForm(); ShadowToast.getTextOfLatestToast() == "请上传道路运输证" }
    }

    @Test
    fun editingTruckChangesIt() {
        val list = openTrucks(2, 1)
        // An approved truck cannot be edited.
        assertEquals(View.GONE, row(list, "京A12345").findViewById<View>(R.id.btnEdit).visibility)
        row(list, "京B67890").findViewById<View>(R.id.btnEdit).performClick()
        waitFor("edit page") { topOf(list) is CarAddFragment }
        val page = topOf(list) as CarAddFragment
        waitFor("form built") { page.binding!!.recyclerView.childCount > 0 }
        // formRow finds the row by its label. The 业户名称 text comes from the truck's stored owner,
        // 张师傅.
        val owner = formRow(page.binding!!.recyclerView, "业户名称")!!.findViewById<SuperTextView>(R.id.stvEdit).centerEditText
        assertEquals("张师傅", owner.text.toString())
        owner.setText("王五")
        page.binding!!.btnNext.performClick()
        waitFor("saved") { topOf(list) == list && ShadowToast.showedToast("提交成功") }

        // Lets the list settle after saving, so that opening the detail reads the saved truck.
        idleFor(1000)
        row(list, "京B67890").findViewById<View>(R.id.main).performClick()
        waitFor("detail page") { topOf(list) is CarIDInfoFragment }
        val info = (topOf(list) as CarIDInfoFragment).binding!!.llInfo
        // Any value equal to 王五 passes; the label it appears under is not checked.
        assertTrue((0 until info.childCount).any { info.getChildAt(it).findViewById<TextView>(R.id.tvValue).text == "王五" })
    }

    @Test
    fun editorActionOnRecycledTextRowKeepsToItsField() {
        val list = openTrucks(2, 1)
        row(list, "京B67890").findViewById<View>(R.id.btnEdit).performClick()
        waitFor("edit page") { topOf(list) is CarAddFragment }
        val page = topOf(list) as CarAddFragment
        waitFor("form built") { page.binding!!.recyclerView.childCount > 0 }
        // Scrolled down to it, the row comes on the recycled holder of 挂车车牌, an optional text row.
        val certificate = formRow(page.binding!!.recyclerView, "道路运输证号")!!.findViewById<SuperTextView>(R.id.stvEdit).centerEditText
        certificate.setText("京0123")
        // The IME done action writes the typed text into the truck object.
        certificate.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The truck is serialized to JSON, and the fields holding 京0123 are collected. Exactly
        // optCertNo must hold it, so the recycled holder does not write into the 挂车车牌 field it
        // served before.
        assertEquals(setOf("optCertNo"), JSON.parseObject(JSON.toJSONString(page.truck)).filterValues { it == "京0123" }.keys)
    }

    @Test
    fun ownerAgreementUploaded() {
        val list = openTrucks(1, 1)
        row(list, "京C24680").findViewById<View>(R.id.btnAgreementPhoto).performClick()
        waitFor("agreement page") { topOf(list) is CarAgreementAddFragment }
        val page = topOf(list) as CarAgreementAddFragment
        pickPhoto(list.requireActivity(), page.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_select_pic), photo("agreement.jpg"))
        page.binding.btnNext.performClick()
        // After saving, the list is back on top and the agreement status has moved from 待提交 to
        // 挂靠协议：待审核.
        waitFor("agreement saved") { topOf(list) == list && row(list, "京C24680").findViewById<TextView>(R.id.tvCheckFlag).text.toString() == "挂靠协议：待审核" }
        assertTrue(ShadowToast.showedToast("提交成功"))
    }
}
