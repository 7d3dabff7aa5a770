package app.contacts.tasks;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import java.util.Set;

import app.calls.helpers.AndroidUtilsKt;

/**
 * Stores the flash-on duration each time the slider moves, and refreshes the preview first.
 */
public final class FlashOnTimeListener implements M3.a_2 {
    public final FlashOnCallActivity activity;

    public FlashOnTimeListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override // M3.a_2
    public final void a(M3.d_2 slider, float f_2) {
        FlashOnCallActivity activity = this.activity;
        // The preview refresh happens before flashOnTime is updated, so it may still show the
        // previous duration.
        activity.updateFlashPreview();
        // Slider value times 100, truncated to int; for example 2.5 becomes 250.
        activity.flashOnTime = (int) (f_2 * 100L);
        SharedPreferences preferences = AndroidUtilsKt.getPreferences(activity);
        long flashOnTime = activity.flashOnTime;
        Long value = flashOnTime;
        SharedPreferences.Editor editor = preferences.edit();
        // stores the value with the editor method matching its type
        N6.d_2 type = N6.u_2.a(Long.class);
        // The type is fixed as Long, so only the putLong branch runs.
        if (type.equals(N6.u_2.a(boolean.class))) {
            editor.putBoolean("flash_on_time", (Boolean) (Object) value);
        } else if (type.equals(N6.u_2.a(float.class))) {
            editor.putFloat("flash_on_time", (Float) (Object) value);
        } else if (type.equals(N6.u_2.a(int.class))) {
            editor.putInt("flash_on_time", (Integer) (Object) value);
        } else if (type.equals(N6.u_2.a(long.class))) {
            editor.putLong("flash_on_time", flashOnTime);
        } else if (type.equals(N6.u_2.a(String.class))) {
            editor.putString("flash_on_time", (String) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet("flash_on_time", (Set) (Object) value);
        } else {
            editor.putString("flash_on_time", new Gson().toJson(value));
        }
        editor.apply();
    }
}
