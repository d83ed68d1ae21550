/*
 * Changes the password from the settings page and checks the result against the server's login
 * call. submit fills the old password and the new one twice, waits a second and presses submit.
 * loginCode posts a login for the seeded account with the given password and returns the response
 * code: 200 for a password that works and 400 for one that does not.
 */
package com.pelbedex.transportOwner.fragment.user.setting

import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.utils.RequestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PasswordFragmentTest : AppTest() {

    private fun openFromSettings(): PasswordFragment {
        signIn()
        val settings = openInPageActivity(SettingsFragment::class.java)
        settings.binding!!.menuPassword.performClick()
        return page(settings.requireActivity(), PasswordFragment::class.java)
    }

    private fun PasswordFragment.submit(old: String, new: String, again: String) {
        binding!!.stvPassword.getCenterEditText().setText(old)
        binding!!.stvPassword1.getCenterEditText().setText(new)
        binding!!.stvPassword2.getCenterEditText().setText(again)
        // Every submit waits a second first, so repeated submits within one test are at least a
        // second apart.
        idleFor(1000)
        binding!!.btnSubmit.performClick()
    }

    private fun PasswordFragment.loginCode(password: String) =
        apiService.login(RequestUtils.toJsonRequestBody(mapOf("phone" to "13800000001", "password" to password))).blockingFirst().code

    @Test
    fun theRightOldPasswordChangesItAndTheNewOneLogsIn() {
        val page = openFromSettings()
        page.submit("123456", "abc12345", "abc12345")
        waitFor("changed") { ShadowToast.getTextOfLatestToast() == "修改成功！" }
        // Lets pending main-thread work run before the page is expected to be gone.
        idleFor(0)
        assertFalse(page.isAdded)
        assertEquals(200, page.loginCode("abc12345"))
        assertEquals(400, page.loginCode("123456"))
    }

    @Test
    fun aWrongOldPasswordAndDifferentNewOnesAreRefused() {
        val page = openFromSettings()
        page.submit("654321", "abc12345", "abc12345")
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        // Two refusals are checked by their toasts: new passwords that differ, and a new one of
        // digits only. The old password must still log in at the end.
        page.submit("123456", "abc12345", "abc12346")
        assertEquals("请保证两次输入密码一致", ShadowToast.getTextOfLatestToast())
        page.submit("123456", "12345678", "12345678")
        assertEquals("密码必须为8-16位，数字英文组合", ShadowToast.getTextOfLatestToast())
        assertEquals(200, page.loginCode("123456"))
    }
}
