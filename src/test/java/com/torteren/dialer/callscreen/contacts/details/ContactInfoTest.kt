/*
 * Drives the contact details activity under Robolectric and checks what it shows, and which
 * intents, dialogs, calls, clipboard entries and blocked-number rows its controls produce. Each
 * test first seeds fake contacts, the call log or the blocked provider, using the setup in phone()
 * and helpers such as ann(). It then opens the screen in one of three ways: by tapping the top
 * recents row, through the app's own intent carrying a contact found by lookup key, or through a
 * lookup URI from another app. The screen fills in after creation, so tests poll with
 * Phone.waitFor until adapters or views are set. Only then do they lay out lists and read their
 * texts.
 */
package com.torteren.dialer.callscreen.contacts.details

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_CALL_LOG
import android.Manifest.permission.WRITE_CONTACTS
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.CallLog.Calls
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Intents.Insert
import android.provider.ContactsContract.QuickContact
import android.telecom.TelecomManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.calls.helpers.findContactByLookupKey
import app.calls.helpers.getWhatsAppContactData
import app.contact.model.ContactPhone
import app.contacts.ui.ContactPhonesAdapter
import app.contacts.ui2.RecentFragment
import app.ui.callscreen.ContactsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts.Row
import com.torteren.dialer.callscreen.contacts.contacts.texts
import com.torteren.dialer.callscreen.contacts.recents.BlockedProvider
import com.torteren.dialer.callscreen.contacts.recents.Phone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

