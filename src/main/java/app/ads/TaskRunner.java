/*
 * Runnable that performs one of several deferred actions chosen by kind, casting target and
 * payload to the types that kind expects. The actions are passing a string to a receiver, showing
 * an ad overlay, posting a message, and reporting a consent form error. Any other kind validates
 * new default measurement event parameters, stores them, and pushes them to the service client.
 * Because the casts happen only in run, a wrong pairing fails when the task executes, not when it
 * is built.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.OverlayRequest;

import ads.consent.ConsentCallbacks;
import app.calls.helpers.AndroidUtilsKt;
import app.consent.ConsentError;
import app.internal.Services;
import app.measurement.EventParamsController;
import app.measurement.FeatureFlag;
import app.measurement.Flags;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementService;
import app.measurement.MeasurementUtils;
import app.measurement.PersistedState;
import app.overlay.OverlayLauncher;
import app.reporting.ErrorReporter;
import app.webview.FormErrorSource;

import java.util.TreeSet;

public final class TaskRunner implements Runnable {
    public final int kind; // selects which action run() performs

    public final Object target;

    public final Object payload;

    /**
     * Fixes kind at 1, the overlay case in run, so that its two arguments are already typed.
     */
    public TaskRunner(OverlayRequest payload, AdOverlayInfoParcel target) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MessageDispatcher target = ((MessageDispatcher) this.target);
                String ruleKey = (String) payload;
                target.receiver.receive(ruleKey);
                break;
            }
            case 1: {
                OverlayLauncher launcher = Services.instance.overlayLauncher;
                OverlayRequest payload = (OverlayRequest) this.payload;
                AdOverlayInfoParcel target = (AdOverlayInfoParcel) this.target;
                OverlayLauncher.show(payload.host, target, true, null);
                break;
            }
            case 2:
                final MessageTarget target0 = (MessageTarget) target;
                String str = (String) payload;
                MessageTarget.post(target0, str);
                break;
            case 3: {
                ConsentError formError = ((FormErrorSource) payload).getError();
                ConsentCallbacks target = (ConsentCallbacks) this.target;
                // The consent manager error tag is reported first, and then the consent callback
                // completes with the form error.
                AndroidUtilsKt.report(target.consentManager, ":GoogleMobileAdsConsentManager:error");
                target.callback.onComplete(formError);
                break;
            }
            default: {
                // Any kind other than 0 to 3 treats payload as a Bundle of default event
                // parameters and target as the EventParamsController.
                Bundle incomingBundle = (Bundle) payload;
                EventParamsController target1 = (EventParamsController) this.target;
                Bundle validated;
                // A non-empty bundle is merged onto a copy of the stored defaults. An empty bundle
                // replaces them outright, which clears every default.
                if (!incomingBundle.isEmpty()) {
                    final MeasurementService service = (MeasurementService) target1.service;
                    final PersistedState state = service.persistedState;
                    MeasurementService.checkInitialized(state);
                    // Working on a copy leaves the stored bundle untouched until the merged result
                    // is written back below.
                    validated = new Bundle(state.defaultEventParams.get());
                    ErrorReporter errorReporter = target1.errorReporter;
                    MeasurementConfig config = service.config;
                    MeasurementLog log = service.log;
                    MeasurementUtils utils = service.utils;
                    for (String key : incomingBundle.keySet()) {
                        Object obj = incomingBundle.get(key);
                        // Only String, Long and Double values, or null, are accepted. For example,
                        // an Integer 5 is skipped with a warning, and it is reported with error 27
                        // only when isReportableValue says so.
                        if (obj != null && !(obj instanceof String) && !(obj instanceof Long) && !(obj instanceof Double)) {
                            MeasurementService.checkInitialized(utils);
                            if (MeasurementUtils.isReportableValue(obj)) {
                                MeasurementUtils.reportError(errorReporter, null, 27, null, null, 0);
                            }
                            MeasurementService.checkLogInitialized(log);
                            log.warning.logWithArgs(key, obj, "Invalid default event parameter type. Name, value");
                        } else if (MeasurementUtils.isInvalidName(key)) {
                            MeasurementService.checkLogInitialized(log);
                            log.warning.logWithArg(key, "Invalid default event parameter name. Name");
                        } else {
                            // A null value deletes that key from the merged defaults instead of
                            // storing null.
                            if (obj == null) {
                                validated.remove(key);
                            } else {
                                MeasurementService.checkInitialized(utils);
                                config.getClass();
                                // Values are checked by checkValue with 500 as its limit argument,
                                // and those that fail are dropped without a warning here.
                                if (utils.checkValue("param", key, 500, obj)) {
                                    utils.putValue(validated, key, obj);
                                }
                            }
                        }
                    }
                    MeasurementService.checkInitialized(utils);
                    MeasurementUtils configUtils = ((MeasurementService) config.service).utils;
                    MeasurementService.checkInitialized(configUtils);
                    // The parameter cap is 100 when meetsVersion(201500000) holds, and 25
                    // otherwise.
                    int limit = configUtils.meetsVersion(201500000) ? 100 : 25;
                    if (validated.size() > limit) {
                        int count = 0;
                        // Walking a TreeSet copy of the keys keeps the first limit keys in sorted
                        // order and allows removal from the bundle during the loop. For example,
                        // with limit 25 and 30 keys, the last 5 sorted keys are removed.
                        for (String otherKey : new TreeSet<>(validated.keySet())) {
                            if (++count > limit) {
                                validated.remove(otherKey);
                            }
                        }
                        MeasurementService.checkInitialized(utils);
                        MeasurementUtils.reportError(errorReporter, null, 26, null, null, 0);
                        MeasurementService.checkLogInitialized(log);
                        log.warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                } else {
                    validated = incomingBundle;
                }
                MeasurementService service = (MeasurementService) target1.service;
                final PersistedState storedState = service.persistedState;
                MeasurementService.checkInitialized(storedState);
                // The result is stored before it is sent, so the stored state changes even when
                // the send below is skipped.
                storedState.defaultEventParams.set(validated);
                // Clearing the defaults reaches the service client only when the default event
                // params flag is enabled, while a non-empty update is always sent.
                if (incomingBundle.isEmpty()) {
                    FeatureFlag flag = Flags.defaultEventParamsFlag;
                    if (!service.config.isEnabled(null, flag)) {
                        return;
                    }
                }
                ((MeasurementService) target1.service).getServiceClient().setDefaultEventParams(validated);
                break;
            }
        }
    }
}
