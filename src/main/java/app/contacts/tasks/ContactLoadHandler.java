/*
 * A one-argument callback where kind selects one of four uses. It can toggle a number's block
 * state on the contact info screen, start a background sync of a flash contact, or fill a
 * CallingContact from a contacts cursor row. Its last use renders an element as text, guarding
 * against the owner itself. owner is cast to the type each branch needs, so it must match kind.
 */
package app.contacts.tasks;

import android.database.Cursor;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.CallingContact;
import app.contact.model.ContactPhone;
import entities.FlashContact;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity.FlashSyncCoroutine;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactLoadHandler implements Function1 {
    public final int kind;
    public final Object owner;

    public ContactLoadHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        Object obj2 = this.owner;
        switch (kind) {
            case 0:
                ContactPhone contactPhone = (ContactPhone) obj;
                int i = ContactInfoActivity.EMPTY_FLAG;
                Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
                // Passes the inverse of the current state, so a blocked number is unblocked and an
                // unblocked one is blocked. checkBlockNumbers then runs on the same activity.
                boolean z2 = !contactPhone.isBlocked;
                String number = contactPhone.number;
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) obj2;
                CallHelpersKt.blockNumber(contactInfoActivity, number, z2);
                contactInfoActivity.checkBlockNumbers();
                return Unit.INSTANCE;
            case 1:
                FlashContact flashContact = (FlashContact) obj;
                int i2 = FlashOnCallActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(flashContact, "flashContact");
                // The sync runs in a new scope on the IO dispatcher. invoke returns Unit at once
                // without waiting for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlashSyncCoroutine((FlashOnCallActivity) obj2, flashContact));
                return Unit.INSTANCE;
            case 2:
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                CallingContact callingContact = (CallingContact) obj2;
                // Reads only the row the cursor currently points at, so the caller must position
                // the cursor first.
                callingContact.contactId = CallHelpersKt.getIntColumn(cursor, "contact_id");
                String stringColumn = CallHelpersKt.getStringColumn(cursor, "display_name");
                Intrinsics.checkNotNullParameter(stringColumn, "<set-?>");
                callingContact.name = stringColumn;
                String nullableStringColumn = CallHelpersKt.getNullableStringColumn(cursor, "photo_uri");
                // A missing photo becomes an empty string, so photoUri is never null after this
                // step.
                if (nullableStringColumn == null) {
                    nullableStringColumn = "";
                }
                callingContact.photoUri = nullableStringColumn;
                // starred must be exactly 1 to mark a favorite. A value of 0, for example, leaves
                // isFavorite false.
                if (CallHelpersKt.getIntColumn(cursor, "starred") != 1) {
                    z = false;
                }
                callingContact.isFavorite = z;
                // A row found in contacts marks the caller as known.
                callingContact.isUnknown = false;
                return Unit.INSTANCE;
            default:
                // When the element is the owner itself, this prints (this Collection) instead of
                // rendering the owner's own string form again.
                return obj == obj2 ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
