/*
 * An overlay listener that forwards pause, resume, hide and destroy events to an optional delegate
 * and adds its own work for hide and destroy. On hide it records a ticker under the label "aeh2"
 * and dispatches an "onhide" event carrying the controller's version. On destroy it releases the
 * owning WebViewWrapper after the delegate has run. Start and click events are ignored and not
 * forwarded.
 */
package app.ads;

import java.util.HashMap;

import overlay.OverlayListener;

public final class VisibilityListener implements OverlayListener {
    public final OverlayListener delegate;
    public final WebViewWrapper owner;

    public VisibilityListener(WebViewWrapper owner, OverlayListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onHidden(int i) {
        // The delegate may be null, so every forwarding method checks it first.
        OverlayListener listener = this.delegate;
        if (listener != null) {
            listener.onHidden(i);
        }
        // The delegate is told first; then the current ticker is recorded against the controller's
        // last ticker, and the event is sent.
        WebViewController controller = this.owner.controller;
        Ticker ticker = (Ticker) controller.tickers.current;
        String[] labels = {"aeh2"};
        TickerUtil.record(ticker, controller.lastTicker, labels);
        HashMap map = new HashMap<>(1);
        map.put("version", controller.versionInfo.version);
        controller.dispatch("onhide", map);
    }

    @Override
    public final void onPaused() {
        OverlayListener listener = this.delegate;
        if (listener != null) {
            listener.onPaused();
        }
    }

    @Override
    public final void onResumed() {
        OverlayListener listener = this.delegate;
        if (listener != null) {
            listener.onResumed();
        }
    }

    @Override
    public final void onDestroyed() {
        OverlayListener listener = this.delegate;
        if (listener != null) {
            listener.onDestroyed();
        }
        // The release comes after the delegate call, so the delegate runs while the owner is not
        // yet released.
        this.owner.release();
    }
}
