/*
 * Completion listener for the ReviewInfo request that stores the result on MainActivity when the
 * task succeeds.
 */
package app.contacts.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.Task;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainTaskResultListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public MainTaskResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        int requestCode = ImmersiveActivity.requestCode;
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task leaves reviewInfo unchanged, so it stays null unless an earlier request
        // succeeded.
        if (task.isSuccessful()) {
            this.activity.reviewInfo = task.getResult();
        }
    }
}
