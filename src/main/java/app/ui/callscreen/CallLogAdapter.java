/*
 * Shows a list of RecentCallLog entries as rows of three text views: a time of day, a type label
 * and a duration. onCreateViewHolder inflates a row and checks that each of the three text views
 * exists before wrapping them in a binding. onBindViewHolder then fills them from the entry at the
 * given position, reading the list it was given on every call.
 */
package app.ui.callscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import bindings.CallLogItemBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.RecentCallLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class CallLogAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference, not copied, so a caller that changes this list must also notify the
     * adapter; each element is cast to RecentCallLog when bound.
     */
    public final ArrayList items;

    public static final class CallLogViewHolder extends RecyclerView.ViewHolder {
        public final CallLogItemBinding binding;

        public CallLogViewHolder(CallLogItemBinding callLogItemBinding) {
            super(callLogItemBinding.root);
            this.binding = callLogItemBinding;
        }
    }

    public CallLogAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallLogViewHolder callLogViewHolder = (CallLogViewHolder) viewHolder;
        RecentCallLog recentCallLog = (RecentCallLog) this.items.get(position);
        CallLogItemBinding callLogItemBinding = callLogViewHolder.binding;
        MaterialTextView materialTextView = callLogItemBinding.durationText;
        int callType = recentCallLog.callType;
        Regex regex = CallHelpersKt.nonDigitFilter;
        boolean hideDuration = true;
        // The duration is hidden for type 5, for any type isMissedCall accepts, and for a zero
        // duration; for example, a non-missed call of duration 0 hides it and one of duration 42
        // shows it.
        if (callType == 5) {
            hideDuration = true;
        } else {
            if (!CallHelpersKt.isMissedCall(callType) && recentCallLog.duration != 0) {
                hideDuration = false;
            }
        }
        AndroidUtilsKt.setViewGone(materialTextView, hideDuration);
        // Passes startTs with the pattern h:mm a, an hour and minute on a 12-hour clock with an
        // AM/PM marker.
        String formatDate = AndroidUtilsKt.formatDate("h:mm a", recentCallLog.startTs);
        MaterialTextView materialTextView2 = callLogItemBinding.timeText;
        materialTextView2.setText(formatDate);
        Context context = this.context;
        String callTypeLabel = CallHelpersKt.getCallTypeLabel(context, callType);
        MaterialTextView materialTextView3 = callLogItemBinding.typeText;
        materialTextView3.setText(callTypeLabel);
        // Fills the duration text except when the type is 5 and isMissedCall also accepts it, so a
        // row whose duration view was hidden above can still receive text.
        if (callType != 5 || !CallHelpersKt.isMissedCall(callType)) {
            MaterialTextView materialTextView4 = callLogItemBinding.durationText;
            materialTextView4.setText(CallHelpersKt.formatDuration(context, recentCallLog.duration));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates without attaching to the parent, because RecyclerView attaches row views
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558498, viewGroup, false);
        // missingId always holds the id of the lookup about to run, so the exception below names
        // the first view that was not found.
        int missingId = 2131362637;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362637);
        if (materialTextView != null) {
            missingId = 2131362642;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362642);
            if (materialTextView2 != null) {
                missingId = 2131362644;
                MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362644);
                if (materialTextView3 != null) {
                    return new CallLogViewHolder(new CallLogItemBinding((ConstraintLayout) inflate, materialTextView, materialTextView2, materialTextView3));
                }
            }
        }
        // Reached only after a failed lookup; the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
