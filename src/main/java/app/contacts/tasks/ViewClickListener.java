/*
 * A click listener dispatched on kind, covering eight actions. It saves a call background behind a
 * reward ad gate, sends '*' to the call screen, toggles flash on call, or leaves the set-default
 * screen for the main screen. It can also dismiss through a call background adapter, open a blank
 * page in a browser, dial from the dialpad, or reapply a recent fragment's empty state. owner is
 * cast per branch and must match kind.
 */
package app.contacts.tasks;

import kotlin.jvm.internal.Intrinsics;

import app.calls.helpers.AndroidUtilsKt;
import app.callback.ui.CallbackListFragment;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.RecentFragment;
import app.dialog.RewardAdManager;
import app.flash.FlashController;
import app.ui.callscreen.CallBackgroundAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.owner;
        switch (kind) {
            case 0:
                CallBackgroundActivity callBackgroundActivity = (CallBackgroundActivity) obj;
                // Position 0 saves and finishes at once. Any later position, for example 2, shows
                // a reward ad first and hands the activity to RewardEarnedCallback instead of
                // saving here.
                if (callBackgroundActivity.selectedPosition >= 1) {
                    RewardAdManager rewardAdManager = new RewardAdManager(callBackgroundActivity);
                    rewardAdManager.showRewardAd("SetCallBackgroundActivity", AndroidUtilsKt.getStringRes(callBackgroundActivity, 2131952073), new RewardEarnedCallback(callBackgroundActivity));
                    return;
                } else {
                    callBackgroundActivity.saveSettingsAndFinish();
                    return;
                }
            case 1:
                int i1 = CallScreenActivity.defaultValue;
                ((CallScreenActivity) obj).handlePenDigitPress('*');
                return;
            case 2:
                int i = FlashOnCallActivity.DEFAULT_MODE;
                FlashOnCallActivity flashOnCallActivity = (FlashOnCallActivity) obj;
                // running is shared static state, so the branch follows the controller's actual
                // state rather than the button's last label.
                if (FlashController.running) {
                    FlashController.stop();
                    // Once stopped the label reads off, and once started it reads on, matching the
                    // new state.
                    flashOnCallActivity.getBinding().toggleText.setText(AndroidUtilsKt.getStringRes(flashOnCallActivity, R.string.off));
                    return;
                } else {
                    FlashController.start(flashOnCallActivity);
                    flashOnCallActivity.getBinding().toggleText.setText(AndroidUtilsKt.getStringRes(flashOnCallActivity, R.string.on));
                    return;
                }
            case 3:
                int i2 = SetDefaultActivity.initialIndex;
                SetDefaultActivity setDefaultActivity = (SetDefaultActivity) obj;
                setDefaultActivity.startActivity(new Intent(setDefaultActivity, MainActivity.class));
                // A zero delay still defers the finish to a later main-loop pass, after
                // startActivity has returned.
                new Handler(Looper.getMainLooper()).postDelayed(setDefaultActivity::finish, 0L);
                return;
            case 4:
                ((CallBackgroundAdapter) obj).getOnDismissClick().invoke();
                return;
            case 5:
                Context context = ((CallbackListFragment) obj).mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // Any failure to start the view intent, such as no app able to handle it, is
                // caught and the click does nothing.
                try {
                    Uri parse = Uri.parse("about:blank");
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 6:
                ((DialpadFragment) obj).dialWithPermission();
                return;
            default:
                RecentFragment recentFragment = (RecentFragment) obj;
                // Passes the fragment's current emptyShown value back to setEmptyState, reapplying
                // the present state rather than flipping it.
                recentFragment.setEmptyState(recentFragment.emptyShown);
                return;
        }
    }
}
