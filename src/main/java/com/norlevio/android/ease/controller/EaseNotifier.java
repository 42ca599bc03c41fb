package com.norlevio.android.ease.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.norlevio.android.R;
import com.norlevio.android.activity.ChatActivity;

/**
 * Tells the user of new chat messages: a vibration and the notification tone, and a system
 * notification while no chat screen is in front.
 */
public class EaseNotifier {

	static final int NOTIFY_ID = 341;
	private static final String CHANNEL = "chat";

	private final Context appContext;
	private final NotificationManager notificationManager;

	EaseNotifier(Context appContext) {
		this.appContext = appContext;
		notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Clears the chat notification, as a screen of the app is in front again. */
	public void reset() {
		notificationManager.cancel(NOTIFY_ID);
	}

	public void viberateAndPlayTone(EMMessage message) {
		((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[] { 0, 180, 80, 120 }, -1);
		Ringtone tone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (tone != null) {
			tone.play();
		}
	}

	/** Posts a notification of the message, which opens the chat with its sender. */
	public void onNewMsg(EMMessage message) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
		}
		Intent open = new Intent(appContext, ChatActivity.class).putExtra("userId", message.getFrom())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(appContext, NOTIFY_ID, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(appContext, CHANNEL)
				: new Notification.Builder(appContext);
		notificationManager.notify(NOTIFY_ID, builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(message.getFrom())
				.setContentText("发来一条新消息").setContentIntent(pending).setAutoCancel(true).build());
	}
}
