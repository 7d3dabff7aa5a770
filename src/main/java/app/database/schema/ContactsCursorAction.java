/*
 * Function1 with two unrelated modes chosen by kind, and the two Object fields change meaning with
 * it. With kind 0, context is a ContactDaoImpl and result a QuickResponse, and invoke inserts that
 * response through the DAO's adapter. With any other kind, invoke is applied once per Cursor row
 * of a contact event. context is then an Android Context, and result is an ArrayList that collects
 * one ContactEvent per row that has a data1 value.
 */
package app.database.schema;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import kotlin.jvm.internal.Intrinsics;

import entities.QuickResponse;

import app.calls.helpers.CallHelpersKt;

import app.contact.model.ContactEvent;

import kotlin.Unit;

import java.util.ArrayList;

public final class ContactsCursorAction implements Function1 {

    public final int kind;
    /**
     * Either a ContactDaoImpl (kind 0) or a Context used for resource lookup (other kinds).
     */
    public final Object context;
    /**
     * Either the QuickResponse to insert (kind 0) or the ArrayList that receives events (other
     * kinds); in the second case the caller owns the list and reads it afterwards.
     */
    public final Object result;

    public ContactsCursorAction(Object context, int kind, Object result) {
        super();
        this.kind = kind;
        this.context = context;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch(kind) {
            case 0: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
                ((ContactDaoImpl) context).quickResponseInsertAdapter.insert((QuickResponse) result);
                return null;
            }
            default: {
                Cursor it = (Cursor) obj;
                Intrinsics.checkNotNullParameter(it, "it");

                String date = CallHelpersKt.getNullableStringColumn(it, "data1");
                // A row with no data1 value adds nothing to the list and returns Unit.
                if (date == null) {
                    unit = Unit.INSTANCE;
                } else {
                    int contactId = CallHelpersKt.getIntColumn(it, "raw_contact_id");
                    String label = CallHelpersKt.getNullableStringColumn(it, ContactsContract.CommonDataKinds.Event.LABEL);
                    if (label == null) {
                        // getTypeLabel uses this label only for the custom event type; other types
                        // resolve to the platform's own label string.
                        label = "Custom";
                    }
                    // The date string is stored exactly as read from data1, not parsed.
                    ContactEvent event = new ContactEvent(contactId, date, ContactsContract.CommonDataKinds.Event.getTypeLabel(((Context) context).getResources(), CallHelpersKt.getIntColumn(it, ContactsContract.CommonDataKinds.Event.TYPE), label).toString());
                    ArrayList list = (ArrayList) result;
                    list.add(event);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
