/*
 * Adds one ContactRelation to a shared list for each relation row, keeping the raw contact id, the
 * related name and a type label in the device's language. Rows are kept in cursor order with no
 * duplicate check.
 */
package app.calls.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.contact.model.ContactRelation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RelationCursorHandler implements Function1 {
    public final Context context;
    public final ArrayList relations;

    public RelationCursorHandler(Context context, ArrayList relations) {
        this.context = context;
        this.relations = relations;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int rawContactId = CallHelpersKt.getIntColumn(cursor, "raw_contact_id");
        String name = CallHelpersKt.getStringColumn(cursor, "data1");
        // The stored custom label is used only for the custom relation type; "Custom" replaces it
        // when it is absent.
        String customLabel = CallHelpersKt.getNullableStringColumn(cursor, "data3");
        if (customLabel == null) {
            customLabel = "Custom";
        }
        ArrayList relations = this.relations;
        // A null name throws here, so a row without a name stops the processing and nothing is
        // added for it.
        Intrinsics.checkNotNull(name);
        relations.add(new ContactRelation(rawContactId, name, ContactsContract.CommonDataKinds.Relation.getTypeLabel(this.context.getResources(), CallHelpersKt.getIntColumn(cursor, "data2"), customLabel).toString()));
        return Unit.INSTANCE;
    }
}
