package app.contacts.tasks;

import android.content.SharedPreferences;

import app.calls.helpers.AndroidUtilsKt;
import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import java.util.Set;

/**
 * Resets the stored contact info click count to zero in app preferences.
 */
public final class ClickCountResetter implements M6.a_2 {
    public final ContactInfoActivity activity;

    public ClickCountResetter(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    @Override // M6.a_2
    public final Object invoke() {
        int i = ContactInfoActivity.EMPTY_FLAG;
        ContactInfoActivity contactInfoActivity = this.activity;
        N6.k_2.e(contactInfoActivity, "<this>");
        SharedPreferences appPreferences = AndroidUtilsKt.getAppPreferences(contactInfoActivity);
        Integer num = 0;
        SharedPreferences.Editor edit = appPreferences.edit();
        // The value class is always Integer, so only the putInt branch runs; the other branches
        // are never reached here.
        N6.d_2 valueClass = N6.u_2.a(Integer.class);
        if (valueClass.equals(N6.u_2.a(Boolean.TYPE))) {
            edit.putBoolean("contact_info_click_count", ((Boolean) (Object) num).booleanValue());
        } else if (valueClass.equals(N6.u_2.a(Float.TYPE))) {
            edit.putFloat("contact_info_click_count", ((Float) (Object) num).floatValue());
        } else if (valueClass.equals(N6.u_2.a(Integer.TYPE))) {
            edit.putInt("contact_info_click_count", ((Integer) num).intValue());
        } else if (valueClass.equals(N6.u_2.a(Long.TYPE))) {
            edit.putLong("contact_info_click_count", ((Long) (Object) num).longValue());
        } else if (valueClass.equals(N6.u_2.a(String.class))) {
            edit.putString("contact_info_click_count", (String) (Object) num);
        } else if (((Object) num) instanceof Set) {
            edit.putStringSet("contact_info_click_count", (Set) (Object) num);
        } else {
            edit.putString("contact_info_click_count", new Gson().e(num));
        }
        // apply() writes asynchronously; a read right after sees the in-memory value, but the disk
        // write may still be pending.
        edit.apply();
        return y6.l_2.a;
    }
}
