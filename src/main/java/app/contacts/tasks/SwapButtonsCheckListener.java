/*
 * Handles the swap-buttons switch on the call-button screen. It stores the checked state on the
 * activity and in app preferences under "swap_buttons", passes it to the button adapter as its
 * selection flag, then redraws the buttons. The activity field is written first because the
 * adapter update reads it from there.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.ui.callscreen.CallButtonAdapter;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Set;

public final class SwapButtonsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CallButtonActivity activity;

    public SwapButtonsCheckListener(CallButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CallButtonActivity activity = this.activity;
        // Set before the adapter update, which copies activity.isSwapped rather than isChecked.
        activity.isSwapped = isChecked;
        SharedPreferences preferences = AndroidUtilsKt.getAppPreferences(activity);
        Boolean value = isChecked;
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the value by its type, falling back to JSON
        KClass kClass = Reflection.getOrCreateKotlinClass(Boolean.class);
        // Boolean.class and boolean.class give the same KClass in Kotlin, so the state is stored
        // with putBoolean.
        if (kClass.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean("swap_buttons", isChecked);
        } else if (kClass.equals(Reflection.getOrCreateKotlinClass(float.class))) {
            editor.putFloat("swap_buttons", (Float) (Object) value);
        } else if (kClass.equals(Reflection.getOrCreateKotlinClass(int.class))) {
            editor.putInt("swap_buttons", (Integer) (Object) value);
        } else if (kClass.equals(Reflection.getOrCreateKotlinClass(long.class))) {
            editor.putLong("swap_buttons", (Long) (Object) value);
        } else if (kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            editor.putString("swap_buttons", (String) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet("swap_buttons", (Set) (Object) value);
        } else {
            editor.putString("swap_buttons", new Gson().toJson(value));
        }
        // apply() makes the value visible in memory at once and writes it to disk in the
        // background.
        editor.apply();
        CallButtonAdapter adapter = activity.callButtonAdapter;
        // A null adapter skips both adapter steps; the preference save and refreshButtons still
        // run.
        if (adapter != null) {
            adapter.selectionEnabled = activity.isSwapped;
        }
        if (adapter != null) {
            // Redraws the adapter's rows after selectionEnabled changes.
            adapter.notifyDataSetChanged();
        }
        // Runs after the adapter update, so the redraw uses the new swap state.
        activity.refreshButtons();
    }

}
