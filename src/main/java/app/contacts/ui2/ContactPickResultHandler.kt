/*
 * Handles the result of a contact-picking activity. On RESULT_OK it reads the "appContact"
 * parcelable extra, stores that contact's first phone number in the app preferences under the
 * fragment's speedDialKey, and then shows a toast naming the contact. A cancelled result, or one
 * without the extra, changes nothing.
 */
package app.contacts.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringRes
import app.calls.helpers.showToastText
import app.contact.model.AppContact
import app.contact.model.ContactPhone
import com.torteren.dialer.callscreen.contacts.R

/**
 * Stores the first number of the picked contact under the fragment's speed dial key.
 */
class ContactPickResultHandler(private val fragment: DialpadFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                it.getParcelableExtra<AppContact>("appContact")
            }?.let { contact ->
                fragment.mContext.getAppPreferences().edit {
                    val key = fragment.speedDialKey
                    // The picked contact must have at least one phone, because first() throws on
                    // an empty list. The core-ktx edit block applies the change asynchronously by
                    // default.
                    putString(key, (contact.contactPhones.first() as ContactPhone).number)
                }
                // The contact's name is put into the format string from the resource.
                showToastText(
                    fragment.mContext,
                    String.format(
                        fragment.mContext.getStringRes(R.string.audio_shortcut_saved_to_dial),
                        contact.name
                    )
                )
            }
        }
    }
}
