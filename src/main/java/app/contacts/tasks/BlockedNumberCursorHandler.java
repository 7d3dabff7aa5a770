/*
 * One-argument callback with two uses chosen by type. Type 0 blocks the given BlockedNumber's
 * number through CallHelpersKt.blockNumber, passing false as the last argument. Other types read
 * the "starred" column of a cursor row into a shared BooleanRef that is held as the host.
 */
package app.contacts.tasks;

import android.database.Cursor;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.BlockedNumber;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BlockedNumberCursorHandler implements Function1 {
    public final int type;
    public final Object host;

    public BlockedNumberCursorHandler(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        boolean starred = false;
        switch (this.type) {
            case 0:
                BlockedNumber blockedNumber = (BlockedNumber) value;
                int defaultPosition = BlockedNumberActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(blockedNumber, "blockedNumber");
                CallHelpersKt.blockNumber((BlockedNumberActivity) this.host, blockedNumber.number, false);
                break;
            default:
                Cursor cursor = (Cursor) value;
                Intrinsics.checkNotNullParameter(cursor, "it");
                // Only a value of exactly 1 counts as starred; 0 or any other integer leaves the
                // flag false. Each call overwrites the ref, so it holds the result for the last
                // row passed in.
                if (CallHelpersKt.getIntColumn(cursor, "starred") == 1) {
                    starred = true;
                }
                ((Ref.BooleanRef) this.host).element = starred;
                break;
        }
        return Unit.INSTANCE;
    }
}
