package app.dialogs;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The interstitial's "loading ad" dialog, held process-wide so that a visible one is reused and is
 * dismissed when the ad shows or fails to show.
 */
public final class AdDialogs {
    /**
     * Holds at most one dialog. Assigning a new one drops the reference to the old one without
     * dismissing it.
     */
    public static AppCompatDialog loadingDialog;
}
