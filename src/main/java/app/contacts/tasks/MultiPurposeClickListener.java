/*
 * Runs one of four click actions picked by mode. Mode 0 closes a bottom sheet, mode 1 builds and
 * shows a quick response sheet for a quick response activity, and mode 3 dials the number typed
 * into a callback form. Any other mode, mode 2 included, plays a dialpad tone and passes a string
 * resource to the dialpad's showNumber. The quick response sheet's send button goes to
 * QuickResponseSendListener, and its cancel button goes to CallControlClickListener mode 2.
 */
package app.contacts.tasks;

import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ads.QuickResponseBinding;
import androidx.fragment.app.FragmentActivity;
import databinding.CallbackFormBinding;
import app.calls.helpers.AndroidUtilsKt;
import utils.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;
import app.contacts.ui2.DialpadFragment;
import app.callback.ui.CallbackFormFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;

public final class MultiPurposeClickListener implements View.OnClickListener {

    public final Object target;

    public final int mode;

    public MultiPurposeClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (mode) {
            // Serves as the cancel button of the sheet built by FlashOnSheetClickListener.
            case 0:
                int i = FlashOnCallActivity.DEFAULT_MODE;
                ((BottomSheetDialog) obj).dismiss();
                return;
            case 1:
                int i2 = QuickResponseActivity.initialIndex;

                QuickResponseActivity quickResponseActivity = (QuickResponseActivity) obj;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(quickResponseActivity);

                LayoutInflater layoutInflater = bottomSheetDialog.getLayoutInflater();
                int resId = 2131558469;

                // The layout is inflated with no parent and is not attached, and its root is
                // attached later through setContentView.
                View inflate = layoutInflater.inflate(resId, null, false);
                // i3 always holds the ID being looked up. When a lookup returns null, the nested
                // checks stop with i3 still naming the missing view for the exception below.
                int i3 = 2131361921;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i3);
                if (materialButton != null) {
                    i3 = 2131361938;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, i3);
                    if (materialButton2 != null) {
                        i3 = 2131362104;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i3);
                        if (textInputEditText != null) {
                            i3 = 2131362734;
                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, i3);
                            if (materialTextView != null) {

                                // The text view is only checked for presence, and the binding is
                                // built from the root, the two buttons and the text input.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                                QuickResponseBinding quickResponseBinding = new QuickResponseBinding(constraintLayout, materialButton, materialButton2, textInputEditText);
                                bottomSheetDialog.setContentView(constraintLayout);
                                // Dialog takes 90% of the screen width
                                int round = (int) (bottomSheetDialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9d);
                                Window window = bottomSheetDialog.getWindow();
                                if (window != null) {
                                    // The width is the screen width times 0.9, truncated by the
                                    // int cast: 1080 pixels gives 972, and 1081 gives 972.9, cut
                                    // to 972. The value -2 is WRAP_CONTENT, so the height follows
                                    // the content. With no window, the default size stays.
                                    window.setLayout(round, -2);
                                }
                                QuickResponseSendListener quickResponseSendListener = new QuickResponseSendListener(quickResponseBinding, quickResponseActivity, bottomSheetDialog);
                                materialButton.setOnClickListener(quickResponseSendListener);

                                CallControlClickListener callControlClickListener = new CallControlClickListener(2, bottomSheetDialog);
                                materialButton2.setOnClickListener(callControlClickListener);

                                bottomSheetDialog.show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when a required child is missing, and the message names the
                // resource of the ID left in i3.
                String resourceName = inflate.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 3:
                CallbackFormFragment callbackFormFragment = (CallbackFormFragment) obj;
                FragmentActivity activityContext = callbackFormFragment.context;
                // The context is checked before the binding, and either one missing throws
                // UninitializedPropertyAccessException, so the throw null lines are never reached.
                // Unlike ContactClickListener2's default mode, this dials the number field rather
                // than the name field.
                if (activityContext != null) {
                    CallbackFormBinding binding = callbackFormFragment.binding;
                    if (binding != null) {
                        PermissionChecker.dial(activityContext, binding.numberInput.getText().toString());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                DialpadFragment dialpadFragment = (DialpadFragment) obj;
                // The tone plays before the context check, so it still sounds when the click then
                // throws for a missing context.
                dialpadFragment.playDtmfTone(0);

                androidx.fragment.app.FragmentActivity activityContext2 = dialpadFragment.mContext;
                if (activityContext2 != null) {
                    // The true flag is passed through to showNumber together with the string
                    // resource, so the digit is appended.
                    dialpadFragment.showNumber(AndroidUtilsKt.getStringRes(activityContext2, 2131951972), true);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
