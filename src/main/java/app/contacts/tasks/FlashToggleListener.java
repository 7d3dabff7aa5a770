/*
 * Reacts to two switches. For kind 0, the flash-on-call state is saved under "flash_enabled" in
 * the app preferences. The silent-call group and the priority settings are then shown when on and
 * hidden when off, and switching off also calls updateFlashStatus. For any other kind only a
 * change to checked does anything: it checks permission, shows the callback form and clears its
 * three schedule radio buttons. It also hides the number, date and close views and the confirm
 * buttons.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.callback.ui.CallbackFormFragment;
import databinding.CallbackFormBinding;
import androidx.fragment.app.FragmentActivity;
import utils.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Set;

public final class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects between the flash toggle and the callback-form branch.
     */
    public final int kind;
    /**
     * Either a FlashOnCallActivity or a CallbackFormFragment, according to kind.
     */
    public final Object target;

    public FlashToggleListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                int defaultMode = FlashOnCallActivity.DEFAULT_MODE;
                FlashOnCallActivity this$0 = (FlashOnCallActivity) this.target;
                SharedPreferences preferences = AndroidUtilsKt.getAppPreferences(this$0);
                Boolean value = z;
                SharedPreferences.Editor editor = preferences.edit();
                // Stores the value by its type, falling back to JSON
                KClass kClass = Reflection.getOrCreateKotlinClass(Boolean.class);
                // Kotlin maps Boolean.class and boolean.class to the same KClass, so this first
                // test matches and the state is stored with putBoolean.
                if (kClass.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
                    editor.putBoolean("flash_enabled", z);
                } else if (kClass.equals(Reflection.getOrCreateKotlinClass(float.class))) {
                    editor.putFloat("flash_enabled", (Float) (Object) value);
                } else if (kClass.equals(Reflection.getOrCreateKotlinClass(int.class))) {
                    editor.putInt("flash_enabled", (Integer) (Object) value);
                } else if (kClass.equals(Reflection.getOrCreateKotlinClass(long.class))) {
                    editor.putLong("flash_enabled", (Long) (Object) value);
                } else if (kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                    editor.putString("flash_enabled", (String) (Object) value);
                } else if ((Object) value instanceof Set) {
                    editor.putStringSet("flash_enabled", (Set) (Object) value);
                } else {
                    editor.putString("flash_enabled", new Gson().toJson(value));
                }
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                Group group = this$0.getBinding().switchFlashOnSilentCall;
                // One flag drives both views: checked shows them, unchecked hides them.
                boolean hidden = !z;
                AndroidUtilsKt.setViewGone(group, hidden);
                AndroidUtilsKt.setViewGone(this$0.getBinding().llPrioritySettings, hidden);
                // Only switching off refreshes the flash status; switching on just reveals the
                // settings.
                if (!z) {
                    this$0.updateFlashStatus();
                    return;
                }
                return;
            default:
                // Unchecking leaves the form as it is; only a change to checked resets it.
                if (z) {
                    CallbackFormFragment this$02 = (CallbackFormFragment) this.target;
                    FragmentActivity activityContext = this$02.context;
                    // The fragment's context and binding must both be set before this switch
                    // fires. Each read of binding is checked again and throws the
                    // uninitialized-property exception if it is unset.
                    if (activityContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    // The permission check runs before any view is changed.
                    PermissionChecker.checkPermission(activityContext);
                    CallbackFormBinding callbackFormBinding = this$02.binding;
                    if (callbackFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AndroidUtilsKt.setViewVisible(callbackFormBinding.root, true);
                    CallbackFormBinding callbackFormBinding2 = this$02.binding;
                    if (callbackFormBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // All three schedule options are cleared, so none stays selected when the form
                    // opens.
                    callbackFormBinding2.rbNoScheduleOption.setChecked(false);
                    CallbackFormBinding callbackFormBinding3 = this$02.binding;
                    if (callbackFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    callbackFormBinding3.rbScheduleAfter10Call.setChecked(false);
                    CallbackFormBinding callbackFormBinding4 = this$02.binding;
                    if (callbackFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    callbackFormBinding4.rbScheduleSpecificDate.setChecked(false);
                    CallbackFormBinding callbackFormBinding5 = this$02.binding;
                    if (callbackFormBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageButton appCompatImageButton = callbackFormBinding5.ivCloseBtn;
                    // The number field, date field and close button go through hideViews, and the
                    // confirm buttons through makeInvisible.
                    AndroidUtilsKt.hideViews(callbackFormBinding5.etCallbackNo, callbackFormBinding5.etDate, appCompatImageButton);
                    CallbackFormBinding callbackFormBinding6 = this$02.binding;
                    if (callbackFormBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AndroidUtilsKt.makeInvisible(callbackFormBinding6.llConfirmButtons);
                }
                return;
        }
    }
}
