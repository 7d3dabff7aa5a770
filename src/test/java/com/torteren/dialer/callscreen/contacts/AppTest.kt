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
        clear(EventBus::class.java, "defaultInstance")
        clear(androidx.startup.AppInitializer::class.java, "sInstance")
        clear(androidx.work.impl.WorkManagerImpl::class.java, "sDelegatedInstance")
        clear(androidx.work.impl.WorkManagerImpl::class.java, "sDefaultInstance")
        (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized")
            .apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        com.torteren.dialer.callscreen.contacts.database.PhoneDatabase.instance = null
        com.torteren.dialer.callscreen.contacts.callbacks.database.CallbackDatabase.instance = null
    }

    private fun clear(owner: Class<*>, field: String) =
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
}
