package tasks;

import android.database.Cursor;
import android.provider.BlockedNumberContract;

import java.util.ArrayList;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.BlockedPhoneNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row callback for forEachRow that adds one entry per cursor row to the given list. Kind 2 reads a
 * BlockedNumberContract row (_id, original_number, e164_number) into a BlockedPhoneNumber.
 */
public final class RowCollector implements Function1<Cursor, Unit> {
    public final int kind;
    public final ArrayList list;

    public RowCollector(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Unit invoke(Cursor cursor) {
        // Only kind 2 adds an entry; any other kind leaves the list unchanged and still returns
        // Unit.
        switch (kind) {
            case 2:
                long id = CallHelpersKt.getLongColumn(cursor, BlockedNumberContract.BlockedNumbers.COLUMN_ID);
                String number = CallHelpersKt.getStringColumn(cursor, BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
                // A missing original number becomes empty, so BlockedPhoneNumber never gets null
                // for it.
                if (number == null) {
                    number = "";
                }
                // The E.164 form is empty when the provider could not format the number; the
                // original is used then.
                String normalizedNumber = CallHelpersKt.getStringColumn(cursor, BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER);
                if (normalizedNumber == null || normalizedNumber.length() == 0) {
                    normalizedNumber = number;
                }
                // The suffix is taken from normalizedNumber, so it follows the original number
                // whenever the E.164 column is empty.
                list.add(new BlockedPhoneNumber(number, normalizedNumber, CallHelpersKt.getNumberSuffix(normalizedNumber), null, id));
                break;
        }
        return Unit.INSTANCE;
    }
}
