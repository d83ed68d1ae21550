/*
 * Tests the settings page. Logging out through its confirm dialog must clear the token and finish
 * the activity, and LoginActivity must be the next activity started. A second test shows a cache
 * file's size and clears it, then opens the privacy policy URL, runs the update check and shows
 * the about page with the app's name and version.
 */
package com.pelbedex.transportOwner.fragment.user.setting

import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.activity.LoginActivity
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.http.api.privacyPolicyUrl
import com.pelbedex.transportOwner.fragment.other.AboutFragment
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.utils.TokenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class SettingsFragmentTest : AppTest() {

    @Test
    fun logoutIsConfirmedThenClearsTheTokenAndShowsTheLoginScreen() {
        signIn()
        val settings = openInPageActivity(SettingsFragment::class.java)
        settings.binding!!.menuLogout.performClick()
        confirmLatestDialog()
        idleFor(0)
        assertFalse(TokenUtils.hasToken())
        assertEquals(true, settings.requireActivity().isFinishing)
        startNext(LoginActivity::class.java)
    }

    @Test
    fun cacheIsMeasuredAndClearedPrivacyUpdateCheckAndAbout() {
        signIn()
        // A 2048-byte file in the cache directory makes the cache row read 2.00KB; after the
        // confirm dialog, clearing leaves 0B.
        File(RuntimeEnvironment.getApplication().cacheDir, "x").writeBytes(ByteArray(2048))
        val settings = openInPageActivity(SettingsFragment::class.java)
        waitFor("cache size") { settings.binding!!.menuCatch.rightString == "2.00KB" }
        settings.binding!!.menuCatch.performClick()
        confirmLatestDialog()
        assertEquals("0B", settings.binding!!.menuCatch.rightString)

        settings.binding!!.menuPrivacy.performClick()
        // The privacy row starts an activity whose intent data is privacyPolicyUrl.
        assertEquals(privacyPolicyUrl, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        settings.binding!!.menuCheckUpdate.performClick()
        // The update check answers with the already-latest toast.
        waitFor("update answer") { ShadowToast.getTextOfLatestToast() == "已是最新版本" }

        settings.binding!!.menuAbout.performClick()
        val about = page(settings.requireActivity(), AboutFragment::class.java)
        assertEquals("货主端", about.binding!!.tvAppName.text.toString())
        assertEquals("版本号：1.0.0", about.binding!!.tvVersion.text.toString())
    }
}
