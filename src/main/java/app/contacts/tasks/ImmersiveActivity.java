/*
 * Base activity that, on every resume, decides from remote config whether to hide the navigation
 * bar, then hides it with the API that suits the running platform. The config value is a JSON
 * object that maps activity simple names to booleans, looked up by the concrete subclass's name.
 * The other fields hold Play update and ReviewInfo state, which listeners such as
 * MainTaskResultListener and ReviewDonePreferenceSaver set.
 */
package app.contacts.tasks;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.activity.result.ActivityResultLauncher;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.ui2.HostActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public class ImmersiveActivity extends HostActivity {
    public static final int requestCode = 0;
    public AppUpdateManager appUpdateManager;
    public boolean reviewFlowStarted;
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    public boolean shouldHideNavigation = true;
    public ActivityResultLauncher updateLauncher;

    @Override
    public void onResume() {
        super.onResume();
        String simpleName = getClass().getSimpleName();
        // Hiding is the default: a blank config value, or any failure reading or parsing it, keeps
        // true. A valid object that lacks this activity's name yields false. For example, with
        // {"MainActivity": true}, MainActivity hides the bar and ContactActivity does not.
        boolean hideNavigation = true;
        try {
            String activities = FirebaseRemoteConfig.getInstance().getString("hideNavigationActivities");
            if (!AndroidUtilsKt.isBlank(activities)) {
                hideNavigation = CallHelpersKt.getBooleanOrDefault(new JSONObject(activities), simpleName, false);
            }
        } catch (Exception ignored) {
        }
        if (hideNavigation) {
            // API 30 and later use WindowInsetsController, and each lookup of the controller is
            // null-checked on its own.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.navigationBars());
                }
                WindowInsetsController behaviorController = getWindow().getDecorView().getWindowInsetsController();
                if (behaviorController != null) {
                    WindowInsetsUtil.setTransientBarsBehavior(behaviorController);
                }
            } else if ((getResources().getConfiguration().uiMode & 48) == 32) {
                // Night mode: keep only the light status bar flag, hide navigation with sticky immersive mode
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & 8192 | 4098);
            } else {
                // Outside night mode the flags are assigned outright, replacing every flag
                // currently set on the decor view.
                getWindow().getDecorView().setSystemUiVisibility(12290);
            }
        }
    }
}
