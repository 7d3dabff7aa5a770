/*
 * Provides an in-memory contacts provider registered under the ContactsContract authority, plus
 * helpers the tests share. Its state lives in the companion object, so tests and the provider
 * instance see the same rows, and install resets that state. query routes by URI: Data and Email
 * URIs go to a SQLite table, and phone_lookup matches a number exactly. Phone and Contacts URIs
 * build MatrixCursors from the rows, filtered by a rough reading of the selection text. update
 * sets starred on every row whose id matches, and delete removes rows by contact URI. waitFor
 * polls the main looper, pick drives the picker, and texts flattens views to strings.
 */
package com.torteren.dialer.callscreen.contacts.contacts

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A small stand-in for the system contacts provider, in memory: one phone row per [Row] (rows sharing an id make one
 * contact with several numbers), phone lookups by number, and other data rows (emails, events, notes...) in a SQLite
 * table queried with the app's own selection.
 */
class FakeContacts : ContentProvider() {
    /**
     * normalized defaults to the number and fills the phone cursor's data4 column.
     */
    class Row(val id: Int, val name: String, val number: String, var starred: Int = 0, val normalized: String? = number)

    companion object {
        /**
         * Shared across tests; install clears the list before adding new rows.
         */
        val rows = mutableListOf<Row>()
        lateinit var data: SQLiteDatabase

        /** Installs the provider with these contacts and grants what the screens ask for. */
        fun install(vararg contacts: Row) {
            rows.clear(); rows += contacts
            // A fresh in-memory database on each install, with columns the app queries; account
            // columns have defaults.
            data = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, " +
                "contact_id INTEGER, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT, " +
                "is_primary INTEGER DEFAULT 0, photo_uri TEXT, account_type TEXT DEFAULT 'local', account_name TEXT DEFAULT 'Phone')") }
            // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to
            // this class.
            Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS)
        }

        /** Adds a data row of [mime] to contact [id] with the given columns (data1, data2, account_name...). */
        fun addData(id: Int, mime: String, vararg columns: Pair<String, Any>) = data.insert("data", null, ContentValues().apply {
            put("contact_id", id); put("raw_contact_id", id); put("mimetype", mime)
            // Int values are stored as integers; every other value is stored as its toString text.
            columns.forEach { (k, v) -> if (v is Int) put(k, v) else put(k, v.toString()) }
        })
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * Removes every row whose id forms the given Contacts URI, ignoring the selection; returns 1
     * when any row is removed, not the row count.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        if (rows.removeAll { uri == ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath("${it.id}").build() }) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // Matches on the first argument only, so a contact with two numbers counts 2.
        val hit = rows.filter { it.id.toString() == args?.get(0) }
        hit.forEach { it.starred = values!!.getAsInteger(ContactsContract.Contacts.STARRED) }
        return hit.size
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val email = ContactsContract.CommonDataKinds.Email.CONTENT_URI
        // For the Email URI, the selection is wrapped and ANDed with a mimetype test. For example,
        // "contact_id = ?" with ["1"] becomes "(contact_id = ?) AND mimetype = ?" with ["1", email
        // item type].
        if (uri == ContactsContract.Data.CONTENT_URI || uri == email) return data.query("data", projection?.let { arrayOf(*it) },
            if (uri == email) "($selection) AND mimetype = ?" else selection,
            arrayOf(*args.orEmpty()) + if (uri == email) arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) else emptyArray(), null, null, sort)
        // The last path segment must equal a stored number exactly; type is 2 and lookup is "key"
        // plus the id.
        if (uri.pathSegments.firstOrNull() == "phone_lookup") return MatrixCursor(arrayOf("display_name", "lookup", "type", "label", "photo_uri"))
            .apply { rows.filter { it.number == uri.lastPathSegment }.forEach { addRow(arrayOf(it.name, "key${it.id}", 2, null, null)) } }
        val phones = uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        // The column order must match the addRow arrays below.
        val columns = if (phones) arrayOf("contact_id", "lookup", "display_name", "photo_uri", "raw_contact_id", "data1", "data4", "data2", "is_primary", "data3", "starred")
        else arrayOf("_id", "display_name", "lookup", "starred", "has_phone_number")
        val cursor = MatrixCursor(columns)
        // Any other URI yields an empty cursor.
        if (!phones && uri != ContactsContract.Contacts.CONTENT_URI) return cursor
        // Strips % from both ends of the first argument, e.g. "%al%" becomes "al".
        val term = args?.get(0)?.trim('%')
        rows.filter {
            // Branches are tried in order, so a selection containing LIKE is treated as a search
            // even if it also mentions starred; the last branch takes the argument as a contact
            // id.
            when {
                selection == null -> true
                // Name matches ignore case; number matches are case-sensitive substrings.
                selection.contains("LIKE") -> it.name.contains(term!!, true) || it.number.contains(term!!)
                selection.contains("starred") -> it.starred == 1
                selection.contains("lookup") -> "key${it.id}" == term
                else -> it.id.toString() == term
            }
        }.forEach {
            // Phone rows report type 2 and is_primary 1; contact rows always report
            // has_phone_number 1.
            cursor.addRow(if (phones) arrayOf(it.id, "key${it.id}", it.name, null, it.id, it.number, it.normalized, 2, 1, null, it.starred)
            else arrayOf(it.id, it.name, "key${it.id}", it.starred, 1))
        }
        return cursor
    }
}

/** Runs the main looper (and its frames) until the condition holds, for at most ~5 s. */
fun waitFor(state: () -> Any? = { null }, condition: () -> Boolean) {
    for (i in 0 until 250) {
        // Runs 20 ms of looper time before each check, then sleeps 20 ms of real time; after 250
        // rounds it throws, with state() in the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached; state: " + state())
}

/** Opens the contact picker from [intent], waits for every contact, taps [name] and returns the picker's result. */
fun pick(intent: Intent, name: String): Intent {
    val picker = Robolectric.buildActivity(ContactActivity::class.java, intent).setup().get()
    val list = picker.binding.contactsList
    // Waits until every installed contact has a row view.
    waitFor { list.childCount == FakeContacts.rows.size }
    (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf(name) }
        .findViewById<View>(R.id.name_text)!!.performClick()
    // The picker must finish with RESULT_OK after the tap.
    assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    return shadowOf(picker).resultIntent
}

/** The texts shown under a view, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
