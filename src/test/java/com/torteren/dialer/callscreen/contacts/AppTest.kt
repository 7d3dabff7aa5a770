package com.torteren.dialer.callscreen.contacts

import org.greenrobot.eventbus.EventBus
import org.junit.Before

/**
 * Base of the tests that start the program. Robolectric makes a new ContactsApp for every test in the same
 * JVM, while the process-wide state below outlives it; it is cleared first, so each test starts like a fresh
 * process. Subclasses are annotated @LazyApplication(LazyLoad.ON) so that the app is created after this.
 */
abstract class AppTest {
    @Before
    fun freshProcess() {
        // Set back to null so the next getDefault or getInstance builds them anew for this test's
        // app.
        clear(EventBus::class.java, "defaultInstance")
        clear(androidx.startup.AppInitializer::class.java, "sInstance")
        clear(androidx.work.impl.WorkManagerImpl::class.java, "sDelegatedInstance")
        clear(androidx.work.impl.WorkManagerImpl::class.java, "sDefaultInstance")
        (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized")
            .apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        // Dropped so each test opens its databases for its own app.
        com.torteren.dialer.callscreen.contacts.database.PhoneDatabase.instance = null
        com.torteren.dialer.callscreen.contacts.callbacks.database.CallbackDatabase.instance = null
        app.state.SessionFlags.bannerClosed = false // the main screen's banner, closed for the session
        E4.GuardHelper.defaultMessage = "" // the keypad's number, kept across tab switches
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()) // a test's defaults
        calls.CallManager.calls.clear(); calls.CallManager.listeners.clear()
        calls.CallManager.activeCall = null; calls.CallManager.service = null
        app.flash.FlashController.stop()
        // ProcessLifecycleOwner is one object for the JVM: its counters and registry start over with each app
        androidx.lifecycle.ProcessLifecycleOwner.get().let { owner ->
            listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true,
                "mRegistry" to androidx.lifecycle.LifecycleRegistry(owner)).forEach { (name, value) ->
                owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
        }
    }

    /**
     * Only for static fields: set with a null receiver fails on an instance field.
     */
    private fun clear(owner: Class<*>, field: String) =
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
}
