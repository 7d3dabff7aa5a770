/*
 * Refreshes BlockedNumberActivity's paging adapter when invoked as a Kotlin no-argument function,
 * returning Unit as Function0 requires.
 */
package app.contacts.tasks;

import android.os.Build;
import android.util.Log;

import blocklist.PagingListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;

public final class PagingInvalidateAction implements Function0 {
    public final BlockedNumberActivity activity;

    public PagingInvalidateAction(BlockedNumberActivity act) {
        activity = act;
    }

    @Override
    public final Object invoke() {
        PagingListAdapter adapter = activity.pagingAdapter;
        // If the adapter has not been created yet, the call does nothing and still returns Unit.
        if (adapter != null) {
            if (Build.ID != null) {
                Log.isLoggable("Paging", 3);
            }
            adapter.refresh();
        }

        return Unit.INSTANCE;
    }
}
