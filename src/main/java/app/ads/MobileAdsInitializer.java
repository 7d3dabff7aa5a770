/*
 * Runs a single initialization of the mobile ads layer and keeps a per-class status table.
 * initialize either takes a fallback, which records a loaded state and completes initSignal with
 * false, or starts the consent and ads initializers. On that second path it attaches a task to
 * initSignal, schedules a timeout and waits on a signal future whose completion runs a callback.
 * getSignalFuture returns the runtime's signal at once if it already has one; otherwise it waits
 * for a state callback. snapshotStates returns copies of the recorded states for reporting.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.client.ConfigRegistry;
import app.core.Globals;
import app.futures.SignalFuture;
import app.info.VersionInfo;
import app.state.ContentFetchState;
import app.tasks.Task;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MobileAdsInitializer {
    public final TaskRunner taskRunner;
    public final ConfigProvider configProvider;
    public final Context context;
    public final WeakReference contextRef;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor executor;
    public final ConsentManager consentManager;
    public final VersionInfo versionInfo;
    public final AdsInitializer adsInitializer;
    public final StateReporter stateReporter;
    /**
     * Maps a class name to its latest AdState. It is concurrent so that recordState and
     * snapshotStates can run from different threads.
     */
    public final ConcurrentHashMap adStates = new ConcurrentHashMap();
    public final long startTime;
    /**
     * Completed with FALSE on the fallback path. Listeners added in initialize run on taskRunner
     * once it completes.
     */
    public final SettableSignal initSignal = new SettableSignal();
    public boolean initialized = false;
    public boolean usedFallback = false;
    public boolean loading = false;
    public boolean enabled = true;

    public MobileAdsInitializer(
            Executor executor,
            Context context,
            WeakReference contextRef,
            TaskRunner taskRunner,
            ConfigProvider configProvider,
            ScheduledExecutorService scheduledExecutor,
            ConsentManager consentManager,
            VersionInfo versionInfo,
            AdsInitializer adsInitializer,
            StateReporter stateReporter
    ) {
        this.configProvider = configProvider;
        this.context = context;
        this.contextRef = contextRef;
        this.taskRunner = taskRunner;
        this.scheduledExecutor = scheduledExecutor;
        this.executor = executor;
        this.consentManager = consentManager;
        this.versionInfo = versionInfo;
        this.adsInitializer = adsInitializer;
        this.stateReporter = stateReporter;

        Globals glb = Globals.instance;
        // getClass only checks that the shared clock exists. The start time itself comes from
        // SystemClock.elapsedRealtime, a monotonic count since boot, so later durations are
        // unaffected by wall-clock changes.
        glb.clock.getClass();
        this.startTime = SystemClock.elapsedRealtime();

        // Seeds the table with a not-loaded entry, status 0, so a snapshot taken before initialize
        // still lists this class.
        recordState("com.google.android.gms.ads.MobileAds", 0, "", false);
    }

    public final ArrayList snapshotStates() {
        ArrayList result = new ArrayList();
        ConcurrentHashMap map = this.adStates;
        for (Object key : map.keySet()) {
            AdState state = (AdState) ((AbstractMap) map).get(key);
            boolean loaded = state.loaded;
            int status = state.status;
            String desc = state.message;
            // Each state is copied into a new AdState, so callers cannot change the table through
            // the returned list.
            AdState entry = new AdState((String) key, status, desc, loaded);
            result.add(entry);
        }
        return result;
    }

    public final void initialize() {
        boolean disabled = (Boolean) AdFlags.skipToRequestPointer.get();
        // Takes the fallback when the skip flag is set, when the app version is below the
        // configured minimum, or when enabled is false. For example, versionCode 100 with a
        // minimum of 120 falls back.
        if (disabled
                || versionInfo.versionCode < ((Integer) ConfigRegistry.instance.store.get(Keys.initMinVersion)).intValue()
                || !enabled) {
            // Only the first fallback records the loaded state and completes the signal. Later
            // calls return without changing anything.
            if (!initialized) {
                recordState("com.google.android.gms.ads.MobileAds", 0, "", true);
                initSignal.set(Boolean.FALSE);
                initialized = true;
                usedFallback = true;
            }
            return;
        }

        if (!initialized) {
            // Double-checked under the instance lock, so concurrent callers start the consent and
            // ads initializers only once.
            synchronized (this) {
                if (!initialized) {
                    consentManager.start();
                    adsInitializer.start();
                    SettableSignal sig = this.initSignal;
                    Task task = new Task(3, this);
                    ExecutorDelegate delegate = sig.delegate;
                    TaskRunner runner = this.taskRunner;
                    delegate.addListener(task, runner);
                    this.initialized = true;

                    SignalFuture sigFuture = this.getSignalFuture();
                    ScheduledExecutorService scheduler = this.scheduledExecutor;
                    Timeout timeout = new Timeout(2, this);
                    Long timeoutSeconds = (Long) ConfigRegistry.instance.store.get(Keys.initTimeoutSeconds);
                    // The timeout fires after the number of seconds read from config, counted from
                    // this call.
                    scheduler.schedule(timeout, timeoutSeconds, TimeUnit.SECONDS);

                    Callback callback = new Callback(this);
                    CompletionTask ft = new CompletionTask(sigFuture, 0, callback);
                    // The completion callback runs on taskRunner once the signal future resolves.
                    sigFuture.addListener(ft, this.taskRunner);
                }
            }
        }
    }

    /**
     * Synchronized with initialize's locked block, so both never run on this instance at the same
     * time.
     */
    public final synchronized SignalFuture getSignalFuture() {
        Globals glb = Globals.instance;
        String signal = glb.runtime.getState().snapshot().signal;
        // A non-empty signal already present in the runtime's state snapshot is returned as a
        // completed future, with no waiting.
        if (!TextUtils.isEmpty(signal)) {
            return ImmediateFutures.of(signal);
        }

        SettableSignal resultSignal = new SettableSignal();
        ContentFetchState contAdsService = glb.runtime.getState();
        StateCallback stateCb = new StateCallback(this, 1, resultSignal);
        // Otherwise a StateCallback is queued on the runtime state and completes resultSignal
        // later.
        contAdsService.callbacks.add(stateCb);
        return resultSignal;
    }

    public final void recordState(String cls, int status, String extra, boolean loaded) {
        AdState state = new AdState(cls, status, extra, loaded);
        // put replaces any earlier entry for the same class name, so the table holds only the
        // latest state per class.
        adStates.put(cls, state);
    }
}
