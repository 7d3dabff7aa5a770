/*
 * Send button handler for the quick-response sheet. It checks the typed text and passes it to a
 * ShowDialogTask that runs in a coroutine on the IO dispatcher.
 */
package app.contacts.tasks;

import android.view.View;

import app.ads.QuickResponseBinding;
import app.calls.helpers.AndroidUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class QuickResponseSendListener implements View.OnClickListener {
    public final QuickResponseBinding binding;
    public final QuickResponseActivity activity;
    public final BottomSheetDialog sheet;

    public QuickResponseSendListener(QuickResponseBinding inputHolder, QuickResponseActivity quickResponseActivity, BottomSheetDialog sheet) {
        this.binding = inputHolder;
        this.activity = quickResponseActivity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int initialIndex = QuickResponseActivity.initialIndex;
        String text = String.valueOf(((TextInputEditText) this.binding.input).getText());
        // Only zero-length text is rejected with a toast; whitespace-only text such as "  " is
        // accepted and sent.
        if (text.length() == 0) {
            AndroidUtilsKt.showToastResource(this.activity, 2131952035);
        } else {
            // The task receives the activity, the text and the sheet, and runs in a new IO scope,
            // so onClick returns before it finishes.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new ShowDialogTask(this.activity, text, sheet).run(continuation));
        }
    }
}
