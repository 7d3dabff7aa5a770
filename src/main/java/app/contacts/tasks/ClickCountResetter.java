/*
 * When invoked, resets the stored contact info click count to zero in the app's SharedPreferences
 * and returns Unit. The stored type is chosen by comparing the value's Kotlin class against
 * boolean, float, int, long and String. Failing those, it falls back to a string set or a Gson
 * JSON string.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;

import app.calls.helpers.AndroidUtilsKt;
import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClickCountResetter implements Function0 {
    public final ContactInfoActivity activity;

    public ClickCountResetter(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    @Override
    public final Object invoke() {
        int i = ContactInfoActivity.EMPTY_FLAG;
        ContactInfoActivity contactInfoActivity = this.activity;
        // Throws if the activity is null, before preferences are opened.
        Intrinsics.checkNotNullParameter(contactInfoActivity, "<this>");
        SharedPreferences appPreferences = AndroidUtilsKt.getAppPreferences(contactInfoActivity);
        Integer num = 0;
        SharedPreferences.Editor edit = appPreferences.edit();
        // Kotlin treats the KClass of Integer and of primitive int as equal. For this value the
        // chain therefore reaches the putInt branch and writes 0 under contact_info_click_count.
        KClass valueClass = Reflection.getOrCreateKotlinClass(Integer.class);
        if (valueClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            edit.putBoolean("contact_info_click_count", ((Boolean) (Object) num).booleanValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            edit.putFloat("contact_info_click_count", ((Float) (Object) num).floatValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            edit.putInt("contact_info_click_count", ((Integer) num).intValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            edit.putLong("contact_info_click_count", ((Long) (Object) num).longValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            edit.putString("contact_info_click_count", (String) (Object) num);
        } else if (((Object) num) instanceof Set) {
            edit.putStringSet("contact_info_click_count", (Set) (Object) num);
        } else {
            edit.putString("contact_info_click_count", new Gson().toJson(num));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so
        // later reads see the reset without waiting.
        edit.apply();
        return Unit.INSTANCE;
    }
}