/** The details screen of a contact or of a caller, opened from recents, the app's own intent or a lookup URI. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ContactInfoTest : AppTest() {
    /**
     * A getter, so the application is looked up on each use rather than once when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned anew before every test by phone(). The block tests read its original_number column
     * to see which numbers the screen has blocked.
     */
    private lateinit var blocked: BlockedProvider
    /**
     * Mimetype of the WhatsApp profile rows. Only rows of this type that also carry the waAccount
     * pair are expected among the contact's WhatsApp details.
     */
    private val whatsApp = "vnd.android.cursor.item/vnd.com.whatsapp.profile"
    /**
     * Account type and name spread into addData. The WhatsApp details test shows that a row
     * differing in either value is left out.
     */
    private val waAccount = arrayOf("account_type" to "com.whatsapp", "account_name" to "WhatsApp")

    @Before
    fun phone() {
        // These permissions are handed to Phone.setUp before the call log and blocked provider are
        // prepared. Every test here reads contacts or the call log, and some place calls or write
        // blocks.
        Phone.setUp(READ_CALL_LOG, WRITE_CALL_LOG, READ_PHONE_STATE, READ_CONTACTS, WRITE_CONTACTS, CALL_PHONE)
        // The returned value is unused here, because openFromRecents inserts its calls through the
        // application's content resolver.
        Phone.callLog()
        blocked = Phone.blocked()
    }

    /** Ann Lee (id 7, lookup key "key7") with [numbers] and one row of each other kind the screen lists. */
    private fun ann(vararg numbers: String) {
        // Each number becomes its own row under contact id 7 with the name Ann Lee. The addData
        // calls below attach the other kinds to that same id.
        FakeContacts.install(*numbers.map { Row(7, "Ann Lee", it) }.toTypedArray())
        // data2 carries the type code that the screen turns into a label: Email.TYPE_HOME is
        // expected to show as Home, and Event.TYPE_BIRTHDAY and Relation.TYPE_SISTER below as
        // Birthday and Sister.
        FakeContacts.addData(7, Email.CONTENT_ITEM_TYPE, "data1" to "ann@example.com", "data2" to Email.TYPE_HOME)
        FakeContacts.addData(7, Event.CONTENT_ITEM_TYPE, "data1" to "2001-05-04", "data2" to Event.TYPE_BIRTHDAY)
        // The note has no type column. It is expected as the whole text of noteText, not as a list
        // row.
        FakeContacts.addData(7, Note.CONTENT_ITEM_TYPE, "data1" to "Met at the fair")
        FakeContacts.addData(7, Relation.CONTENT_ITEM_TYPE, "data1" to "Bea", "data2" to Relation.TYPE_SISTER)
        FakeContacts.addData(7, Website.CONTENT_ITEM_TYPE, "data1" to "https://ann.example")
        // Only data3 of the WhatsApp row is expected on screen, as a row of detailsRecycler.
        FakeContacts.addData(7, whatsApp, "data3" to "Message +1 555 0101", *waAccount)
    }

    /** Calls from [numbers] (newest first) in the call log; the first entry of the recents tab is tapped. */
    private fun openFromRecents(vararg numbers: String): ContactInfoActivity {
        val noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() // one day, whenever run
        numbers.forEachIndexed { i, number ->
            app.contentResolver.insert(Calls.CONTENT_URI, ContentValues().apply {
                // Each later number is 1000 ms older. For example, three numbers get dates noon,
                // noon − 1000 and noon − 2000, so index 0 is the newest call and all three stay on
                // the same day.
                put("number", number); put("type", Calls.INCOMING_TYPE); put("date", noon - i * 1000)
            })
        }
        // setup() takes the activity through create, start and resume, so the recents fragment is
        // attached and begins loading.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the test if the main screen holds no recents fragment or more than one.
        val recents = main.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().single()
        // Repeated calls from one number collapse into one recents entry, so the count is compared
        // with the distinct numbers. For 5550101, 5550101, 5550102 the test waits for two items.
        Phone.waitFor { recents.listAdapter?.itemCount == numbers.distinct().size }
        // Measure and layout are forced so the list creates view holders. Without them, the view
        // holder lookup for position 0 would find nothing to click.
        recents.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        (recents.binding.recyclerView.findViewHolderForAdapterPosition(0) as ContactsAdapter.SwipeContactViewHolder)
            .binding.contentLayout.performClick()
        // The intent that main asked to start is read back and used to build the details screen,
        // because Robolectric does not launch it by itself.
        val intent = Phone.started(main, ContactInfoActivity::class.java)
        return Robolectric.buildActivity(ContactInfoActivity::class.java, intent).setup().get()
    }

    /** The screen for Ann with the intent the app builds for a saved contact. */
    private fun openAnn(): ContactInfoActivity = Robolectric.buildActivity(ContactInfoActivity::class.java,
        Intent(app, ContactInfoActivity::class.java).putExtra("app_contact", app.findContactByLookupKey("key7"))).setup().get()

    /**
     * Lays the list out at a fixed 1000 by 3000 size so its rows bind, then collects the texts
     * that texts() finds in it.
     */
    private fun shown(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.let { texts(it) }
    /**
     * Passes when every expected string is among the shown texts, in any order and alongside other
     * texts. The failure message is the full list that was shown.
     */
    private fun shows(list: RecyclerView, vararg expected: String) = shown(list).let { assertTrue("$it", it.containsAll(expected.toList())) }
    /**
     * Clicks the view and returns the next intent the application was asked to start.
     */
    private fun started(view: View): Intent = view.performClick().let { shadowOf(app).nextStartedActivity }

    @Test
    fun aContactsCallInRecentsOpensEveryDetailAndTheCallsOfItsGroup() {
        ann("5550101", "5550102")
        // The two calls from 5550101 are newer than the one from 5550102, so the top recents row
        // is 5550101 and opens Ann.
        val b = openFromRecents("5550101", "5550101", "5550102").binding
        // The sections are filled after the screen is created, so the test waits until every list
        // has an adapter and the note has text.
        Phone.waitFor { listOf(b.phoneRecycler, b.emailList, b.eventsList, b.relationList, b.websiteList, b.detailsRecycler,
            b.callLogList).all { it.adapter != null } && b.noteText.text.isNotEmpty() }
        assertEquals("Ann Lee", b.nameText.text.toString())
        // Initials are expected from the first letter of each name: Ann Lee gives AL.
        assertEquals("AL", b.initialsText.text.toString())
        shows(b.phoneRecycler, "5550101", "5550102")
        shows(b.emailList, "Home", "ann@example.com")
        shows(b.eventsList, "Birthday", "2001-05-04")
        shows(b.relationList, "Sister", "Bea")
        shows(b.websiteList, "https://ann.example")
        shows(b.detailsRecycler, "Message +1 555 0101")
        assertEquals("Met at the fair", b.noteText.text.toString())
        // The mail card is enabled because Ann has an email row. The test without other data
        // expects it disabled.
        assertTrue(b.cardMail.isEnabled)
        assertEquals(2, b.callLogList.adapter!!.itemCount) // the two calls from 5550101, not the one from 5550102
    }

    @Test
    fun callWithSeveralNumbersAsksWhichOneAndCallsIt() {
        ann("5550101", "5550102")
        // With two numbers, the call card opens a bottom sheet to choose from instead of calling
        // at once.
        openAnn().binding.callNowCard.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val choices = sheet.findViewById<RecyclerView>(R.id.action_recycler)!!
        shows(choices, "5550101", "5550102")
        // Child 1 is the second row, and the outgoing call below must go to 5550102.
        choices.getChildAt(1).performClick()
        assertEquals(Uri.parse("tel:5550102"), shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall.address)
        // The sheet is dismissed once a number is picked.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun numbersWithoutANormalizedFormAreEachKept() {
        // Both rows have normalized = null, so there is no normalized form to compare them by.
        // Both numbers must still be offered rather than merged into one.
        FakeContacts.install(Row(7, "Ann Lee", "*101", normalized = null), Row(7, "Ann Lee", "*102", normalized = null))
        openAnn().binding.callNowCard.performClick()
        shows((ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.action_recycler)!!, "*101", "*102")
    }

    @Test
    fun messageCardSendsAnSmsToTheNumber() {
        ann("5550101")
        // Ann has one number, so the message card sends straight to it with an sms: URI and shows
        // no chooser.
        val sms = started(openAnn().binding.messageCard)
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("sms:5550101", sms.dataString)
    }

    @Test
    fun mailCardWritesToTheContactsEmail() {
        ann("5550101")
        val mailApp = ComponentName("mail", "mail.Compose")
        // A mail activity answering SENDTO with the mailto scheme is registered so the mail intent
        // can resolve.
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(mailApp) }.addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        val details = openAnn()
        // The card is enabled only once the email row has loaded, so the click waits for that.
        Phone.waitFor { details.binding.cardMail.isEnabled }
        val mail = started(details.binding.cardMail)
        // The URI is a bare mailto:, and the address travels in EXTRA_EMAIL instead.
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("ann@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun shareSendsTheContactsVCard() {
        ann("5550101")
        // The card bound as whatsappCard is the share control. It sends the contact's vCard
        // stream, addressed by the lookup key.
        val share = started(openAnn().binding.whatsappCard)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/x-vcard", share.type)
        // For example, key7 is appended as the last path segment of the vCard content URI.
        assertEquals(Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, "key7"), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun editOpensTheContactInTheSystemApp() {
        ann("5550101")
        // The card bound as emailSection starts the edit intent. Its data is the lookup URI built
        // from id 7 and key7.
        val edit = started(openAnn().binding.emailSection)
        assertEquals(Intent.ACTION_EDIT, edit.action)
        assertEquals(Contacts.getLookupUri(7, "key7"), edit.data)
    }

    @Test
    fun deleteRemovesTheContactOnlyAfterConfirming() {
        ann("5550101")
        val details = openAnn()
        // The card bound as callCard only asks for confirmation. Until the positive button is
        // pressed, the single contact row remains.
        details.binding.callCard.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, FakeContacts.rows.size)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishes after the deletion, so waiting for isFinishing orders the row
        // check after it.
        Phone.waitFor { details.isFinishing }
        assertTrue(FakeContacts.rows.isEmpty())
    }

    @Test
    fun aLookupUriFromAnotherAppOpensTheSameContact() {
        ann("5550101", "5550102")
        // Both actions, each with the contacts item type, must resolve to ContactInfoActivity and
        // show the same contact.
        for (action in listOf(Intent.ACTION_VIEW, QuickContact.ACTION_QUICK_CONTACT)) {
            val intent = Intent(action).setDataAndType(Contacts.getLookupUri(7, "key7"), Contacts.CONTENT_ITEM_TYPE)
            assertEquals(ContactInfoActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            val details = Robolectric.buildActivity(ContactInfoActivity::class.java, intent).setup().get()
            // The name is already set after setup. The phone list is checked only once its adapter
            // exists.
            assertEquals("Ann Lee", details.binding.nameText.text.toString())
            Phone.waitFor { details.binding.phoneRecycler.adapter != null }
            shows(details.binding.phoneRecycler, "5550101", "5550102")
        }
    }

    @Test
    fun uriWithoutAKnownLookupKeyClosesTheScreen() {
        ann("5550101")
        // Three URIs the screen must reject: an id path with no lookup key, a lookup path with no
        // contact id, and key9, which no installed row has.
        for (uri in listOf("contacts/7", "contacts/lookup/encoded", "contacts/lookup/key9/9")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.contacts/$uri"))
            // The URI is the assertion message, so a failure names the case that stayed open.
            assertTrue(uri, Robolectric.buildActivity(ContactInfoActivity::class.java, intent).setup().get().isFinishing)
        }
    }

    @Test
    fun lookupKeyJoinsAContactsPhoneRowsWithoutRepeats() {
        // Rows of contact 7 are interleaved with contact 8, and 5550101 appears twice. The result
        // keeps first-seen order and drops the repeat, giving 5550101 then 5550102.
        FakeContacts.install(Row(7, "Ann Lee", "5550101"), Row(8, "Bo", "5550199"), Row(7, "Ann Lee", "5550102"),
            Row(7, "Ann Lee", "5550101"))
        val ann = app.findContactByLookupKey("key7")!!
        assertEquals(listOf("5550101", "5550102"), ann.contactPhones.map { (it as ContactPhone).number })
        // An unknown key yields null, not an empty contact.
        assertNull(app.findContactByLookupKey("key9"))
    }

    @Test
    fun whatsAppDetailsKeepOnlyTheContactsWhatsAppAccountRows() {
        ann("5550101")
        // Five rows below are all expected to be left out: a phone row and a name row under the
        // WhatsApp account, a WhatsApp-type row under another account type, one under another
        // account name, and one belonging to contact 8.
        FakeContacts.addData(7, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data3" to "phone", *waAccount)
        FakeContacts.addData(7, StructuredName.CONTENT_ITEM_TYPE, "data3" to "name", *waAccount)
        FakeContacts.addData(7, whatsApp, "data3" to "google", "account_type" to "com.google", "account_name" to "WhatsApp")
        FakeContacts.addData(7, whatsApp, "data3" to "other account", "account_type" to "com.whatsapp", "account_name" to "Work")
        FakeContacts.addData(8, whatsApp, "data3" to "other contact", *waAccount)
        assertEquals(listOf("Message +1 555 0101"), app.getWhatsAppContactData(7).map { it.name })
    }

    @Test
    fun aContactWithoutOtherDataHidesThoseSectionsAndTheMailCard() {
        // Only a phone row is installed, so every other section has nothing to show.
        FakeContacts.install(Row(7, "Ann Lee", "5550101"))
        val b = openAnn().binding
        // The sections are hidden only after loading, so the test waits until all of them are
        // GONE.
        Phone.waitFor { listOf(b.emailGroup, b.detailsHeader, b.eventsGroup, b.relationContainer, b.websiteContainer)
            .all { it.visibility == View.GONE } }
        assertFalse(b.cardMail.isEnabled)
        assertEquals(View.VISIBLE, b.phoneListContainer.visibility)
    }

    @Test
    fun aCallersDetailsShowTheNumberAndCallItBack() {
        // 5550009 matches no contact, so the raw number is shown as the name.
        val details = openFromRecents("5550009")
        assertEquals("5550009", details.binding.nameText.text.toString())

        // A caller has one number, so the call card places the call directly, with no chooser.
        details.binding.callNowCard.performClick()
        val call = shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall
        assertEquals("tel:5550009", call.address.toString())
    }

    @Test
    fun blockToggleBlocksAndUnblocksTheNumber() {
        val details = openFromRecents("5550009")
        assertEquals(details.getString(R.string.block_this_number), details.binding.blockStatusText.text.toString())

        // Each click toggles the state. Both the stored row and the label are checked after each
        // click.
        details.binding.blockStatusText.performClick()
        assertEquals(listOf("5550009"), blocked.column("original_number"))
        assertEquals(details.getString(R.string.unblock_this_number), details.binding.blockStatusText.text.toString())

        details.binding.blockStatusText.performClick()
        assertEquals(emptyList<String>(), blocked.column("original_number"))
        assertEquals(details.getString(R.string.block_this_number), details.binding.blockStatusText.text.toString())
    }

    @Test
    fun whatsAppAsksWhichNumberAndOpensItsChat() {
        ann("5550101", "5550102")
        val chat = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
        // A WhatsApp conversation activity is registered for SENDTO with the smsto scheme, so the
        // chosen number's intent resolves to com.whatsapp.
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(chat) }.addIntentFilterForActivity(chat,
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("smsto"); addCategory(Intent.CATEGORY_DEFAULT) })
        // The card bound as dialpadCard is the WhatsApp control. With two numbers it asks which
        // one to use.
        openAnn().binding.dialpadCard.performClick()
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.action_recycler)!!
        shows(choices, "5550101", "5550102")
        choices.getChildAt(1).performClick()
        val whatsApp = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertEquals("smsto:5550102", whatsApp.dataString)
    }

    @Test
    fun aCallerIsAddedAsANewContactWithItsNumber() {
        // For a caller, the card bound as shareCard starts an insert of a new contact prefilled
        // with the number.
        val add = started(openFromRecents("5550009").binding.shareCard)
        assertEquals(Intent.ACTION_INSERT, add.action)
        assertEquals(Contacts.CONTENT_TYPE, add.type)
        assertEquals("5550009", add.getStringExtra(Insert.PHONE))
    }

    @Test
    fun longPressOnANumberCopiesIt() {
        ann("5550101", "5550102")
        val details = openAnn()
        Phone.waitFor { details.binding.phoneRecycler.adapter != null }
        // Laying the list out first creates the rows that getChildAt reads.
        shown(details.binding.phoneRecycler)
        // A long press on the second row copies 5550102 and shows a toast naming it.
        details.binding.phoneRecycler.getChildAt(1).performLongClick()
        assertEquals("5550102", details.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("5550102 copied to the clipboard", ShadowToast.getTextOfLatestToast())
    }

    /** The label of each number's block button and of the contact's, once the list is redrawn with them. */
    private fun labels(details: ContactInfoActivity, vararg expected: Int): List<View> {
        val b = details.binding
        // expected holds one label per phone row, followed by the contact-wide button's label. The
        // last entry is checked against blockButton and the rest against the rows in order.
        val want = expected.map { details.getString(it) }
        // Each call lays the list out again, so rows rebound after a block change are read fresh.
        fun buttons() = shown(b.phoneRecycler).let { (0 until b.phoneRecycler.childCount).map {
            (b.phoneRecycler.getChildViewHolder(b.phoneRecycler.getChildAt(it)) as ContactPhonesAdapter.ContactPhonesViewHolder).binding.actionButton } }
        // Labels change only after the list is redrawn, so this polls until the row labels match.
        Phone.waitFor { b.phoneRecycler.adapter != null && buttons().map { it.text.toString() } == want.dropLast(1) }
        assertEquals(want.last(), b.blockButton.text.toString())
        // The buttons are returned so the caller can click one after its labels are confirmed.
        return buttons()
    }

    @Test
    fun aNumbersBlockButtonBlocksAndUnblocksOnlyThatNumber() {
        ann("5550101", "5550102")
        val details = openAnn()
        labels(details, R.string.label_block, R.string.label_block, R.string.label_block)[1].performClick()
        assertEquals(listOf("5550102"), blocked.column("original_number"))
        // With one of the two numbers blocked, the contact-wide button already reads unblock,
        // while row 0 still offers block.
        labels(details, R.string.label_block, R.string.unblock, R.string.unblock)[1].performClick()
        assertEquals(emptyList<String>(), blocked.column("original_number"))
        labels(details, R.string.label_block, R.string.label_block, R.string.label_block)
    }

    @Test
    fun theContactsBlockButtonBlocksAllItsNumbersAndUnblocksThem() {
        ann("5550101", "5550102")
        val details = openAnn()
        labels(details, R.string.label_block, R.string.label_block, R.string.label_block)
        details.binding.blockButton.performClick()
        // The contact-wide button blocks every number, stored in the order of the contact's
        // numbers.
        assertEquals(listOf("5550101", "5550102"), blocked.column("original_number"))
        labels(details, R.string.unblock, R.string.unblock, R.string.unblock)
        details.binding.blockButton.performClick()
        assertEquals(emptyList<String>(), blocked.column("original_number"))
        labels(details, R.string.label_block, R.string.label_block, R.string.label_block)
    }
}
