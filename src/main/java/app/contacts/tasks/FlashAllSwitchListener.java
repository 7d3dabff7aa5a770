/*
 * Saves the state of the flash-on-all switch in the app preferences under the key flash_all each
 * time it changes. The value is boxed and passed through a chain of type tests that picks the
 * editor method for its type. The edit is then applied with apply, which writes to disk in the
 * background.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.calls.helpers.AndroidUtilsKt;

public final class FlashAllSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FlashOnCallActivity activity;

    public FlashAllSwitchListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z7) {
        // Nothing is written unless apply runs at the end, since each put only stages a change on
        // the editor.
        SharedPreferences preferences = AndroidUtilsKt.getAppPreferences(this.activity);
        Boolean value = z7;
        SharedPreferences.Editor editor = preferences.edit();
        // stores the value with the editor method matching its type
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        // Kotlin class references compare by their boxed Java type, so Boolean and boolean match
        // here and putBoolean stores z7.
        if (type.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean("flash_all", z7);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(float.class))) {
            editor.putFloat("flash_all", (Float) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(int.class))) {
            editor.putInt("flash_all", (Integer) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(long.class))) {
            editor.putLong("flash_all", (Long) (Object) value);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            editor.putString("flash_all", (String) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet("flash_all", (Set) (Object) value);
        } else {
            editor.putString("flash_all", new Gson().toJson(value));
        }
        editor.apply();
    }
}
