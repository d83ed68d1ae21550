/*
 * Runs SplashActivity on the paused clock. The checks are that nothing is started by 400 ms, and
 * that by 600 ms the splash is finishing and has started one activity. The two tests show that the
 * target depends on whether a token is stored: the login screen without one, the main screen with
 * one.
 */
package com.pelbedex.transportOwner.activity

import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.utils.TokenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SplashActivityTest : AppTest() {

    private fun startedAfterSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(400)
        // Peeking leaves the queue untouched, so the later read still finds whatever starts
        // afterwards.
        assertTrue("nothing starts before 500 ms", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null)
        idleFor(200)
        assertTrue(splash.isFinishing)
        // Reading the started intent also removes it from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className
    }

    @Test
    fun withoutTokenGoesToLogin() {
        assertEquals(LoginActivity::class.java.name, startedAfterSplash())
    }

    @Test
    fun withTokenGoesToMain() {
        TokenUtils.setToken("a-token")
        assertEquals(MainActivity::class.java.name, startedAfterSplash())
    }
}
