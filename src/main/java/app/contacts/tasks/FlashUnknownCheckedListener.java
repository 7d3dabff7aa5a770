package app.contacts.tasks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import app.calls.helpers.AndroidUtilsKt;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Saves the "flash_unknown" switch state as a boolean preference.
 */
public final class FlashUnknownCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FlashOnCallActivity activity;

    public FlashUnknownCheckedListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = FlashOnCallActivity.DEFAULT_MODE;

        SharedPreferences sharedPreferences = AndroidUtilsKt.getAppPreferences(activity);
        Boolean z2 = z;

        // Generic preference write dispatched on the value's type; only the Boolean branch is taken here
        SharedPreferences.Editor putExtra = sharedPreferences.edit();
        // The value is always Boolean, so this check always picks putBoolean. The branches below
        // never run.
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        if (type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            putExtra.putBoolean("flash_unknown", z);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            putExtra.putFloat("flash_unknown", (Float) (Object) z2);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            putExtra.putInt("flash_unknown", (Integer) (Object) z2);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            putExtra.putLong("flash_unknown", (Long) (Object) z2);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            putExtra.putString("flash_unknown", (String) (Object) z2);
        } else if ((Object) z2 instanceof Set) {
            putExtra.putStringSet("flash_unknown", (Set) (Object) z2);
        } else {
            putExtra.putString("flash_unknown", new Gson().toJson(z2));
        }
        // apply writes to disk in the background and does not report whether the write failed.
        putExtra.apply();
    }
}
