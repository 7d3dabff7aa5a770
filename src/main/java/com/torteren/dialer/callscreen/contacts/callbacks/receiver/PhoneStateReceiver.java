/*
 * Tracks call state while the app is not the default dialer and, when a call ends, opens
 * CallBackActivity with a call type label and duration. Each PHONE_STATE broadcast appends a digit
 * to the pref_call_state string in app preferences, and going off hook also records
 * pref_call_start_time. On idle both are reset, the digit sequence and elapsed time choose the
 * label, and a remote-config reward window can cancel the launch. CallEndedAdsWorker is enqueued
 * on ringing and on an off hook that starts the sequence.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;
import com.torteren.dialer.callscreen.contacts.worker.CallEndedAdsWorker;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneStateReceiver extends BroadcastReceiver {
    // The stored call state is a sequence of digits: '0' ringing, 1 off hook, 2 idle
    public final int offhookDigit = 1;
    public final int idleDigit = 2;
    /**
     * Builds "012": ringing, off hook, then idle.
     */
    public final String outgoingSequence = "0" + offhookDigit + idleDigit;
    /**
     * Builds "02": ringing followed straight by idle, with no off hook.
     */
    public final String missedSequence = "0" + idleDigit;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String stringExtra;
        Context context2 = context;
        if (context2 == null) {
            return;
        }
        if (!CallHelpersKt.isDefaultDialer(context)) {
            // A null intent, or any action other than PHONE_STATE, fails this check and nothing
            // happens.
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.PHONE_STATE")) {
                stringExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (Intrinsics.areEqual(stringExtra, TelephonyManager.EXTRA_STATE_RINGING)) {
                    WorkRequest build = new OneTimeWorkRequest.Builder(CallEndedAdsWorker.class).build();
                    WorkManager.getInstance(context).enqueue(build);
                    String stringPref = AndroidUtilsKt.getStringPref(AndroidUtilsKt.getAppPreferences(context), "pref_call_state", "");
                    AndroidUtilsKt.putStringPref(AndroidUtilsKt.getAppPreferences(context), "pref_call_state", stringPref + '0');
                } else if (Intrinsics.areEqual(stringExtra, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    StringBuilder builder = new StringBuilder(AndroidUtilsKt.getStringPref(AndroidUtilsKt.getAppPreferences(context), "pref_call_state", ""));
                    builder.append(offhookDigit);
                    String sb = builder.toString();
                    // The sequence starts with the off-hook digit only when nothing was stored
                    // before, meaning no ringing was seen for this call.
                    if (StringsKt.startsWith(sb, String.valueOf(offhookDigit), false)) {
                        WorkRequest build2 = new OneTimeWorkRequest.Builder(CallEndedAdsWorker.class).build();
                        WorkManager.getInstance(context).enqueue(build2);
                    }
                    AndroidUtilsKt.putStringPref(AndroidUtilsKt.getAppPreferences(context), "pref_call_state", sb);
                    // Every off hook overwrites the start time, so the duration counts from the
                    // last one.
                    AndroidUtilsKt.getAppPreferences(context).edit().putLong("pref_call_start_time", System.currentTimeMillis()).apply();
                } else if (Intrinsics.areEqual(stringExtra, TelephonyManager.EXTRA_STATE_IDLE)) {
                    StringBuilder builder = new StringBuilder(AndroidUtilsKt.getStringPref(AndroidUtilsKt.getAppPreferences(context), "pref_call_state", ""));
                    builder.append(idleDigit);
                    String sb2 = builder.toString();
                    long startTime = AndroidUtilsKt.getAppPreferences(context).getLong("pref_call_start_time", 0);
                    String str;
                    long currentTimeMillis = System.currentTimeMillis() - startTime;
                    // Start time and sequence are cleared before classification and before the
                    // reward check, so the next call begins empty even when no activity opens.
                    AndroidUtilsKt.getAppPreferences(context).edit().putLong("pref_call_start_time", 0).apply();
                    AndroidUtilsKt.putStringPref(AndroidUtilsKt.getAppPreferences(context), "pref_call_state", "");
                    if (Intrinsics.areEqual(sb2, outgoingSequence)) {
                        str = AndroidUtilsKt.getStringRes(context, 2131951713);
                    } else {
                        if (Intrinsics.areEqual(sb2, missedSequence)) {
                            str = AndroidUtilsKt.getStringRes(context, 2131951715);
                            currentTimeMillis = 0;
                        } else if (startTime == 0 || currentTimeMillis < 2000) {
                            str = AndroidUtilsKt.getStringRes(context, 2131951711);
                            currentTimeMillis = 0;
                        } else {
                            str = AndroidUtilsKt.getStringRes(context, 2131951716);
                        }
                    }
                    // The after-call switch in Settings is off while the reward window lasts: the
                    // "hour" of remote rCallBackActivity since callback_reward_last_timestamp.
                    String rewardConfig = FirebaseRemoteConfig.getInstance().getString("rCallBackActivity");
                    long lastRewardTime = AndroidUtilsKt.getAppPreferences(context).getLong("callback_reward_last_timestamp", 0L);
                    try {
                        // hour * 60L widens to long before multiplying. E.g. hour 2 gives
                        // 7,200,000 ms, so a reward 90 minutes ago (5,400,000 ms) returns without
                        // launching; a never-set timestamp of 0 makes the gap huge and the launch
                        // goes ahead.
                        if (!rewardConfig.isEmpty() && System.currentTimeMillis() - lastRewardTime <= new JSONObject(rewardConfig).getInt("hour") * 60L * 60 * 1000) {
                            return;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing hour key becomes an unchecked exception
                        // thrown out of onReceive.
                        throw new RuntimeException(e);
                    }
                    Intent intent2 = new Intent(context2, CallBackActivity.class);
                    intent2.putExtra("call_type", str);
                    intent2.putExtra("call_duration", currentTimeMillis);
                    intent2.setFlags(335806464);
                    context2.startActivity(intent2);
                }
            }
        }
    }
}
