/*
 * Drives LoginActivity under Robolectric from the pre-login page, which refuses to move on until
 * its protocol box is ticked, to LoginFragment, whose phone and password fields the login helper
 * fills and submits. The activity is built lazily once per test instance, so each test starts from
 * a fresh PreLoginFragment. Outcomes are read from the latest toast, TokenUtils.hasToken and the
 * next activity recorded by the shadow application, with waitFor covering replies that arrive
 * later.
 */
package com.pelbedex.transportOwner.fragment.other

import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.LoginActivity
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.top
import com.pelbedex.transportOwner.utils.TokenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * Built on first use, then idled briefly so the pre-login fragment is on top before any test
     * inspects it.
     */
    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idleFor(10) } }

    private fun openLoginPage(): LoginFragment {
        activity.findViewById<android.widget.CheckBox>(R.id.cb_protocol).isChecked = true
        activity.findViewById<android.view.View>(R.id.login).performClick()
        idleFor(10)
        // The cast throws if the tick and click did not push LoginFragment, failing the test at
        // this step.
        return top(activity) as LoginFragment
    }

    /**
     * The default argument opens a new login page, so a test that reuses one page must pass it in.
     */
    private fun login(phone: String, password: String, page: LoginFragment = openLoginPage()) {
        page.binding!!.etPhoneNumber.setText(phone)
        page.binding!!.etPassword.setText(password)
        page.binding!!.btnLogin.performClick()
    }

    @Test
    fun preLoginNeedsTheProtocolTick() {
        assertTrue(top(activity) is PreLoginFragment)
        activity.findViewById<android.view.View>(R.id.login).performClick()
        idleFor(10)
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertTrue(top(activity) is PreLoginFragment)
        idleFor(1000)
        assertTrue(openLoginPage() is LoginFragment)
    }

    @Test
    fun emptyFieldIsRefusedBeforeAnyRequest() {
        val page = openLoginPage()
        login("13800000001", "", page)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        // A second passes before the same login button is clicked again.
        idleFor(1000)
        login("", "123456", page)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // Neither refused attempt stored a token.
        assertFalse(TokenUtils.hasToken())
    }

    @Test
    fun seedAccountLogsInAndStartsMain() {
        login("13800000001", "123456")
        waitFor("token") { TokenUtils.hasToken() }
        // Success shows as MainActivity being the next started activity while the login activity
        // finishes.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        login("13800000001", "wrong")
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertFalse(TokenUtils.hasToken())
        // A failed login starts no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun signUpLinkOpensTheTwoTabs() {
        val page = openLoginPage()
        page.binding!!.tvSignup.performClick()
        idleFor(10)
        val signUp = top(activity) as SignUpFragment
        val tabs = signUp.binding!!.tabLayout
        assertEquals(listOf("企业托运人", "个人托运人"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
