package app.calls.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.contact.model.CallLogCache;
import app.contact.model.RecentCall;

/**
 * Per-row callback that turns call log rows into RecentCall entries, folding repeats into the
 * previous entry's neighbourIds.
 */
public final class CallLogRowHandler implements M6.l_2 {
    public final HashMap subscriptions;
    public final N6.s_2 lastDate;
    public final N6.t_2 lastKey;
    public final boolean forceUpdate;
    public final ArrayList calls;
    public final Context context;
    public final String defaultRegion;

    public CallLogRowHandler(HashMap subscriptions, N6.s_2 lastDate, N6.t_2 lastKey, boolean forceUpdate, ArrayList calls, Context context, String defaultRegion) {
        this.subscriptions = subscriptions;
        this.lastDate = lastDate;
        this.lastKey = lastKey;
        this.forceUpdate = forceUpdate;
        this.calls = calls;
        this.context = context;
        this.defaultRegion = defaultRegion;
    }

    @Override
    public final Object invoke(Object obj) {
        int simIndex;
        Cursor cursor = (Cursor) obj;
        N6.k_2.e(cursor, "it");
        int callId = CallHelpersKt.getIntColumn(cursor, "_id");
        String countryIso = CallHelpersKt.getStringColumn(cursor, "countryiso");
        String number = CallHelpersKt.getStringColumn(cursor, "number");
        int duration = CallHelpersKt.getIntColumn(cursor, "duration");
        long date = CallHelpersKt.getLongColumn(cursor, "date");
        int callType = CallHelpersKt.getIntColumn(cursor, "type");
        String photoUri = CallHelpersKt.getStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        String subscriptionId = CallHelpersKt.getStringColumn(cursor, "subscription_id");
        HashMap subscriptions = this.subscriptions;
        // With a single subscription every call gets SIM index 0 and an empty SIM label, whatever
        // its subscription_id.
        if (subscriptions.size() == 1) {
            simIndex = 0;
        } else {
            y6.f_2 pair = (y6.f_2) subscriptions.get(subscriptionId);
            if (pair != null) {
                simIndex = ((Number) pair.w).intValue();
            } else {
                // Unknown subscription gives -1, and such rows are skipped entirely below.
                simIndex = -1;
            }
        }
        String simLabel;
        y6.f_2 simPair;
        if (subscriptions.size() == 1 || (simPair = (y6.f_2) subscriptions.get(subscriptionId)) == null
                || (simLabel = (String) simPair.x) == null) {
            simLabel = "";
        }
        if (simIndex != -1) {
            // A row with the same date as the previous one is ignored, so an exact timestamp
            // repeat is not counted twice.
            if (this.lastDate.w != date) {
                this.lastDate.w = date;
                // consecutive calls with the same number, day, type and SIM are grouped
                String key = number + AndroidUtilsKt.formatDate("ddMMyyyy", date) + callType + simIndex;
                // Fold only when the key equals the previous row's key; forceUpdate always makes a
                // new entry.
                if (!N6.k_2.a(key, this.lastKey.w) || this.forceUpdate) {
                    Iterator it = this.calls.iterator();
                    RecentCall existing;
                    while (true) {
                        if (!it.hasNext()) {
                            existing = null;
                            break;
                        }
                        existing = (RecentCall) it.next();
                        if (N6.k_2.a(existing.number, number)) {
                            break;
                        }
                    }
                    String lookupKey;
                    String name;
                    boolean isContact;
                    String label;
                    // First time this number is seen in the batch: look up contact details, but
                    // only with contacts permission.
                    if (existing == null) {
                        N6.k_2.b(number);
                        Context context = this.context;
                        N6.k_2.e(context, "<this>");
                        CallLogCache details = new CallLogCache(0);
                        if (AndroidUtilsKt.hasPermission(context, "android.permission.READ_CONTACTS")) {
                            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                            N6.k_2.b(uri);
                            CallHelpersKt.forEachRow(context, uri, null, null, null, null, new PhoneLookupHandler(details, context), 32);
                        }
                        // Without a contact name the label comes from number metadata for the
                        // default region; otherwise it is the phone type label.
                        label = AndroidUtilsKt.isBlank(details.name) ? CallHelpersKt.getPhoneAddressFromMetadata(number, this.defaultRegion) : details.type;
                        lookupKey = details.lookupKey;
                        name = details.name;
                        if (name.length() == 0) {
                            name = number;
                        }
                        // isContact is true only when the lookup produced a non-empty name.
                        isContact = details.name.length() > 0;
                        photoUri = details.photoUri;
                    } else {
                        name = existing.name;
                        if (name.length() == 0) {
                            N6.k_2.b(number);
                            name = number;
                        }
                        isContact = existing.isContact;
                        lookupKey = existing.lookupKey;
                        label = existing.label;
                    }
                    if (name.length() == 0) {
                        name = number;
                    }
                    N6.k_2.d(name, "ifEmpty(...)");
                    N6.k_2.b(countryIso);
                    N6.k_2.b(number);
                    ArrayList neighbourIds = new ArrayList();
                    this.calls.add(new RecentCall(callId, lookupKey, name, countryIso, number, photoUri, date, duration, callType, simIndex, simLabel, neighbourIds, label, isContact));
                } else {
                    // Repeat of the previous key: only the call id is attached to the last entry.
                    RecentCall lastCall = (RecentCall) z6.p_2.x(this.calls);
                    if (lastCall != null) {
                        lastCall.neighbourIds.add(Integer.valueOf(callId));
                    }
                }
                // Key is updated after every row with a new date, folded or not.
                this.lastKey.w = key;
            }
        }
        return y6.l_2.a;
    }
}
