/*
 * Gathers the helpers the dialer uses to read and change the platform's call log, contacts and
 * blocked-number providers. It also places calls through the telecom service, starts intents for
 * sms, email, contact editing and messaging, and formats times, durations and list section
 * letters. Most provider reads go through forEachRow, which passes each cursor row to a callback
 * or row handler object that fills a list the caller returns, so a failed query looks like an
 * empty result. The Room databases are built lazily and kept in each database class's instance
 * field, so later calls reuse them. SIM accounts from getCallAccounts are keyed by handle id to a
 * 1-based index and label before call log rows or the current call are tagged with them.
 */
package app.calls.helpers

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.BaseColumns
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.CallLog.Calls
import android.provider.ContactsContract
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.telecom.Call
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import reminders.ReminderDao
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.callbacks.database.CallbackDatabase
import com.torteren.dialer.callscreen.contacts.database.PhoneDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.locale.AppLocaleUtils
import app.contact.model.AppContact
import app.contact.model.CallingContact
import app.contact.model.ContactDetail
import app.contact.model.PhoneAccountOption
import app.contact.model.RecentCall2
import app.database.schema.ReceiverSink
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.Normalizer
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONObject

/**
 * Shared filter used by getNumberSuffix to strip every non-digit character from an already
 * NFD-normalized number.
 */
@JvmField
val nonDigitFilter = Regex("[^0-9]")

/**
 * Returns the DAO of the database stored in PhoneDatabase.instance; when that field is null,
 * builds the "phone_db" Room database under a lock on the class and stores it there first, so
 * later calls reuse it.
 */
fun Context.getPhoneDao(): ReceiverSink {
    val database = PhoneDatabase.instance ?: synchronized(PhoneDatabase::class.java) {
        val created = Room.databaseBuilder(this, PhoneDatabase::class.java, "phone_db").build()
        PhoneDatabase.instance = created
        created
    }
    return database.getFlashContactDao()
}

fun Context.getPowerManager(): PowerManager =
    getSystemService(Context.POWER_SERVICE) as PowerManager



/**
 * Reads the call log newest first, passing each row to one CallLogRowHandler that appends to
 * recentCalls, so the same handler instance sees every row in date order. With onlyMissed and
 * groupSubsequentCalls both true, only missed rows still flagged new = 1 are read; with onlyMissed
 * alone, every missed row; otherwise no selection at all, so every call type is read.
 */
@SuppressLint("Range")
fun Context.getRecentCalls(onlyMissed: Boolean = false, groupSubsequentCalls: Boolean = false, limit: Boolean = false): ArrayList<RecentCall2> {
    // Maps each call-capable account's handle id to its 1-based position and label, so a row's
    // account id can be turned into a SIM number and name.
    val simIDs = HashMap<String, Pair<Int, String>>()
    getCallAccounts().forEach { simIDs[it.handle.id] = Pair(it.id, it.label) }

    // The row cap is passed as a "limit" query parameter on the URI, not in the sort order: 1 row
    // when limit is true, 200 otherwise.
    val limitResult = if(limit) "1" else "200"
    val recentCalls = ArrayList<RecentCall2>()
    var selection: String? = null
    var selectionArgs: Array<String>? = null
    if (onlyMissed) {
        if (groupSubsequentCalls) {
            selection = "new = ? AND type = ?"
            selectionArgs = arrayOf("1", Calls.MISSED_TYPE.toString())
        } else {
            selection = "type = ?"
            selectionArgs = arrayOf(Calls.MISSED_TYPE.toString())
        }
    }
    val localeCode = AppLocaleUtils.getCurrentLanguage()
    val uri = CallLog.Calls.CONTENT_URI.buildUpon()
        .appendQueryParameter("limit", limitResult).build()
    val callLogHandler = CallLogRowHandler(simIDs, 0, "", groupSubsequentCalls, recentCalls, this, localeCode)

    forEachRow(uri, null, selection, selectionArgs, "date DESC"){ callLogHandler(this)}

    return recentCalls
}

fun Context.getRoleManager(): RoleManager =
    getSystemService(Context.ROLE_SERVICE) as RoleManager

/**
 * Both wallpapers live in the app-private "images" directory under fixed names, so saving again
 * overwrites the previous image of the same kind.
 */
fun Context.getWallpaperPath(isGallery: Boolean): String{
    var name = "call_wallpaper.jpg"
    if (isGallery) name = "gallery_wallpaper.jpg"
    return File(getDir("images", Context.MODE_PRIVATE), name).absolutePath
}
/**
 * Compresses to JPEG at quality 50. An IOException is only printed, so the caller cannot tell
 * whether the file was written; the finally block closes the stream even when compress fails.
 */
