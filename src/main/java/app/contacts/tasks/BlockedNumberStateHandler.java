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
        LoadStates loadStates = (LoadStates) value;
        int defaultPosition = BlockedNumberActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(loadStates, "it");
        BlockedNumberActivity blockedNumberActivity = this.activity;
        // Both views show only while loading is in progress; 0 is VISIBLE and 8 is GONE.
        blockedNumberActivity.getBinding().progressView.setVisibility(loadStates.current instanceof LoadStatus.InProgress ? 0 : 8);
        blockedNumberActivity.getBinding().loadingView.setVisibility(loadStates.current instanceof LoadStatus.InProgress ? 0 : 8);
        return Unit.INSTANCE;
    }
}
