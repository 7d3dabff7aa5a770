/*
 * Fills the after-call screen of CallBackActivity from the first entry that getRecentCalls
 * returns. If there are no entries, the activity is closed. Otherwise the photo, call-type label,
 * name and location are set, and each button gets a listener built around that entry. The call-log
 * query runs on whatever dispatcher calls loadLastCallData, and all view work is moved to Main.
 * When the entry has a lookup key, a separate IO coroutine finds the contact and appends its
 * WhatsApp data to activity.items.
 */
package app.callbacks.lastcall

import android.content.Context
import android.provider.CallLog
import app.calls.helpers.findContactByLookupKey
import app.calls.helpers.getWhatsAppContactData
import app.contact.model.RecentCall2
import app.calls.helpers.formatDuration
import app.calls.helpers.getCallTypeLabel
import app.calls.helpers.getPhoneLocation
import app.calls.helpers.getRecentCalls
import app.calls.helpers.isMissedCall
import app.calls.helpers.isBlank
import app.calls.helpers.setViewGone
import app.contacts.tasks.ContactTask
import app.locale.AppLocaleUtils
import app.ui.callscreen.ContactActionClickListener
import app.ui.callscreen.ContactCallClickListener
import app.ui.callscreen.ContactMenuClickListener
import com.facebook.imagepipeline.request.ImageRequest
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LastCallDataLoader(
    private val activity: CallBackActivity
) {

    /**
     * Must be called from a coroutine; the query below is not moved off the caller's dispatcher,
     * only the UI part is.
     */
    suspend fun loadLastCallData() {

        val recents = this@LastCallDataLoader.activity.getRecentCalls(limit = false)

        withContext(Dispatchers.Main) {
            // With nothing to show, the activity finishes instead of staying open with empty
            // views.
            if (recents.isEmpty()) {
                this@LastCallDataLoader.activity.finish()
            } else {
                val recentCall = recents.first()
                val number = recentCall.number

                val photoUri = recentCall.photoUri
                // Without a photo URI no image is requested and the view keeps its own background.
                if (photoUri.isNotEmpty()) {
                    val requestPhoto = ImageRequest.fromUri(photoUri)
                    this@LastCallDataLoader.activity.binding.photoView.setImageRequest(requestPhoto)
                    this@LastCallDataLoader.activity.binding.photoView.background = null
                }

                val callType = recentCall.callType
                val callTypeStr = getCallTypeLabel(this@LastCallDataLoader.activity, callType)
                // A duration suffix is added only for calls that were neither missed nor rejected
                // and lasted more than zero seconds, e.g. an outgoing 75-second call shows the
                // label, " - " and formatDuration(75); a missed call shows the label alone.
                val type = if (!isMissedCall(callType) && callType != CallLog.Calls.REJECTED_TYPE && recentCall.duration != 0) " - " + formatDuration(
                    this@LastCallDataLoader.activity,
                    recentCall.duration
                ) else ""
                this@LastCallDataLoader.activity.binding.callTypeText.text = "$callTypeStr$type"

                // Falls back to the number when the name is empty, so a private entry with no name
                // leaves the text empty.
                val name = recentCall.name.ifEmpty { recentCall.number }
                this@LastCallDataLoader.activity.binding.nameText.text = name

                // Location is looked up only for incoming, missed or rejected calls that have a
                // number; outgoing calls and private numbers get "" and the view is hidden.
                val callerLocation =
                    if ((callType == CallLog.Calls.INCOMING_TYPE || isMissedCall(callType) || callType == CallLog.Calls.REJECTED_TYPE) && !recentCall.isPrivate) getPhoneLocation(
                        number,
                        AppLocaleUtils.getCurrentLanguage()
                    ) else ""
                this@LastCallDataLoader.activity.binding.locationText.setViewGone(callerLocation.isBlank())
                this@LastCallDataLoader.activity.binding.locationText.setText(callerLocation)

                // Each listener gets the same recentCall, so all buttons act on the entry shown.
                this@LastCallDataLoader.activity.binding.callButton.setOnClickListener(ContactCallClickListener(
                    this@LastCallDataLoader.activity,
                    recentCall,
                    1
                ))
                this@LastCallDataLoader.activity.binding.actionButton.setOnClickListener(ContactActionClickListener(
                    this@LastCallDataLoader.activity,
                    recentCall,
                    1
                ))
                this@LastCallDataLoader.activity.binding.contactButton.setOnClickListener(ContactTask(this@LastCallDataLoader.activity, 2, recentCall))
                this@LastCallDataLoader.activity.binding.menuButton.setOnClickListener(ContactMenuClickListener(this@LastCallDataLoader.activity, 1, recentCall))

                val callerLookupKey = recentCall.lookupKey
                if (callerLookupKey.isNotEmpty()) {
                    // Runs in a new scope, not awaited, so loadLastCallData returns before the
                    // WhatsApp data arrives; an empty key skips the lookup.
                    CoroutineScope(Dispatchers.IO).launch {
                        loadCallerInfo(this@LastCallDataLoader.activity, callerLookupKey)
                    }
                }
            }
        }
    }
}

/**
 * Keeps the caller's WhatsApp entries on the after-call screen, for its WhatsApp button to offer.
 */
internal suspend fun loadCallerInfo(activity: CallBackActivity, lookupKey: String) {
    // Returns without changing items when no contact matches the key.
    val contact = activity.findContactByLookupKey(lookupKey) ?: return
    val details = activity.getWhatsAppContactData(contact.contactId)
    // The lookups run on the caller's dispatcher; only the append to items is moved to Main.
    withContext(Dispatchers.Main) {
        activity.items.addAll(details)
    }
}

// The helpers under the names and argument order this loader calls them by.
private fun getCallTypeLabel(context: Context, callType: Int): String = context.getCallTypeLabel(callType)

/**
 * Widens the Int seconds to the Long the helper takes.
 */
private fun formatDuration(context: Context, seconds: Int): String = context.formatDuration(seconds.toLong())

private fun getPhoneLocation(number: String, languageLocale: String): String = number.getPhoneLocation(languageLocale)

// A private number reaches the call log without a number.
private val RecentCall2.isPrivate: Boolean
    get() = number.isEmpty()