fun Context.saveWallpaper(bitmap: Bitmap, isGallery: Boolean) {
    val path = getWallpaperPath(isGallery)
    var stream: OutputStream? = null
    try {
        stream = FileOutputStream(path)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            stream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * getColumnIndex gives -1 for a column absent from the projection, and the cursor rejects that
 * index; inside forEachRow such an exception ends the whole iteration silently.
 */
fun Cursor.getStringColumn(columnName: String): String? {
    return getString(getColumnIndex(columnName))
}

/**
 * Checks isNull first, so a SQL NULL comes back as Kotlin null instead of depending on what
 * getString returns for it.
 */
fun Cursor.getNullableStringColumn(columnName: String): String? {
    return if (isNull(getColumnIndex(columnName))) null
    else getString(getColumnIndex(columnName))
}

fun Cursor.getIntColumn(columnName: String): Int {
    return getInt(getColumnIndex(columnName))
}

fun Cursor.getLongColumn(columnName: String): Long {
    return getLong(getColumnIndex(columnName))
}

fun Context.getTelecomManager(): TelecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

/**
 * Compares only the day of month, and only when month and year match; otherwise diffDays is forced
 * to -1 and the full date is used. Example: a call on the 3rd seen on the 5th of the same month
 * gives 2, so the weekday name. A call on the 31st seen on the 1st of the next month gives -1, so
 * "MMM dd, yyyy". A time later today gives a negative diff and also the full date.
 */
internal fun formatCallTime(callTimeInMillis:Long, context: Context, isCategoryHeader: Boolean): String {
    var timeString: String
    val callTimeCalendar = Calendar.getInstance()
    callTimeCalendar.timeInMillis = callTimeInMillis
    val now = Calendar.getInstance()

    var diffDays = now[Calendar.DAY_OF_MONTH] - callTimeCalendar[Calendar.DAY_OF_MONTH]
    if (now[Calendar.MONTH] != callTimeCalendar[Calendar.MONTH]
        || now[Calendar.YEAR] != callTimeCalendar[Calendar.YEAR]
    ) {
        diffDays = -1
    }
    // diffDays 0 gives a "today" label for category headers and an "h:mm a" time for rows.
    // diffDays 1 gives "yesterday", and 2 to 6 give the weekday name.
    timeString = if (diffDays == 0) {
        if (isCategoryHeader)
            context.getStringRes(R.string.today)
        else
            formatDate("h:mm a", callTimeInMillis)
    } else if (diffDays == 1) {
        context.getStringRes(R.string.yesterday)
    } else if(diffDays in 2..6){
        formatDate("EEEE", callTimeInMillis)
    }else {
        formatDate("MMM dd, yyyy", callTimeInMillis)
    }
    return timeString
}

internal fun Context.hasCallLogPermissions(): Boolean =
    hasPermission(android.Manifest.permission.READ_CALL_LOG)
            && hasPermission(android.Manifest.permission.WRITE_CALL_LOG)

/**
 * From Android Q on, the dialer role decides; earlier versions compare the telecom service's
 * default dialer package with this app's package name.
 */
fun Context.isDefaultDialer(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        getRoleManager().isRoleHeld(RoleManager.ROLE_DIALER)
    } else {
        getTelecomManager().defaultDialerPackage == "com.torteren.dialer.callscreen.contacts"
    }
}

/**
 * Any nonzero starred value counts as starred. If several rows match, the last one read wins; if
 * none match or the query fails, the result is false.
 */
fun Context.isContactStarred(contactId: Int): Boolean{
    var isStarred = false
    forEachRow(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Organization.STARRED),
        "${BaseColumns._ID} = ?", arrayOf(contactId.toString()), null
    ) {
        isStarred = getIntColumn(ContactsContract.Contacts.STARRED) != 0
    }

    return isStarred
}

 /**
  * Returns false at once unless "flash_enabled" is set (default false). The missed-call check runs
  * on the IO dispatcher and is awaited, so this suspends the caller. A contact id of 0 is looked
  * up by number, any other id by the contact's numbers.
  */
 internal suspend fun shouldFlash(context:Context, contact: CallingContact): Boolean {
     if (!context.getAppPreferences().getBoolean("flash_enabled", false)) return false
     val flashUnknown = context.getAppPreferences().getBoolean("flash_unknown", true)

     val isMissed = if (contact.contactId == 0) {
         CoroutineScope(Dispatchers.IO).async {
             context.numberExistsInMissed(contact.number)
         }.await()
     } else {
         CoroutineScope(Dispatchers.IO).async {
             context.contactIdExistsInMissed(contact.contactId)
         }.await()
     }

     // Unknown callers flash when "flash_unknown" is on (default true) or when they have a missed
     // call in the log.
     if (contact.isUnknown) {
         return flashUnknown || isMissed
     }

     val flashFavorite = context.getAppPreferences().getBoolean(
         "flash_favorites",
         true
     )
     val flashAll =
         context.getAppPreferences().getBoolean("flash_all", true)

     // For a known contact that is a favorite, or whenever "flash_all" is on, the result is
     // flashFavorite || flashAll || isMissed. Otherwise only a missed call makes it flash.
     // Example: a non-favorite with flash_all off flashes only if it has a missed call.
     return if (contact.isFavorite || flashAll) {
         flashFavorite || flashAll || isMissed
     } else {
         isMissed
     }
}

