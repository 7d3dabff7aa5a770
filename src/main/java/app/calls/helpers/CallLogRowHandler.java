/*
 * Turns each call-log cursor row into a RecentCall2 entry in the shared calls list, or folds it
 * into the previous entry as a neighbour id. The row's subscription id picks a SIM index and label
 * from the subscriptions map. A key built from number, day, type and SIM decides whether the row
 * starts a new entry. For a new entry, the name and label are copied from an earlier entry with
 * the same number, or looked up through PhoneLookupHandler. lastDate and lastKey carry state from
 * one row to the next, so rows must arrive in the order the list should have.
 */
package app.calls.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.contact.model.CallLogCache;
import app.contact.model.RecentCall2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Per-row callback that turns call log rows into RecentCall2 entries, folding repeats into the
 * previous entry's neighbourIds.
 */
public final class CallLogRowHandler implements Function1 {
    /**
     * Maps a subscription id string to a Pair whose first item is the SIM index (a Number) and
     * whose second is the SIM label. With exactly one entry, every row gets SIM 0 and an empty
     * label without a lookup.
     */
    public final HashMap subscriptions;
    /**
     * Date of the last accepted row; a row with the same date is ignored entirely, so equal
     * timestamps never create two entries.
     */
    public long lastDate;
    /**
     * Grouping key of the last accepted row; it is compared with the next row's key to decide
     * whether to fold that row in.
     */
    public String lastKey;
    /**
     * When true, every accepted row becomes its own entry, because the key comparison is bypassed.
     */
    public final boolean forceUpdate;
    /**
     * Output list; it is read both to reuse contact details by number and to reach the last entry
     * for grouping.
     */
    public final ArrayList calls;
    public final Context context;
    public final String defaultRegion;

    public CallLogRowHandler(HashMap subscriptions, long lastDate, String lastKey, boolean forceUpdate, ArrayList calls, Context context, String defaultRegion) {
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
        Intrinsics.checkNotNullParameter(cursor, "it");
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
        // A single subscription means the id need not be resolved. Otherwise an id missing from
        // the map yields -1, which later drops the row.
        if (subscriptions.size() == 1) {
            simIndex = 0;
        } else {
            Pair pair = (Pair) subscriptions.get(subscriptionId);
            if (pair != null) {
                simIndex = ((Number) pair.getFirst()).intValue();
            } else {
                simIndex = -1;
            }
        }
        String simLabel;
        Pair simPair;
        // The label falls back to "" when there is only one SIM, when the id is unknown, or when
        // the pair holds no label.
        if (subscriptions.size() == 1 || (simPair = (Pair) subscriptions.get(subscriptionId)) == null
                || (simLabel = (String) simPair.getSecond()) == null) {
            simLabel = "";
        }
        // Rows with an unresolved SIM leave lastDate and lastKey untouched, so they do not break a
        // group that is running.
        if (simIndex != -1) {
            if (this.lastDate != date) {
                this.lastDate = date;
                // consecutive calls with the same number, day, type and SIM are grouped
                String key = number + AndroidUtilsKt.formatDate("ddMMyyyy", date) + callType + simIndex;
                // Example: two calls from number "555", of type 2, on SIM 0 and on the same day
                // give the same key ("555" + the day + "20"). The second call is added to the
                // first entry's neighbourIds instead of becoming an entry.
                if (!Intrinsics.areEqual(key, this.lastKey) || this.forceUpdate) {
                    // Finds the first earlier entry with an equal number (areEqual accepts nulls).
                    // Its details are reused so that one number is not looked up twice.
                    Iterator it = this.calls.iterator();
                    RecentCall2 existing;
                    while (true) {
                        if (!it.hasNext()) {
                            existing = null;
                            break;
                        }
                        existing = (RecentCall2) it.next();
                        if (Intrinsics.areEqual(existing.number, number)) {
                            break;
                        }
                    }
                    String lookupKey;
                    String name;
                    boolean isContact;
                    String label;
                    if (existing == null) {
                        Intrinsics.checkNotNull(number);
                        Context context = this.context;
                        Intrinsics.checkNotNullParameter(context, "<this>");
                        CallLogCache details = new CallLogCache(0);
                        // Without READ_CONTACTS, details stay at their defaults and the entry is
                        // built from the number alone.
                        if (AndroidUtilsKt.hasPermission(context, "android.permission.READ_CONTACTS")) {
                            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                            Intrinsics.checkNotNull(uri);
                            CallHelpersKt.forEachRow(context, uri, null, null, null, null, new PhoneLookupHandler(details, context));
                        }
                        // An unknown caller gets a location derived from the number and
                        // defaultRegion as its label; a known contact gets its phone type label.
                        label = AndroidUtilsKt.isBlank(details.name) ? CallHelpersKt.getPhoneLocation(number, this.defaultRegion) : details.type;
                        lookupKey = details.lookupKey;
                        name = details.name;
                        if (name.length() == 0) {
                            name = number;
                        }
                        // The contact flag follows whether the lookup found a name, not the name
                        // fallback on the line above.
                        isContact = details.name.length() > 0;
                        // For a new number the lookup's photo replaces the row's photo_uri; a
                        // reused entry keeps the photo from the cursor row.
                        photoUri = details.photoUri;
                    } else {
                        name = existing.name;
                        if (name.length() == 0) {
                            Intrinsics.checkNotNull(number);
                            name = number;
                        }
                        isContact = existing.hasName;
                        lookupKey = existing.lookupKey;
                        label = existing.region;
                    }
                    if (name.length() == 0) {
                        name = number;
                    }
                    Intrinsics.checkNotNullExpressionValue(name, "ifEmpty(...)");
                    Intrinsics.checkNotNull(countryIso);
                    Intrinsics.checkNotNull(number);
                    ArrayList neighbourIds = new ArrayList();
                    this.calls.add(new RecentCall2(callId, lookupKey, name, countryIso, number, photoUri, date, duration, callType, simIndex, simLabel, neighbourIds, label, isContact));
                } else {
                    // The grouped row always joins the most recent entry, which belongs to the
                    // previous accepted row with the same key.
                    RecentCall2 lastCall = (RecentCall2) CollectionsKt.lastOrNull(this.calls);
                    if (lastCall != null) {
                        lastCall.neighbourIds.add(Integer.valueOf(callId));
                    }
                }
                // Set in both branches, so a run of matching rows keeps folding into the same
                // entry.
                this.lastKey = key;
            }
        }
        return Unit.INSTANCE;
    }
}
