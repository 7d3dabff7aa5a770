/*
 * Bundles several unrelated helpers in one class that implements four callback interfaces. The
 * static checks validate list indexes and ranges, build a readable message with Messages.format
 * and throw IndexOutOfBoundsException; checkProvidesNotNull rejects null results from provider
 * methods. launchAdOverlay either hands an overlay to OverlayLauncher in process or packs it into
 * an Intent for the ads activity. The per-instance kind picks which source resolveValue reads, and
 * trimStackTrace collapses repeated runs of frames.
 */
package app.core;

import app.ads.Flags;
import app.ads.InterstitialCloser;
import app.ads.ResultCallback;
import app.ads.core.AdResource;
import app.ads.core.AdServices;
import app.ads.intent.IntentLauncher;
import app.ads.overlay.OverlayInfo;
import app.ads.overlay.OverlayLauncher;
import app.ads.overlay.OverlayOptions;

import app.concurrent.SettableFuture;

import app.forms.FormCallback;
import app.forms.FormError;

import app.locale.IntHolder;
import app.locale.IntSource;
import app.locale.ListSource;
import app.locale.SingletonSupplier;
import app.locale.SupplierHolder;
import app.locale.ValueSource;

import app.measurement.ConfigKeys;
import app.measurement.KeyListener;

import app.res.ContextListener;

import app.runtime.AdRuntime;

import app.text.Messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.HashMap;
import java.util.List;

public class GuardHelper implements StackTraceFilter, ContextListener, FormCallback, KeyListener {

    @Override
    public void onLoadFailed(FormError error) {
        "Failed to load and cache a form, error=".concat(String.valueOf(error.message));
    }

    public static String defaultMessage;
    public static boolean enabled;
    /**
     * Fixed at construction; resolveValue switches on it, with 4, 5 and 6 picking their own
     * sources and any other value falling to the default branch.
     */
    public final int kind;

    public GuardHelper(int i) {
        this.kind = i;
    }

    /**
     * The future is completed with null before it is returned, so callers receive an
     * already-finished future.
     */
    public static SettableFuture createSettableFuture() {
        SettableFuture future = new SettableFuture(true);
        future.set(null);
        return future;
    }

    /**
     * Assumes the index is already known to be out of range. A negative index is reported first;
     * otherwise a negative size is an argument error rather than a bounds error. Example: index 5,
     * size 3, desc "end index" gives "end index (5) must not be greater than size (3)".
     */
    public static String formatBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return Messages.format("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return Messages.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public static void checkElementIndex(int index, int size) {
        // Valid indexes are 0 to size-1, so index == size fails. Example: index 3, size 3 gives
        // "index (3) must be less than size (3)".
        if (index < 0 || index >= size) {
            String string;
            if (index < 0) {
                string = Messages.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                string = Messages.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(string);
        }
    }

    public static void checkProvidesNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // Unlike checkElementIndex, index == size is allowed, since a position may sit just past
        // the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(GuardHelper.formatBoundsMessage(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        String string;
        if (start < 0 || end < start || end > size) {
            // The start is checked first, then the end, and only when both lie within 0..size is
            // the failure blamed on their order. Example: start 2, end 1, size 5 gives "end index
            // (1) must not be less than start index (2)".
            if (start < 0 || start > size) {
                string = GuardHelper.formatBoundsMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                string = GuardHelper.formatBoundsMessage(end, size, "end index");
            } else {
                string = Messages.format("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(string);
        }
    }

    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlay, boolean shouldCallOnOverlayOpened, ResultCallback callback) {
        // Only this combination of overlay fields takes the in-process path that returns early;
        // every other overlay is sent to the ads activity through an Intent.
        if (adOverlay.G == 4 && adOverlay.y == null) {
            AdResource adWebView = adOverlay.x;
            if (adWebView != null) {
                adWebView.release();
            }
            InterstitialCloser interstitialCloser = adOverlay.Q;
            if (interstitialCloser != null) {
                interstitialCloser.close();
            }
            Activity activityContext = adOverlay.z.f();
            OverlayInfo overlayInfo = adOverlay.w;
            // The activity is used only when overlay info exists, is fullscreen and the activity
            // is non-null; otherwise the caller's context is used.
            Context context2 = overlayInfo != null && overlayInfo.fullscreen && activityContext != null ? activityContext : context;
            OverlayLauncher overlayLauncher = AdRuntime.instance.launcher;
            OverlayOptions options = overlayInfo != null ? overlayInfo.options : null;
            String clientJarVersion = app.measurement.M;
            OverlayLauncher.launch(context2, overlayInfo, adOverlay.E, options, callback, clientJarVersion);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.I.z);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        // The parcel is wrapped in a one-entry Bundle stored under the same key it has inside the
        // bundle, so the receiving activity must read it with this exact key string.
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // A context that is not an Activity gets an extra launch flag on the intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(0x10000000);
        }
        // The config flag decides whether the launch reports back through the callback or is
        // fire-and-forget, in which case the callback is not used.
        if (((Boolean)AdServices.settings.config.get(Flags.CLIENT_JAR_FLAG)).booleanValue()) {
            IntentLauncher intentLauncher = AdRuntime.instance.intentLauncher;
            IntentLauncher.startWithResult(context, intent, callback, app.measurement.M);
        } else {
            IntentLauncher intentLauncher = AdRuntime.instance.intentLauncher;
            IntentLauncher.start(context, intent);
        }
    }