internal fun isMissedCall(callType: Int) = callType == Calls.MISSED_TYPE

/**
 * Does nothing without CALL_PHONE. A number containing "@" or its encoded form "%40" is sent as a
 * SIP Uri, anything else as tel.
 */
fun placeCall2(context: Context, phoneAccountHandle: PhoneAccountHandle, number: String) {
    if (context.hasPermission(Manifest.permission.CALL_PHONE)) {
        val scheme: String =
            if (number.contains("@") || number.contains("%40")) PhoneAccount.SCHEME_SIP
            else PhoneAccount.SCHEME_TEL

        val uri = Uri.fromParts(scheme, number, null)

        @Suppress("DEPRECATION")
        val intent = if (PhoneNumberUtils.isEmergencyNumber(number)) {
            Intent(Intent.ACTION_DIAL, uri)
        } else {
            Intent(Intent.ACTION_CALL, uri)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The chosen account goes in the extras together with video and speakerphone both off, so
        // the call starts as an audio call on the earpiece.
        val extras = Bundle()
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
        extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, false)
        extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false)

        context.getTelecomManager().placeCall(intent.data, extras)
    }
}

/**
 * Builds a Data Uri from the contact id and limits the intent to the package named by accountType.
 * It starts only when some activity resolves, and any exception shows the not-found toast.
 */
fun openContact(context: Context, contactDetail: ContactDetail) {
    try {
        val contactUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, contactDetail.contactId.toLong())
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(contactUri, contactDetail.mimeType)
            setPackage(contactDetail.accountType)
            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            }
        }
    } catch (e: Exception) {
        showToastResource(context, R.string.ContactNotFound)
    }
}

/**
 * Runs callback once per row, with the cursor as receiver, and closes the cursor afterwards. Any
 * exception, including a missing permission, is swallowed, so callers see the same result as for
 * zero rows.
 */
internal fun Context.forEachRow(
    uri: Uri,
    projection: Array<String>?,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    callback: Cursor.() -> Unit
) {
    try {
        // use closes the cursor even when the callback throws. moveToFirst is false for an empty
        // cursor, so the callback never runs, and a null cursor skips the block entirely.
        contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    cursor.callback()
                } while (cursor.moveToNext())
            }
        }
    } catch (_: Exception) { }
}

/**
 * A null context returns without any feedback. The recipient goes in EXTRA_EMAIL and the mailto
 * Uri carries no address; the intent starts only if an app resolves it.
 */
internal fun sendEmail(context: Context?, email: String) {
    if (context == null) {
        return
    }

    try {
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            }
        }
    } catch (e: Exception) {
        showToastResource(context, R.string.errorSendingEmail)
    }
}

/**
 * setNewTask replaces the intent's flags with FLAG_ACTIVITY_NEW_TASK, which is needed when this
 * runs on a non-activity context. Failure to start, such as no app handling sms, shows a toast.
 */
fun Context.sendSms(phone: String, setNewTask: Boolean = false) {
    try {
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = "sms:$phone".parseUri()

        if (setNewTask) {
            sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(sendIntent)
    } catch (e: Exception) {
        showToastResource(this, R.string.errorShowingNumber)
    }
}

/**
 * A missing "adUnitId" key gives an empty string instead of throwing.
 */
fun getAdUnitId(adDetails: JSONObject): String{
    return if (adDetails.has("adUnitId")) adDetails.getString("adUnitId") else ""
}

/**
 * Has an effect only while this app is the default dialer and the user may block numbers. Callers
 * pass block = true to keep the entry; block = false removes every entry with this number.
 */
fun Context.blockNumber(number: String, block: Boolean = false) {
    if (isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
        // the number is always inserted; when not blocking, all entries with the number are deleted
        val contentValues = ContentValues().apply {
            put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
        }
        contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues)

        if (!block) {
            // The delete matches COLUMN_ORIGINAL_NUMBER exactly, so an entry stored in a different
            // format of the same number is not removed.
            contentResolver.delete(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                "${BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?", arrayOf(number))
        }
    }
}


