/*
 * A click listener dispatched on kind, with owner cast per branch. It closes the call background
 * screen, opens speed dial options for key 1, or switches the callback reminder fragment into its
 * form view. Its last branch opens a bottom sheet for picking a contact from the dialpad, and any
 * kind from 3 up reaches it. The reminder branch reverses ButtonClickListener's list-restoring
 * branch, changing the same views in the opposite direction.
 */
package app.contacts.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import reminders.ReminderAdapter;
import app.callback.ui.CallbackReminderFragment;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.ContactPickedListener;
import app.contacts.ui2.DialpadFragment;
import app.databinding.CallbackReminderBinding;
import app.permissions.PermissionHelper;
import app.ui.callscreen.SectionedContactAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 have their own cases, and all others use the dialpad branch.
     */
    public final int kind;
    /**
     * Must have the type the selected branch casts to, or the click fails with ClassCastException.
     */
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
                // Becomes true only when the reminder adapter holds at least one item.
                boolean z = false;
                if (callbackReminderBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The form is shown first. The permission check follows, before the list is
                // hidden.
                AndroidUtilsKt.setViewVisible(callbackReminderBinding.formLayout, true);
                androidx.fragment.app.FragmentActivity activityContext = callbackReminderFragment.mContext;
                if (activityContext == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // Called with the fragment's activity each time the form opens.
                utils.PermissionChecker.ensureAllowed(activityContext);
                CallbackReminderBinding callbackReminderBinding3 = callbackReminderFragment.binding;
                if (callbackReminderBinding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AndroidUtilsKt.setViewGone(callbackReminderBinding3.listLayout, true);
                CallbackReminderBinding callbackReminderBinding4 = callbackReminderFragment.binding;
                if (callbackReminderBinding4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView appCompatImageView = callbackReminderBinding4.emptyImage;
                ReminderAdapter reminderAdapter = callbackReminderFragment.adapter;
                // The adapter must exist when the form opens. A null adapter throws here, before
                // the empty image is changed.
                kotlin.jvm.internal.Intrinsics.checkNotNull(reminderAdapter);
                // For example, 3 items set z to true and setViewGone hides the empty image. With 0
                // items, false is passed instead.
                if (reminderAdapter.items.size() > 0) {
                    z = true;
                }
                AndroidUtilsKt.setViewGone(appCompatImageView, z);
                CallbackReminderBinding callbackReminderBinding5 = callbackReminderFragment.binding;
                if (callbackReminderBinding5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The permission notice and the floating button are both hidden while the form is
                // open.
                AndroidUtilsKt.setViewGone(callbackReminderBinding5.permissionText, true);
                CallbackReminderBinding callbackReminderBinding6 = callbackReminderFragment.binding;
                if (callbackReminderBinding6 != null) {
                    callbackReminderBinding6.fabButton.hide();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                DialpadFragment dialpadFragment = (DialpadFragment) obj;
                // The fragment caches its inflater on first use so later clicks reuse it.
                LayoutInflater layoutInflater = dialpadFragment.getLayoutInflater();
                // Inflated without a parent, so no container supplies layout params for the root.
                View inflate = layoutInflater.inflate(R.layout.dialog_add_contact_action, (ViewGroup) null, false);
                // i3 holds the id of the view being checked, so the exception at the end names the
                // first view that was missing.
                int i3 = R.id.container;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.container);
                if (recyclerView != null) {
                    // For example, if container is found but tv_title is not, i3 stays at tv_title
                    // and the message names that resource.
                    i3 = R.id.tv_title;
                    if (((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
                        i3 = R.id.view;
                        if (androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.view) != null) {
                            // All three views exist at this point, so the inflated root is used as
                            // the sheet's content.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            androidx.fragment.app.FragmentActivity activityContext2 = dialpadFragment.mContext;
                            if (activityContext2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                            com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activityContext2);
                            dialog.setContentView(constraintLayout);
                            // Cancelable, so back or a tap outside dismisses the sheet.
                            dialog.setCancelable(true);
                            // The sheet lists resultList as held now; picking a contact is
                            // handled with access to the sheet.
                            ArrayList pendingItems = dialpadFragment.getResultList();
                            ContactPickedListener contactPickedListener = new ContactPickedListener(dialpadFragment, dialog);
                            SectionedContactAdapter sectionedContactAdapter = new SectionedContactAdapter(pendingItems, contactPickedListener);
                            // mContext is checked again because it is read a second time for the
                            // layout manager.
                            if (dialpadFragment.mContext != null) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(dialpadFragment.mContext, 1, false));
                                recyclerView.setAdapter(sectionedContactAdapter);
                                dialog.show();
                                return;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                        }
                    }
                }
                // Reached only when one of the three views is absent. getResourceName turns the id
                // into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
    }
}
