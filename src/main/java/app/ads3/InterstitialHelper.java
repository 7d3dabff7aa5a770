/*
 * Decides, for each request, whether an interstitial should appear now, and either shows the ad
 * held by InterstitialAdManager or runs onComplete at once. Remote config supplies the gates:
 * enableInt, a per-screen JSON object in intScreens, a skip count, and a click-count or
 * time-interval rule chosen by intShowType. Counters in AdConfig carry state between calls; the
 * manager resets errorCount and lastCheckTime when an ad opens. When showIntAdDialog is on, a
 * loading dialog appears first and the ad is shown by a ShowAdTask posted after intShowDelay.
 */
package app.ads3;

import app.dialogs.AdDialogs;

import app.ads4.NoOpCallback;

import app.contacts.tasks.ImmersiveActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;

import org.json.JSONObject;

import app.ads2.AdConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.appcompat.app.AppCompatDialog;

public final class InterstitialHelper {
    /**
     * Only starts a fresh load from the first ad unit id, when ads are allowed and enableInt is
     * true; nothing is shown here.
     */
    public static final void showIfEligible(ImmersiveActivity activity) {
        boolean adsAllowed = app.ads2.AdConfig.FeatureFlags.isAdsAllowed(activity);
        if (adsAllowed) {
            boolean booleanOrDefault = FirebaseRemoteConfig.getInstance().getBoolean("enableInt");
            if (booleanOrDefault) {
                InterstitialAdManager.loadAd(activity, false);
            }
        }
    }