    @Override
    public Object resolveValue() {
        switch (this.kind) {
            case 4: {
                List list = ConfigKeys.KEYS;
                return (int) ((IntSource) IntHolder.INSTANCE.holder.value).read();
            }
            case 5:
                return ((ValueSource) SupplierHolder.INSTANCE.holder.value).read();
            case 6: {
                List list = ConfigKeys.KEYS;
                return ListSource.INSTANCE.get().read();
            }
            default: {
                List list = ConfigKeys.KEYS;
                return SingletonSupplier.INSTANCE.get().read();
            }
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    // Collapses repeated frame sequences, keeping at most ten copies of each repetition
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // repeatCount counts occurrences of the current repeating run, starting from its first
        // appearance, so at most ten copies of a run are kept.
        int repeatCount = 1;
        HashMap<StackTraceElement, Integer> seen = new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] output = new StackTraceElement[stackTrace.length];
        int outputIdx = 0;
        for (int i = 0; i < stackTrace.length; ++i) {
            StackTraceElement element = stackTrace[i];
            // The map holds the last index at which each frame was seen; a hit means the frames
            // since then may form a repeating pattern of length i - lastOcc.
            Integer lastOcc = seen.get(element);
            boolean isRepetition = lastOcc != null;
            if (isRepetition) {
                checkPattern: {
                    int patternLen = i - lastOcc.intValue();
                    int patternStart = i;
                    int patternEnd = patternStart + patternLen;
                    // A pattern that would run past the end of the trace, or any frame that
                    // differs, breaks out and treats the frame as new.
                    if (patternEnd > stackTrace.length) break checkPattern;
                    int j = 0;
                    while (j < patternLen) {
                        StackTraceElement first = stackTrace[lastOcc.intValue() + j];
                        StackTraceElement second = stackTrace[patternStart + j];
                        if (!first.equals(second)) break checkPattern;
                        ++j;
                    }
                    // Example: for frames A B A B A B C, at i=2 A was last seen at 0, so the
                    // pattern length is 2 and frames 2-3 match 0-1 and are copied. At i=4 the same
                    // happens again, and C then resets the count. Past ten occurrences, matching
                    // runs are skipped instead of copied.
                    if (repeatCount < 10) {
                        System.arraycopy(stackTrace, i, output, outputIdx, patternLen);
                        outputIdx += patternLen;
                        ++repeatCount;
                    }
                    seen.put(element, patternStart);
                    // Together with the loop's increment this jumps past the whole matched run;
                    // only the first frame of the run gets its position updated in the map.
                    i += patternLen - 1;
                    continue;
                }
                isRepetition = false;
            }
            if (!isRepetition) {
                output[outputIdx++] = stackTrace[i];
                // Any frame emitted singly ends the current run, so the next repetition starts
                // counting from one again.
                repeatCount = 1;
            }
            seen.put(element, i);
        }
        StackTraceElement[] trimmed = new StackTraceElement[outputIdx];
        System.arraycopy(output, 0, trimmed, 0, outputIdx);
        // The original array is returned when nothing was dropped, so callers see the same
        // reference for an unchanged trace.
        if (outputIdx < stackTrace.length) {
            return trimmed;
        }
        return stackTrace;
    }

    static {
        defaultMessage = "";
    }
}
