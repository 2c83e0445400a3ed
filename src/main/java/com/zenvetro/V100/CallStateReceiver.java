package com.zenvetro.V100;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvetro.hm.service.HmCallNotificationService;

/**
 * 通话通知栏的广播：开始通话时显示通知，重绘时按当前通话再显示，通话时长变化时更新，结束时移除
 */
public class CallStateReceiver extends BroadcastReceiver {
	final HmCallNotificationService service;

	/**
	 * The second argument is not used.
	 */
	public CallStateReceiver(HmCallNotificationService service, Object marker) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (HmAction.HM_Action_show_notification.getValue().equals(action)) {
			HmCallNotificationService.setInCall(service, true);
			HmCallNotificationService.setCallType(service, intent.getIntExtra("callType", 0));
			HmCallNotificationService.setCalledNumber(service, intent.getStringExtra("called_num"));
			HmCallNotificationService.setCallName(service, intent.getStringExtra("callName"));
			HmCallNotificationService.showCallNotification(service,
					HmCallNotificationService.getCallType(service),
					HmCallNotificationService.getCalledNumber(service),
					HmCallNotificationService.getCallName(service));
		} else if (HmAction.HM_Action_agin_notification.getValue().equals(action)) {
			if (HmCallNotificationService.isInCall(service)) {
				HmCallNotificationService.showCallNotification(service,
						HmCallNotificationService.getCallType(service),
						HmCallNotificationService.getCalledNumber(service),
						HmCallNotificationService.getCallName(service));
			}
		} else if (HmAction.HM_ACTION_CALL_TIME.getValue().equals(action)) {
			HmCallNotificationService.updateCallNotification(service, intent.getStringExtra("time"));
		} else if (HmAction.HM_Action_close_notification.getValue().equals(action)) {
			HmCallNotificationService.setInCall(service, false);
			if (HmCallNotificationService.getNotificationManager(service) != null) {
				HmCallNotificationService.getNotificationManager(service).cancel(1);
			}
		}
	}
}
