/*
 * Drives the company member pages end to end. Each test signs in, opens the company QR page and
 * moves on to its member list. It then checks one list action both on screen and in the users
 * table. Adding and editing go through CompanyUserEditFragment, while reset and disable go through
 * a confirmation dialog on the row. The list starts with one seed member, 测试货主, and the row counts
 * and positions below assume it.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.View
import android.widget.TextView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.rows
import com.pelbedex.transportOwner.settle
import com.pelbedex.transportOwner.textOf
import com.pelbedex.transportOwner.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CompanyUserListFragmentTest : AppTest() {

    /**
     * Reaches the member list the way a user does, through the QR page. shipperName must be saved
     * before the QR page opens, since its header shows that value. A non-null QR drawable shows
     * that the code image was built.
     */
    private fun openList(): CompanyUserListFragment {
        signIn()
        MMKVUtils.saveValue("shipperName", "测试物流有限公司")
        val qr = openInPageActivity(CompanyQRFragment::class.java)
        assertEquals("测试物流有限公司", qr.binding!!.companyName.text.toString())
        assertNotNull(qr.binding!!.ivQrcode.drawable)
        qr.binding!!.btnManager.performClick()
        return page(qr.requireActivity(), CompanyUserListFragment::class.java)
    }

    @Test
    fun addingAMemberListsThem() {
        val list = openList()
        val members = list.binding!!.recyclerView
        waitFor("members") { rows(members).map { it.textOf(R.id.userName) } == listOf("测试货主") }
        list.binding!!.btnNext.performClick()
        val edit = page(list.requireActivity(), CompanyUserEditFragment::class.java)
        edit.binding!!.stvUserName.getCenterEditText().setText("王会计")
        edit.binding!!.stvAccount.getCenterEditText().setText("wangkj")
        edit.binding!!.stvPhone.getCenterEditText().setText("13900000009")
        edit.binding!!.btnNext.performClick()
        // Name, account and phone alone are refused with this toast, and the same edit page stays
        // open for the password.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        edit.binding!!.stvPassword.getCenterEditText().setText("abc12345")
        // Keeps the refused click and the next click on the same button a second apart.
        idleFor(1000)
        edit.binding!!.btnNext.performClick()
        waitFor("member listed") { rows(members).map { it.textOf(R.id.userName) } == listOf("测试货主", "王会计") }
        // The new member is row 2 of users and keeps exactly the password that was typed.
        assertEquals("abc12345", row("users", 2)["password"])
    }

    @Test
    fun editingAMemberChangesTheirRow() {
        val list = openList()
        val members = list.binding!!.recyclerView
        waitFor("members") { members.childCount == 1 }
        settle(list)
        members.getChildAt(0).findViewById<View>(R.id.btnEdit).performClick()
        val edit = page(list.requireActivity(), CompanyUserEditFragment::class.java)
        // The edit page is filled from the clicked row; 13800000001 is the seed member's phone.
        assertEquals("13800000001", edit.binding!!.stvPhone.centerEditValue)
        edit.binding!!.stvUserName.getCenterEditText().setText("货主本人")
        edit.binding!!.btnNext.performClick()
        waitFor("edited") { members.getChildAt(0).textOf(R.id.userName) == "货主本人" }
        // Changing only the name leaves member 1's stored password at 123456.
        assertEquals("123456", row("users", 1)["password"])
    }

    @Test
    fun resettingAMemberSetsTheShownPassword() {
        // A second member with id 2 and a known password 123456 gives two rows, so the reset
        // result can be checked against the old password.
        insert("users", mapOf("id" to 2, "shipperId" to 1, "username" to "wangkj", "realname" to "王会计", "phone" to "13900000009",
            "tenantId" to "400831", "tenantName" to "测试物流有限公司", "isAdmin" to 0, "status" to 0, "password" to "123456"))
        val list = openList()
        val members = list.binding!!.recyclerView
        waitFor("members") { rows(members).size == 2 }
        settle(list)
        rows(members)[1].findViewById<View>(R.id.btnResetPassWord).performClick()
        confirmLatestDialog()
        // Declared outside the wait, so the message read on the last check is still at hand
        // afterwards.
        var shown = ""
        waitFor("reset") {
            shown = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString()
            shown.startsWith("重置成功！新密码：")
        }
        // The new password is whatever follows the fixed prefix in the dialog. Signing in with it
        // must give a token, while the old 123456 must no longer give one.
        val password = shown.removePrefix("重置成功！新密码：")
        assertNotNull(tokenFor("13900000009", password))
        assertNull(tokenFor("13900000009", "123456"))
    }

    @Test
    fun disablingAMemberShowsThemDisabled() {
        val list = openList()
        val members = list.binding!!.recyclerView
        waitFor("members") { members.childCount == 1 }
        settle(list)
        // A member with status 0 shows the button as 停用. After disabling, the same button reads 启用
        // and the stored status is 1.
        assertEquals("停用", members.getChildAt(0).textOf(R.id.btnBan))
        members.getChildAt(0).findViewById<View>(R.id.btnBan).performClick()
        confirmLatestDialog()
        waitFor("disabled") { members.getChildAt(0).textOf(R.id.btnBan) == "启用" }
        assertEquals("成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(1, row("users", 1)["status"])
    }
}
