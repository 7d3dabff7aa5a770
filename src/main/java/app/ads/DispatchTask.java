/*
 * Runs one of five deferred actions picked by kind, with first and second holding its operands.
 * The actions are: reporting an attribution error; updating a pending count and telling a media
 * player; delivering a string message; sending an app-backgrounded call to a measurement service;
 * and, for any other kind, calling a completion listener under its holder's lock. The two
 * constructors store operands in different orders, so the constructor used decides what each case
 * finds in first and second.
 */
package app.ads;

import android.os.RemoteException;

import java.io.Serializable;

import config.ClientRegistry;
import measurement.AppMetadata;
import measurement.MeasurementHost;
import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.ServiceConnector;
import player.SessionIdEvent;
import tasks.CompletionListenerHolder;
import tasks.PendingTask;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores obj as first and o as second, the reverse of the argument order.
     */
    public DispatchTask(Object o, int i, Object obj) {
        this.kind = i;
        this.first = obj;
        this.second = o;
    }

    /**
     * Stores obj as first and the serializable as second; here kind is the last argument.
     */
    public DispatchTask(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = serializable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FlagKey flag = FlagKeys.attributionReporting;
                // The attributionReporting flag picks the reporter: when true, each error goes to
                // the full reporter; otherwise it goes to the sampled one under a separate label.
                boolean reportAll = (Boolean) ClientRegistry.instance.flagReader.read(flag);
                AttributionTask task = (AttributionTask) this.first;
                Throwable error = (Throwable) this.second;
                if (reportAll) {
                    CrashReporters.reporter(task.context).report("AttributionReporting", error);
                } else {
                    CrashReporters.sampledReporter(task.context).report("AttributionReportingSampled", error);
                }
                return;
            }
            case 1: {
                CountTracker tracker = (CountTracker) this.first;
                Integer previous = tracker.pendingCount;
                Integer current = (Integer) this.second;
                // The new count is stored before the comparison, so the tracker holds it even when
                // nothing else happens. The player is told only when the value changes, for
                // example from 3 to 4 but not from 4 to 4.
                tracker.pendingCount = current;
                if (!previous.equals(current)) {
                    TimerHolder timer = tracker.timer;
                    int intValue = current;
                    MediaPlayerCore player = (MediaPlayerCore) timer.target;
                    player.verifyThread();
                    // After checking its thread, the player sends the count in two renderer
                    // messages, then queues a SessionIdEvent and flushes the listener queue.
                    player.sendRendererMessage(1, 10, current);
                    player.sendRendererMessage(2, 10, current);
                    SessionIdEvent event = new SessionIdEvent(intValue);
                    ListenerQueue listeners = player.listeners;
                    listeners.queueEvent(21, event);
                    listeners.flushEvents();
                }
                return;
            }
            case 2: {
                ((MessageSink) this.first).target.deliver((String) this.second);
                return;
            }
            case 3: {
                ServiceConnector connector = (ServiceConnector) this.second;
                MeasurementService service = connector.service;
                MeasurementHost owner = (MeasurementHost) connector.owner;
                // Without a connected service no call is made and only a warning is logged; the
                // log is checked for initialization before each use.
                if (service == null) {
                    MeasurementLog log = owner.log;
                    MeasurementHost.checkInitialized(log);
                    log.warn.log("Failed to send app backgrounded");
                } else {
                    try {
                        service.onAppBackgrounded((AppMetadata) this.first);
                        // markServiceUsed runs only after a successful call; a RemoteException
                        // skips it and is logged as an error.
                        connector.markServiceUsed();
                    } catch (RemoteException remoteException) {
                        MeasurementLog log = owner.log;
                        MeasurementHost.checkInitialized(log);
                        log.error.log(remoteException, "Failed to send app backgrounded to the service");
                    }
                }
                return;
            }
            default: {
                // The listener is called while holding the holder's lock, so the call is
                // serialized with any other code that locks the same object.
                synchronized (((CompletionListenerHolder) this.second).lock) {
                    ((CompletionListenerHolder) this.second).listener.onComplete((PendingTask) this.first);
                    return;
                }
            }
        }
    }
}
