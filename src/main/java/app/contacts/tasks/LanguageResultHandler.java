package app.contacts.tasks;

import android.database.Cursor;

import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity;

import java.util.ArrayList;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppLanguage;
import app.contact.model.RecentCallLog;

/**
 * One callback with two uses: case 0 records a chosen language, and otherwise it turns a call log
 * cursor row into a RecentCallLog added to the target list.
 */
public final class LanguageResultHandler implements M6.l_2 {
    public final int actionType;
    public final Object target;

    public LanguageResultHandler(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // M6.l_2
    public final Object invoke(Object obj) {
        int i3 = this.actionType;
        Object obj2 = this.target;
        switch (i3) {
            case 0:
                ((LanguageActivity) obj2).selectedLanguage = (AppLanguage) obj;
                return y6.l_2.a;
            default: {
                // Reads the current row only; the caller must position the cursor before each
                // invoke.
                Cursor cursor = (Cursor) obj;
                int type = CallHelpersKt.getIntColumn(cursor, "type");
                long date = CallHelpersKt.getLongColumn(cursor, "date");
                int duration = CallHelpersKt.getIntColumn(cursor, "duration");
                ((ArrayList) obj2).add(new RecentCallLog(type, date, duration));
                return y6.l_2.a;
            }
        }
    }
}
