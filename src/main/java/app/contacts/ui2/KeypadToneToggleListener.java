/*
 * Saves the keypad-tone switch to the app's shared preferences under "enable_keypad_tone" on every
 * change, without touching the screen. The fragment's mContext must already be set, or the handler
 * throws UninitializedPropertyAccessException before anything is written.
 */
package app.contacts.ui2;

import app.calls.helpers.AndroidUtilsKt;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.google.gson.Gson;

import java.util.Set;

public final class KeypadToneToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public KeypadToneToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FragmentActivity context = this.fragment.mContext;
        if (context != null) {
            SharedPreferences sharedPref = AndroidUtilsKt.getAppPreferences(context);
            Boolean valueOf = isChecked;

            SharedPreferences.Editor editor = sharedPref.edit();
            // Kotlin maps Boolean.class and Boolean.TYPE to one class, so this test holds and the
            // state is written with putBoolean. For example, unchecking stores false.
            KClass<?> kClass = Reflection.getOrCreateKotlinClass(Boolean.class);
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                editor.putBoolean("enable_keypad_tone", isChecked);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                editor.putFloat("enable_keypad_tone", (Float) (Object) valueOf);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                editor.putInt("enable_keypad_tone", (Integer) (Object) valueOf);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                editor.putLong("enable_keypad_tone", (Long) (Object) valueOf);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                editor.putString("enable_keypad_tone", (String) (Object) valueOf);
            } else if ((Object) valueOf instanceof Set) {
                editor.putStringSet("enable_keypad_tone", (Set<String>) (Object) valueOf);
            } else {
                editor.putString("enable_keypad_tone", new Gson().toJson(valueOf));
            }
            // apply() updates the in-memory preferences at once and saves to disk in the
            // background, so a read right after this sees the new value.
            editor.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
