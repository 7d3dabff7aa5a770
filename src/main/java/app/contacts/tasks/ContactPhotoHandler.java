/*
 * Callback with two roles chosen by type. For type 0 it receives Play update info and, when both
 * update checks pass, starts the update through UpdateCheckCoroutineKt on MainActivity. For other
 * types it reads a contact cursor's "photo_uri" column into a shared ObjectRef held as the host.
 */
package app.contacts.tasks;

import android.database.Cursor;

import app.calls.helpers.CallHelpersKt;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ContactPhotoHandler implements Function1 {
    public final Object host;
    public final int type;

    public ContactPhotoHandler(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        Object target = this.host;
        switch (this.type) {
            case 0:
                AppUpdateInfo updateInfo = (AppUpdateInfo) value;
                int requestCode = ImmersiveActivity.requestCode;
                // Both conditions must hold, comparing against the library's numeric availability
                // and update-type codes. If either fails, nothing happens and nothing is reported.
                if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    MainActivity mainActivity = (MainActivity) target;
                    UpdateCheckCoroutineKt.launchUpdateCheck(mainActivity, updateInfo);
                    break;
                }
                break;
            default:
                Cursor cursor = (Cursor) value;
                Intrinsics.checkNotNullParameter(cursor, "it");
                String stringColumn = CallHelpersKt.getStringColumn(cursor, "photo_uri");
                // A null photo column is stored as an empty string, so readers of the ref get a
                // non-null value for contacts without a photo.
                if (stringColumn == null) {
                    stringColumn = "";
                }
                ((Ref.ObjectRef) target).element = stringColumn;
                break;
        }
        return Unit.INSTANCE;
    }
}