/**
 * Example: "+1 (555) 123-4567" passes the pattern, becomes the digits "15551234567" and returns
 * the last nine, "551234567". A number with nine or fewer digits is returned whole. The pattern
 * needs at least one character, so "" fails it and comes back unchanged.
 */
fun getNumberSuffix(phoneNumber: String): String {
    val p = Pattern.compile("^[0-9+\\-\\)\\( *#]+$")
    if (!p.matcher(phoneNumber).matches()) {
        // not only dialable characters, return unmodified
        return phoneNumber
    }
    val normalizedNumber =
        Normalizer.normalize(phoneNumber, Normalizer.Form.NFD)
    val strippedNumber = nonDigitFilter.replace(normalizedNumber, "")

    // trim to 9 last numbers
    val endIndex = strippedNumber.length
    val beginIndex = Math.max(0, endIndex - 9)
    return strippedNumber.substring(beginIndex, endIndex)
}

/**
 * Writes starred as 1 or 0 on the Contacts row with this id; the count of updated rows is not
 * checked.
 */
fun Context.setStarred(contactId: Int, toAdd: Boolean) {
    val contentValues = ContentValues().apply {
        put(ContactsContract.Contacts.STARRED, if (toAdd) 1 else 0)
    }
    val where = "${ContactsContract.Contacts._ID} = ?"
    val whereArgs = arrayOf(contactId.toString())
    contentResolver.update(ContactsContract.Contacts.CONTENT_URI, contentValues, where, whereArgs)
}

/**
 * First checks that the messaging package is installed; if it is missing, shows a toast and
 * returns. The smsto intent is then limited to that package and starts only if it resolves.
 */
fun Context.sendWhatsAppMessage(number: String) {
    try {
        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
    } catch (e: PackageManager.NameNotFoundException) {
        showToastResource(this, R.string.whatsAppNotFound)
        return
    }

    val intent = Intent(Intent.ACTION_SENDTO, "smsto:$number".parseUri())
    intent.setPackage("com.whatsapp")
    intent.putExtra("chat", true)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

/**
 * Reads the "appOpenActions" remote config string. A blank value enables everything. Otherwise the
 * key must map to true in either the "screens" or "actions" object, and a missing key counts as
 * false. Example: with {"screens":{"home":true},"actions":{}}, "home" gives true and "settings"
 * gives false. A missing object or bad JSON throws and gives true.
 */
fun isOpenActionEnabled(whereToEnable: String): Boolean {
    return try {
        val configString = FirebaseRemoteConfig.getInstance().getString("appOpenActions")
        if (!configString.isBlank()) {
            val json = JSONObject(configString)
            val screens =
                getBooleanOrDefault(json.getJSONObject("screens"), whereToEnable, false)
            val actions =
                getBooleanOrDefault(json.getJSONObject("actions"), whereToEnable, false)
            screens || actions
        } else {
            true
        }
    } catch (e: Exception) { true } // enabled by default if there is a JSON error
}

/**
 * Nothing happens without READ_PHONE_STATE. With a default outgoing tel account the call is placed
 * at once; otherwise a PhoneAccountDialog is posted to the main looper with no delay so the user
 * can pick an account on the main thread. setNewTask is used only on that dialog path.
 */
fun Context.callNumber(number: String, setNewTask: Boolean = false) {
    if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
        val defaultNumberAccount = getTelecomManager().getDefaultOutgoingPhoneAccount("tel")
        if (defaultNumberAccount != null) {
            placeCall2(this, defaultNumberAccount, number)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                PhoneAccountDialog(this, number, setNewTask), 0
            )
        }
    }
}

/**
 * getBoolean throws when the value cannot be read as a boolean; isOpenActionEnabled catches that
 * and treats it as enabled.
 */
fun getBooleanOrDefault(jsonObject: JSONObject, key: String, default: Boolean): Boolean {
    return if (jsonObject.has(key)) {
        jsonObject.getBoolean(key)
    } else {
        default
    }
}

