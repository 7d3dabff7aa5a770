package com.torteren.dialer.callscreen.contacts.activities

import app.ui.callscreen.ContactListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.tasks.CallConferenceAction
import calls.CallManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetConferenceLayoutBinding
import extensions.setViewVisible
import app.contact.model.CallingContact

/**
 * With no contacts, any open sheet is closed. If a sheet is open, only its adapter is refreshed. A
 * new sheet is built only for a conference.
 */
fun CallScreenActivity.updateConferenceDialog(
    contacts: ArrayList<CallingContact>,
    activity: CallScreenActivity,
    isConference: Boolean
) {
    if (contacts.isEmpty()) {
        activity.callOptionsSheet?.takeIf { it.isShowing }?.dismiss()
        return
    }

    // Reuses the showing sheet so a second dialog is never stacked on top of it.
    activity.callOptionsSheet?.takeIf { it.isShowing }?.let {
        activity.pendingMenuAdapter?.let { adapter ->
            adapter.contacts = contacts
            adapter.notifyDataSetChanged()
        }
        return
    }

    // Non-conference updates never open a new sheet; they can only refresh or close one.
    if (!isConference) return

    val bottomSheetConferenceBinding = BottomSheetConferenceLayoutBinding.inflate(activity.layoutInflater)
    val bottomSheetDialog = BottomSheetDialog(
        activity
    )

    bottomSheetDialog.run {
        setContentView(bottomSheetConferenceBinding.root)

        bottomSheetConferenceBinding.tvHeader.setViewVisible(true) // Header

        activity.run {
            // Tapping a row disconnects that contact's call; the position argument is unused.
            pendingMenuAdapter = ContactListAdapter(
                contacts, CallConferenceAction()
            ) { contact, position ->
                CallManager.disconnectParticularCallOrNull(contact)
            }

            bottomSheetConferenceBinding.rvContacts.run {
                layoutManager = LinearLayoutManager(activity)
                adapter = pendingMenuAdapter
            }
        }

        show()
    }

    // Stored after show() so later calls find this sheet through the isShowing check.
    activity.callOptionsSheet = bottomSheetDialog
}
