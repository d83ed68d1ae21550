/*
 * Registers shippers through the two sign-up tabs reached from the login screen, then checks the
 * result against the test server. openTab rebuilds LoginActivity, ticks the protocol, goes through
 * 注册 and selects a pager tab, so each call replaces the activity that pickPhotoFor and
 * confirmSignedUp later use. Form rows are found by title inside the page's recycler view, photos
 * are picked from the gallery and uploaded, and the stored shipper is fetched with its own token
 * from get-shipper. The upload-failure test points the storage client at an unreachable endpoint,
 * and the After method clears that property again.
 */
package com.pelbedex.transportOwner.fragment.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.LoginActivity
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.formRow
import com.pelbedex.transportOwner.fragment.MainFragment
import com.pelbedex.transportOwner.photo
import com.pelbedex.transportOwner.pickPhoto
import com.pelbedex.transportOwner.top
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.sdkinit.OssInit
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The sign-up page's two tabs, opened from the login screen (tall screen: every form row shows). */
@Config(qualifiers = "w400dp-h3000dp")
class SignUpTest : AppTest() {
    /**
     * Set by every openTab call; gallery picks and the top-of-stack checks always use the activity
     * built by the latest call.
     */
    private lateinit var activity: LoginActivity

    /** Login screen → 注册 → the tab at [position]; waits for the certificate types. */
    private fun <T : BaseFragment<*>> openTab(position: Int, type: Class<T>): T {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleFor(100)
        val pre = top(activity) as PreLoginFragment
        pre.binding!!.cbProtocol.isChecked = true
        pre.binding!!.login.performClick()
        idleFor(100)
        (top(activity) as LoginFragment).binding!!.tvSignup.performClick()
        idleFor(100)
        val signUp = top(activity) as SignUpFragment
        // Setting the pager item selects the tab directly, and the page is then found among the
        // child fragments by type rather than by index.
        signUp.binding!!.viewPager.currentItem = position
        idleFor(100)
        // first throws when no child of the requested type exists, failing the test at the lookup.
        val page = type.cast(signUp.childFragmentManager.fragments.first { type.isInstance(it) })!!
        // The legal-person certificate-type row showing 居民身份证 marks the certificate types as
        // loaded; both tabs pass through this wait, so each must show that row.
        waitFor("the certificate types") { row<SuperTextView>(page, "法人证件类型", R.id.stvAccount)?.getRightString() == "居民身份证" }
        return page
    }

    /** The view [id] of the form row titled [title]. */
    private fun <T : View> row(page: Fragment, title: String, id: Int): T? =
        formRow(page.requireView().findViewById(R.id.recyclerView), title)?.findViewById(id)

    private fun type(page: Fragment, title: String, text: String) {
        // The !! fails the test when no row with that title is on the form.
        row<SuperTextView>(page, title, R.id.stvEdit)!!.centerEditText!!.setText(text)
    }

    private fun chooseDate(page: Fragment, title: String) {
        // Clicking the row opens a date picker, and confirming it keeps the date it preselects, so
        // only the stored date's yyyy-MM-dd shape is checked later.
        row<View>(page, title, R.id.stvAccount)!!.performClick()
        confirmLatestDialog()
    }

    /** Picks [file] from the gallery for the photo row [title] and waits for its upload. */
    private fun pickPhotoFor(page: Fragment, title: String, file: File) {
        pickPhoto(activity, row(page, title, R.id.llImage)!!, file)
        // uploaded, and the row rebuilt: it no longer shows the placeholder but the served photo
        waitFor("the upload of $title") {
            val image = row<ImageView>(page, title, R.id.ivImage)?.drawable
            // Done once the latest dialog is no longer showing and the row's image is either
            // absent or no longer created from the ic_car_drive placeholder.
            !ShadowDialog.getLatestDialog().isShowing && (image == null || shadowOf(image).createdFromResId != R.mipmap.ic_car_drive)
        }
    }

