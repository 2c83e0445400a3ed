/*
 * Keeps one ongoing status-bar notification, with id 1, for an active voice or video call, and
 * holds the call state other code reads and writes. Outside code reaches the instance's fields
 * through static accessors that take the service as an argument, rather than through binding. On
 * creation it registers a CallStateReceiver for five HmAction broadcasts; showCallNotification
 * builds the RemoteViews, PendingIntent and Notification and posts them, and
 * updateCallNotification reuses those same objects to rewrite the status line. A refresh therefore
 * does nothing until a build has run. Destroying the service unregisters the receiver, clears
 * inCall and cancels the notification.
 */
package com.zenvetro.hm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.easemob.hx.activity.VideoCallActivity;
import com.easemob.hx.activity.VoiceCallActivity;
import com.zenvetro.R;
import com.zenvetro.V100.CallStateReceiver;
import com.zenvetro.V100.HmAction;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HmCallNotificationService extends Service {
	private CallStateReceiver receiver = null;
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private RemoteViews remoteViews = null;
	private PendingIntent pendingIntent = null;
	
	private int callType = 0;
	private String calledNumber = null;
	private String callName = null;
	private boolean inCall = false;
	
	/**
	 * These static helpers read or write fields of the given instance directly; a null service
	 * throws NullPointerException, and each setter returns the value it stored.
	 */
	public static boolean isInCall(HmCallNotificationService service) {
		return service.inCall;
	}
	public static boolean setInCall(HmCallNotificationService service, boolean inCall) {
		service.inCall = inCall;
		return inCall;
	}
	public static int getCallType(HmCallNotificationService service) {
		return service.callType;
	}
	public static int setCallType(HmCallNotificationService service, int callType) {
		service.callType = callType;
		return callType;
	}
	
	public static String setCalledNumber(HmCallNotificationService service, String calledNumber) {
		service.calledNumber = calledNumber;
		return calledNumber;
	}
	public static String getCalledNumber(HmCallNotificationService service) {
		return service.calledNumber;
	}
	
	public static String setCallName(HmCallNotificationService service, String callName) {
		service.callName = callName;
		return callName;
	}
	public static String getCallName(HmCallNotificationService service) {
		return service.callName;
	}
	
	/**
	 * A manager stored here is overwritten the next time buildCallNotification runs, because that
	 * method always fetches the system notification service again.
	 */
	public static NotificationManager setNotificationManager(HmCallNotificationService service, NotificationManager notificationManager) {
		service.notificationManager = notificationManager;
		return notificationManager;
	}
	public static NotificationManager getNotificationManager(HmCallNotificationService service) {
		return service.notificationManager;
	}
	
	
	/**
	 * Show builds a new notification with name, number and time; update only rewrites the type
	 * line of the notification already built.
	 */
	public static void showCallNotification(HmCallNotificationService service, int callType, String calledNumber, String callName) {
		service.buildCallNotification(callType, calledNumber, callName);
	}
	public static void updateCallNotification(HmCallNotificationService service, String num) {
		service.refreshCallNotification(num);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The receiver is built with this service, and the same object must be passed to
		// unregisterReceiver in onDestroy, or the registration stays alive.
		receiver = new CallStateReceiver(this, null);
		IntentFilter filter = new IntentFilter();
		filter.addAction(HmAction.HM_ACTION_DIAL_STATE.getValue());
		filter.addAction(HmAction.HM_ACTION_CALL_TIME.getValue());
		filter.addAction(HmAction.HM_Action_show_notification.getValue());
		filter.addAction(HmAction.HM_Action_close_notification.getValue());
		filter.addAction(HmAction.HM_Action_agin_notification.getValue());
		this.registerReceiver(receiver, filter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(null != receiver) {
			this.unregisterReceiver(receiver);
		}
		
		// Resetting the flag makes isInCall report false if the instance is still reachable after
		// teardown.
		inCall = false;
		
		if(notificationManager!=null){        
			// Cancelling id 1 is the only way the notification goes away, since FLAG_ONGOING_EVENT
			// keeps the user from dismissing it; nulling the manager then makes
			// refreshCallNotification return early.
			notificationManager.cancel(1);   
			notificationManager = null;
		}
	}
	
	// callType: 0 = voice call, 1 = video call
	private void buildCallNotification(int callType, String num, String callName){
		Intent intent = null;
		remoteViews = new RemoteViews(getPackageName(), R.layout.vs_notification_layout);
		if(callType == 0) {
			remoteViews.setTextViewText(R.id.ntTypeTV, "语音通话中");
			intent = new Intent(HmCallNotificationService.this, VoiceCallActivity.class);
		} else if(callType == 1) {
			remoteViews.setTextViewText(R.id.ntTypeTV, "视频通话中");
			intent = new Intent(HmCallNotificationService.this, VideoCallActivity.class);
		}
		
		// The extras tell the opened call activity the call type and number, and that it was
		// entered from outside, here via the notification.
		intent.putExtra("callType", callType);
		intent.putExtra("called_num", num);
		intent.putExtra("isFromOut", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent from this
		// service, so tapping always delivers the extras of the latest build.
		pendingIntent = PendingIntent.getActivity(HmCallNotificationService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		
		notification = new Notification();
		notification.icon = R.drawable.hm_logo;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		
		// The caller's name is shown when given; with a null name the number fills that slot
		// instead.
		remoteViews.setTextViewText(R.id.noti_callName, callName != null ? callName : num);
		
		// The time shown is taken once, when the notification is built; refreshCallNotification
		// does not update it.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");

		remoteViews.setTextViewText(R.id.noti_time, sDateFormat.format(new Date()));
		notification.contentView = remoteViews;
		notification.contentIntent = pendingIntent;
		// Id 1 is shared with refreshCallNotification and onDestroy, so each one acts on this same
		// notification.
		notificationManager.notify(1, notification);
	}
	
    private void refreshCallNotification(String num){
    	// All four objects are set only by buildCallNotification, and onDestroy nulls the manager,
    	// so a refresh before a build or after destroy returns silently.
    	if(notificationManager==null || notification==null || remoteViews==null || pendingIntent==null) {
    		return;
    	}
		
		// Only the type line is replaced, with the given text inside full-width parentheses; the
		// name and time set at build time stay as they were.
		remoteViews.setTextViewText(R.id.ntTypeTV, "当前通话（" + num +"）");
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntent;
        // Posting again under the same id updates the visible notification in place instead of
        // adding a second one.
        notificationManager.notify(1, notification);
    }
}
