/*
 * Keeps a set of media codecs in step with an optional loudness controller. Codecs are recorded
 * even while no controller exists. recreateController then replaces the controller for an audio
 * session and registers every recorded codec with it. release empties the set and closes the
 * controller.
 */
package app.ads;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Iterator;

public final class LoudnessCodecRegistry {
    public final HashSet<MediaCodec> codecs = new HashSet<>();
    public LoudnessCodecController controller;

    public final void addCodec(MediaCodec mediaCodec) {
        LoudnessCodecController controller = this.controller;
        // With no controller the codec is only recorded; with one, it is recorded only if the
        // controller accepts it.
        if (controller == null || controller.addMediaCodec(mediaCodec)) {
            boolean added = this.codecs.add(mediaCodec);
            // Adding a codec that is already in the set fails this state check.
            Checks.checkState(added);
        }
    }

    public final void release() {
        this.codecs.clear();
        LoudnessCodecController controller = this.controller;
        if (controller != null) {
            controller.close();
        }
    }

    public final void removeCodec(MediaCodec mediaCodec) {
        // The controller is told only about codecs this registry actually held.
        if (this.codecs.remove(mediaCodec)) {
            LoudnessCodecController controller = this.controller;
            if (controller != null) {
                controller.removeMediaCodec(mediaCodec);
            }
        }
    }

    /**
     * The old controller is closed before a new one is created, so at most one is open at a time.
     */
    public final void recreateController(int sessionId) {
        LoudnessCodecController controller = this.controller;
        if (controller != null) {
            controller.close();
            this.controller = null;
        }
        // Loudness updates are delivered through the immediate executor on whatever thread raises
        // them.
        this.controller = LoudnessCodecController.create(sessionId, ImmediateExecutor.INSTANCE, new LoudnessUpdateListener());
        // Codecs the new controller rejects are dropped from the registry.
        Iterator<MediaCodec> iterator = this.codecs.iterator();
        while (iterator.hasNext()) {
            LoudnessCodecController controller2 = this.controller;
            if (!controller2.addMediaCodec(iterator.next())) {
                iterator.remove();
            }
        }
    }
}
