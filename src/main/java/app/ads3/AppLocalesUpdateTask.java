package app.ads3;

import app.locale.LocaleStorage;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import app.ui2.ActivityDelegate;

public final class AppLocalesUpdateTask implements Runnable {
    public final int mode;
    public final Context context;

    public AppLocalesUpdateTask(Context context, int value) {
        this.mode = value;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InterstitialAdManager.isLoading = false;
                InterstitialAdManager.loadAd(this.context, false);
                return;
            default:
                // Locale hand-off uses the system locale service, available from API 33 on.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Hand the stored app locales to the system once, then mark the component enabled.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        // Stored tags are applied only when no app locales are already set, so
                        // existing system settings are not overwritten.
                        if (ActivityDelegate.getApplicationLocales().impl.locales.isEmpty()) {
                            String languageTags = LocaleStorage.readLanguageTags(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                ActivityDelegate.LocaleManagerHelper.setApplicationLocales(localeManager,
                                        ActivityDelegate.LocaleLists.forLanguageTags(languageTags));
                            }
                        }
                        // Enabling the component marks the hand-off done; the final flag 1 asks
                        // not to kill the app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every non-zero run, including below API 33.
                ActivityDelegate.localesStored = true;
                return;
        }
    }
}
