/*
 * Background job that posts one high-importance reminder notification for a contact passed in as
 * JSON, with buttons to call or message that contact's number. It parses the contact, makes sure
 * the channel exists, and sets a rounded photo as the large icon when one can be loaded. It then
 * builds two broadcast actions aimed at CallReminderReceiver that carry the number and the
 * notification id. The same notification id is used for posting and as the request code of both
 * actions.
 */
package com.torteren.dialer.callscreen.contacts.worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.calls.receivers.CallReminderReceiver;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;

import app.contact.model.CallingContact;

import app.calls.notification.BitmapUtils;

public final class CallBackReminderWorker extends Worker {

    /**
     * Kept for resources, the content resolver and the notification manager.
     */
    public final Context context;
    public int notificationId;

    public CallBackReminderWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // A missing contact, or JSON that parses to null, ends the job as a failure without
        // posting anything.
        String string = getInputData().getString("call_contact");
        if (string == null) {
            return ListenableWorker.Result.failure();
        }
        CallingContact callingContact = new Gson().fromJson(string, CallingContact.class);
        if (callingContact == null) {
            return ListenableWorker.Result.failure();
        }

        // Falls back to 251 when no id is given; reminders sharing an id replace one another, both
        // as notifications and as pending intents.
        notificationId = getInputData().getInt("notification_id", 251);

        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; creating the channel on every run
        // makes sure it exists before the builder uses its id.
        NotificationChannel notificationChannel = new NotificationChannel("call_reminder_channel", "Call Reminder", 4);
        Context ctx = this.context;
        CallHelpersKt.getNotificationManager(ctx).createNotificationChannel(notificationChannel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "call_reminder_channel");
        builder.setCategory("reminder");
        Bitmap bitmap = null;
        if (callingContact.photoUri.length() > 0) {
            String photoUriString = callingContact.photoUri;
            if (photoUriString != null && photoUriString.length() > 0) {
                Uri photoUri = Uri.parse(photoUriString);
                try {
                    ContentResolver contentResolver = ctx.getContentResolver();
                    Bitmap original;
                    // On API 29 and later only a 40 by 40 thumbnail is decoded, while older
                    // versions read the full image. Any exception leaves bitmap null, so the
                    // notification is posted without a large icon.
                    if (Build.VERSION.SDK_INT >= 29) {
                        original = contentResolver.loadThumbnail(photoUri, new Size(40, 40), null);
                    } else {
                        original = MediaStore.Images.Media.getBitmap(contentResolver, photoUri);
                    }
                    if (original != null) {
                        bitmap = BitmapUtils.createRoundedBitmap(original);
                    }
                } catch (Exception ignore) {
                }
            }
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        builder.setSmallIcon(com.torteren.dialer.callscreen.contacts.R.drawable.ic_callback_reminder);
        String title = AndroidUtilsKt.getStringRes(ctx, com.torteren.dialer.callscreen.contacts.R.string.call_back_reminder_notif_title);
        builder.setContentTitle(title);
        String contentText = callingContact.name;
        // An empty name falls back to the number, so the text is not blank while a number is set.
        if (contentText.length() == 0) {
            contentText = callingContact.number;
        }
        builder.setContentText(contentText);

        String callText = AndroidUtilsKt.getStringRes(ctx, com.torteren.dialer.callscreen.contacts.R.string.callText);
        String callNumber = callingContact.number;
        Intent callIntent = new Intent(ctx, CallReminderReceiver.class);
        callIntent.setAction("com.torteren.dialer.callscreen.contacts.action.CALLBACK_REMINDER");
        callIntent.putExtra("com.torteren.dialer.callscreen.contacts.extra.CALL_NUMBER", callNumber);
        // The id travels with the action so the receiver knows which notification the tap came
        // from.
        callIntent.putExtra("notification_id", notificationId);
        // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE. The call and message intents differ
        // by action, and the notification id as request code keeps each reminder's extras apart.
        PendingIntent callPendingIntent = PendingIntent.getBroadcast(ctx, notificationId, callIntent, 201326592);

        builder.addAction(com.torteren.dialer.callscreen.contacts.R.drawable.ic_calls, callText, callPendingIntent);

        String messageText = AndroidUtilsKt.getStringRes(ctx, com.torteren.dialer.callscreen.contacts.R.string.message);
        String messageNumber = callingContact.number;
        Intent messageIntent = new Intent(ctx, CallReminderReceiver.class);
        messageIntent.setAction("com.torteren.dialer.callscreen.contacts.action.CALLBACK_MESSAGE");
        messageIntent.putExtra("com.torteren.dialer.callscreen.contacts.extra.CALL_NUMBER", messageNumber);
        messageIntent.putExtra("notification_id", notificationId);
        PendingIntent messagePendingIntent = PendingIntent.getBroadcast(ctx, notificationId, messageIntent, 201326592);

        builder.addAction(com.torteren.dialer.callscreen.contacts.R.drawable.ic_messages, messageText, messagePendingIntent);

        NotificationManager manager = CallHelpersKt.getNotificationManager(ctx);
        Notification notification = builder.build();

        // Posting under an id that is already shown replaces that notification rather than adding
        // a second one.
        manager.notify(notificationId, notification);

        // Success does not depend on whether the photo loaded.
        return ListenableWorker.Result.success();
    }
}
