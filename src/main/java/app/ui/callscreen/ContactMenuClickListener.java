/*
 * Click handler with three modes chosen by the int selector. Mode 0 gives a swiped contact to
 * SwipeContactAdapter.onCallClick. Mode 1 messages a recent call's number or lists the activity's
 * fragments in a popup. Any other value reports the tapped reminder to ReminderAdapter.onSelected.
 */
package app.ui.callscreen;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.CallBackListener;
import app.contacts.ui.ContactDetailsAdapter;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contact.model.RecentCall2;
import reminders.ReminderAdapter;

import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

public final class ContactMenuClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object item;

    public ContactMenuClickListener(Object obj, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SwipeContactAdapter swipeContactAdapter = (SwipeContactAdapter) this.target;
                swipeContactAdapter.onCallClick.invoke((AppContact) this.item);
                return;
            case 1:
                CallBackActivity callBackActivity = (CallBackActivity) this.target;
                // With an empty list act directly, otherwise offer the entries in a popup above the clicked view
                if (callBackActivity.fragments.isEmpty()) {
                    CallHelpersKt.sendWhatsAppMessage(callBackActivity, ((RecentCall2) this.item).number);
                    return;
                }
                // The popup wraps its content in both directions (-2 is WRAP_CONTENT) and is
                // created focusable, so it takes key input while shown.
                View inflate = callBackActivity.getLayoutInflater().inflate(2131558585, null);
                PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                View findViewById = inflate.findViewById(2131362452);
                RecyclerView recyclerView = (RecyclerView) findViewById;
                ContactDetailsAdapter contactDetailsAdapter = new ContactDetailsAdapter(callBackActivity.fragments, new CallBackListener(callBackActivity));
                recyclerView.setLayoutManager(new LinearLayoutManager(callBackActivity));
                recyclerView.setAdapter(contactDetailsAdapter);
                // The popup sits 440 px above the clicked view's top edge and a quarter of
                // (container width + 90) from the left; gravity 0 measures both from the top-left,
                // so width 1080 and a view top of 1500 give x 292 and y 1060.
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                int i2 = iArr[1] - 440;
                popupWindow.setElevation(2.0f);
                popupWindow.showAtLocation(view, 0, (callBackActivity.getBinding().container.getWidth() + 90) / 4, i2);
                return;
            default:
                ReminderAdapter reminderAdapter = (ReminderAdapter) this.target;
                ReminderAdapter.ReminderViewHolder reminderViewHolder = (ReminderAdapter.ReminderViewHolder) this.item;
                // The position is read at click time, not bind time, so a moved row reports its
                // current item; NO_POSITION means the holder is no longer laid out and the click
                // is dropped.
                int position = reminderViewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                reminderAdapter.onSelected.invoke(reminderAdapter.items.get(position));
                return;
        }
    }
}
