package app.contacts.ui2;

import databinding.SettingsFragmentBinding;
import app.calls.helpers.AndroidUtilsKt;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.gson.Gson;

import java.util.Set;

/**
 * Stores the fullscreen-call switch under "fullscreen_calls" and updates the label beside it to
 * match.
 */
public final class FullscreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public FullscreenToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        m0.q_2 context = fragment.mContext;
        if (context != null) {
            SharedPreferences sharedPref = AndroidUtilsKt.getAppPreferences(context);
            Boolean valueOf = isChecked;

            SharedPreferences.Editor editor = sharedPref.edit();
            N6.d_2 kClass = N6.u_2.a(Boolean.class);
            // The value is always a Boolean here, so this first branch is the one taken.
            if (kClass.equals(N6.u_2.a(Boolean.TYPE))) {
                editor.putBoolean("fullscreen_calls", isChecked);
            } else if (kClass.equals(N6.u_2.a(Float.TYPE))) {
                editor.putFloat("fullscreen_calls", (Float) (Object) valueOf);
            } else if (kClass.equals(N6.u_2.a(Integer.TYPE))) {
                editor.putInt("fullscreen_calls", (Integer) (Object) valueOf);
            } else if (kClass.equals(N6.u_2.a(Long.TYPE))) {
                editor.putLong("fullscreen_calls", (Long) (Object) valueOf);
            } else if (kClass.equals(N6.u_2.a(String.class))) {
                editor.putString("fullscreen_calls", (String) (Object) valueOf);
            } else if ((Object) valueOf instanceof Set) {
                editor.putStringSet("fullscreen_calls", (Set<String>) (Object) valueOf);
            } else {
                editor.putString("fullscreen_calls", new Gson().toJson(valueOf));
            }
            // Saved before the label is updated, so the preference changes even if binding is null
            // and the method then throws.
            editor.apply();

            // Binding must still exist; a toggle after the view is gone ends in the null failure
            // below.
            SettingsFragmentBinding binding = fragment.binding;
            if (binding != null) {
                String str;
                // Checked and unchecked each pick their own string resource for the label.
                if (isChecked) {
                    m0.q_2 ctx = fragment.mContext;
                    if (ctx != null) {
                        str = AndroidUtilsKt.getStringRes(ctx, 2131951821);
                    } else {
                        N6.k_2.g("mContext");
                        throw null;
                    }
                } else {
                    m0.q_2 ctx = fragment.mContext;
                    if (ctx != null) {
                        str = AndroidUtilsKt.getStringRes(ctx, 2131951963);
                    } else {
                        N6.k_2.g("mContext");
                        throw null;
                    }
                }
                binding.fullscreenCallsValue.setText(str);
                return;
            }
            N6.k_2.g("binding");
            throw null;
        } else {
            N6.k_2.g("mContext");
            throw null;
        }
    }
}
