/*
 * Observes the blocked-number list's load states and shows or hides the activity's progress
 * indicator on each update.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import loading.LoadStates;
import loading.LoadStatus;

public final class BlockedNumberStateHandler implements Function1 {
    public final BlockedNumberActivity activity;

    public BlockedNumberStateHandler(BlockedNumberActivity blockedNumberActivity) {
        this.activity = blockedNumberActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // Only the current state is checked, so a finished load and a failed load both hide the
        // indicator in the same way.
        LoadStates loadStates = (LoadStates) value;
        int defaultPosition = BlockedNumberActivity.defaultPosition;
        // A null LoadStates throws here, before the binding is touched.
        Intrinsics.checkNotNullParameter(loadStates, "it");
        BlockedNumberActivity blockedNumberActivity = this.activity;
        // The progress indicator shows only while the first page loads; 0 is VISIBLE and 8 is GONE.
        blockedNumberActivity.getBinding().progressIndicator.setVisibility(loadStates.current instanceof LoadStatus.InProgress ? 0 : 8);
        return Unit.INSTANCE;
    }
}
