/*
 * Click listener for the same five hosts as ContactInfoClickListener, with the same type numbers.
 * It differs in two branches: type 2 runs the CallBackgroundAdapter's skip callback, and type 3
 * opens an email composer from CallbackListFragment. Types 0, 1 and any other type act as they do
 * there.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callback.ui.CallbackListFragment;
import app.contacts.ui2.RecentFragment;
import app.ui.callscreen.CallBackgroundAdapter;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SetDefaultEmailClickListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public SetDefaultEmailClickListener(int type, Object host) {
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
                ((CallBackgroundAdapter) target).getOnSkipClick().invoke();
                return;
            case 3:
                CallbackListFragment callbackListFragment = (CallbackListFragment) target;
                Context context = callbackListFragment.mContext;
                if (context != null) {
                    try {
                        // A SENDTO intent with a bare "mailto:" URI addresses email apps without
                        // naming a recipient. If no app handles it, or starting fails in any other
                        // way, the exception is swallowed and the click does nothing. An unset
                        // mContext still throws, because it is checked outside the try.
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setData(Uri.parse("mailto:"));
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