/**
 * Opens the contact insert screen, prefilled with the number when one is given. There is no
 * resolve check, so a missing handler ends in the failure toast.
 */
internal fun Context.addContact(phoneNumber: String? = null) {
    try {
        Intent(Intent.ACTION_INSERT).apply {
            type = ContactsContract.Contacts.CONTENT_TYPE
            phoneNumber?.let {
                putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
            }
            startActivity(this)
        }
    } catch (e: Exception) {
        showToastResource(this, R.string.AddingContactFailed)
    }
}

/**
 * Deletes each call's own id plus its neighbourIds in one statement, with the ids joined into an
 * unquoted IN list. The error toast is switched to the main dispatcher because this may run off
 * the main thread.
 */
suspend fun deleteCallLogs(activity: FragmentActivity, calls: List<RecentCall2>) {
    try {
        val ids = calls.map { listOf(it.contactId) + it.neighbourIds }.flatten(). toMutableList()
        val contentUri = CallLog.Calls.CONTENT_URI
        val selection = "${CallLog.Calls._ID} IN (${ids.joinToString()})"
        activity.contentResolver.delete(contentUri, selection, null)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showToastResource(activity, R.string.unknown_error_occurred)
        }
    }
}

/**
 * Adds recentCall.contactId (the call's own id) to recentCall.neighbourIds itself, so the object
 * passed in is changed.
 */
fun FragmentActivity.deleteCallLog(recentCall: RecentCall2){
    try {
        val ids = recentCall.neighbourIds
        ids.add(recentCall.contactId)
        val contentUri = CallLog.Calls.CONTENT_URI
        val selection = "${CallLog.Calls._ID} IN (${ids.joinToString()})"
        contentResolver.delete(contentUri, selection, null)
    } catch (e: Exception) {
        showToastResource(this, R.string.unknown_error_occurred)
    }
}

/**
 * Returns true only when the provider reports at least one deleted row. An exception shows the
 * toast on the main dispatcher and returns false.
 */
suspend fun deleteContact(context: Context, contactId: Long): Boolean {
    return try {
        val uri: Uri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId
        )
        val rowsDeleted: Int = context.contentResolver.delete(
            uri, null, null
        )
        rowsDeleted > 0
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showToastResource(context, R.string.unknown_error_occurred)
        }
        false
    }
}

/**
 * An empty search reads every phone row. Otherwise it matches rows whose display name or
 * normalized number contains the text, using %search% on both. The provider's display-name order
 * is then replaced by a case-insensitive sort on the lowercased name under Locale.ROOT.
 */
fun Context.searchContacts(search: String = ""): List<AppContact> {
    val selection = if (search.isEmpty())
        null
    else
        "${ContactsContract.CommonDataKinds.Organization.DISPLAY_NAME} LIKE ? OR "+
                "${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} LIKE ?"
    val selectionArgs = if (search.isEmpty()) null else
        arrayOf("%$search%", "%$search%")
    val contacts = ArrayList<AppContact>()
    val contactLoadHandler = ContactCursorHandler(this, contacts)
    forEachRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
        selection, selectionArgs, ContactsContract.CommonDataKinds.Organization.DISPLAY_NAME) {
        contactLoadHandler.invoke(this)
    }
    return contacts.sortedWith { o1, o2 -> compareValues(o1.name.lowercase(Locale.ROOT), o2.name.lowercase(Locale.ROOT)) }
}

internal fun Context.getAudioManager(): AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Ids are 1-based positions in the order the telecom service lists the accounts, and "tel:" is
 * stripped from each address. Any exception, such as a missing permission, stops the loop and
 * returns what was collected so far, possibly an empty list.
 */
fun Context.getCallAccounts(): ArrayList<PhoneAccountOption> {
    val list = ArrayList<PhoneAccountOption>()
    try {
        val accountsList = getTelecomManager().callCapablePhoneAccounts
        accountsList.forEachIndexed { index, handler ->
            val phoneAccount = getTelecomManager().getPhoneAccount(handler)
            val account = PhoneAccountOption(index+1,
                phoneAccount.accountHandle,
                phoneAccount.label.toString(),
                phoneAccount.address.toString().removePrefix("tel:"))
            list += account
        }
    } catch (_: Exception) { }

    return list
}

/**
 * Ids 0 to 13 pick icons 1 to 14; every other id, including negatives, picks icon 15.
 * getAvatarBackgroundRes below uses the same mapping for backgrounds.
 */
