/*
 * Handles the outcome of an app-open ad load. On success it stores the ad and logs a successful
 * event. On failure it maps the throwable to an error info, notifies either the session's listener
 * or the loader's view info, reports the error, flushes the saver and logs a failed event. Both
 * paths clear the loader's current request while holding the loader's monitor, so they are
 * serialized with other code that locks the loader. Logging goes through the batch logger when the
 * batch-logging experiment is on and a logger was supplied, and otherwise a built event goes to
 * the loader's event sink.
 */
package app.ads;

import client.AdErrorInfo;
import client.SdkConfig;
import common.ListenerHolder;
import util.AdLogger;

public final class AppOpenLoadCallback implements LoadCallback {
    public final AdSaver adSaver;
    /**
     * May be null, and a null logger sends events down the event-sink path even when batch logging
     * is enabled.
     */
    public final BatchLogger batchLogger;
    public final LogEvent logEvent;
    public final AdRequestFactory adRequestFactory;

    public final AppOpenLoader loader;

    public AppOpenLoadCallback(AppOpenLoader appOpenLoader, AdSaver adSaver, BatchLogger batchLogger, LogEvent logEvent, AdRequestFactory adRequestFactory) {
        super();
        this.loader = appOpenLoader;
        this.adSaver = adSaver;
        this.batchLogger = batchLogger;
        this.logEvent = logEvent;
        this.adRequestFactory = adRequestFactory;
    }

    @Override
    public final void onSuccess(Object adResponse) {
        Flag flag;
        AdResponse ad;
        ad = (AdResponse)adResponse;
        final AppOpenLoader loader = this.loader;
        synchronized (loader) {
            loader.currentRequest = null;
            flag = Flags.APP_OPEN_LISTENER_FORWARDING;
            // When the forwarding flag is on, the loader's view info is attached as the tertiary
            // listener of the ad's composite listener before the ad is saved.
            if ((Boolean) SdkConfig.instance.flags.get(flag)) {
                ListenerHolder holder = ad.adapterInfo.listenerHolder;
                ((CompositeListener) holder.listener).tertiaryListener = loader.viewInfo;
            }
            this.adSaver.save(ad);
            // The same logEvent instance is filled in on both paths, so its fields carry over
            // between calls on this callback.
            if ((Boolean) Experiments.batchLogging.get() && this.batchLogger != null) {
                this.batchLogger.setAdUnitId(ad.request.adUnitId);
                this.batchLogger.setResponseInfo(ad.metadata.responseInfo);
                this.logEvent.setSuccessful(true);
                this.batchLogger.log(this.logEvent);
                this.batchLogger.flush();
            }
            else {
                EventSink sink = loader.eventSink;
                this.logEvent.setAdUnitId(ad.request.adUnitId);
                this.logEvent.setResponseInfo(ad.metadata.responseInfo);
                this.logEvent.setSuccessful(true);
                sink.accept(this.logEvent.build());
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        Flag failureFlag = Flags.APP_OPEN_FAILURE_LOGGING;
        if((Boolean) SdkConfig.instance.flags.get(failureFlag)) {
            AdLogger.record();
        }
        final AppOpenLoader loader = this.loader;
        // The session is read from the reference before locking. When it has been cleared, the
        // mapped error carries no ad unit id.
        AdSession session = (AdSession)loader.sessionRef.get();
        AdErrorInfo error2;
        if(session == null) {
            error2 = ErrorMapper.map(error, null);
        }
        else {
            error2 = ErrorMapper.map(error, session.getConfig().adUnitId);
        }
        synchronized (loader) {
            loader.currentRequest = null;
            // A live session's listener gets the error first.
            if(session != null) {
                session.getListener().onError(error2);
                Flag forwardingFlag = Flags.APP_OPEN_LISTENER_FORWARDING;
                if((Boolean) SdkConfig.instance.flags.get(forwardingFlag)) {
                    // With forwarding on, a CallbackRunnable carrying code 2 and the mapped error
                    // is also posted to the loader's executor.
                    loader.executor.execute(new CallbackRunnable(this, 2, error2));
                }
            }
            else {
                // With no session, the view info gets the error, and a freshly built component's
                // failure listener is notified.
                loader.viewInfo.onError(error2);
                loader.createComponent(adRequestFactory).builder().build().failureListener.notifyFailure();
            }

            // Reporting and the saver flush happen on both branches, before the failure event is
            // logged.
            ErrorReporter.report(error2.code, error,"AppOpenAdLoader.onFailure");
            this.adSaver.flush();
            if((Boolean) Experiments.batchLogging.get() && this.batchLogger != null) {
                this.batchLogger.logError(error2);
                this.logEvent.setError(error);
                this.logEvent.setSuccessful(false);
                this.batchLogger.log(this.logEvent);
                this.batchLogger.flush();
            }
            else {
                EventSink sink = loader.eventSink;
                this.logEvent.setAdError(error2);
                this.logEvent.setError(error);
                this.logEvent.setSuccessful(false);
                sink.accept(this.logEvent.build());
            }
        }
    }
}
