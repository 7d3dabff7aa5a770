/*
 * Dialog button handler that cancels the dialog whose button was pressed.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.content.DialogInterface

class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
    }
}
