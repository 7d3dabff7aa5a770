/*
 * Exposes a video control interface that forwards only the getting and setting of lifecycle
 * callbacks to a delegate, under a private lock, and answers time and duration from a metrics
 * model. A null delegate or model is tolerated: setting callbacks is then skipped, getting them
 * returns null, and time queries return 0. The remaining playback and state methods throw
 * RemoteException.
 */
package app.ads;

import android.os.RemoteException;

public final class VideoControllerProxy extends client.VideoControlStub {

    /**
     * Guards both delegate calls so that a set and a get of lifecycle callbacks never interleave.
     */
    public final Object lock = new Object();
    public final VideoMetrics model;

    /**
     * May be null; both callback methods check it inside the lock.
     */
    public final client.VideoControl delegate;

    public VideoControllerProxy(client.VideoControl delegate, VideoMetrics metrics) {
        this.delegate = delegate;
        this.model = metrics;
    }

    @Override
    public final void setLifecycleCallbacks(client.VideoCallbacks callbacks) throws RemoteException {
        synchronized (this.lock) {
            client.VideoControl controller = this.delegate;
            if (controller != null) {
                controller.setLifecycleCallbacks(callbacks);
            }
        }
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getCurrentTime() {
        // Reads the model without taking the lock; only the delegate calls are synchronized.
        VideoMetrics metrics = this.model;
        return metrics != null ? metrics.currentTime() : 0.0f;
    }

    @Override
    public final client.VideoCallbacks getLifecycleCallbacks() throws RemoteException {
        synchronized (this.lock) {
            client.VideoControl controller = this.delegate;
            if (controller == null) {
                return null;
            }
            client.VideoCallbacks callbacks = controller.getLifecycleCallbacks();
            return callbacks;
        }
    }

    @Override
    public final float getDuration() {
        VideoMetrics metrics = this.model;
        return metrics != null ? metrics.duration() : 0.0f;
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void mute(boolean muted) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isClickToExpandEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }
}
