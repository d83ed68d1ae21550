/*
 * Gives every test one shared server object and resets its data, plus two static library fields,
 * before each test. It also offers helpers built on Robolectric's paused main looper: polling
 * until a condition holds, advancing the clock, signing in over HTTP, building the next started
 * activity, and reading or adding rows of the server's tables through reflection. Because the
 * looper is paused, nothing posted to the main thread runs unless waitFor or idleFor drives it. A
 * test must therefore call one of them after any action whose effect is posted, or whose effect
 * comes from a network reply.
 */
package com.pelbedex.transportOwner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.luck.picture.lib.utils.DoubleUtils
import com.pelbedex.transportOwner.utils.TokenUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.server.PlatformServer
import standin.server.Store
import java.time.Duration

/**
 * Base of the app's tests: a fresh platform server stand-in for each test, and helpers to wait
 * for requests, to sign in, to follow the activities the app starts and to read and fill the
 * server's tables. Pages.kt helps with the pages.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    /**
     * The same instance whose base URL the runner hands to the app, so the app's requests and the
     * test's table edits reach the same data.
     */
    val server: PlatformServer = PlatformServer.shared()

    /**
     * A fresh seed on the server, a fresh EventBus and PictureSelector's double-tap guard cleared
     * for each test: those statics outlive a test (the EventBus with the pages of earlier tests
     * still registered), while the fake clock starts again.
     */
    @Before
    fun resetServer() {
        server.reset()
        // With the private static field set to null, EventBus.getDefault() builds a new bus on its
        // next call, so pages registered by earlier tests receive no events.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Zeroing the last click time makes the picker's first start in a test count as a fresh
        // tap rather than a repeat.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** Runs the main looper, and its clock (list refreshes animate), until [done] holds; requests answer on other threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10000, done: () -> Boolean) {
        // The timeout is wall-clock time, while the looper's clock only moves through idleFor. The
        // default of 10000 ms therefore gives up after ten real seconds, however much looper time
        // has passed.
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (System.nanoTime() < end) {
            // Each round advances the main looper by 20 ms of its own clock, running posted work
            // and animations that fall due, and then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // A real sleep lets network threads deliver their replies between rounds; the looper
            // runs them on a later round.
            Thread.sleep(10)
        }
        // The failure message carries the label, so a stuck test names what it was waiting for.
        fail("timed out waiting for $what")
    }

    /** Lets delayed main-thread work (splash, debounce) run. */
    fun idleFor(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Signs in on the server stand-in and gives the token; null when the login is refused. */
    fun tokenFor(phone: String, password: String): String? {
        val body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(mapOf("phone" to phone, "password" to password)))
        val answer = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "auth/login").post(body).build()).execute()
        // Returns the reply's "data" field. A reply without one gives null, which is what a
        // refused login yields. A reply with no body throws instead.
        return JSON.parseObject(answer.body()!!.string()).getString("data")
    }

    /** Signs in as the seed shipper and stores the token as the app does. */
    fun signIn(phone: String = "13800000001", password: String = "123456") {
        TokenUtils.setToken(tokenFor(phone, password))
    }

    /** The next activity the app started, created and shown. */
    fun <T : Activity> startNext(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no activity was started")
        // The intent is taken off the queue before the check, so a mismatch also consumes it.
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}, not ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A table of the server stand-in, its rows as maps. The server's classes, fastjson's included,
     * come from outside the sandbox, so they are reached through reflection and java.util's interfaces.
     */
    @Suppress("UNCHECKED_CAST")
    fun table(name: String): MutableList<MutableMap<String, Any?>> =
        Store::class.java.getMethod("table", String::class.java).invoke(server.store, name) as MutableList<MutableMap<String, Any?>>

    /** The row of [table] with the id. */
    fun row(table: String, id: Int): MutableMap<String, Any?> = table(table).first { it["id"] == id }

    /** Adds a row to a table of the server stand-in, made by the server's fastjson as the seed's rows are. */
    @Suppress("UNCHECKED_CAST")
    fun insert(table: String, row: Map<String, Any?>) {
        // The JSON class is loaded through the server's class loader, so the new row is the
        // server's own map type, like the rows already in the table. The row passes through JSON
        // text, so its values are whatever that parser makes of them.
        val json = Store::class.java.classLoader.loadClass("com.alibaba.fastjson.JSON")
        table(table).add(json.getMethod("parseObject", String::class.java).invoke(null, JSON.toJSONString(row)) as MutableMap<String, Any?>)
    }
}
