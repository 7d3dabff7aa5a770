/*
 * Translates Android audio focus changes into calls on an AudioFocusHandler. Each known change
 * code maps to a fixed sequence of player command, focus abandonment and focus state update, and
 * unknown codes are only logged.
 */
package app.ads;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHandler controller;

    public AudioFocusListener(AudioFocusHandler controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusHandler controller = this.controller;
        switch (focusChange) {
            // The -3 and -2 codes (transient loss with and without ducking) share one branch: -3
            // only records state 4, while -2 first issues player command 0 and then records state
            // 3.
            case -3:
            case -2:
                if (focusChange == -3) {
                    controller.setFocusState(4);
                } else {
                    controller.runPlayerCommand(0);
                    controller.setFocusState(3);
                }
                break;
            // On permanent loss, player command -1 runs and focus is abandoned before state 1 is
            // recorded.
            case -1:
                controller.runPlayerCommand(-1);
                controller.abandonFocus();
                controller.setFocusState(1);
                break;
            // On gain, state 2 is recorded before player command 1 runs, the reverse of the order
            // used in the loss branches.
            case 1:
                controller.setFocusState(2);
                controller.runPlayerCommand(1);
                break;
            default:
                logging.Logs.log(focusChange, "Unknown focus change type: ");
                break;
        }
    }
}
