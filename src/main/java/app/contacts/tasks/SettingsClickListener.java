package app.contacts.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReminderAdapter;
import app.callback.ui.CallbackReminderFragment;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.ContactPickedListener;
import app.contacts.ui2.DialpadFragment;
import app.databinding.CallbackReminderBinding;
import app.permissions.PermissionHelper;
import app.ui.callscreen.SectionedContactAdapter;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

import java.util.ArrayList;

/**
 * kind selects the action and the owner type; a mismatch throws ClassCastException.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SettingsClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.owner;
        switch (kind) {
            case 0:
                int i = CallBackgroundActivity.DEFAULT_ZERO;
                ((CallBackgroundActivity) obj).finish();
                return;
            case 1:
                int i2 = SpeedDialActivity.DEFAULT_FLAG;
                ((SpeedDialActivity) obj).showSpeedDialOptions("1");
                return;
            case 2:
                CallbackReminderFragment callbackReminderFragment = (CallbackReminderFragment) obj;
                CallbackReminderBinding callbackReminderBinding = callbackReminderFragment.binding;
                boolean z = false;
                if (callbackReminderBinding == null) {
                    N6.k_2.g("binding");
                    throw null;
                }
                // Shows the form and requests permission, then hides the list and permission hint.
                AndroidUtilsKt.setViewVisible(callbackReminderBinding.formLayout, true);
                m0.q_2 activityContext = callbackReminderFragment.mContext;
                if (activityContext == null) {
                    N6.k_2.g("mContext");
                    throw null;
                }
                PermissionHelper.request(activityContext);
                CallbackReminderBinding callbackReminderBinding3 = callbackReminderFragment.binding;
                if (callbackReminderBinding3 == null) {
                    N6.k_2.g("binding");
                    throw null;
                }
                AndroidUtilsKt.setViewGone(callbackReminderBinding3.listLayout, true);
                CallbackReminderBinding callbackReminderBinding4 = callbackReminderFragment.binding;
                if (callbackReminderBinding4 == null) {
                    N6.k_2.g("binding");
                    throw null;
                }
                AppCompatImageView appCompatImageView = callbackReminderBinding4.emptyImage;
                ReminderAdapter reminderAdapter = callbackReminderFragment.adapter;
                // The adapter must exist here; a null adapter throws.
                N6.k_2.b(reminderAdapter);
                if (reminderAdapter.items.size() > 0) {
                    z = true;
                }
                // The empty image hides when there is at least one reminder, shown only for an
                // empty list.
                AndroidUtilsKt.setViewGone(appCompatImageView, z);
                CallbackReminderBinding callbackReminderBinding5 = callbackReminderFragment.binding;
                if (callbackReminderBinding5 == null) {
                    N6.k_2.g("binding");
                    throw null;
                }
                AndroidUtilsKt.setViewGone(callbackReminderBinding5.permissionText, true);
                CallbackReminderBinding callbackReminderBinding6 = callbackReminderFragment.binding;
                if (callbackReminderBinding6 != null) {
                    callbackReminderBinding6.fabButton.m();
                    return;
                } else {
                    N6.k_2.g("binding");
                    throw null;
                }
            default:
                DialpadFragment dialpadFragment = (DialpadFragment) obj;
                // Caches the inflater on first use so later clicks reuse it.
                LayoutInflater layoutInflater = dialpadFragment.h0;
                if (layoutInflater == null) {
                    layoutInflater = dialpadFragment.B(null);
                    dialpadFragment.h0 = layoutInflater;
                }
                View inflate = layoutInflater.inflate(R.layout.dialog_add_contact_action, (ViewGroup) null, false);
                int i3 = R.id.container;
                // Each required view is checked in order; i3 holds the id of the first one missing
                // so the error names it.
                RecyclerView recyclerView = (RecyclerView) B6.a_2.e(inflate, R.id.container);
                if (recyclerView != null) {
                    i3 = R.id.tv_title;
                    if (((MaterialTextView) B6.a_2.e(inflate, R.id.tv_title)) != null) {
                        i3 = R.id.view;
                        if (((MaterialDivider) B6.a_2.e(inflate, R.id.view)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            m0.q_2 activityContext2 = dialpadFragment.mContext;
                            if (activityContext2 == null) {
                                N6.k_2.g("mContext");
                                throw null;
                            }
                            com.google.android.material.bottomsheet.b_2 dialog = new com.google.android.material.bottomsheet.b_2(activityContext2);
                            dialog.setContentView(constraintLayout);
                            dialog.setCancelable(true);
                            // The sheet lists pendingItems as held now; picking a contact is
                            // handled with access to the sheet.
                            ArrayList pendingItems = dialpadFragment.pendingItems;
                            ContactPickedListener contactPickedListener = new ContactPickedListener(dialpadFragment, dialog);
                            SectionedContactAdapter sectionedContactAdapter = new SectionedContactAdapter(pendingItems, contactPickedListener);
                            if (dialpadFragment.mContext != null) {
                                // 1 is vertical orientation.
                                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                                recyclerView.setAdapter(sectionedContactAdapter);
                                dialog.show();
                                return;
                            } else {
                                N6.k_2.g("mContext");
                                throw null;
                            }
                        }
                    }
                }
                // Reached only when a required view is missing from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
    }
}
