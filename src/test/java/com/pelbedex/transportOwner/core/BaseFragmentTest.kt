/*
 * Opens CarIDInfoFragment in a bare BaseActivity to check two BaseFragment behaviours. First, the
 * arguments given to openPage reach the page's fields: the "truck" JSON is parsed into an object
 * and "driverId" is read as an int, and the page shows them under its title. Second, a failing
 * request made through the page's customRequest reaches the callback's onError, where TipCallBack
 * shows the error message as a toast.
 */
package com.pelbedex.transportOwner.core

import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.fragment.user.CarIDInfoFragment
import com.pelbedex.transportOwner.page
import com.xuexiang.xhttp2.exception.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class BaseFragmentTest : AppTest() {

    @Test
    fun pageGetsItsArgumentsThroughItsInjector() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.openPage(CarIDInfoFragment::class.java, android.os.Bundle().apply {
            putString("truck", "{\"plateNumber\":\"京A12345\",\"ownName\":\"李车主\"}")
            putInt("driverId", 7)
        })
        val page = page(activity, CarIDInfoFragment::class.java)
        // The JSON string under "truck" has been parsed into the page's truck object.
        assertEquals("京A12345", page.truck!!.plateNumber)
        assertEquals(7, page.driverId)
        // Each child of llInfo is one field row. Only its value text is compared, and order does
        // not matter.
        val values = (0 until page.binding!!.llInfo.childCount).map {
            page.binding!!.llInfo.getChildAt(it).findViewById<TextView>(R.id.tvValue).text.toString()
        }
        assertTrue(values.containsAll(listOf("京A12345", "李车主")))
        // The title bar is the first child of the page's root view.
        val titleBar = (page.binding!!.root as android.view.ViewGroup).getChildAt(0) as com.xuexiang.xui.widget.actionbar.TitleBar
        assertEquals("车辆信息", titleBar.centerText.text.toString())
    }

    @Test
    fun serverErrorReachesOnErrorAndTipCallBackShowsIt() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.openPage(CarIDInfoFragment::class.java, android.os.Bundle().apply { putString("truck", "{\"plateNumber\":\"京A1\"}") })
        val page = page(activity, CarIDInfoFragment::class.java)
        var error: ApiException? = null
        // Not signed in: the platform answers 401, which reaches onError and shows its message.
        page.customRequest.A(page.apiService.getShipper(), object : TipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject) {}

            override fun onError(e: ApiException) {
                error = e
                // The override only records the exception; the toast is shown by the superclass
                // call.
                super.onError(e)
            }
        })
        waitFor("error") { error != null }
        assertEquals(401, error!!.code)
        // The toast text must equal the exception's message.
        assertEquals(error!!.message, ShadowToast.getTextOfLatestToast())
    }
}