    /**
     * flags marks omitted arguments by bit. onComplete runs on every path that shows no ad; on the
     * show path it becomes the manager's close callback, and callback (or the no-op) its open
     * callback.
     */
    public static void showInterstitial(
            final Context context,
            Activity activity,
            String screen,
            Function0<Unit> callback,
            Function0<Unit> onComplete,
            int flags
    ) {
        try {
            boolean clicked;
            Function0<Unit> resetter;

            // default values if optional args not provided
            if ((flags & 0x04) != 0) screen = null;        // 0x04 => screen not provided
            if ((flags & 0x08) != 0) clicked = false;      // 0x08 => clicked not provided
            else clicked = true;
            if ((flags & 0x10) != 0) resetter = new NoOpCallback();// 0x10 => onClosed not provided
            else resetter = callback;

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activity, "activity");

            if (!app.ads2.AdConfig.FeatureFlags.isAdsAllowed(context)) { onComplete.invoke(); return; }

            if (screen != null) {
                // enableInt is checked here as well. A blank intScreens means no ad; otherwise the
                // screen's key in that JSON object decides, with false passed as the default.
                // Malformed JSON throws and is rethrown below.
                boolean adsAllowed = app.ads2.AdConfig.FeatureFlags.isAdsAllowed(context) && FirebaseRemoteConfig.getInstance().getBoolean("enableInt");
                String intScreens;
                boolean allowed = adsAllowed && !AndroidUtilsKt.isBlank(intScreens = FirebaseRemoteConfig.getInstance().getString("intScreens"))
                        ? CallHelpersKt.getBooleanOrDefault(new JSONObject(intScreens), screen, false) : false;
                if (!allowed) { onComplete.invoke(); return; }
            }

            // A click request marks the show pending, so its dismissal reloads after 200 ms.
            InterstitialAdManager.showPending = clicked;
            boolean shouldShow;
            if (!clicked) {
                // Non-click requests are counted, and the first intSkip of them never show: with
                // intSkip 2, the third is the first that can.
                AdConfig.retryCount++;
                int clickInterval = (int) FirebaseRemoteConfig.getInstance().getLong("intClickInterval");
                if (AdConfig.retryCount <= (int) FirebaseRemoteConfig.getInstance().getLong("intSkip")) { shouldShow = false; }
                else if (FirebaseRemoteConfig.getInstance().getString("intShowType").equalsIgnoreCase("click")) {
                    // Click mode: a set AdConfig.active shows once and is cleared; an interval of
                    // 0 shows every time; otherwise errorCount counts skipped requests until it
                    // equals the interval. With interval 3, three requests are skipped and the
                    // fourth shows.
                    boolean intClickIntervalEnabled = clickInterval != 0;
                    if (AdConfig.active) { AdConfig.active = false; shouldShow = true; }
                    else if (!intClickIntervalEnabled || clickInterval == AdConfig.errorCount) { shouldShow = true; }
                    else { shouldShow = false; AdConfig.errorCount++; }
                } else {
                    // Time mode: shows only when more than intTimeInterval seconds have passed
                    // since lastCheckTime, so 30 needs over 30000 ms.
                    long intTimeIntervalMillis = (int) FirebaseRemoteConfig.getInstance().getLong("intTimeInterval") * 1000L;
                    shouldShow = (System.currentTimeMillis() - AdConfig.lastCheckTime) > intTimeIntervalMillis;
                }
            } else { shouldShow = true; }

            if (shouldShow) {
                long displayTime = (long) FirebaseRemoteConfig.getInstance().getLong("intShowDelay");
                // A due ad that is not loaded yet is skipped, not waited for.
                if (InterstitialAdManager.loadedAd != null) {
                    if (FirebaseRemoteConfig.getInstance().getBoolean("showIntAdDialog")) {
                        Dialog currentDialog = AdDialogs.loadingDialog;
                        // An already showing dialog is reused; the manager dismisses it when the
                        // ad opens or fails to show.
                        if (!(currentDialog != null && currentDialog.isShowing())) {
                            AppCompatDialog dialog = new AppCompatDialog(context, 0);
                            // Feature 1 is Window.FEATURE_NO_TITLE; the window then fills its
                            // parent both ways with a transparent background.
                            dialog.getDelegate().requestWindowFeature(1);
                            dialog.setContentView(2131558446);
                            dialog.setCancelable(false);
                            AdDialogs.loadingDialog = dialog;
                            Window window = dialog.getWindow();
                            if (window != null) { window.setLayout(-1, -1); window.setBackgroundDrawable(new ColorDrawable(0)); }
                            String nativeAdUi = FirebaseRemoteConfig.getInstance().getString("nativeAdUI");
                            if (nativeAdUi.length() > 0) {
                                JSONObject jsonObject = new JSONObject(nativeAdUi);
                                if (jsonObject.has("adDialog")) {
                                    JSONObject jsonObject2 = jsonObject.getJSONObject("adDialog");
                                    // Theming is applied only when all three keys are present;
                                    // txtColor colours both the label and the progress indicator,
                                    // and a bad colour string makes Color.parseColor throw.
                                    if (jsonObject2.has("bgColor") && jsonObject2.has("txtColor") && jsonObject2.has("adLabel")) {
                                        AppCompatDialog popView = AdDialogs.loadingDialog;
                                        ConstraintLayout background = popView == null ? null : (ConstraintLayout) popView.findViewById(2131362302);
                                        if (background != null) { background.setBackgroundColor(Color.parseColor(jsonObject2.getString("bgColor"))); }
                                        AppCompatDialog adLabel = AdDialogs.loadingDialog;
                                        TextView textView = adLabel == null ? null : (TextView) adLabel.findViewById(2131362678);
                                        if (textView != null) { textView.setTextColor(Color.parseColor(jsonObject2.getString("txtColor"))); }
                                        AppCompatDialog params = AdDialogs.loadingDialog;
                                        CircularProgressIndicator indicator = params == null ? null : (CircularProgressIndicator) params.findViewById(2131362429);
                                        if (indicator != null) { indicator.setIndicatorColor(Color.parseColor(jsonObject2.getString("txtColor"))); }
                                        if (textView != null) { textView.setText(AndroidUtilsKt.getStringRes(context, 2131951954).concat("...")); }
                                    }
                                }
                            }
                            Dialog shownDialog = AdDialogs.loadingDialog;
                            if (shownDialog != null) shownDialog.show();
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        // delay ad show until dialog visible
                        ShowAdTask task = new ShowAdTask(context, activity, resetter, onComplete);
                        // Even with intShowDelay 0 the show runs on a later main-loop turn, after
                        // the dialog's show call.
                        handler.postDelayed(task, displayTime);
                    } else {
                        // Without the dialog the ad opens at once.
                        InterstitialAdManager.showAd(context, activity, resetter, onComplete);
                    }
                } else {
                    // A failed load chain is restarted so a later request may find an ad; this
                    // request still completes without one.
                    if (InterstitialAdManager.loadFailed) InterstitialAdManager.loadAd(context, false);
                    onComplete.invoke();
                }
            } else {
                if (InterstitialAdManager.loadFailed) InterstitialAdManager.loadAd(context, false);
                onComplete.invoke();
            }
        } catch (Throwable thrown) {
            // Every throwable, including JSONException and colour parse errors, reaches the caller
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
