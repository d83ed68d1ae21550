package com.pelbedex.transportOwner.fragment.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.topPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CompanyUserListFragmentTest : AppTest() {

    private fun openList(): CompanyUserListFragment {
        signIn()
        val qr = openInPageActivity(CompanyQRFragment::class.java)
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
        assertEquals("abc12345", server.store.find("users", 2).getString("password"))
    }

    @Test
    fun disablingAMemberShowsThemDisabled() {
        val list = openList()
        val rows = list.binding!!.recyclerView
        waitFor("members") { idleFor(20); rows.childCount == 1 }
        assertEquals("停用", rows.getChildAt(0).text(R.id.btnBan))
        rows.getChildAt(0).findViewById<View>(R.id.btnBan).performClick()
        confirmLatestDialog()
        waitFor("disabled") { idleFor(20); rows.getChildAt(0).text(R.id.btnBan) == "启用" }
        assertEquals("成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.store.find("users", 1).getIntValue("status"))
    }
}
