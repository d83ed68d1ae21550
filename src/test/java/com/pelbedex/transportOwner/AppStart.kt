/*
 * Launches SplashActivity under Robolectric, then keeps building whichever activity the current
 * one started, passing on the same intent, until nothing more is pending. It then prints the class
 * of the last activity and of its last fragment. Each hop idles the paused main looper 600 ms, so
 * that the splash delay and other posted work run before the next started intent is read.
 */
package com.pelbedex.transportOwner

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.pelbedex.transportOwner.activity.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the app from the splash, follows the activities it starts
 * and prints the screen reached. Not part of the test run (its name does not end in Test).
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("started: ${activity.javaClass.simpleName} (API ${server.baseUrl})")
        idleFor(600)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            idleFor(600)
        }
        // Only a FragmentActivity has a fragment manager; for any other activity, and when no
        // fragment is attached, only the activity's name is printed.
        val page = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()
        println("reached: ${activity.javaClass.simpleName}" + (page?.let { " / ${it.javaClass.simpleName}" } ?: ""))
    }
}
