// Stand-in for the Easemob demo library's HXNotifier: the status-bar notification for a new message, opening
// the screen the SDK helper names for it.
package com.easemob.applib.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class HXNotifier {
	private static final int NOTIFY_ID = 341;

	/** Names the screen a notification opens for a message. */
	public interface LaunchIntentProvider {
		Intent getLaunchIntent(EMMessage message);
	}

	private final Context appContext;
	private final LaunchIntentProvider provider;

	public HXNotifier(Context context, LaunchIntentProvider provider) {
		appContext = context.getApplicationContext();
		this.provider = provider;
	}

	/** Removes the new-message notification. */
	public void reset() {
		((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
	}

	public synchronized void onNewMsg(EMMessage message) {
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		if (!options.getNotificationEnable())
			return;
		String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage()
				: "[" + message.getType().name() + "]";
		int defaults = 0;
		if (options.getNoticedBySound())
			defaults |= Notification.DEFAULT_SOUND;
		if (options.getNoticedByVibrate())
			defaults |= Notification.DEFAULT_VIBRATE;
		Intent intent = provider.getLaunchIntent(message);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
				.setSmallIcon(appContext.getApplicationInfo().icon).setWhen(System.currentTimeMillis())
				.setAutoCancel(true).setDefaults(defaults)
				.setContentTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
				.setTicker(message.getFrom() + ": " + text).setContentText(message.getFrom() + ": " + text)
				.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, builder.build());
	}
}
