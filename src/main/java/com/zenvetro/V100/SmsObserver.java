/*
 * Watches the SMS provider and, on each change, reads the newest inbox and outbox message whose
 * body contains the app name string. A recent inbox message holding a verification code schedules
 * SmsCodeTask after two seconds, and a recent sent message schedules SmsSentTask the same way.
 * Both tasks post to the handler given to the constructor, and each change first cancels any
 * pending timer, so only the latest change reports.
 */
package com.zenvetro.V100;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.zenvetro.R;
import com.zenvetro.common.app.CApplication;

import java.util.Timer;

/**
 * 当有短信变动时通知监听此消息
 */
public class SmsObserver extends ContentObserver {
	Handler handler = null;
	/** 短信发送成功后等待两秒*/
	Timer sentTimer;
	/** 自动填写短信验证码时等待两秒*/
	Timer codeTimer;
	
	public SmsObserver(Handler handler) {
		// Passing the handler to super makes onChange run on that handler's thread; the same
		// handler receives codes 31 and 32.
		super(handler);
		this.handler = handler;
	}
	
	@Override
	public void onChange(boolean selfChange) {

		if (sentTimer != null) {
			sentTimer.cancel();
			sentTimer = null;
		}
		//如果定时2秒没触发，则删除2秒定时，再自动填写验证码
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		
		Cursor cursor = null;
		Cursor send = null;
		String content = null;
		try {
			// Both queries filter with LIKE %app name% and sort by "date desc limit 1", so each
			// cursor holds at most the newest matching message.
			ContentResolver content_resolver = CApplication.getInstance().getAppContext().getContentResolver();
			
			AppUtil.log("mms","i","监听到收件箱变化：" + content_resolver);
			
			//发件箱	
			send = content_resolver.query(Uri.parse("content://sms/outbox"),//已发送
					new String[] { "body", "date" },
					"body like ?",
			        new String[] {"%"+ CApplication.getInstance().getAppContext().getString(R.string.hm_app_name)+"%"},
					"date desc limit 1");
			//收件箱
			cursor = content_resolver.query(Uri.parse("content://sms/inbox"),
							new String[] { "body", "date" },
							"body like ?",
					        new String[] {"%"+ CApplication.getInstance().getAppContext().getString(R.string.hm_app_name)+"%"},
							"date desc limit 1");

			AppUtil.log("mms","i","查询到的收件箱短信数："+cursor.getCount()+"--查询到的发件箱短信数："+send.getCount());
			
			
			if (cursor != null && cursor.moveToFirst()) {
				long date = cursor.getLong((int) cursor.getColumnIndex("date"));
				boolean isSame = AppUtil.isRecent(date, 30); //和本地时间是否相近
				if (isSame) {
					if (cursor.getColumnCount() > 0) {
						// Column 0 is body because of the projection order.
						String body = cursor.getString(0);
						content = body;
					}
					AppUtil.log("mms","i","监听到收件箱变化");
					
					if (content != null && content.length() > 2) {
						String regex = "验证码";
						int codeIndex = content.indexOf(regex);
						if (codeIndex >= 0) {
							regex = "，";
							int end = content.indexOf(regex, codeIndex);
							if (end >= 0) {
								// Skipping two characters from the start of 验证码 leaves 码 at the
								// front, which SmsCodeTask's digit filter removes: 验证码123456，5分钟
								// gives 码123456. The end mark is the full-width comma; if none
								// follows, nothing is scheduled.
								int start = codeIndex + 2;
								content = content.substring(start,end);
								if (content != null) {
									codeTimer = new Timer();
									codeTimer.schedule(new SmsCodeTask(this,content), 2000);
								}
							}
						}
					}
				}
			}
			
			if (send != null && send.moveToFirst()) {
				long date = send.getLong((int) send.getColumnIndex("date"));
				boolean isSame = AppUtil.isRecent(date, 30); //和本地时间是否相近
				if (isSame) {
					AppUtil.log("mms","i","捕获短信发送成功-----");
					sentTimer = new Timer();
					sentTimer.schedule(new SmsSentTask(this), 2000);
				}
				
			}
			
		} catch (Exception e) {
			// Any exception in the block is printed, and the finally still closes whichever
			// cursors were opened.
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			if (null != send) {
				send.close();
			}
		}

	}
	
	
	
}