internal fun getAvatarIconRes(id: Int): Int {
    return when (id) {
        0 -> R.drawable.ic_user_1_vector
        1 -> R.drawable.ic_user_2_vector
        2 -> R.drawable.ic_user_3_vector
        3 -> R.drawable.ic_user_4_vector
        4 -> R.drawable.ic_user_5_vector
        5 -> R.drawable.ic_user_6_vector
        6 -> R.drawable.ic_user_7_vector
        7 -> R.drawable.ic_user_8_vector
        8 -> R.drawable.ic_user_9_vector
        9 -> R.drawable.ic_user_10_vector
        10 -> R.drawable.ic_user_11_vector
        11 -> R.drawable.ic_user_12_vector
        12 -> R.drawable.ic_user_13_vector
        13 -> R.drawable.ic_user_14_vector
        else -> R.drawable.ic_user_15_vector
    }
}

internal fun getAvatarBackgroundRes(id: Int): Int {
    return when (id) {
        0 -> R.drawable.ic_user_1_background
        1 -> R.drawable.ic_user_2_background
        2 -> R.drawable.ic_user_3_background
        3 -> R.drawable.ic_user_4_background
        4 -> R.drawable.ic_user_5_background
        5 -> R.drawable.ic_user_6_background
        6 -> R.drawable.ic_user_7_background
        7 -> R.drawable.ic_user_8_background
        8 -> R.drawable.ic_user_9_background
        9 -> R.drawable.ic_user_10_background
        10 -> R.drawable.ic_user_11_background
        11 -> R.drawable.ic_user_12_background
        12 -> R.drawable.ic_user_13_background
        13 -> R.drawable.ic_user_14_background
        else -> R.drawable.ic_user_15_background
    }
}

/**
 * Logs every lookup. Outgoing, incoming, missed and rejected have their own labels; any other
 * type, for example voicemail or blocked, gets the unknown label.
 */
fun Context.getCallTypeLabel(callType: Int): String {
    log("getCallType: $callType")
    return when(callType) {
        Calls.OUTGOING_TYPE -> getStringRes(R.string.outgoing)
        Calls.INCOMING_TYPE -> getStringRes(R.string.incoming)
        Calls.MISSED_TYPE -> getStringRes(R.string.missed)
        Calls.REJECTED_TYPE -> getStringRes(R.string.rejected)
        else -> getStringRes(R.string.unknown)
    }
}

/**
 * Follows the same lazy pattern as getPhoneDao, for the "callback_db" database stored in
 * CallbackDatabase.instance.
 */
fun Context.getCallbackDao(): ReminderDao {
    val database = CallbackDatabase.instance ?: synchronized(CallbackDatabase::class.java) {
        val created = Room.databaseBuilder(this, CallbackDatabase::class.java, "callback_db").build()
        CallbackDatabase.instance = created
        created
    }
    return database.getReminderDao()
}

/**
 * A null call, null details or null handle returns an empty CallingContact. An account not found
 * among the call-capable accounts leaves simId at -1 and simName empty.
 */
fun Context.getCurrentCallInfo(call: Call?): CallingContact {
    val contact = CallingContact()

    val number = try {
        call?.details?.handle?.toString()
    } catch (_: NullPointerException) {
        null
    } ?: return contact

    val simIDs = HashMap<String, Pair<Int, String>>()
    getCallAccounts().forEach { simIDs[it.handle.id] = Pair(it.id, it.label) }
    val phoneAccountId = call?.details?.accountHandle?.id
    val simData = simIDs[phoneAccountId]
    contact.simId = simData?.first ?: -1
    contact.simName = simData?.second ?: ""

    // The handle is a Uri string such as "tel:%2B15551234567", which is decoded and stripped to
    // "+15551234567". Non-tel handles, such as SIP, keep no number and skip the lookup.
    val decodedURI = Uri.decode(number)
    if (decodedURI.startsWith("tel:")) {
        val baseNumber = decodedURI.removePrefix("tel:")
        // Parsing with no default region succeeds only for numbers that start with "+". Example:
        // "+15551234567" gives the national number "5551234567", while "5551234567" fails to parse
        // and falls back to normalizeNumber. Matching on the national number lets stored numbers
        // with or without a country code both contain it.
        val formattedNumber = try {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(baseNumber, null)
            phoneNumber.nationalNumber.toString()
        } catch (_: Exception) {
            PhoneNumberUtils.normalizeNumber(baseNumber)
        }
        contact.number = baseNumber

        // gets a name from the phone number given
        val selection = "${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ? OR " +
                "${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} LIKE ?"
        val selectionArgs = arrayOf("%$formattedNumber%", "%$formattedNumber%")
        // loadInfoFromCursor is called for every matching row, not just the first.
        forEachRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            selection, selectionArgs, null) {
            contact.loadInfoFromCursor(this)
        }
    }
    return contact
}