    /** The shipper the server holds for this login, as get-shipper gives it; null when the login fails. */
    private fun shipper(phone: String, password: String): JSONObject? {
        // A failed login returns null without calling get-shipper.
        val token = tokenFor(phone, password) ?: return null
        return JSON.parseObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "psgsys/psg/shipper/get-shipper")
            .header("token", token).build()).execute().body()!!.string()).getJSONObject("data")
    }

    /** The confirmation or tip shown after a sign-up: confirmed, it closes the sign-up page. */
    private fun confirmSignedUp() {
        // The dialog appears only after the sign-up request answers, hence the wait for a showing
        // AlertDialog before its message is read.
        waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("工作人员将会在几个工作日之内联系您", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirmLatestDialog()
        idleFor(100)
        // Confirming pops the sign-up page, leaving LoginFragment on top for the login done in the
        // personal test.
        assertTrue(top(activity) is LoginFragment)
    }

    @Test
    fun companyFormRegistersUnapprovedShipper() {
        val page = openTab(0, SignUpCompanyFragment::class.java)
        val licence = photo("licence.jpg")
        pickPhotoFor(page, "营业执照", licence)
        pickPhotoFor(page, "身份证头像面", photo("front.jpg"))
        pickPhotoFor(page, "身份证国徽面", photo("back.jpg"))
        type(page, "托运人名称", "顺达物流有限公司")
        type(page, "托运人证件号码", "91110000MA01234567")
        // Both dates keep the picker's preselected value.
        chooseDate(page, "营业期起")
        chooseDate(page, "营业期止")
        type(page, "经营地址", "北京市朝阳区建国路1号")
        type(page, "企业法人名称", "王五")
        type(page, "法人证件号码", "110101198001011234")
        type(page, "法人联系方式", "13900001111")
        page.binding!!.btnNext.performClick()
        confirmSignedUp()

        // The new account logs in with its contact phone and that phone's last six digits,
        // 13900001111 giving 001111.
        val shipper = shipper("13900001111", "001111")!!
        // A fresh registration stores checkFlag 1, the value the personal test shows refusing
        // orders; custType is 1 here and 2 for the personal tab.
        assertEquals(1, shipper.getIntValue("checkFlag"))
        assertEquals("顺达物流有限公司", shipper.getString("name"))
        assertEquals(1, shipper.getIntValue("custType"))
        assertEquals("201", shipper.getString("credentialType"))
        assertTrue(shipper.getString("businessStartDate").matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        // the licence was uploaded under its digest and is served back at the URL viewImage gives
        val name = Utils.hashName(Utils.fileDigest(licence.path))
        assertEquals(name, shipper.getString("businessCertificatePhoto"))
        // viewImage turns the stored name in the idcard folder into a URL; the bytes served there
        // must equal the local file.
        val url = page.apiService.viewImage("idcard", name)!!.blockingFirst().data!!.getString("url")
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.bytes()
        assertArrayEquals(licence.readBytes(), served)
    }

    @Test
    fun personalFormRegistersShipperWhoCanLogInButNotPublish() {
        val page = openTab(1, SignUpPersonalFragment::class.java)
        pickPhotoFor(page, "身份证头像面", photo("front.jpg"))
        pickPhotoFor(page, "身份证国徽面", photo("back.jpg"))
        type(page, "托运人名称", "赵六")
        type(page, "托运人证件号码", "110101199202021234")
        type(page, "托运人联系方式", "13700002222")
        page.binding!!.btnNext.performClick()
        confirmSignedUp()
        val shipper = shipper("13700002222", "002222")!!
        assertEquals(1, shipper.getIntValue("checkFlag"))
        assertEquals(2, shipper.getIntValue("custType"))
        assertEquals("赵六", shipper.getString("name"))

        // log in with the phone and its last six digits, then try to publish
        val login = top(activity) as LoginFragment
        login.binding!!.etPhoneNumber.setText("13700002222")
        login.binding!!.etPassword.setText("002222")
        login.binding!!.btnLogin.performClick()
        // The login only queues MainActivity; startNext then builds it.
        waitFor("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val main = startNext(MainActivity::class.java)
        waitFor("the home page") { main.supportFragmentManager.fragments.any { it is MainFragment && it.view?.findViewById<View>(R.id.btnSupply) != null } }
        // The publish button decides on the stored checkFlag, so the tap waits until this
        // shipper's 1 reaches MMKV.
        waitFor("the shipper's check flag") { MMKVUtils.getInt("checkFlag", 0) == 1 }
        idleFor(1000)
        val home = main.supportFragmentManager.fragments.first { it is MainFragment }
        home.requireView().findViewById<View>(R.id.btnSupply).performClick()
        assertEquals("您未审核通过，不能下单", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyRequiredFieldIsRefusedBeforeAnyRequest() {
        val company = openTab(0, SignUpCompanyFragment::class.java)
        // The licence photo is checked first, so an untouched company form is refused on it.
        company.binding!!.btnNext.performClick()
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast())

        val personal = openTab(1, SignUpPersonalFragment::class.java)
        type(personal, "托运人名称", "赵六")
        type(personal, "托运人证件号码", "110101199202021234")
        type(personal, "托运人联系方式", "13700002222")
        // With every text field filled, only the ID photos are missing, and the front side is
        // asked for first.
        personal.binding!!.btnNext.performClick()
        assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast())
        idleFor(1000)
        // No shipper exists for that phone, so the refused form sent nothing to the server.
        assertNull(shipper("13700002222", "002222"))
    }

    @After
    fun storageBack() {
        // Clears the endpoint override so clients created by later tests do not get the
        // unreachable address.
        System.clearProperty(OssInit.ENDPOINT_PROPERTY)
    }

    /** Picks a photo for the row [title] while the storage cannot be reached, and waits for the upload to fail. */
    private fun failToUpload(page: Fragment, title: String) {
        pickPhoto(activity, row(page, title, R.id.llImage)!!, photo("$title.jpg"))
        // Unlike pickPhotoFor, only the dialog closing is awaited; the row image is not checked.
        waitFor("the failed upload of $title") { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun photosWhoseUploadFailedAreStillAskedFor() {
        val company = openTab(0, SignUpCompanyFragment::class.java)
        // Nothing answers on this endpoint, and the client is recreated right after so that
        // uploads use it.
        System.setProperty(OssInit.ENDPOINT_PROPERTY, "http://127.0.0.1:1")
        OssInit.createClient(RuntimeEnvironment.getApplication())
        listOf("营业执照", "身份证头像面", "身份证国徽面").forEach { failToUpload(company, it) }
        company.binding!!.btnNext.performClick()
        // Photos whose upload failed count as missing, so the same refusal as for an empty form
        // follows.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast())

        val personal = openTab(1, SignUpPersonalFragment::class.java)
        listOf("身份证头像面", "身份证国徽面").forEach { failToUpload(personal, it) }
        type(personal, "托运人名称", "赵六")
        type(personal, "托运人证件号码", "110101199202021234")
        type(personal, "托运人联系方式", "13700002222")
        personal.binding!!.btnNext.performClick()
        assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast())
    }
}
