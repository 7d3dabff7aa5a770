/*
 * Turns each incoming push message that has a notification payload into a local notification that
 * opens SplashActivity when tapped. The channel ID comes from a string resource, and the channel
 * is created just before posting. Every message uses notification ID 0, so each new one replaces
 * the last. onNewToken is empty.
 */
package com.torteren.dialer.callscreen.contacts.messaging;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import app.calls.helpers.CallHelpersKt;
import app.calls.helpers.AndroidUtilsKt;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
	@Override
	public final void onMessageReceived(final RemoteMessage remoteMessage) {
		// A data message carries no notification payload, so getNotification() is null and nothing
		// is shown.
		final RemoteMessage.Notification pushNotification = remoteMessage.getNotification();
		if (pushNotification != null) {
			final Intent intent = new Intent(this, SplashActivity.class);
			intent.addFlags(67108864);
			PendingIntent activity;
			// From API 31 a PendingIntent must declare its mutability, so the flags depend on the
			// SDK level.
			if (Build.VERSION.SDK_INT >= 31) {
				activity = PendingIntent.getActivity(this, 0, intent, 33554432);
			}
			else {
				// 1140850688 combines FLAG_IMMUTABLE and FLAG_ONE_SHOT.
				activity = PendingIntent.getActivity(this, 0, intent, 1140850688);
			}
			final String string = this.getString(2131951784);
			// The platform's default sound URI for the fixed type passed in is used as the
			// notification sound.
			final Uri defaultUri = RingtoneManager.getDefaultUri(2);
			// The builder's channel ID is the same string used for the channel created below, and
			// that channel exists before notify is called.
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, string);
			builder.setSmallIcon(2131231091);
			builder.setContentTitle(pushNotification.getTitle());
			builder.setContentText(pushNotification.getBody());
			builder.setColor(ContextCompat.getColor(this, 2131099804));
			// Tapping the notification dismisses it.
			builder.setAutoCancel(true);
			// The default stream type is not used; playback follows the audio attributes (content
			// type sonification, usage notification) that setSound sets.
			builder.setSound(defaultUri);
			builder.setContentIntent(activity);
			// The system keeps a channel's importance once the channel exists, so passing a
			// different importance here later would not change an existing channel.
			final NotificationChannel notificationChannel = new NotificationChannel(string, AndroidUtilsKt.getStringRes(this, 2131951664), 3);
			CallHelpersKt.getNotificationManager(this).createNotificationChannel(notificationChannel);
			// Because the ID is fixed at 0, only one push notification from this service is
			// visible at a time.
			CallHelpersKt.getNotificationManager(this).notify(0, builder.build());
		}
	}

	@Override
	public void onNewToken(final String token) {
	}
}
