package com.pelbedex.transportOwner.fragment.other

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.LoginActivity
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.fragment.MainFragment
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.Utils
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The sign-up page's two tabs, opened from the login screen (tall screen: every form row shows). */
@Config(qualifiers = "w400dp-h3000dp")
class SignUpTest : AppTest() {
    private lateinit var activity: LoginActivity

    /** The top page (Glide adds fragments of its own). */
    private fun page() = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>().last()

    /** Login screen → 注册 → the tab at [position]; waits for the certificate types. */
    private fun <T : BaseFragment<*>> openTab(position: Int, type: Class<T>): T {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleFor(100)
        val pre = page() as PreLoginFragment
        pre.binding!!.cbProtocol.isChecked = true
        pre.binding!!.login.performClick()
        idleFor(100)
        (page() as LoginFragment).binding!!.tvSignup.performClick()
        idleFor(100)
        val signUp = page() as SignUpFragment
        signUp.binding!!.viewPager.currentItem = position
        idleFor(100)
        val page = type.cast(signUp.childFragmentManager.fragments.first { type.isInstance(it) })!!
        waitFor("the certificate types") { rightText(row(page, "法人证件类型", R.id.stvAccount)) == "居民身份证" }
        return page
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rightText(view: SuperTextView) = texts(view).last()

    /** The view [id] of the form row titled [title] (a required row's title ends in "*"). */
    private fun <T : View> row(page: Fragment, title: String, id: Int): T {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<T>(id) }
            .first { texts(it).any { text -> text == title || text == "$title*" } }
    }

    private fun type(page: Fragment, title: String, text: String) {
        row<SuperTextView>(page, title, R.id.stvEdit).centerEditText!!.setText(text)
    }

    private fun chooseDate(page: Fragment, title: String) {
        row<View>(page, title, R.id.stvAccount).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idleFor(10)
    }

    /** Picks [file] from the gallery for the photo row [title]; the picker answers as PictureSelector does. */
    private fun pickPhoto(page: Fragment, title: String, file: File) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // PictureSelector's double-tap guard is static, and the fake clock starts again in each test
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        idleFor(1000)
        row<View>(page, title, R.id.llImage).performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val gallery = sheet.touchables.first { it is TextView && it.text == "相册" }
        gallery.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val media = LocalMedia()
        media.path = file.path
        media.compressPath = file.path
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // uploaded, and the row rebuilt: it no longer shows the placeholder but the served photo
        waitFor("the upload of $title") {
            val image = row<View>(page, title, R.id.llImage).findViewById<ImageView>(R.id.ivImage).drawable
            !ShadowDialog.getLatestDialog().isShowing && (image == null || shadowOf(image).createdFromResId != R.mipmap.ic_car_drive)
        }
    }

    private fun photo(name: String, content: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.writeText(content)
        return file
    }

    /** The shipper the server holds for this login, as get-shipper gives it; null when the login fails. */
    private fun shipper(phone: String, password: String): JSONObject? {
        val http = OkHttpClient()
        val body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(mapOf("phone" to phone, "password" to password)))
        val token = JSON.parseObject(http.newCall(Request.Builder().url(server.baseUrl + "auth/login").post(body).build())
            .execute().body()!!.string()).getString("data") ?: return null
        return JSON.parseObject(http.newCall(Request.Builder().url(server.baseUrl + "psgsys/psg/shipper/get-shipper")
            .header("token", token).build()).execute().body()!!.string()).getJSONObject("data")
    }

    /** The confirmation or tip shown after a sign-up: confirmed, it closes the sign-up page. */
    private fun confirmSignedUp() {
        waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("工作人员将会在几个工作日之内联系您", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleFor(100)
        assertTrue(page() is LoginFragment)
    }

    @Test
    fun companyFormRegistersUnapprovedShipper() {
        val page = openTab(0, SignUpCompanyFragment::class.java)
        val licence = photo("licence.jpg", "licence")
        pickPhoto(page, "营业执照", licence)
        pickPhoto(page, "身份证头像面", photo("front.jpg", "front"))
        pickPhoto(page, "身份证国徽面", photo("back.jpg", "back"))
        type(page, "托运人名称", "顺达物流有限公司")
        type(page, "托运人证件号码", "91110000MA01234567")
        chooseDate(page, "营业期起")
        chooseDate(page, "营业期止")
        type(page, "经营地址", "北京市朝阳区建国路1号")
        type(page, "企业法人名称", "王五")
        type(page, "法人证件号码", "110101198001011234")
        type(page, "法人联系方式", "13900001111")
        page.binding!!.btnNext.performClick()
        confirmSignedUp()

        val shipper = shipper("13900001111", "001111")!!
        assertEquals(1, shipper.getIntValue("checkFlag"))
        assertEquals("顺达物流有限公司", shipper.getString("name"))
        assertEquals(1, shipper.getIntValue("custType"))
        assertEquals("201", shipper.getString("credentialType"))
        assertTrue(shipper.getString("businessStartDate").matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        // the licence was uploaded under its digest and is served back at the URL viewImage gives
        val name = Utils.hashName(Utils.fileDigest(licence.path))
        assertEquals(name, shipper.getString("businessCertificatePhoto"))
        val url = page.apiService.viewImage("idcard", name)!!.blockingFirst().data!!.getString("url")
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.bytes()
        assertArrayEquals(licence.readBytes(), served)
    }

    @Test
    fun personalFormRegistersShipperWhoCanLogInButNotPublish() {
        val page = openTab(1, SignUpPersonalFragment::class.java)
        pickPhoto(page, "身份证头像面", photo("front.jpg", "front"))
        pickPhoto(page, "身份证国徽面", photo("back.jpg", "back"))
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
        val login = page() as LoginFragment
        login.binding!!.etPhoneNumber.setText("13700002222")
        login.binding!!.etPassword.setText("002222")
        login.binding!!.btnLogin.performClick()
        waitFor("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val main = startNext(MainActivity::class.java)
        waitFor("the home page") { main.supportFragmentManager.fragments.any { it is MainFragment && it.view?.findViewById<View>(R.id.btnSupply) != null } }
        waitFor("the shipper's check flag") { MMKVUtils.getInt("checkFlag", 0) == 1 }
        idleFor(1000)
        val home = main.supportFragmentManager.fragments.first { it is MainFragment }
        home.requireView().findViewById<View>(R.id.btnSupply).performClick()
        assertEquals("您未审核通过，不能下单", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyRequiredFieldIsRefusedBeforeAnyRequest() {
        val company = openTab(0, SignUpCompanyFragment::class.java)
        company.binding!!.btnNext.performClick()
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast())

        val personal = openTab(1, SignUpPersonalFragment::class.java)
        type(personal, "托运人名称", "赵六")
        type(personal, "托运人证件号码", "110101199202021234")
        type(personal, "托运人联系方式", "13700002222")
        personal.binding!!.btnNext.performClick()
        assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast())
        idleFor(1000)
        assertNull(shipper("13700002222", "002222"))
    }
}
