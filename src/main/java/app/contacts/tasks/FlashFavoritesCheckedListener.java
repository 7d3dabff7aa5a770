/*
 * Stores a switch's checked state as the boolean preference flash_favorites in the app preferences
 * whenever it changes. Each change rewrites the key, so the stored value matches the latest
 * toggle.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import app.calls.helpers.AndroidUtilsKt;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class FlashFavoritesCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FlashOnCallActivity activity;

    public FlashFavoritesCheckedListener(FlashOnCallActivity flashOnCallActivity) {
        activity = flashOnCallActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int defaultMode = FlashOnCallActivity.DEFAULT_MODE;
        android.content.SharedPreferences sharedPreferences = AndroidUtilsKt.getAppPreferences(activity);
        Boolean z2 = z;

        // Generic preference write dispatched on the value's type; only the Boolean branch is taken here
        SharedPreferences.Editor putExtra = sharedPreferences.edit();
        // Kotlin class references for the Boolean wrapper and the primitive boolean compare equal,
        // so this first check succeeds. putBoolean then stores z, for example true when the switch
        // is turned on.
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        if (type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            putExtra.putBoolean("flash_favorites", z);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            putExtra.putFloat("flash_favorites", (Float) (Object) z2);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            putExtra.putInt("flash_favorites", (Integer) (Object) z2);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            putExtra.putLong("flash_favorites", (Long) (Object) z2);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            putExtra.putString("flash_favorites", (String) (Object) z2);
        } else if ((Object) z2 instanceof Set) {
            putExtra.putStringSet("flash_favorites", (Set) (Object) z2);
        } else {
            putExtra.putString("flash_favorites", new Gson().toJson(z2));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right afterwards sees the new value without blocking the UI thread.
        putExtra.apply();
    }
}
