/*
 * Handles the two buttons of a callback reminder notification. One places a call to the number in
 * the CALL_NUMBER extra, and the other sends an SMS to it through the helper. Both cancel the
 * notification named by the "notification_id" extra, even when the number extra is missing. A null
 * intent or any other action does nothing.
 */
package com.torteren.dialer.callscreen.contacts.calls.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calls.helpers.CallHelpersKt;

public final class CallReminderReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent == null) return;
		final String action = intent.getAction();
		if (action != null) {
			switch (action.hashCode()) {
				case 166577326: {
					if (action.equals("com.torteren.dialer.callscreen.contacts.action.CALLBACK_REMINDER")) {
						final String stringExtra = intent.getStringExtra("com.torteren.dialer.callscreen.contacts.extra.CALL_NUMBER");
						// Without the extra, ID 251 is cancelled, so senders must pass the ID if
						// their notification used another.
						final int intExtra = intent.getIntExtra("notification_id", 251);
						if (stringExtra != null) {
							CallHelpersKt.callNumber(context, stringExtra, false);
						}
						// The cancel comes after the call attempt and runs even when no number was
						// given, so the button always dismisses the notification.
						CallHelpersKt.getNotificationManager(context).cancel(intExtra);
						return;
					}
					break;
				}
				case 422838315: {
					if (!action.equals("com.torteren.dialer.callscreen.contacts.action.CALLBACK_MESSAGE")) {
						break;
					}
					final String stringExtra2 = intent.getStringExtra("com.torteren.dialer.callscreen.contacts.extra.CALL_NUMBER");
					final int intExtra2 = intent.getIntExtra("notification_id", 251);
					if (stringExtra2 != null) {
						CallHelpersKt.sendSms(context, stringExtra2, true);
					}
					CallHelpersKt.getNotificationManager(context).cancel(intExtra2);
					break;
				}
			}
		}
	}
}
