package com.torteren.dialer.callscreen.contacts.messaging;

import messagingcompat.NotificationParams;

import compat.NotificationBuilder;

import resources.ResourceUtils;

import push.RemoteMessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import app.calls.helpers.CallHelpersKt;
import app.calls.helpers.AndroidUtilsKt;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
	@Override
	public final void onMessageReceived(final RemoteMessage remoteMessage) {
		// A data message carries no notification object, so one is built from the bundle when its
		// keys describe a notification.
		if (remoteMessage.notification == null) {
			final Bundle bundle = remoteMessage.bundle;
			if (NotificationParams.isNotification(bundle)) {
				remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
			}
		}
		final RemoteMessage.Notification pushNotification = remoteMessage.notification;
		if (pushNotification != null) {
			final Intent intent = new Intent(this, SplashActivity.class);
			// 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so the splash screen is reused instead of
			// stacked on top of itself.
			intent.addFlags(67108864);
			PendingIntent activity;
			if (Build.VERSION.SDK_INT >= 31) {
				// From API 31 a PendingIntent must declare its mutability; 33554432 is
				// FLAG_MUTABLE.
				activity = PendingIntent.getActivity(this, 0, intent, 33554432);
			}
			else {
				// 1140850688 combines FLAG_MUTABLE, FLAG_UPDATE_CURRENT and FLAG_ONE_SHOT.
				activity = PendingIntent.getActivity(this, 0, intent, 1140850688);
			}
			// The same string resource serves as the channel id here and in the channel created
			// below, so the two must stay in step.
			final String string = this.getString(2131951784);
			final Uri defaultUri = RingtoneManager.getDefaultUri(2);
			final NotificationBuilder builder = new NotificationBuilder(this, string);
			builder.notification.icon = 2131231091;
			builder.contentTitle = NotificationBuilder.limitCharSequenceLength(pushNotification.title);
			builder.contentText = NotificationBuilder.limitCharSequenceLength(pushNotification.body);
			builder.color = ResourceUtils.Colors.getColor(this, 2131099804);
			// 16 is FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
			builder.setFlag(16, true);
			final Notification notification = builder.notification;
			notification.sound = defaultUri;
			// -1 means the stream type is not used; playback follows the audio attributes (content
			// type 4, usage 5) instead.
			notification.audioStreamType = -1;
			notification.audioAttributes = NotificationBuilder.AudioAttributesBuilder.build(NotificationBuilder.AudioAttributesBuilder.setUsage(NotificationBuilder.AudioAttributesBuilder.setContentType(NotificationBuilder.AudioAttributesBuilder.createBuilder(), 4), 5));
			builder.contentIntent = activity;
			final NotificationChannel notificationChannel = new NotificationChannel(string, AndroidUtilsKt.getStringRes(this, 2131951664), 3);
			CallHelpersKt.getNotificationManager(this).createNotificationChannel(notificationChannel);
			// Id 0 is fixed, so each push replaces the one before it.
			CallHelpersKt.getNotificationManager(this).notify(0, builder.build());
		}
	}

	@Override
	public void onNewToken(final String token) {
	}
}
