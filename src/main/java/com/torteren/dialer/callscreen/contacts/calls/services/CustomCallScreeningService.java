/*
 * Decides for each incoming call whether to block it by checking the caller's number against the
 * system blocked-numbers list. That list is read only when this app is the default dialer;
 * otherwise it stays empty and the call is allowed. A call is blocked on an exact match of one of
 * three number forms, or on a wildcard entry. Each path sends exactly one response through respond
 * and then returns.
 */
package com.torteren.dialer.callscreen.contacts.calls.services;

import tasks.RowCollector;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.calls.helpers.CallHelpersKt;
import app.calls.helpers.AndroidUtilsKt;

import app.contact.model.BlockedPhoneNumber;

public final class CustomCallScreeningService extends CallScreeningService {
	/**
	 * One flag sets all four options: a blocked call is disallowed, rejected and left out of the
	 * call log and notifications, while an allowed call gets all four false.
	 */
	public final void respond(final Call.Details callDetails, final boolean b) {
		AndroidUtilsKt.log(this, "MyContacts:CustomCallScreeningService:respondToCall:");
		this.respondToCall(callDetails, new CallResponse.Builder().setDisallowCall(b).setRejectCall(b).setSkipCallLog(b).setSkipNotification(b).build());
	}

	@Override
	public final void onScreenCall(final Call.Details callDetails) {
		AndroidUtilsKt.log(this, "MyContacts:CustomCallScreeningService:onScreenCall:");
		final Uri handle = callDetails.getHandle();
		String schemeSpecificPart;
		// A call with no handle, or a handle with no scheme-specific part, falls through to the
		// allow response at the end.
		if (handle != null) {
			schemeSpecificPart = handle.getSchemeSpecificPart();
		} else {
			schemeSpecificPart = null;
		}
		if (schemeSpecificPart != null) {
			final Regex nonDigitFilter = CallHelpersKt.nonDigitFilter;
			final String normalizeNumber = PhoneNumberUtils.normalizeNumber(schemeSpecificPart);
			final ArrayList<BlockedPhoneNumber> list = new ArrayList<BlockedPhoneNumber>();
			// The system blocked-numbers provider can be queried only by privileged roles such as
			// the default dialer, so the query is skipped otherwise.
			if (CallHelpersKt.isDefaultDialer(this)) {
				final Uri content_URI = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
				final String[] array = {"_id", "original_number", "e164_number"};
				// The collector passed here is the only thing that fills list with the blocked
				// entries.
				CallHelpersKt.forEachRow(this, content_URI, array, null, null, null, new RowCollector(2, list));
			}
			final String suffix = CallHelpersKt.getNumberSuffix(normalizeNumber);
			if (!list.isEmpty()) {
				for (final BlockedPhoneNumber blockedPhoneNumber : list) {
					// Three forms are compared: the suffix against the comparison field, the
					// suffix against the stored number, and the separator-stripped number against
					// the stored number.
					if (suffix.equals(blockedPhoneNumber.numberToCompare) || suffix.equals(blockedPhoneNumber.number) || Intrinsics.areEqual(PhoneNumberUtils.stripSeparators(normalizeNumber), blockedPhoneNumber.number)) {
						respond(callDetails, true);
						return;
					}
				}
			}
			// Blocked entries containing '*' are matched as wildcard patterns
			for (final BlockedPhoneNumber obj : list) {
				if (StringsKt.contains(obj.number, "*", true)) {
					// Example: the entry "+1800*" becomes the regex "\+1800.*", which matches
					// "+18005551234"; matches() requires the whole normalized number to fit.
					if (Pattern.compile(StringsKt.replace(StringsKt.replace(obj.number, "+", "\\+", false), "*", ".*", false)).matcher(normalizeNumber).matches()) {
						respond(callDetails, true);
						return;
					}
				}
			}
			// No exact or wildcard entry matched, so the call is allowed.
			respond(callDetails, false);
			return;
		}
		respond(callDetails, false);
	}
}
