/*
 * Keeps the flash on time chosen on a slider both in the activity's flashOnTime field and in the
 * app preferences under flash_on_time. Each value change, whether or not fromUser is set, updates
 * the preview, stores the scaled value and applies an edit.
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

public final class FlashOnTimeListener implements Slider.OnChangeListener {
    public final FlashOnCallActivity activity;

    public FlashOnTimeListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override // M3.a_2
    public final void onValueChange(Slider slider, float f_2, boolean fromUser) {
        FlashOnCallActivity activity = this.activity;
        // updateFlashPreview is called while flashOnTime still holds the previous value.
        activity.updateFlashPreview();
        // Multiplying by 100 and casting truncates, so a slider value of 1.25 stores 125 and 0.999
        // stores 99.
        activity.flashOnTime = (int) (f_2 * 100L);
        SharedPreferences preferences = AndroidUtilsKt.getAppPreferences(activity);
        long flashOnTime = activity.flashOnTime;
        Long value = flashOnTime;
        SharedPreferences.Editor editor = preferences.edit();
        // stores the value with the editor method matching its type
        KClass type = Reflection.getOrCreateKotlinClass(Long.class);
        // The chain tests the target type in order. A Long matches the long test, because Kotlin
        // class references for a boxed and a primitive type compare equal, so putLong runs.
        if (type.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean("flash_on_time", (Boolean) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(float.class))) {
            editor.putFloat("flash_on_time", (Float) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(int.class))) {
            editor.putInt("flash_on_time", (Integer) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(long.class))) {
            editor.putLong("flash_on_time", flashOnTime);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            editor.putString("flash_on_time", (String) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet("flash_on_time", (Set) (Object) value);
        } else {
            editor.putString("flash_on_time", new Gson().toJson(value));
        }
        editor.apply();
    }
}
