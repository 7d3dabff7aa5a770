/*
 * Covers the keypad tab and placing calls under Robolectric. Before each test, FakeContacts holds
 * Alice and Bob. SIMs are registered as enabled PhoneAccounts on the TelecomManager shadow, and
 * keypad() reaches the tab by saving position 3 before starting MainActivity. Placed calls are
 * read from the shadow's lastOutgoingCall and allOutgoingCalls, whose extras carry
 * EXTRA_PHONE_ACCOUNT_HANDLE for the SIM used. Tests that must not hit the SIM chooser set a
 * default outgoing account first. The chooser test registers two SIMs with no default so the
 * dialog appears.
 */
package com.torteren.dialer.callscreen.contacts.keypad

import android.app.Activity
import android.app.AlertDialog
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import app.calls.helpers.getAppPreferences
import app.contacts.ui2.DialpadFragment
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.DialerActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts.Row
import com.torteren.dialer.callscreen.contacts.contacts.pick
import com.torteren.dialer.callscreen.contacts.contacts.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator

/** The keypad tab, placing the call (default SIM or chooser), `tel:` intents from other apps, speed dial from the keypad. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KeypadTest : AppTest() {
    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The TelecomManager's shadow records outgoing calls and holds the default account.
     */
    private val telecom get() = shadowOf(app.getSystemService(TelecomManager::class.java))

    /**
     * Runs before every test, so each test starts with the same two contacts.
     */
    @Before
    fun contacts() = FakeContacts.install(Row(1, "Alice", "5551234"), Row(2, "Bob", "5559876"))

    /**
     * Builds the handle "sim<n>" on the DialerActivity component, with address tel:99<n>. The
     * account is registered, then enabled on the shadow, and the handle is returned for comparison
     * with call extras.
     */
    private fun sim(n: Int): PhoneAccountHandle {
        val handle = PhoneAccountHandle(ComponentName(app, DialerActivity::class.java), "sim$n")
        app.getSystemService(TelecomManager::class.java)!!.registerPhoneAccount(
            PhoneAccount.builder(handle, "SIM $n").setAddress(Uri.parse("tel:99$n")).build())
        telecom.enablePhoneAccount(handle, true)
        return handle
    }

    /** Main activity reopening on the keypad, the last tab used (fragment_position 3). */
    private fun keypad(): DialpadFragment {
        // commit() writes the preference synchronously, so MainActivity reads position 3 when it
        // starts.
        app.getAppPreferences().edit().putInt("fragment_position", 3).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        // The fragment can be attached after setup returns, so the container is polled before the
        // cast below.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is DialpadFragment }
        return main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DialpadFragment
    }

    /**
     * Typed digits narrow the contact match from two contacts to Alice, and the call goes out on
     * the default SIM.
     */
    @Test
    fun typedDigitsMatchContactsAndTheCallGoesOutOnTheDefaultSim() {
        val sim = sim(1)
        // With a default account for "tel", the call is placed without the chooser.
        telecom.setDefaultOutgoingPhoneAccount("tel", sim)
        val keys = keypad().binding
        listOf(keys.g, keys.g, keys.g).forEach { it.performClick() }
        waitFor({ listOf(keys.q.text, keys.o.text, keys.o.visibility, keys.p.text) }) { keys.o.visibility == View.VISIBLE && keys.o.text.toString() == "Alice" }
        assertEquals("555", keys.q.text.toString())
        assertEquals(View.VISIBLE, keys.p.visibility) // Bob also matches: "more similar"
        listOf(keys.c, keys.d, keys.e, keys.f).forEach { it.performClick() }
        // The extra digits leave only Alice matching, so the second suggestion is hidden.
        waitFor { keys.p.visibility != View.VISIBLE }
        assertEquals("5551234", keys.q.text.toString())
        assertEquals("Alice", keys.o.text.toString())

        keys.a.performClick()
        val call = telecom.lastOutgoingCall
        assertEquals(Uri.parse("tel:5551234"), call.address)
        // The SIM used is read back from the call's extras.
        assertEquals(sim, call.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
    }

    /**
     * A key press plays a tone only while the enable_keypad_tone preference allows it.
     */
    @Test
    fun keyTonesFollowTheSettingsSwitch() {
        keypad().binding.g.performClick()
        // ShadowToneGenerator's list of played tones grows by one for each tone played.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        // the settings tab's keypad-tone switch writes enable_keypad_tone; the keypad reads it when it opens
        app.getAppPreferences().edit().putBoolean("enable_keypad_tone", false).commit()
        keypad().binding.g.performClick()
        // The count stays at 1, so the press on the reopened keypad played nothing.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
    }

    /**
     * An emergency number is placed exactly once, and no activity is started for it.
     */
    @Test
    fun anEmergencyNumberIsPlacedOnce() {
        telecom.setDefaultOutgoingPhoneAccount("tel", sim(1))
        val keys = keypad().binding
        listOf(keys.k, keys.c, keys.c).forEach { it.performClick() }
        // Earlier starts are cleared, so the null check below sees only what the call press
        // started.
        shadowOf(app).clearNextStartedActivities()
        keys.a.performClick()
        // The list must hold exactly one call to tel:911.
        assertEquals(listOf(Uri.parse("tel:911")), telecom.allOutgoingCalls.map { it.address })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Without a default SIM, the call waits for the chooser, which lists both accounts, and then
     * goes out on the one picked.
     */
    @Test
    fun withoutADefaultSimTheChooserOffersBothAndCallsOnThePickedOne() {
        sim(1)
        val second = sim(2)
        val keys = keypad().binding
        listOf(keys.c, keys.b, keys.c).forEach { it.performClick() }
        keys.a.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, chooser.listView.adapter.count)
        // Nothing is placed before a choice is made.
        assertTrue(telecom.allOutgoingCalls.isEmpty())

        // Item 1 is expected to be the second SIM, as the handle check below asserts.
        shadowOf(chooser).clickOnItem(1)
        assertEquals(Uri.parse("tel:101"), telecom.lastOutgoingCall.address)
        assertEquals(second, telecom.lastOutgoingCall.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
    }

    /**
     * An ACTION_CALL tel: intent sent to DialerActivity while the app holds the dialer role is
     * placed during setup, and the activity finishes itself.
     */
    @Test
    fun aTelIntentFromAnotherAppIsCalledAtOnceByTheDefaultDialer() {
        telecom.setDefaultOutgoingPhoneAccount("tel", sim(1))
        // The app is given the dialer role in the RoleManager shadow before the activity starts.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        val dialer = Robolectric.buildActivity(DialerActivity::class.java,
            Intent(Intent.ACTION_CALL, Uri.parse("tel:5559876"))).setup().get()
        assertEquals(Uri.parse("tel:5559876"), telecom.lastOutgoingCall.address)
        assertTrue(dialer.isFinishing)
    }

    @Test
    fun aViewTelLinkOpensTheKeypadWithTheNumber() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tel:5559876"))
        // The manifest must resolve a VIEW tel: link to MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The link's number reaches the keypad once the fragment is attached.
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? DialpadFragment)?.binding?.q?.text?.toString() == "5559876" }
    }

    /**
     * Long-pressing a key opens a sheet. Assign there picks a contact whose number is saved for
     * the key, and the same sheet later calls that number.
     */
    @Test
    fun longPressAssignsAPickedContactToAKeyAndThenCallsIt() {
        telecom.setDefaultOutgoingPhoneAccount("tel", sim(1))
        val fragment = keypad()
        // Each long press waits for the sheet to show and returns its positive button.
        fun sheetButton() = fragment.binding.g.performLongClick().let {
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheet_positive_button)!!
        }
        sheetButton().performClick() // "Assign"
        val toPicker = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        // The picker's result is delivered with the Intent the fragment started it with, carrying
        // Alice's row.
        shadowOf(fragment.requireActivity()).receiveResult(toPicker.intent, Activity.RESULT_OK, pick(toPicker.intent, "Alice"))
        // The picked number is stored under speed_dial_5.
        assertEquals("5551234", app.getAppPreferences().getString("speed_dial_5", null))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Alice"))

        // Once the number is saved, the same long press and button place the call instead of
        // opening the picker.
        sheetButton().performClick() // the saved number is called
        assertEquals(Uri.parse("tel:5551234"), telecom.lastOutgoingCall.address)
    }
}
