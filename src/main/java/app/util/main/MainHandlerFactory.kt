/*
 * Builds asynchronous Handlers, whose messages are not held back by a looper's synchronization
 * barriers, choosing by API level. A main-looper dispatcher is created once when the object is
 * initialized.
 */
package app.util.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {

    /**
     * Any failure while building the handler leaves dispatcher null instead of failing object
     * initialization.
     */
    private val dispatcher: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper): Handler = when {

        // From API 28 the static Handler.createAsync is called by reflection; its failures are not
        // caught here.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            val m = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            m.invoke(null, looper) as Handler
        }

        else -> {
            // Below API 28 the three-argument constructor with async true is tried, falling back
            // to a plain synchronous Handler only when that constructor is missing.
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType   // async
                )
                ctor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

}
