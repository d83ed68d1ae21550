/*
 * Sets a system property to the shared server's base URL while the runner is being constructed,
 * which is before Robolectric creates any application. It also tells Robolectric not to load the
 * server package in its instrumenting class loader. The server's classes, and their single static
 * instance, are therefore shared by every test sandbox instead of being copied into each one.
 */
package com.pelbedex.transportOwner

import com.pelbedex.transportOwner.utils.sdkinit.XBasicLibInit
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import standin.server.PlatformServer

/**
 * Robolectric runner for the app's tests: brings up the platform server stand-in on a free
 * loopback port before any application starts, points the app's base URL at it, and keeps the
 * server's classes outside Robolectric's sandbox so that every test talks to the same server.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty(XBasicLibInit.BASE_URL_PROPERTY, PlatformServer.shared().baseUrl)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        return InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin.server")
            .build()
    }
}