/**
 * Fills the list through ContactGroupHandler and returns its first entry, in display-name order,
 * or null when nothing matches or the query fails.
 */
fun Context.findContactByLookupKey(lookupKey: String): AppContact? {
    val selection = "${ContactsContract.CommonDataKinds.StructuredName.LOOKUP_KEY} = ?"
    val selectionArgs = arrayOf(lookupKey)
    val contacts = ArrayList<AppContact>()
    val contactPhotoHandler = ContactGroupHandler(this, contacts)
    forEachRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
        selection, selectionArgs, ContactsContract.CommonDataKinds.Organization.DISPLAY_NAME) {
        contactPhotoHandler.invoke(this)
    }
    return if(contacts.isNotEmpty()) contacts[0]
    else null
}

/**
 * Reads Data rows of this contact id that are not from the "com.google" account type, are neither
 * name nor phone rows, and belong to the given account name. Each row becomes a ContactDetail from
 * _id, data3 and the account fields. A null mimetype throws, and forEachRow swallows that, so
 * later rows are dropped.
 */
fun Context.getWhatsAppContactData(id: Int): ArrayList<ContactDetail> {
    val contactsList = ArrayList<ContactDetail>()
    val where = "${ContactsContract.Data.CONTACT_ID} = ? AND account_type != ? AND " +
            "${ContactsContract.Data.MIMETYPE} NOT IN (?, ?) AND account_name = ?"
    val whereArgs = arrayOf(
        id.toString(),
        "com.google",
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        "WhatsApp"
    )
    forEachRow(ContactsContract.Data.CONTENT_URI, null, where, whereArgs, null) {
        contactsList.add(ContactDetail(getIntColumn("_id"), getStringColumn("data3").orEmpty(), getStringColumn("mimetype")!!,
            getStringColumn("account_name").orEmpty(), getStringColumn("account_type").orEmpty()))
    }
    return contactsList
}

/**
 * Returns the photo Uri of the contact's photo row; if several rows match the last one wins, and
 * no match gives "".
 */
