package app.locale

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.torteren.dialer.callscreen.contacts.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale

class AppLocaleUtils(@JvmField val kind: Int) : app.measurement.K_2, t4.a_2 {

    companion object {
        @JvmField
        var instance: V2.N2_2? = null

        // Runs the action; any failure gets the given cause attached as suppressed before it is rethrown.
        @JvmStatic
        suspend fun invokeWithCause(
            collector: Z6.c0,
            action: suspend (Z6.c0, Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                // A throwable cannot suppress itself, so the cause is attached only when it is a
                // different object from the failure.
                if (cause != null && cause !== e) {
                    M0.a_2.b(e, cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun getCurrentLanguage(): String {
            // An empty application locale list means no per-app override is set, so the system
            // default locale's language is reported instead.
            val locales = AppCompatDelegate.getApplicationLocales()
            return if (locales.isEmpty) {
                Locale.getDefault().language
            } else {
                locales[0]!!.language
            }
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean = try {
            // Looked up reflectively so this returns false instead of throwing when the Android
            // Looper class or method is not present.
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
        fun View.setOwnerTag(owner: L0.e_2?) {
            setTag(R.id.tag_page_content, owner)
        }

        @JvmStatic
        fun setAppLocale(languageCode: String) {
            // A comma-separated tag list yields several locales; an empty string clears the
            // per-app override.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode))
        }
    }

    // Returns the value selected by kind.
    override fun a_6(): Any? {
        // Kinds 3, 4 and 5 pick specific sources; every other kind falls through to the default
        // branch.
        return when (kind) {
            3 -> V2.f6_2.x.get().c()
            4 -> V2.o5_2.x.get().b0().toInt()
            5 -> (V2.G5_2.x.w.w as V2.H5_2).a()
            else -> V2.o5_2.x.get().A0()
        }
    }

    override fun i(bundle: Bundle?) {}
}
