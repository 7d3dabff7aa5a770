/*
 * Robolectric test that boots the app from its launcher intent and follows each activity the
 * current screen starts, then checks that a first run ends on the language screen. Each hop idles
 * the main looper ten seconds so the screens' delayed work runs, and the intent a screen started
 * builds the next one. dump then prints the visible view tree of the final screen.
 */
package com.torteren.dialer.callscreen.contacts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * The program's start, as the README's start command runs it: ContactsApp, then the launcher activity of the
 * manifest, following each screen it opens until one stays; prints where it got to and that screen's views.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProgramStartTest : AppTest() {
    @Test
    fun launcherRoutesAFirstRunToTheLanguageScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Passed to SplashActivity so it starts with the action and category of a home-screen
        // launch.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val path = mutableListOf(activity.javaClass.simpleName)
        // At most five hops; the loop stops early once a screen starts nothing within its idle
        // window.
        for (step in 1..5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // nextStartedActivity removes the intent it returns, so each started screen is
            // followed once.
            val next: Intent = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
            path += activity.javaClass.simpleName
        }
        // Runs the work the last screen has already posted, so the dump shows its settled views.
        shadowOf(Looper.getMainLooper()).idle()
        println("Started: " + app.javaClass.simpleName + "; screens: " + path.joinToString(" -> "))
        println("Reached " + activity.javaClass.name + ", its views:")
        dump(activity.window.decorView, "  ")
        assertEquals(LanguageActivity::class.java, activity.javaClass)
    }

    private fun dump(view: View, indent: String) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids that have no resource entry, for which getResourceEntryName
        // throws.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
