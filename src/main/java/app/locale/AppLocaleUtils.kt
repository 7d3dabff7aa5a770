/*
 * Helpers around the app's locale and a few runtime checks: reading and setting the per-app locale
 * through AppCompatDelegate, a reflective test for the Android main looper, tagging a view with a
 * SavedStateRegistryOwner, and running a flow collector action so a failure keeps an earlier cause
 * attached.
 */
package app.locale

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.savedstate.SavedStateRegistryOwner
import com.torteren.dialer.callscreen.contacts.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class AppLocaleUtils(@JvmField val kind: Int) {

    companion object {
        @JvmField
        var instance: Any? = null

        // Runs the action; any failure gets the given cause attached as suppressed before it is rethrown.
        @JvmStatic
        suspend fun invokeWithCause(
            collector: FlowCollector<*>,
            action: suspend (FlowCollector<*>, Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                // Skipped when e is the cause itself, since a throwable cannot suppress itself.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun getCurrentLanguage(): String {
            val locales = AppCompatDelegate.getApplicationLocales()
            // An empty list means the app follows the system, so the default locale's language is
            // used, for example "en".
            return if (locales.isEmpty) {
                Locale.getDefault().language
            } else {
                locales[0]!!.language
            }
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean = try {
            // Reflection lets this return false where the Looper class or method is missing
            // instead of failing at class load.
            Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoSuchMethodException) {
            false
        } catch (e: IllegalAccessException) {
            false
        } catch (e: InvocationTargetException) {
            false
        }

        @JvmStatic
        fun View.setOwnerTag(owner: SavedStateRegistryOwner?) {
            // A null owner clears the tag.
            setTag(R.id.tag_page_content, owner)
        }

        @JvmStatic
        fun setAppLocale(languageCode: String) {
            // Accepts a comma-separated tag list such as "fr" or "en-US,de"; the first entry is
            // what getCurrentLanguage reports.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode))
        }
    }
}
