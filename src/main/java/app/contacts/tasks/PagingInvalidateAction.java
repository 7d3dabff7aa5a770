package app.contacts.tasks;

import android.os.Build;
import android.util.Log;

import app.paging.PagingAdapter;
import app.paging.PagingController;
import app.util.functions.Action;
import app.util.lang.VoidResult;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;

/**
 * Makes the blocked-number list reload from its paging source.
 */
public final class PagingInvalidateAction implements Action {
    public final BlockedNumberActivity activity;

    public PagingInvalidateAction(BlockedNumberActivity act) {
        activity = act;
    }

    @Override
    public final Object invoke() {
        PagingAdapter adapter = activity.pagingAdapter;
        // Does nothing until the adapter is set.
        if (adapter != null) {
            PagingController source = adapter.holder.source;
            if (Build.ID != null) {
                Log.isLoggable("Paging", 3);
            }
            // Invalidation makes the paging source reload the list.
            source.invalidator.invalidate();
        }

        return VoidResult.INSTANCE;
    }
}
