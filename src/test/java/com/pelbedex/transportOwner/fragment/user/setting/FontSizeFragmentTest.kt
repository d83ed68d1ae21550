/*
 * Checks the font size setting end to end. The test opens it from the settings page, moves the
 * slider from step 1 to step 3 and saves. Saving must store 1.25 under FontSizeView.fontScaleKey,
 * and the MainActivity started next must carry that font scale. As a result, a 12sp tab label
 * measures 12 × 1.25 × density pixels, which is 30 pixels at density 2.
 */
package com.pelbedex.transportOwner.fragment.user.setting

import android.widget.TextView
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.openInPageActivity
import com.pelbedex.transportOwner.page
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.view.FontSizeView
import org.junit.Assert.assertEquals
import org.junit.Test

class FontSizeFragmentTest : AppTest() {

    @Test
    fun theChosenSizeIsStoredAndAppliedToTheRestartedScreen() {
        signIn()
        val settings = openInPageActivity(SettingsFragment::class.java)
        settings.binding!!.menuFont.performClick()
        val page = page(settings.requireActivity(), FontSizeFragment::class.java)
        // Before any change, the slider stands at step 1.
        assertEquals(1, page.binding!!.fsvFontSize.progress)
        page.binding!!.fsvFontSize.progress = 3
        page.binding!!.btnSave.performClick()

        assertEquals(1.25f, MMKVUtils.getFloat(FontSizeView.fontScaleKey, 0f))
        val main = startNext(MainActivity::class.java)
        assertEquals(1.25f, main.resources!!.configuration.fontScale)
        // the tab label is 12sp
        val label = main.tabViews[0].findViewById<TextView>(R.id.tabtext)
        assertEquals(12 * 1.25f * main.resources!!.displayMetrics.density, label.textSize)
    }
}
