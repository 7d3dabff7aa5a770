/*
 * Builds and posts the call notification for the active call. It resolves the caller, loads an
 * optional round photo, picks a high- or low-priority channel, and creates pending intents for
 * accept, decline and the call screen. It then derives the title and secondary text. Before API 31
 * it uses a custom RemoteViews layout, and from API 31 it uses the platform CallStyle. The
 * notification is posted only if the call state hasn't changed while it was built, and the flash
 * can optionally be started afterwards.
 */
package app.calls.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.telecom.Call
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity
import com.torteren.dialer.callscreen.contacts.calls.receivers.CallActionReceiver
import app.locale.AppLocaleUtils
import app.calls.helpers.getCurrentCallInfo
import app.calls.helpers.getPowerManager
import app.calls.helpers.getCallAccounts
import app.calls.helpers.getPhoneLocation
import app.calls.helpers.getStringRes
import app.calls.helpers.isBlank
import calls.CallManager
import calls.CallStates
import app.contact.model.CallingContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CallNotificationManager.setupNotificationContinuation(lowPriority: Boolean, shouldFlash: Boolean) {
    // Private numbers skip the contact lookup and show a localized placeholder name instead.
    val callData = if (CallStates.isPrivateNumber(CallManager.activeCall)) {
        CallingContact(context.getStringRes(R.string.private_number), 509)
    } else {
        context.getCurrentCallInfo(CallManager.activeCall)
    }
    // Everything below runs on the main dispatcher, including photo decoding, channel creation and
    // posting.
    withContext(Dispatchers.Main) {
        var icon: Bitmap? = null
        // If the photo fails to load for any reason, icon stays null, so the notification simply
        // has no thumbnail or person icon.
        if (!callData.photoUri.isNullOrEmpty()) {
            val uri = Uri.parse(callData.photoUri)
            icon = try {
                val contentResolver = context.contentResolver
                // From Q the resolver is asked for a 40x40 thumbnail; older versions decode the
                // image through MediaStore.
                val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentResolver.loadThumbnail(uri, Size(40, 40), null)
                } else {
                    MediaStore.Images.Media.getBitmap(contentResolver, uri)
                }
                BitmapUtils.createRoundedBitmap(bitmap!!)
            } catch (ignored: Exception) {
                null
            }
        }

        val callState = CallManager.audioState()
        // The priority is high only when the screen is interactive, the call is ringing and the
        // caller didn't ask for low priority. For example, a ringing call with the screen off goes
        // to the low-priority channel with default importance.
        val useHighPriority = context.getPowerManager().isInteractive && callState != null && callState == Call.STATE_RINGING && !lowPriority
        val channelId = if (useHighPriority) "call_high_priority" else "call_low_priority"
        val importance = if (useHighPriority) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        val channelName = if (useHighPriority) "call_notification_channel_high_priority" else "call_notification_channel"

        val channel = NotificationChannel(channelId, channelName, importance)
        // The channel is silent, and re-creating a channel whose id already exists is allowed on
        // every call.
        channel.setSound(null, null)


        notificationManager.createNotificationChannel(channel)

        // This intent opens the call screen; it is the tap target and, for high priority, the
        // full-screen intent.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context, 0, CallScreenActivity.IntentLauncher.createIntent(context), PendingIntent.FLAG_MUTABLE
        )
        val acceptIntent = Intent(context, CallActionReceiver::class.java).apply {
            action = "com.torteren.dialer.callscreen.contacts.action.accept_call"
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // the latest accept and decline broadcasts are the ones delivered.
        val answerPendingIntent =
            PendingIntent.getBroadcast(context, 0, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)

        val declineIntent = Intent(context, CallActionReceiver::class.java).apply {
            action = "com.torteren.dialer.callscreen.contacts.action.decline_call"
        }
        val declinePendingIntent =
            PendingIntent.getBroadcast(context, 1, declineIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)


        // Determine names and text based on SIM count and number availability
        val hasOneSim = context.getCallAccounts().size == 1
        // The number stands in for an empty name, and the location lookup is done only for unnamed
        // calls that have a number.
        val callName = callData.name.ifEmpty { callData.number }
        val callLocal = if (callData.name.isBlank() && !callData.number.isBlank()
        ) callData.number.getPhoneLocation(AppLocaleUtils.getCurrentLanguage()) else ""

        // With one SIM, an unnamed caller shows the location (possibly empty) and a named one
        // shows the number. With several SIMs, no name and no location gives the label alone, no
        // name with location "L" gives "label - L", and a named caller gives "label - number".
        val text = when {
            hasOneSim        -> if (callData.name.isBlank()) callLocal else callData.number
            callData.name.isBlank() && callLocal.isBlank() -> callData.numberLabel
            callData.name.isBlank() && !callLocal.isBlank() -> "${callData.numberLabel} - $callLocal"
            else             -> "${callData.numberLabel} - ${callData.number}"
        }


        // Custom content view
        val packageName = context.packageName
        val contentView = RemoteViews(packageName, R.layout.view_call_notification).apply {
            setTextViewText(R.id.notification_caller_name, callName)
            setTextViewText(R.id.notification_caller_number, text)
            // The accept button is shown only while ringing, so ongoing calls offer just the
            // decline button.
            setViewVisibility(
                R.id.notification_accept_call,
                if (callState != Call.STATE_RINGING) View.GONE else View.VISIBLE
            )
            setOnClickPendingIntent(R.id.notification_decline_call, declinePendingIntent)
            setOnClickPendingIntent(R.id.notification_accept_call, answerPendingIntent)
            // The thumbnail is set only when a photo was loaded.
            icon?.let {
                val circleBitmap = BitmapUtils.createRoundedBitmap(it)
                setImageViewBitmap(R.id.notification_thumbnail, circleBitmap)
            }
        }


        // Before S the custom RemoteViews layout is used; from S on the platform CallStyle
        // (Notification.CallStyle, API 31) is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val builder = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(R.drawable.ic_call)
                setContentIntent(fullScreenPendingIntent)
                setPriority(if (useHighPriority) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_DEFAULT)
                setCategory(NotificationCompat.CATEGORY_CALL)
                setCustomContentView(contentView)
                setOngoing(true)
                // The chronometer runs only while the call is active.
                setUsesChronometer(callState != null && callState == Call.STATE_ACTIVE)
                setChannelId(channelId)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())

                // High-priority notifications also get a full-screen intent
                if (useHighPriority) {
                    setFullScreenIntent(fullScreenPendingIntent, true)
                }
            }
            val notification = builder.build()
            // The state is read again here, so a notification built for a state the call has
            // already left is not posted.
            if (CallManager.audioState() == callState) notificationManager.notify(42, notification)
        } else {
            val caller = Person.Builder().apply {
                // When both name and number are empty, the localized "unknown caller" string is
                // used instead.
                setName(callName.ifEmpty { context.getStringRes(R.string.unknown_caller) })
                setIcon(icon?.let { Icon.createWithBitmap(it) })
                setImportant(true)
            }.build()

            val group = Notification.Builder(context, channelId)
            group.setContentIntent(fullScreenPendingIntent)
                .setCategory(Notification.CATEGORY_CALL)
                .setPriority(if (useHighPriority) NotificationManager.IMPORTANCE_HIGH else Notification.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_call)
                .setUsesChronometer(callState != null && callState == Call.STATE_ACTIVE)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setColorized(true)
                .setFullScreenIntent(fullScreenPendingIntent, useHighPriority)


            // States that match neither branch, such as disconnected or null, get no CallStyle and
            // are posted as a plain notification.
            when {
                callState == Call.STATE_RINGING           -> group.setStyle(
                    Notification.CallStyle.forIncomingCall(
                        caller, declinePendingIntent, answerPendingIntent
                    ).apply { setVerificationText(callLocal) }
                )
                callState == Call.STATE_ACTIVE || callState == Call.STATE_DIALING || callState == Call.STATE_CONNECTING || callState == Call.STATE_HOLDING -> group.setStyle(
                    Notification.CallStyle.forOngoingCall(caller, declinePendingIntent)
                )
            }
            val notification = group.build()
            if (CallManager.audioState() == callState) notificationManager.notify(42, notification)
        }


        // The flash is launched on the IO dispatcher without waiting. flashLightContinuation
        // re-checks shouldFlash and switches back to the main thread itself.
        if (shouldFlash) {
            CoroutineScope(Dispatchers.IO).launch {
                flashLightContinuation(callData)
            }
        }
    }
}
