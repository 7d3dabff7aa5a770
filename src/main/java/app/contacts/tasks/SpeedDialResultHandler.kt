/*
 * Handles the result of a contact-picking activity. On RESULT_OK with an "appContact" extra, it
 * stores the contact's first phone number in app preferences under the activity's speedDialKey. It
 * then shows a success toast naming the contact. A different result code, missing intent data or a
 * missing extra returns silently, with nothing stored.
 */
package app.contacts.tasks

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringRes
import app.calls.helpers.showToastText
import app.contact.model.AppContact
import app.contact.model.ContactPhone
import com.google.gson.Gson
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity

internal class SpeedDialResultHandler(
    private val target: Any
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val appContact = data.getParcelableExtra<AppContact>("appContact") ?: return
        // target must be a SpeedDialActivity; the cast throws ClassCastException otherwise.
        val activity = target as SpeedDialActivity
        // core-ktx edit applies the change asynchronously by default, because commit is false.
        activity.getAppPreferences().edit {
            // Reading index 0 throws if contactPhones is empty. Typing the number as Any lets the
            // when below pick the SharedPreferences putter by its runtime type.
            val value: Any = (appContact.contactPhones[0] as ContactPhone).number
            val prefKey = activity.speedDialKey
            // Any value that no branch matches is stored as its Gson JSON string under the same
            // key.
            when (value) {
                is String -> putString(prefKey, value)
                is Int -> putInt(prefKey, value)
                is Long -> putLong(prefKey, value)
                is Float -> putFloat(prefKey, value)
                is Boolean -> putBoolean(prefKey, value)
                is Set<*> -> putStringSet(prefKey, value as Set<String>)
                else -> putString(prefKey, Gson().toJson(value))
            }
        }
        // The toast runs after the preferences edit and formats the success string with the
        // contact's name.
        activity.showToastText(
            String.format(
                getStringRes(
                    activity,
                    R.string.speed_set_dial_success
                ),
                appContact.name
            )
        )
    }
}

// The toast below calls these two helpers in receiver/argument forms other than AndroidUtils.kt declares.
private fun Context.showToastText(text: String) = showToastText(this, text)
/**
 * This adapts the extension form of getStringRes to the two-argument call used in the toast above.
 */
private fun getStringRes(context: Context, id: Int) = context.getStringRes(id)
