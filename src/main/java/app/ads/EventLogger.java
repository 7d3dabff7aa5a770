/*
 * Turns lifecycle, focus, visibility, request and error callbacks into numeric event codes sent to
 * a ClearcutLogger. Most callbacks log one fixed code. Paired events such as focus gained or lost
 * each get their own code. The three request callbacks first merge the request into the logger's
 * builder under the logger's lock, then log their code. The started flag is the only state of its
 * own, and it separates the first start from later ones.
 */
package app.ads;

import app.client.AdError;
import app.client.RequestListener;
import app.core.Globals;
import app.events.SignalEvent;

public final class EventLogger implements SignalListener, Listener, LifecycleListener, FocusListener, RequestListener, VisibilityListener {
    public final ClearcutLogger logger;
    public boolean started = false;

    public EventLogger(ClearcutLogger logger, Config config) {
        this.logger = logger;
        // A code is logged as soon as the logger is built, and a further code only when a config
        // is supplied.
        logger.log(2);
        if (config != null) {
            logger.log(1101);
        }
    }

    @Override
    public final void onSignalReady(SignalResult signalResult) {
        // Signal results are posted as an event object with kind 2 rather than as a plain code.
        SignalEvent event = new SignalEvent(2, signalResult);
        logger.post(event);
    }

    @Override
    public final void onStart() {
        synchronized (this) {
            // Under the lock, only the first onStart logs the first-start code, even if calls
            // race. Every later call logs the other code.
            if (!started) {
                logger.log(7);
                started = true;
            } else {
                logger.log(8);
            }
        }
    }

    @Override
    public final void onPause() {
        logger.log(1109);
    }

    @Override
    public final void onDestroy() {
        synchronized (this) {
            logger.log(6);
        }
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        int event = focused ? 1105 : 1106;
        logger.log(event);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        int event = visible ? 1107 : 1108;
        logger.log(event);
    }

    @Override
    public final void logEventCode(AdError event) {
        // Error codes 1 through 7 each map to their own logged code. Any other value, for example
        // 0 or 9, falls to the default code.
        switch (event.code) {
            case 1:
                logger.log(101);
                break;
            case 2:
                logger.log(102);
                break;
            case 3:
                logger.log(5);
                break;
            case 4:
                logger.log(103);
                break;
            case 5:
                logger.log(104);
                break;
            case 6:
                logger.log(105);
                break;
            case 7:
                logger.log(106);
                break;
            default:
                logger.log(4);
        }
    }

    @Override
    public final void onUpdate() {
        logger.log(3);
    }

    @Override
    public final void onCustomEvent(EventInfo eventProto) {
        // Interface stub, does nothing in this class
    }

    @Override
    public final void onRequestSent(Request request) {
        ClearcutLogger logger = this.logger;
        // Locks on the logger itself, so merges never interleave with other code that synchronizes
        // on the same logger.
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.builder.merge(request);
                } catch (NullPointerException e) {
                    // A NullPointerException from the merge is reported and swallowed, so the
                    // event code below is still logged.
                    Globals.instance.runtime.logException("AdMobClearcutLogger.modify", e);
                }
            }
        }
        // Logged outside the lock, whether or not the logger is enabled.
        logger.log(1102);
    }

    @Override
    public final void onRequestFailed(Request request) {
        ClearcutLogger logger = this.logger;
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.builder.merge(request);
                } catch (NullPointerException e) {
                    Globals.instance.runtime.logException("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.log(1103);
    }

    @Override
    public final void onRequestCompleted(Request request) {
        ClearcutLogger logger = this.logger;
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.builder.merge(request);
                } catch (NullPointerException e) {
                    Globals.instance.runtime.logException("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.log(1104);
    }
}
