/*
 * Runs one of seven small jobs chosen by kind, casting the two untyped operands to whatever that
 * job needs. The jobs pass an ad initializer's state snapshot to a callback, build client info
 * tagged GLAS for a consumer, hand a message to a receiver, resolve a request, connect a session
 * service, look up a measurement session id, or ask the measurement service to reset data. The
 * second constructor stores its operands in reverse order, so callers must match operand order to
 * the constructor they use.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import common.Unit;
import dispatch.Resolver;
import ipc.ResultListener;
import measurement.AppMeasurement;
import app.measurement.CachedLongPref;
import app.measurement.ConditionalUserProperty;
import measurement.ConsentType;
import measurement.Events;
import app.measurement.IMeasurementService;
import measurement.Logger;
import measurement.ServiceHolder;
import measurement.ServiceState;
import measurement.SessionRequest;
import measurement.SessionScope;
import measurement.SessionService;
import measurement.Settings;
import platform.PlatformCheck;
import requests.Request;
import tasks.ClientInfoConsumer;

public final class MultiTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                MobileAdsInitializer initializer = (MobileAdsInitializer) first;
                ResultCallback callback = (ResultCallback) second;
                try {
                    // A RemoteException from the callback is swallowed, so a dead remote listener
                    // just loses the snapshot.
                    callback.onResult(initializer.snapshotStates());
                } catch (RemoteException ignored) {}
            }
            case 1 -> {
                ClientInfo clientInfo = ClientInfo.create((Context) first, "GLAS");
                ((ClientInfoConsumer) second).accept(clientInfo);
            }
            case 2 -> ((Receiver) first).handle((Message) second);
            case 3 -> ((Resolver) first).resolve((Request) second, Unit.INSTANCE);
            case 4 -> {
                SessionService sessionService = (SessionService) first;
                sessionService.connect();
                if (PlatformCheck.isSupported()) {
                    // On supported platforms this same task is re-posted at the front of the
                    // service handler's queue, and the state is left untouched.
                    sessionService.handler().postAtFrontOfQueue(this);
                } else {
                    ServiceState state = (ServiceState) second;
                    // Pending is read and cleared before the flush, so the flush runs only when
                    // something was pending: pending 5 becomes 0 and flushes, while pending 0 does
                    // nothing.
                    boolean wasEnabled = state.pending != 0L;
                    state.pending = 0L;
                    if (wasEnabled) {
                        state.flush();
                    }
                }
            }
            case 5 -> {
                SessionRequest holder = (SessionRequest) second;
                SessionScope scope = ((AppMeasurement) holder.owner).sessionScope;
                AppMeasurement.checkScope(scope);

                AppMeasurement measurement = (AppMeasurement) scope.owner;
                Settings settings = measurement.settings;
                AppMeasurement.checkComponent(settings);
                Long sessionId;
                // Without analytics storage consent no session id is read at all, and the callback
                // later receives null.
                if (!settings.consentState().allows(ConsentType.ANALYTICS_STORAGE)) {
                    Logger logger = measurement.logger;
                    AppMeasurement.checkLogger(logger);
                    logger.debug.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    Settings s = ((AppMeasurement) scope.owner).settings;
                    AppMeasurement.checkComponent(s);
                    ((AppMeasurement) scope.owner).clock.getClass();
                    // A session that has expired at the current wall-clock time also yields no id.
                    if (s.isExpired(System.currentTimeMillis())) {
                        sessionId = null;
                    } else {
                        CachedLongPref pref = s.cachedSessionId;
                        // A cached value of 0 means no stored id, so it maps to null rather than
                        // to a session id of 0.
                        sessionId = pref.getCachedValue() != 0L ? pref.getCachedValue() : null;
                    }
                }

                AppMeasurement service = (AppMeasurement) holder.owner;
                ResultListener callback = (ResultListener) first;
                // A non-null id goes through the events component; null is sent straight to the
                // callback, and a remote failure there is only logged.
                if (sessionId != null) {
                    Events events = service.events;
                    AppMeasurement.checkComponent(events);
                    events.deliverSessionId(callback, sessionId);
                } else {
                    try {
                        callback.receive(null);
                    } catch (RemoteException e) {
                        Logger l = service.logger;
                        AppMeasurement.checkLogger(l);
                        l.error.logException(e, "getSessionId failed with exception");
                    }
                }
            }
            default -> {
                ServiceHolder holder = (ServiceHolder) second;
                IMeasurementService m = holder.service;
                AppMeasurement measurement = (AppMeasurement) holder.owner;
                // With no connected service, the reset is logged and skipped, and afterRemoteCall
                // is not run.
                if (m == null) {
                    Logger logger = measurement.logger;
                    AppMeasurement.checkLogger(logger);
                    logger.error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        m.resetData((ConditionalUserProperty) first);
                    } catch (RemoteException e) {
                        Logger logger = measurement.logger;
                        AppMeasurement.checkLogger(logger);
                        logger.error.logException(e, "Failed to reset data on the service: remote exception");
                    }
                    // Runs after the reset attempt whether or not it threw, but only when a
                    // service was present.
                    holder.afterRemoteCall();
                }
            }
        }
    }

    public MultiTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The parameters are stored swapped: the first is kept as second and the second as first.
     */
    public MultiTask(Object first, Object second, int kind, boolean swap) {
        this.kind = kind;
        this.first = second;
        this.second = first;
    }
}
