/*
 * Keeps a bottom sheet of conference participants in step with the list of calls passed in. An
 * empty list dismisses any sheet that is showing. A sheet that is already showing only gets its
 * adapter's list replaced. Otherwise, and only when isConference is true, a new sheet is built
 * with a fresh adapter, shown, and stored. The activity's callOptionsSheet and pendingMenuAdapter
 * carry state from one call to the next.
 */
package com.torteren.dialer.callscreen.contacts.activities

import app.ui.callscreen.ContactListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.tasks.CallConferenceAction
import app.contacts.tasks.CallDisconnectAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheets.ConferenceSheetBinding
import app.calls.helpers.setViewVisible
import app.contact.model.CallConference

fun CallScreenActivity.updateConferenceDialog(
    contacts: ArrayList<CallConference>,
    activity: CallScreenActivity,
    isConference: Boolean
) {
    if (contacts.isEmpty()) {
        activity.callOptionsSheet?.takeIf { it.isShowing }?.dismiss()
        return
    }

    // The open sheet is reused rather than stacking a second one. When pendingMenuAdapter is null,
    // the rows stay as they are but the function still returns.
    activity.callOptionsSheet?.takeIf { it.isShowing }?.let {
        activity.pendingMenuAdapter?.let { adapter ->
            adapter.contacts = contacts
            adapter.notifyDataSetChanged()
        }
        return
    }

    if (!isConference) return

    val bottomSheetConferenceBinding = ConferenceSheetBinding.inflate(activity.layoutInflater)
    val bottomSheetDialog = BottomSheetDialog(
        activity
    )

    bottomSheetDialog.run {
        setContentView(bottomSheetConferenceBinding.rootLayout)

        bottomSheetConferenceBinding.titleText.setViewVisible(true) // Header

        activity.run {
            // A row's call button splits that call from the conference, its end button disconnects it.
            pendingMenuAdapter = ContactListAdapter(
                contacts, CallConferenceAction(0), CallDisconnectAction()
            )

            bottomSheetConferenceBinding.recyclerView.run {
                layoutManager = LinearLayoutManager(activity)
                adapter = pendingMenuAdapter
            }
        }

        show()
    }

    // Stored after show() so that the next update finds it showing and takes the refresh path.
    activity.callOptionsSheet = bottomSheetDialog
}
