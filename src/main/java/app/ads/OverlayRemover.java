/*
 * Tears down a native ad overlay by hiding the ad view, detaching it from the window manager if it
 * is attached, destroying the ad, and unregistering the owner's scroll listener from the
 * container's view tree.
 */
package app.ads;

import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

import util.AdLogger;

/** Removes the native ad policy validator overlay and its scroll listener. */
public final class OverlayRemover implements AdMessageHandler {

    public final OverlayOwner owner;
    public final FrameLayout container;
    public final WindowManager windowManager;

    @Override
    public final void hideOverlay(Object ad, Map impressionTracking) {
        AdWebView nativeAd = (AdWebView) ad;
        AdLogger.log("Hide native ad policy validator overlay.");
        // 8 is View.GONE, so the view is hidden before it is removed.
        nativeAd.getView().setVisibility(8);
        // A null window token means the view is not attached, and removeView would fail on it.
        if (nativeAd.getView().getWindowToken() != null) {
            windowManager.removeView(nativeAd.getView());
        }
        nativeAd.destroy();
        ViewTreeObserver observer = container.getViewTreeObserver();
        OverlayOwner overlayOwner = owner;
        // The listener is removed only through a live observer, since calls on a dead observer
        // throw.
        if (overlayOwner.scrollListener != null && observer != null && observer.isAlive()) {
            observer.removeOnScrollChangedListener(overlayOwner.scrollListener);
        }
    }

    public OverlayRemover(OverlayOwner owner, WindowManager windowManager, FrameLayout container) {
        this.owner = owner;
        this.windowManager = windowManager;
        this.container = container;
    }
}
