/*
 * Copies a phone-lookup row into a CallLogCache: display name, lookup key, a phone type label in
 * the device's language, and photo URI. Null text values become "". CallLogRowHandler runs it
 * while building call entries, then reads the cache; an empty name there means the number matched
 * no contact. Each row overwrites the cache, so the last row wins.
 */
package app.calls.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.torteren.dialer.callscreen.contacts.R;

import app.contact.model.CallLogCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneLookupHandler implements Function1 {
    public final CallLogCache result;
    public final Context context;

    public PhoneLookupHandler(CallLogCache callLogCache, Context context) {
        this.result = callLogCache;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        String name = CallHelpersKt.getStringColumn(cursor, "display_name");
        if (name == null) {
            name = "";
        }
        // The name is set first; its emptiness later tells CallLogRowHandler whether a contact was
        // found.
        this.result.name = name;
        String lookupKey = CallHelpersKt.getStringColumn(cursor, "lookup");
        if (lookupKey == null) {
            lookupKey = "";
        }
        this.result.lookupKey = lookupKey;
        int phoneType = CallHelpersKt.getIntColumn(cursor, "type");
        String label = CallHelpersKt.getNullableStringColumn(cursor, "label");
        if (label == null) {
            // When the row has no custom label, the app's "unknown" string is used for a custom
            // type.
            label = AndroidUtilsKt.getStringRes(this.context, R.string.unknown);
        }
        CallLogCache callLogCache = this.result;
        // For standard types the result is the system label; the label passed in applies only to
        // the custom type.
        String typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), phoneType, label).toString();
        Intrinsics.checkNotNullParameter(typeLabel, "<set-?>");
        callLogCache.type = typeLabel;
        String photoUri = CallHelpersKt.getStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        this.result.photoUri = photoUri;
        return Unit.INSTANCE;
    }
}
