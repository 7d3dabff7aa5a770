/*
 * Invoked with one value whose meaning depends on the type. For type 0 the value is an AppContact
 * picked in ContactActivity, which is handed back to the caller under the "appContact" extra
 * before the activity finishes. For other types it is a QuickResponse, which a DeleteResponseJob
 * removes on the IO dispatcher. Both paths return Unit.
 */
package app.contacts.tasks;

import android.content.Intent;

import app.contact.model.AppContact;
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import entities.QuickResponse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActivityResultHandler implements Function1 {
    public final ImmersiveActivity host;
    public final int type;

    public ActivityResultHandler(ImmersiveActivity immersiveActivity, int type) {
        this.host = immersiveActivity;
        this.type = type;
    }

    @Override
    public final Object invoke(Object value) {
        ImmersiveActivity immersiveActivity = this.host;
        switch (this.type) {
            case 0:
                AppContact appContact = (AppContact) value;
                int emptyFlag = ContactActivity.EMPTY_FLAG;
                // A null contact throws here, before any result is set or the activity is
                // finished.
                Intrinsics.checkNotNullParameter(appContact, "it");
                ContactActivity contactActivity = (ContactActivity) immersiveActivity;
                contactActivity.getClass();
                Intent intent = new Intent();
                intent.putExtra("appContact", appContact);
                // setResult has to come before finish, or the caller would not receive the intent
                // carrying the contact.
                contactActivity.setResult(-1, intent);
                contactActivity.finish();
                break;
            default:
                QuickResponse quickResponse = (QuickResponse) value;
                int initialIndex = QuickResponseActivity.initialIndex;
                Intrinsics.checkNotNullParameter(quickResponse, "it");
                // The delete job runs in a new scope on the IO dispatcher, so invoke returns
                // before the response has been removed.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new DeleteResponseJob((QuickResponseActivity) immersiveActivity, quickResponse, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
