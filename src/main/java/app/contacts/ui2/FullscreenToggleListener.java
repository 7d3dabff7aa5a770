/*
 * Saves the fullscreen-calls switch to the app's shared preferences under "fullscreen_calls", then
 * sets the fragment's fullscreenText label to one of two string resources chosen by the new state.
 * The write goes through a type dispatch keyed on the value's class, and apply() changes the
 * in-memory preferences at once while saving to disk in the background. The fragment's mContext
 * and binding must both be set, or UninitializedPropertyAccessException is thrown. The preference
 * is written before binding is read, so a missing binding still leaves the new value saved.
 */
package app.contacts.ui2;

import app.databinding.SettingsBinding;
import app.calls.helpers.AndroidUtilsKt;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.google.gson.Gson;

import java.util.Set;

public final class FullscreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public FullscreenToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        FragmentActivity context = fragment.mContext;
        if (context != null) {
            SharedPreferences sharedPref = AndroidUtilsKt.getAppPreferences(context);
            Boolean valueOf = isChecked;

            SharedPreferences.Editor editor = sharedPref.edit();
            // Kotlin maps Boolean.class and Boolean.TYPE to the same class, so the first test
            // holds and the flag is stored with putBoolean. For example, checking the switch
            // stores true.
            KClass<?> kClass = Reflection.getOrCreateKotlinClass(Boolean.class);
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                editor.putBoolean("fullscreen_calls", isChecked);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                editor.putFloat("fullscreen_calls", (Float) (Object) valueOf);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                editor.putInt("fullscreen_calls", (Integer) (Object) valueOf);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                editor.putLong("fullscreen_calls", (Long) (Object) valueOf);
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                editor.putString("fullscreen_calls", (String) (Object) valueOf);
            } else if ((Object) valueOf instanceof Set) {
                editor.putStringSet("fullscreen_calls", (Set<String>) (Object) valueOf);
            } else {
                editor.putString("fullscreen_calls", new Gson().toJson(valueOf));
            }
            editor.apply();

            // Binding is checked only after the write, so the label update is the only step an
            // unset binding prevents.
            SettingsBinding binding = fragment.binding;
            if (binding != null) {
                String str;
                // Checked and unchecked each pick their own label resource, so the text always
                // matches the state just saved.
                if (isChecked) {
                    FragmentActivity ctx = fragment.mContext;
                    if (ctx != null) {
                        str = AndroidUtilsKt.getStringRes(ctx, 2131951821);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                } else {
                    FragmentActivity ctx = fragment.mContext;
                    if (ctx != null) {
                        str = AndroidUtilsKt.getStringRes(ctx, 2131951963);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
                binding.fullscreenText.setText(str);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
