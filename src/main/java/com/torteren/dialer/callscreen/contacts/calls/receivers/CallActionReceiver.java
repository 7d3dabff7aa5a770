/*
 * Handles the two notification actions for an incoming call. Accept opens the call screen and
 * answers CallManager's active call; decline clears calls through CallManager. Actions are first
 * grouped by hash code and then compared by full string, so an unknown or null action does
 * nothing.
 */
package com.torteren.dialer.callscreen.contacts.calls.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.calls.services.CallService;

import calls.CallManager;

public final class CallActionReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (action != null) {
			switch (action.hashCode()) {
				case -1637834185:
					if (action.equals("com.torteren.dialer.callscreen.contacts.action.accept_call")) {
						final int requestCode = CallScreenActivity.defaultValue;
						// The call screen is started first; if there is no active call, only the
						// screen opens and nothing is answered.
						context.startActivity(CallScreenActivity.IntentLauncher.createIntent(context));
						final Call activeCall = CallManager.activeCall;
						if (activeCall != null) {
							activeCall.answer(0);
							return;
						}
						return;
					}
					break;
				case 1911085893:
					if (action.equals("com.torteren.dialer.callscreen.contacts.action.decline_call")) {
						final CallService service = CallManager.service;
						// Declining does not check activeCall; all clearing is left to
						// CallManager.
						CallManager.INSTANCE.clearCalls(null, false);
					}
					break;
			}
		}
	}
}
