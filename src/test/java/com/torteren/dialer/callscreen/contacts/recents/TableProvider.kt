package com.torteren.dialer.callscreen.contacts.recents

import android.app.role.RoleManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test stand-in for a system provider: one in-memory SQLite table, notifying observers on change. */
open class TableProvider(private val columns: String) : ContentProvider() {
    lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        // A null path gives an in-memory database per provider instance, so each setup starts
        // empty with ids from 1.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY AUTOINCREMENT, $columns)")
        return true
    }
    /**
     * The uri is ignored because every uri maps to the one table, and grouping is never applied.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("t", p, s, a, null, null, o)
    /**
     * Observers are notified after the write, so a reload sees the new row.
     */
    override fun insert(uri: Uri, v: ContentValues?) =
        ContentUris.withAppendedId(uri, db.insert("t", null, v)).also { changed(uri) }
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete("t", s, a).also { changed(uri) }
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = db.update("t", v, s, a).also { changed(uri) }
    override fun getType(uri: Uri): String? = null
    private fun changed(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)
    /**
     * Values are ordered by _id and read back as text, so "new" reads "0" or "1".
     */
    fun column(name: String): List<String> =
        db.query("t", arrayOf(name), null, null, null, null, "_id").use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
}

/**
 * These defaults fill what tests leave out: every call starts unseen, lasts 30, and belongs to
 * sim1 as registered by Phone.registerSim.
 */
class CallLogProvider : TableProvider(
    "number TEXT, date INTEGER, duration INTEGER DEFAULT 30, type INTEGER, new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0, " +
        "countryiso TEXT DEFAULT 'US', photo_uri TEXT, subscription_id TEXT DEFAULT 'sim1'")

/** BlockedNumberContract's table and its two provider methods (can_current_user_block_numbers, is_blocked). */
class BlockedProvider : TableProvider("original_number TEXT, e164_number TEXT") {
    /**
     * can_block is always true, and a number counts as blocked only on an exact original_number
     * match, never through e164_number.
     */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        putBoolean("can_block", true)
        putBoolean("blocked", arg != null && column("original_number").contains(arg))
    }
}

/** The phone as the app needs it: default dialer with the given permissions, one enabled SIM account. */
object Phone {
    private val app get() = RuntimeEnvironment.getApplication()

    fun setUp(vararg permissions: String) {
        shadowOf(app).grantPermissions(*permissions)
        // This makes the app hold the default dialer role.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        registerSim()
    }

    /** One SIM, "sim1" (the call log's default subscription_id), the default for calls: call log rows of unknown
     *  SIMs are skipped. */
    fun registerSim() {
        val handle = PhoneAccountHandle(ComponentName(app, "Sim"), "sim1")
        val telecom = app.getSystemService(TelecomManager::class.java)!!
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, "SIM 1").setAddress(Uri.parse("tel:100"))
            .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, handle)
    }

    /**
     * The authority "call_log" is the one Calls.CONTENT_URI uses, so the app's queries reach this
     * table.
     */
    fun callLog(): CallLogProvider = Robolectric.setupContentProvider(CallLogProvider::class.java, "call_log")
    fun blocked(): BlockedProvider = Robolectric.setupContentProvider(BlockedProvider::class.java, "com.android.blockednumber")

    /** The next activity [from] started of class [target] (waiting for it like [waitFor]); others started before it are skipped. */
    fun started(from: android.app.Activity, target: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        waitFor {
            // Non-matching started activities are drained on the way and cannot be read
            // afterwards.
            found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == target.name }
            found != null
        }
        return found!!
    }

    /** Lets the IO coroutines finish and the main thread run what they post, until [done] (at most ~5 s). */
    fun waitFor(done: () -> Boolean) {
        // A timeout fails right at the wait rather than at a later, less clear assertion.
        if (!com.torteren.dialer.callscreen.contacts.incall.waitFor(done)) throw AssertionError("condition not reached in 5 s")
    }
}
