/*
 * Checks that the help page shows the service phone in its title. Once the call button's
 * confirmation dialog is accepted, an ACTION_DIAL intent for that same number must be started.
 */
package com.pelbedex.transportOwner.fragment.user

import android.content.Intent
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.openInPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HelpCenterFragmentTest : AppTest() {

    @Test
    fun showsTheServicePhoneAndDialsIt() {
        signIn()
        val page = openInPageActivity(HelpCenterFragment::class.java)
        waitFor("phone") { page.binding!!.tvTitle.text.toString() == "客服电话：400-000-0000" }
        page.binding!!.btnCall.performClick()
        confirmLatestDialog()
        // Robolectric records started activities instead of launching them, so the dial intent is
        // read from the application's queue.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-000-0000", dial.dataString)
    }
}