fun Context.getPhotoUri(id: Int): String {
    var string = ""
    val projection = arrayOf(ContactsContract.Data.PHOTO_URI)
    val selection = "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ? AND "+
            "${ContactsContract.Data.MIMETYPE} = ?"
    val selectionArgs = arrayOf(id.toString(), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
    forEachRow(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null) {
        string = getStringColumn(ContactsContract.Data.PHOTO_URI) ?: ""
    }
    return string
}

/**
 * Reads contacts that are both starred and have a phone number, through ContactDetailsHandler. It
 * then sorts them by name ignoring case; a list of zero or one entries is returned as read.
 */
fun FragmentActivity.getStarredContacts(): java.util.ArrayList<AppContact> {
    val contacts = java.util.ArrayList<AppContact>()
    val selection = "${ContactsContract.Contacts.STARRED} = ? AND " +
            "${ContactsContract.Contacts.HAS_PHONE_NUMBER} = ?"
    val selectionArgs = arrayOf("1", "1")

    val contactsHandler = ContactDetailsHandler(contacts, this)
    forEachRow(ContactsContract.Contacts.CONTENT_URI, null,
        selection, selectionArgs, null) {
        contactsHandler(this)
    }


    if(contacts.size > 1) {
        Collections.sort(contacts) { first, second -> first.name.compareTo(second.name, ignoreCase = true) }
    }

    return contacts
}

/**
 * The first character is NFD-normalized and uppercased, then checked against the 26 letters, which
 * are listed in keyboard order. Examples: "alice" gives "A", "1st" gives "#", and an empty name
 * gives "#".
 */
fun getSectionLetter(contactName: String): String {
    val setName = contactName
    if (setName.length == 0) {
        return "#"
    }
    val upperLetter = Normalizer.normalize(setName.substring(0, 1), Normalizer.Form.NFD)
        .uppercase(Locale.getDefault())
    val firstLetter = upperLetter.lowercase(Locale.getDefault())

    // group by # all contacts that do not begin with A-Z
    val letters = "qwertyuiopasdfghjklzxcvbnm"
    return if (letters.contains(firstLetter, ignoreCase = true))
        upperLetter
    else "#"
}

/**
 * Examples: 45 gives the seconds template alone. 125 gives 2 minutes and 5 seconds. 120 gives the
 * minutes part alone with commas removed. 3725 gives 1 hour, 2 minutes and 5 seconds. 3660 gives
 * hours and minutes, and 3600 gives the hours part alone, with commas removed from its last part.
 */
fun Context.formatDuration(seconds: Long): String {
    if (seconds < 60) {
        return String.format(getStringRes(R.string.secondsTemplate), seconds)
    } else if (seconds < 60*60) {
        val mins = seconds/60
        val secs = seconds % 60

        val minutes = String.format(getStringRes(R.string.minutesTemplate),mins)
        val secondsString = String.format(getStringRes(R.string.secondsTemplate), secs)
        return if (secs != 0L) "$minutes $secondsString" else minutes.replace(",", "")
    }

    val hours = seconds / 3600
    val hoursSeconds = seconds % 3600

    val mins = hoursSeconds / 60
    val secs = hoursSeconds % 60

    val hoursString = String.format(getStringRes(R.string.hoursTemplate), hours)
    val minutes = String.format(getStringRes(R.string.minutesTemplate),mins)
    val secondsString = String.format(getStringRes(R.string.secondsTemplate), secs)
    return if (secs != 0L) "$hoursString $minutes $secondsString" else {
        if (mins != 0L) "$hoursString ${minutes.replace(",", "")}"
        else hoursString.replace(",", "")
    }
}


/**
 * Parsing with no region works only for numbers with a leading "+". Any parse or lookup failure
 * returns "", and the description language comes from the given language tag.
 */
fun String.getPhoneLocation(languageLocale: String): String {
    try {
        val phoneNumber = PhoneNumberUtil.getInstance().parse(this, null)
        val geocoder = PhoneNumberOfflineGeocoder.getInstance()
        return geocoder.getDescriptionForNumber(phoneNumber, Locale.forLanguageTag(languageLocale))
    } catch (_: Exception) { }
    return ""
}

@Suppress("DEPRECATION")
fun Context.blurBitmap(bitmap: Bitmap): Bitmap {
    val b = Bitmap.createBitmap(bitmap)
    val outBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val rs = RenderScript.create(this)

    val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val tmpIn = Allocation.createFromBitmap(rs, b)
    val tmpOut = Allocation.createFromBitmap(rs, outBitmap)

    // Set the blur radius
    blurScript.setRadius(25f)

    // Start the ScriptIntrinsicBlur
    blurScript.setInput(tmpIn)
    blurScript.forEach(tmpOut)

    // Copy the final bitmap created by the out Allocation to the outBitmap
    tmpOut.copyTo(outBitmap)

    return outBitmap
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * True when the call log holds a missed call from this number; numbers are compared with
 * PhoneNumberUtils.compare, so formatting differences don't matter.
 */
internal fun Context.numberExistsInMissed(number: String): Boolean {
    var exists = false
    forEachRow(Calls.CONTENT_URI, arrayOf(Calls.NUMBER), "${Calls.TYPE} = ?",
        arrayOf(Calls.MISSED_TYPE.toString()), null) {
        // Every missed-call row is compared, and the loop keeps running after the first match; a
        // null stored number simply fails the comparison.
        if (PhoneNumberUtils.compare(getStringColumn(Calls.NUMBER), number)) exists = true
    }
    return exists
}

/**
 * True when any phone number of this contact has a missed call in the call log.
 */
internal fun Context.contactIdExistsInMissed(contactId: Int): Boolean {
    var exists = false
    forEachRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?", arrayOf(contactId.toString()), null) {
        val number = getStringColumn(ContactsContract.CommonDataKinds.Phone.NUMBER)
        // Once one number has matched, the !exists check skips the remaining call log queries,
        // though the phone rows are still iterated.
        if (!exists && number != null && numberExistsInMissed(number)) exists = true
    }
    return exists
}

// Plain-call forms of the view, ripple, toast and uri helpers, used by the call-screen background and
// answer-button screens (CallBackgroundActivity, CallButtonActivity, CallBackgroundAdapter).
fun setViewVisible(view: android.view.View, visible: Boolean) = view.setViewVisible(visible)

fun setViewGone(view: android.view.View, gone: Boolean) = view.setViewGone(gone)

fun createRippleDrawable(activity: app.ui2.HostActivity, rippleId: Int, drawableId: Int): android.graphics.drawable.RippleDrawable =
    activity.createRippleDrawable(rippleId, drawableId)

fun Context.showToastResource(id: Int): Unit = showToastResource(this, id)

fun parseUri(uriString: String): Uri = uriString.parseUri()
