/*
 * Callback taking one argument whose meaning depends on the integer chosen at construction. For 0
 * it stores the given language as the LanguageActivity's selection, which
 * ConfirmActionClickListener reads. For any other value it turns the cursor's current row into a
 * RecentCallLog and appends it to the target list.
 */
package app.contacts.tasks;

import android.database.Cursor;

import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppLanguage;
import app.contact.model.RecentCallLog;

public final class LanguageResultHandler implements Function1<Object, Object> {
    public final int actionType;
    public final Object target;

    public LanguageResultHandler(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i3 = this.actionType;
        Object obj2 = this.target;
        switch (i3) {
            case 0:
                ((LanguageActivity) obj2).selectedLanguage = (AppLanguage) obj;
                return Unit.INSTANCE;
            default: {
                Cursor cursor = (Cursor) obj;
                // This reads the row at the cursor's current position and does not move the
                // cursor.
                int type = CallHelpersKt.getIntColumn(cursor, "type");
                long date = CallHelpersKt.getLongColumn(cursor, "date");
                int duration = CallHelpersKt.getIntColumn(cursor, "duration");
                ((ArrayList) obj2).add(new RecentCallLog(type, date, duration));
                return Unit.INSTANCE;
            }
        }
    }
}
