/*
 * Click listener shared by five hosts, chosen by type. Type 0 finishes ContactInfoActivity with
 * its result, and type 1 requests the default-dialer role from SetDefaultActivity. Type 2 runs the
 * CallBackgroundAdapter's pick callback, and type 3 opens the default messaging app from
 * CallbackListFragment. Any other type asks RecentFragment to request the default dialer.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callback.ui.CallbackListFragment;
import app.contacts.ui2.RecentFragment;
import app.ui.callscreen.CallBackgroundAdapter;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInfoClickListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public ContactInfoClickListener(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.host;
        switch (this.type) {
            case 0:
                int emptyFlag = ContactInfoActivity.EMPTY_FLAG;
                ((ContactInfoActivity) target).finishWithResult();
                return;
            case 1:
                int initialIndex = SetDefaultActivity.initialIndex;
                ((SetDefaultActivity) target).requestDefaultDialerRole();
                return;
            case 2:
                ((CallBackgroundAdapter) target).getOnPickClick().invoke();
                return;
            case 3:
                CallbackListFragment callbackListFragment = (CallbackListFragment) target;
                Context context = callbackListFragment.mContext;
                if (context != null) {
                    try {
                        // Any exception raised while starting the messaging app, such as no app
                        // handling the category, is swallowed and the click does nothing. An unset
                        // mContext still throws, because it is checked outside the try.
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.APP_MESSAGING");
                        intent.setFlags(268435456);
                        context.startActivity(intent);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            default:
                ((RecentFragment) target).requestDefaultDialer();
                return;
        }
    }
}
