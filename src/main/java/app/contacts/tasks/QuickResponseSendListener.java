package app.contacts.tasks;

import android.view.View;

import app.ads.InputHolder;
import app.calls.helpers.AndroidUtilsKt;
import async.Launcher;
import async.Pools;
import async.Scopes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;

public final class QuickResponseSendListener implements View.OnClickListener {
    public final InputHolder binding;
    public final QuickResponseActivity activity;
    public final BottomSheetDialog sheet;

    public QuickResponseSendListener(InputHolder inputHolder, QuickResponseActivity quickResponseActivity, BottomSheetDialog sheet) {
        this.binding = inputHolder;
        this.activity = quickResponseActivity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int initialIndex = QuickResponseActivity.initialIndex;
        String text = String.valueOf(((TextInputEditText) this.binding.input).getText());
        // Empty input shows a toast; whitespace-only text counts as non-empty and is saved.
        if (text.length() == 0) {
            AndroidUtilsKt.showToastResource(this.activity, 2131952035);
        } else {
            // Saving runs on the background pool with the sheet passed along.
            Launcher.launch(Scopes.create(Pools.background), null, null, new ShowDialogTask(this.activity, text, sheet, null), 3);
        }
    }
}
