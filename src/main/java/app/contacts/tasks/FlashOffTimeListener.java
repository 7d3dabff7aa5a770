/*
 * Stores the flash off time from a slider both in the activity and in the app preferences under
 * flash_off_time, on every value change. The method does not check fromUser, so changes made from
 * code are saved as well as changes made by the user.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.calls.helpers.AndroidUtilsKt;

public final class FlashOffTimeListener implements Slider.OnChangeListener {
    public final FlashOnCallActivity activity;

    public FlashOffTimeListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override // M3.a_2
    public final void onValueChange(Slider slider, float f_2, boolean fromUser) {
        FlashOnCallActivity activity = this.activity;
        // The preview update runs before flashOffTime is assigned the new value.
        activity.updateFlashPreview();
        // The slider value is scaled by 100 and truncated toward zero: 2.5 gives 250 and 0.337
        // gives 33.
        activity.flashOffTime = (int) (f_2 * 100L);
        SharedPreferences preferences = AndroidUtilsKt.getAppPreferences(activity);
        long flashOffTime = activity.flashOffTime;
        Long value = flashOffTime;
        SharedPreferences.Editor editor = preferences.edit();
        // stores the value with the editor method matching its type
        KClass type = Reflection.getOrCreateKotlinClass(Long.class);
        // Long and long give equal Kotlin class references, so the fourth test matches and putLong
        // writes the widened value.
        if (type.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean("flash_off_time", (Boolean) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(float.class))) {
            editor.putFloat("flash_off_time", (Float) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(int.class))) {
            editor.putInt("flash_off_time", (Integer) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(long.class))) {
            editor.putLong("flash_off_time", flashOffTime);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            editor.putString("flash_off_time", (String) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet("flash_off_time", (Set) (Object) value);
        } else {
            editor.putString("flash_off_time", new Gson().toJson(value));
        }
        // apply commits to the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
