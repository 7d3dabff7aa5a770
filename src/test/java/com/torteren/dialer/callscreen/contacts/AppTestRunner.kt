package com.torteren.dialer.callscreen.contacts

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the host, starting the program the way Android does: the manifest's content providers
 * (androidx.startup's InitializationProvider with the app's initializers, WorkManager, ProcessLifecycleOwner)
 * are installed before ContactsApp.onCreate. Robolectric leaves that switch off by default.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The cast holds for Robolectric's Android sandboxes; another Sandbox type fails here.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Must be set before super.beforeTest, which prepares the application state for this test.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
