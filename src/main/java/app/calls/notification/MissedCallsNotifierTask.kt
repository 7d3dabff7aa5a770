/*
 * Builds and posts the missed-call notification from the device's recent calls, or clears it when
 * there are none. The call list is read on an IO coroutine, and the notification is then assembled
 * on the main thread. Two builders share the same channel, tap intent and dismiss intent: one
 * makes the full notification and one makes its redacted public version. For a single missed call,
 * the full version adds the contact photo, the caller's name and call-back and message actions.
 * All intents go to MissedCallNotificationReceiver.
 */
package app.calls.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat.getColor
import app.calls.helpers.notificationManager
import app.calls.helpers.getRecentCalls
import app.calls.helpers.getStringRes
import app.contact.model.RecentCall2
import app.permissions.PermissionHelper
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.calls.receivers.MissedCallNotificationReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless holder. Each call to updateMissedCallNotification starts its own coroutines and
 * reposts the notification from scratch.
 */
object MissedCallNotification {

    /**
     * Update missed call notification.
     *
     * @param context [Context].
     */
    internal fun updateMissedCallNotification(context: Context) {
        // The scope is created per call and never kept, so the launched work cannot be cancelled
        // by the caller and runs past the caller's lifetime.
        CoroutineScope(Dispatchers.IO).launch {
            // Only missed calls are requested, with subsequent calls grouped; the size of this
            // list is the count shown to the user.
            val missedCalls: ArrayList<RecentCall2> = context.getRecentCalls(
                onlyMissed = true,
                groupSubsequentCalls = true
            )

            // The notification itself is built on the main thread
            withContext(Dispatchers.Main) {
                // Assigned only in the non-empty branch, from the first list entry's startTs.
                val lastUpdateTs: Long

                if (missedCalls.isEmpty()) {
                    if (PermissionHelper.hasNotificationPermission(context)) {
                        // With no missed calls, nothing is posted; the clearing work moves back to
                        // a new IO coroutine, and only when notification permission is granted.
                        CoroutineScope(Dispatchers.IO).launch {
                            context.clearMissedCallsContinuation()
                        }
                    }
                } else {
                    val missedCallCount = missedCalls.size
                    val lastMissedCall = missedCalls.first()

                    lastUpdateTs = lastMissedCall.startTs

                    val channel = NotificationChannel(
                        "missed_call_channel",
                        "Missed Calls",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    // Creating a channel whose ID already exists does not duplicate it, so this is
                    // safe to repeat on every update.
                    context.notificationManager.createNotificationChannel(channel)

                    val title: String = context.getStringRes(R.string.missed_call)
                    // builder produces the full notification; builderNew produces the public
                    // version that replaces it on a secure lock screen.
                    val builder = NotificationCompat.Builder(context, "missed_call_channel")
                    val builderNew = NotificationCompat.Builder(context, "missed_call_channel")

                    // Exactly one entry yields the caller's name as text; any other count yields
                    // the formatted count, so 3 entries pass "3" into the missed_calls_from
                    // pattern.
                    val text: String = if (missedCallCount == 1) {
                        val photoUri = lastMissedCall.photoUri

                        var bitmap: Bitmap? = null
                        // An empty photoUri skips image loading entirely and leaves the large icon
                        // unset.
                        if (photoUri.isNotEmpty()) {
                            val uri = Uri.parse(photoUri)
                            try {
                                // From Android Q a 40x40 thumbnail is requested; older versions
                                // load the full image through the deprecated MediaStore call.
                                val oldBmp: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    context.contentResolver.loadThumbnail(uri, Size(40, 40), null)
                                } else {
                                    MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                                }
                                // Any exception from loading or rounding leaves bitmap null, so
                                // the notification still posts, without the photo.
                                bitmap = BitmapUtils.createRoundedBitmap(oldBmp)
                            } catch (e: Exception) {
                                // the notification is shown without the contact photo
                            }
                        }
                        if (bitmap != null) {
                            builder.setLargeIcon(bitmap)
                        }

                        lastMissedCall.name


                    } else {
                        java.lang.String.format(context.getStringRes(R.string.missed_calls_from), missedCallCount.toString())
                    }

                    // The public version carries only generic strings, with no caller name, count,
                    // photo or actions.
                    builderNew.setSmallIcon(R.drawable.ic_favourite_on_widget)
                    builderNew.setCategory(NotificationCompat.CATEGORY_MISSED_CALL)

                    builderNew.setContentTitle(context.getStringRes(R.string.missed_calls))
                    builderNew.setContentText(title)

                    val intentNew = Intent(context, MissedCallNotificationReceiver::class.java)
                    intentNew.action = "com.torteren.dialer.callscreen.contacts.ACTION_GO_TO_RECENT"
                    // FLAG_IMMUTABLE meets the mutability-flag requirement of newer Android
                    // versions. Because every intent here uses request code 0, PendingIntents are
                    // told apart only by their action, and FLAG_UPDATE_CURRENT refreshes the
                    // extras of an existing one.
                    val pendingIntentNew = PendingIntent.getBroadcast(context, 0, intentNew, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                    builderNew.setContentIntent(pendingIntentNew)
                    builderNew.setAutoCancel(true)

                    // The notification's timestamp is the first missed call's start time rather
                    // than the moment of posting.
                    builderNew.setWhen(lastUpdateTs)

                    // This intent fires when the user dismisses the notification, as opposed to
                    // tapping it.
                    val intentNew2 = Intent(context, MissedCallNotificationReceiver::class.java)
                    intentNew2.action = "com.torteren.dialer.callscreen.contacts.action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
                    val pendingIntentNew2 = PendingIntent.getBroadcast(context, 0, intentNew2, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                    builderNew.setDeleteIntent(pendingIntentNew2)

                    builder.setSmallIcon(R.drawable.ic_favourite_on_widget)
                    builder.setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
                    builder.setColor(getColor(context, R.color.light_accent_2))
                    builder.setContentTitle(title)
                    @Suppress("deprecation")
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH)

                    builder.setContentText(text)
                    val intent = Intent(context, MissedCallNotificationReceiver::class.java)
                    intent.action = "com.torteren.dialer.callscreen.contacts.ACTION_GO_TO_RECENT"
                    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                    builder.setContentIntent(pendingIntent)
                    builder.setAutoCancel(true)

                    builder.setWhen(lastUpdateTs)

                    val intent2 = Intent(context, MissedCallNotificationReceiver::class.java)
                    intent2.action = "com.torteren.dialer.callscreen.contacts.action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
                    val pendingIntent2 = PendingIntent.getBroadcast(context, 0, intent2, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                    builder.setDeleteIntent(pendingIntent2)

                    // builderNew is built here, before builder, so that its public version is
                    // attached before the full notification is built.
                    builder.setPublicVersion(builderNew.build())

                    // Call-back and message actions are added only with permission, exactly one
                    // entry and a non-empty number.
                    if (PermissionHelper.hasNotificationPermission(context) && missedCallCount == 1) {
                        val missedCallNumber: String = lastMissedCall.number
                        if (missedCallNumber.isNotEmpty()) {
                            val callBackLabel = context.getStringRes(R.string.call_back)
                            val callBackIntent = Intent(context, MissedCallNotificationReceiver::class.java)
                            callBackIntent.action = "com.torteren.dialer.callscreen.contacts.action.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION"
                            // Both actions pass the number under the same extra key. The receiver
                            // therefore distinguishes them by action alone.
                            callBackIntent.putExtra("com.torteren.dialer.callscreen.contacts.extra.MISSED_CALL_NUMBER", missedCallNumber)
                            val callBackPendingIntent = PendingIntent.getBroadcast(context, 0, callBackIntent, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                            builder.addAction(R.drawable.dialer_nav_call_filled, callBackLabel, callBackPendingIntent)

                            val callSmsLabel = context.getStringRes(R.string.message)
                            val intentSms = Intent(context, MissedCallNotificationReceiver::class.java)
                            intentSms.action = "com.torteren.dialer.callscreen.contacts.action.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION"
                            intentSms.putExtra("com.torteren.dialer.callscreen.contacts.extra.MISSED_CALL_NUMBER", missedCallNumber)
                            val callSmsPendingIntent = PendingIntent.getBroadcast(context, 0, intentSms, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                            builder.addAction(R.drawable.ic_missed_call_notification_outline, callSmsLabel, callSmsPendingIntent)
                        }
                    }

                    val notification = builder.build()

                    // The light flags are set on the built Notification. From Android O, lights
                    // follow the channel's settings instead.
                    @Suppress("DEPRECATION")
                    notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS

                    @Suppress("DEPRECATION")
                    notification.defaults = notification.defaults or Notification.DEFAULT_LIGHTS

                    // The fixed ID 1 makes each update replace the previous missed-call
                    // notification rather than add another.
                    context.notificationManager.notify(1, notification)
                }
            }
        }
    }
}
