package app.contacts.tasks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringRes
import app.calls.helpers.showToastText
import app.contact.model.AppContact
import com.google.gson.Gson
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity

internal class SpeedDialResultHandler(
    private val target: Any
) : ActivityResultCallback<ActivityResult>,
    u4.b_2 {

    override fun b(provider: v4.s_2) {
        val holder = target as r4.b_2
        // Holds the holder's lock so the check and the forward see the same source.
        synchronized(holder) {
            // Handlers registered while the source is a u4.c_2 are also kept in the list
            if (holder.b is u4.c_2) {
                holder.c.add(provider)
            }
            holder.b.b(provider)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or failed picks change nothing and show no toast.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        // Data without an "appContact" extra also ends here silently.
        val appContact = G.c_2.a(
            data,
            "appContact",
            AppContact::class.java
        ) as AppContact? ?: return
        val activity = target as SpeedDialActivity
        activity.getAppPreferences().edit {
            // Only the first phone is stored; a contact with no phones throws here.
            val value: Any = appContact.contactPhones[0].number
            val prefKey = activity.speedDialKey
            // The number is a String, so only the first branch applies; the others mirror a
            // general typed put.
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
        // The toast names the contact, not the stored number.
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
