/*
 * Holds the inputs of an audio focus request and, on API 26 and up, the built AudioFocusRequest.
 * Below 26 the listener is wrapped in a HandlerFocusListener together with the handler. From 26
 * the raw listener is kept, and the handler goes to the request builder instead. equals and
 * hashCode use the listener, handler and policy rather than the built request.
 */
package app.ads;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusHelper {
    public final AudioFocusRequest focusRequest;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    public final AudioAttributesSpec policy;
    public final Handler handler;

    public AudioFocusHelper(AudioFocusListener listener, Handler handler, AudioAttributesSpec policy) {
        this.handler = handler;
        this.policy = policy;
        if (DeviceInfo.sdkVersion < 26) {
            this.focusListener = new HandlerFocusListener(listener, handler);
        } else {
            this.focusListener = listener;
        }
        if (DeviceInfo.sdkVersion >= 26) {
            // Gain type 1 is AudioManager.AUDIOFOCUS_GAIN; setWillPauseWhenDucked(false) means the
            // listener is not expected to pause when another app ducks it.
            this.focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(policy.toPlatform().attributes).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(listener, handler).build();
        } else {
            this.focusRequest = null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AudioFocusHelper)) {
            return false;
        } else {
            AudioFocusHelper co = (AudioFocusHelper) o;
            return Objects.equals(focusListener, co.focusListener)
                    && Objects.equals(handler, co.handler)
                    && Objects.equals(this.policy, co.policy);

        }
    }

    @Override
    public final int hashCode() {
        // The constants 1 and false add the same amount to every hash, so equal listener, handler
        // and policy still give equal hashes, which keeps hashCode consistent with equals.
        return Objects.hash(1, focusListener, handler, policy, false);
    }
}
