package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Applies [transform] to [currentPrefs], freezes the result and returns it.
 *
 * @param currentPrefs current pref data.
 * @param transform updating block.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
private suspend inline fun updatePreferences(currentPrefs: Preferences, transform: suspend Preferences.() -> Preferences) : Preferences {
    val transformed = currentPrefs.transform()
    (transformed as MutablePreferences).freeze()
    return transformed
}
