package com.pelbedex.transportOwner.fragment.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.row
import com.pelbedex.transportOwner.topPage
import com.pelbedex.transportOwner.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CompanyUserListFragmentTest : AppTest() {

    private fun openList(): CompanyUserListFragment {
        signIn()
        MMKVUtils.saveValue("shipperName", "测试物流有限公司")
        val qr = openInPageActivity(CompanyQRFragment::class.java)
        assertEquals("测试物流有限公司", qr.binding!!.companyName.text.toString())
        assertNotNull(qr.binding!!.ivQrcode.drawable)
        qr.binding!!.btnManager.performClick()
        idleFor(0)
        return qr.requireActivity().topPage(CompanyUserListFragment::class.java)
    }

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun addingAMemberListsThem() {
        val list = openList()
        val rows = list.binding!!.recyclerView
        waitFor("members") { idleFor(20); rows.rows().map { it.text(R.id.userName) } == listOf("测试货主") }
        list.binding!!.btnNext.performClick()
        idleFor(0)
        val edit = list.requireActivity().topPage(CompanyUserEditFragment::class.java)
        edit.binding!!.stvUserName.getCenterEditText().setText("王会计")
        edit.binding!!.stvAccount.getCenterEditText().setText("wangkj")
        edit.binding!!.stvPhone.getCenterEditText().setText("13900000009")
        edit.binding!!.btnNext.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        edit.binding!!.stvPassword.getCenterEditText().setText("abc12345")
        idleFor(1000)
        edit.binding!!.btnNext.performClick()
        waitFor("member listed") { idleFor(20); rows.rows().map { it.text(R.id.userName) } == listOf("测试货主", "王会计") }
        assertEquals("abc12345", row("users", 2)["password"])
    }

    @Test
    fun editingAMemberChangesTheirRowAndResettingSetsTheDefaultPassword() {
        val list = openList()
        val rows = list.binding!!.recyclerView
        waitFor("members") { idleFor(20); rows.childCount == 1 }
        idleFor(1000) // the list takes a refresh only once the last one has closed
        rows.getChildAt(0).findViewById<View>(R.id.btnEdit).performClick()
        idleFor(0)
        val edit = list.requireActivity().topPage(CompanyUserEditFragment::class.java)
        assertEquals("13800000001", edit.binding!!.stvPhone.centerEditValue)
        edit.binding!!.stvUserName.getCenterEditText().setText("货主本人")
        edit.binding!!.btnNext.performClick()
        waitFor("edited") { idleFor(20); rows.getChildAt(0).text(R.id.userName) == "货主本人" }
        assertEquals("123456", row("users", 1)["password"])

        row("users", 1)["password"] = "changed1"
        rows.getChildAt(0).findViewById<View>(R.id.btnResetPassWord).performClick()
        confirmLatestDialog()
        waitFor("reset") { ShadowToast.getTextOfLatestToast() == "重置成功！" }
        assertEquals("123456", row("users", 1)["password"])
    }

    @Test
    fun disablingAMemberShowsThemDisabled() {
        val list = openList()
        val rows = list.binding!!.recyclerView
        waitFor("members") { idleFor(20); rows.childCount == 1 }
        idleFor(1000)
        assertEquals("停用", rows.getChildAt(0).text(R.id.btnBan))
        rows.getChildAt(0).findViewById<View>(R.id.btnBan).performClick()
        confirmLatestDialog()
        waitFor("disabled") { idleFor(20); rows.getChildAt(0).text(R.id.btnBan) == "启用" }
        assertEquals("成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(1, row("users", 1)["status"])
    }
}
