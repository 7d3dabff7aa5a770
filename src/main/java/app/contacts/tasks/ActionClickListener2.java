package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;

import java.util.Arrays;

import app.callback.ui.CallbackListFragment;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.RecentFragment;
import app.contact.model.AppContact;
import app.contact.model.ContactPhone;
import app.ui.callscreen.CallBackgroundAdapter;

/**
 * One listener shared by several screens; actionType chooses the behavior and decides what type
 * target must be cast to.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener2(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).onDialpadKeyPressed('0');
                return;
            case 1:
                ((SetDefaultActivity) obj).requestDefaultDialer();
                return;
            case 2: {
                CallBackgroundAdapter adapter = (CallBackgroundAdapter) obj;
                // The permission is requested only when it is missing; when it is already granted
                // the click does nothing.
                if (!AndroidUtilsKt.hasPermission(adapter.context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    adapter.requestPermission.invoke();
                }
                return;
            }
            case 3: {
                Context context = ((CallbackListFragment) obj).mContext;
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.APP_CALENDAR");
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the context may
                    // not be an Activity.
                    intent.setFlags(268435456);
                    // Throws when no app handles the calendar category; the exception is swallowed
                    // so the click does nothing.
                    context.startActivity(intent);
                } catch (Exception e) {
                    // no calendar app to open
                }
                return;
            }
            case 4: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                // The button's tag decides the mode: "insert" saves the typed number as a new
                // contact, and anything else fills in the first matched contact's first number.
                if (U6.i.n(dialpad.binding.actionButton.getTag().toString(), "insert")) {
                    CallHelpersKt.insertContact(dialpad.mContext, dialpad.binding.numberInput.getText().toString());
                } else {
                    // Takes the first phone of the first matched contact, so this branch assumes
                    // both lists are non-empty.
                    String number = ((ContactPhone) z6.p_2.p(((AppContact) z6.p_2.p(dialpad.matchedContacts)).phones)).number;
                    dialpad.binding.numberInput.setText(number);
                    E4.b_2.x = number;
                    dialpad.updateNumber(number, false);
                }
                return;
            }
            default: {
                RecentFragment recent = (RecentFragment) obj;
                String rationale = AndroidUtilsKt.getString(recent.mContext, 2131952002);
                String[] permissions = recent.permissions;
                p7.c_2.d(recent, rationale, Arrays.copyOf(permissions, permissions.length));
                return;
            }
        }
    }
}
