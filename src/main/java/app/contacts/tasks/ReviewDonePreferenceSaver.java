/*
 * Once the ReviewManager flow task completes, writes a "review_done" value of true to the app
 * preferences and sets reviewFlowStarted on the activity.
 */
package app.contacts.tasks;

import android.content.SharedPreferences;

import app.calls.helpers.AndroidUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Set;

/**
 * onComplete() records in preferences that the review flow ran; target is the MainActivity.
 */
public final class ReviewDonePreferenceSaver implements OnCompleteListener<Void> {
    public final Object target;

    public ReviewDonePreferenceSaver(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task<Void> task) {
        int requestCode = ImmersiveActivity.requestCode;
        // The task is only null-checked and its success is never inspected, so a failed flow
        // records the flag just the same.
        Intrinsics.checkNotNullParameter(task, "it");
        ImmersiveActivity immersiveActivity = (MainActivity) this.target;
        SharedPreferences appPreferences = AndroidUtilsKt.getAppPreferences(immersiveActivity);
        Boolean value = Boolean.TRUE;
        SharedPreferences.Editor editor = appPreferences.edit();
        // The storage type is chosen by comparing the value's Kotlin class against each primitive
        // and String class in turn. Kotlin treats the boxed and primitive Boolean classes as
        // equal, so the first branch matches and the flag is written with putBoolean.
        KClass valueClass = Reflection.getOrCreateKotlinClass(Boolean.class);
        if (valueClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            editor.putBoolean("review_done", true);
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            editor.putFloat("review_done", ((Float) (Object) value).floatValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            editor.putInt("review_done", ((Integer) (Object) value).intValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            editor.putLong("review_done", ((Long) (Object) value).longValue());
        } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            editor.putString("review_done", (String) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet("review_done", (Set) (Object) value);
        } else {
            editor.putString("review_done", new Gson().toJson(value));
        }
        // apply writes to disk asynchronously, so the flag may be saved after onComplete returns,
        // although later reads through the same preferences already see it.
        editor.apply();
        // The flag is also set on the activity in memory, so the current session sees the flow as
        // started without reading preferences.
        immersiveActivity.reviewFlowStarted = true;
    }
}
