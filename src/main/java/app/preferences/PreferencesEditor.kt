package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Copies [preferences] into a new [MutablePreferences] and runs [block] on the copy.
 *
 * @param preferences Preferences about to be edited.
 * @param block an editing block
 *
 * @return [MutablePreferences] object
 */
private suspend inline fun editPreferences(
    preferences: Preferences, block: suspend MutablePreferences.() -> Unit
) : MutablePreferences {
    // The original preferences are left unchanged. The block edits only the returned copy.
    return preferences.toMutablePreferences().apply {
        block()
    }
}
