/*
 * Base activity that sets up shared screen behaviour: onCreate hides the window title, locks
 * portrait, and builds the inflater, the handler, the toast and the notification manager that
 * later helpers rely on. After a subclass sets its layout, initTitleNavBar and initErrorTipBar
 * look up the shared title and error views. The show*NavBtn methods then attach click listeners
 * built around this activity. One static receiver class forwards broadcasts to handleCBroadcast,
 * and the receiver held in cBroadcastReceiver is unregistered again in onDestroy. The rest are
 * helpers for starting activities with extras, showing progress and message dialogs, and posting a
 * notification for an incoming chat message.
 */
package com.zenvetro.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.activity.ChatActivity;
import com.easemob.hx.activity.ChatAdminActivity;
import com.easemob.util.EasyUtils;
import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ActivityLeftNavClickListener;
import com.zenvetro.V100.ActivityRightNavClickListener;
import com.zenvetro.V100.TextSizeWatcher;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.MessageWhat;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.common.widgets.CCustomDialog;
import com.zenvetro.common.widgets.CCustomDialogNoRound;
import com.zenvetro.common.widgets.CCustomToast;

import java.util.Map;

import org.apache.http.NameValuePair;

public class CBaseFragmentActivity extends FragmentActivity {
	/**
	 * Points at this activity, so the helpers that take an Activity or Context act on this screen
	 * when they are passed mContext.
	 */
	public FragmentActivity mContext = this;

	/**
	 * Holds at most one progress dialog. Each load method dismisses the old one before replacing
	 * it, and dismissProgressDialog sets the field back to null.
	 */
	protected Dialog mProgressDialog;

	/**
	 * 初始化，导航栏控件
	 */
	protected RelativeLayout small_title;
	/**
	 * Stays null until initTitleNavBar runs, so subclasses must call that method before they touch
	 * the title or the nav buttons.
	 */
	public TextView mTitleTextView;
	protected LinearLayout mBtnNavLeft;
	protected TextView mBtnNavLeftTv;
	protected LinearLayout mBtnNavRight;
	protected TextView mBtnNavRightTv;

	public CCustomToast mToast;

	/**
	 * Filled by initErrorTipBar. hideErrorView throws a NullPointerException if that method was
	 * never called; handleBaseMessage catches the same case instead.
	 */
	private LinearLayout errorDataView;
	private ImageView errorDataImg;
	private TextView errorDataInfo;

	/* 消息标记定义 */
	private final char MSG_Close_Tips = 0x2711;
	/**
	 * These message codes are char constants, which widen to int when compared with Message.what
	 * or passed to sendEmptyMessageDelayed.
	 */
	private final char MSG_Auto_Close_ErrorData = 0x2712;

	/**
	 * Created in onCreate, so it is bound to the looper of the thread that runs onCreate, and
	 * posting to it before onCreate fails on null.
	 */
	public Handler mBaseHandler;
	private LayoutInflater layoutInflater;

	public NotificationManager notificationManager;
	/**
	 * Serves as both the notification id and the PendingIntent request code, so each new message
	 * notification replaces the previous one instead of stacking.
	 */
	private final int notifiId = MessageWhat.IMms.getValue();

	protected CBroadcastReceiver cBroadcastReceiver;

	/**
	 * Static nested class with an explicit back-reference, so it can be registered with any
	 * receiver filter and still reach the activity that created it.
	 */
	public static class CBroadcastReceiver extends BroadcastReceiver {
		final CBaseFragmentActivity activity;

		public CBroadcastReceiver(CBaseFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Hands every broadcast to the activity, where subclasses override handleCBroadcast to
			// react to it.
			this.activity.handleCBroadcast(context, intent);
		}
	}

	public void adjustSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public void hideSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 隐藏标题栏
	 * 
	 * @param activity
	 */
	public void hideTitleBar(Activity activity) {
		// requestWindowFeature only works before content is added, which is why onCreate calls
		// this before any subclass calls setContentView.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 设置屏幕为垂直方向
	 * 
	 * @param activity
	 */
	public void setScreenVertical(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 设置屏幕为横向
	 * 
	 * @param activity
	 */
	public void setScreenHorizontal(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 把基本类型或其数组的值放到Intent中
	 * 
	 * @param intent
	 * @param key
	 * @param value
	 */
	public void setValueToIntent(Intent intent, String key, Object value) {
		// Only boxed Boolean, String, Integer, Long, Double and Float values and their arrays are
		// copied. A null or any other type, for example a Short or a Bundle, is skipped with no
		// error. Arrays of boxed types such as Integer[] do not match the primitive-array
		// overloads, so they are stored as Serializable and must be read back with
		// getSerializableExtra. String[] is stored as a real string array.
		if (value instanceof Boolean) {
			intent.putExtra(key, ((Boolean) value).booleanValue());
		} else if (value instanceof Boolean[]) {
			intent.putExtra(key, (Boolean[]) value);
		} else if (value instanceof String) {
			intent.putExtra(key, (String) value);
		} else if (value instanceof String[]) {
			intent.putExtra(key, (String[]) value);
		} else if (value instanceof Integer) {
			intent.putExtra(key, ((Integer) value).intValue());
		} else if (value instanceof Integer[]) {
			intent.putExtra(key, (Integer[]) value);
		} else if (value instanceof Long) {
			intent.putExtra(key, ((Long) value).longValue());
		} else if (value instanceof Long[]) {
			intent.putExtra(key, (Long[]) value);
		} else if (value instanceof Double) {
			intent.putExtra(key, ((Double) value).doubleValue());
		} else if (value instanceof Double[]) {
			intent.putExtra(key, (Double[]) value);
		} else if (value instanceof Float) {
			intent.putExtra(key, ((Float) value).floatValue());
		} else if (value instanceof Float[]) {
			intent.putExtra(key, (Float[]) value);
		}
	}

	public void CStartActivity(Activity _fromActivity, Intent _toIntent) {
		_fromActivity.startActivity(_toIntent);
	}

	public void CStartActivity(Activity _fromActivity, Class<? extends Activity> _toClass) {
		Intent intent = new Intent(_fromActivity, _toClass);
		CStartActivity(_fromActivity, intent);
	}

	/**
	 * A null map starts nothing at all, while an empty map starts the activity with no extras.
	 */
	public void CStartActivity(Activity _fromActivity, Class<? extends Activity> _toClass,
			Map<String, Object> argsMap) {
		if (argsMap != null) {
			Intent intent = new Intent(_fromActivity, _toClass);

			for (Map.Entry<String, Object> entry : argsMap.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				setValueToIntent(intent, key, value);
			}

			CStartActivity(_fromActivity, intent);
		}
	}

	/**
	 * NameValuePair.getValue returns a String, so every pair lands in the String branch of
	 * setValueToIntent. A call with no pairs gets an empty array, not null, and still starts the
	 * activity.
	 */
	public void CStartActivity(Activity _fromActivity, Class<? extends Activity> _toClass,
			NameValuePair... argsMap) {
		if (argsMap != null) {
			Intent intent = new Intent(_fromActivity, _toClass);

			for (NameValuePair nameValuePair : argsMap) {
				String key = nameValuePair.getName();
				Object value = nameValuePair.getValue();
				setValueToIntent(intent, key, value);
			}

			CStartActivity(_fromActivity, intent);
		}
	}

	/**
	 * 跳到network设置界面
	 * 
	 * @param _fromActivity
	 */
	public void CStartActivity_Network_Setting(Activity _fromActivity) {
		// SDK_INT above 10 means API 11 and later open the general settings screen. API 10 and
		// below open the wireless settings screen.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			CStartActivity(_fromActivity, new Intent(Settings.ACTION_SETTINGS));
		} else {
			CStartActivity(_fromActivity, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}

	/**
	 * 左侧导航栏按钮事件，默认是返回
	 */
	public void HandleLeftNavBtn() {
		// Default left-button action closes the screen. Subclasses override it for other
		// behaviour.
		finish();
	}

	/**
	 * 右侧导航栏按钮事件
	 */
	public void HandleRightNavBtn() {

	}

	private OnClickListener leftNavBtnListener = new ActivityLeftNavClickListener(this);

	private OnClickListener rightNavBtnListener = new ActivityRightNavClickListener(this);

	/**
	 * 设置左侧导航栏图标并显示
	 * 
	 * @param imgDrawableId
	 */
	public void showLeftNavBtn(int imgDrawableId) {
		// Needs initTitleNavBar first, otherwise mBtnNavLeftTv is null. The listener goes on the
		// outer container, so the whole area is clickable.
		mBtnNavLeftTv.setVisibility(View.VISIBLE);
		Drawable leftIcon_normal = getResources().getDrawable(imgDrawableId);
		int iconWidth = leftIcon_normal.getMinimumWidth();
		int iconHeight = leftIcon_normal.getMinimumHeight();
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
		// its minimum size, for example 0,0,48,48 for a 48×48 icon.
		leftIcon_normal.setBounds(0, 0, iconWidth, iconHeight);
		mBtnNavLeftTv.setCompoundDrawables(leftIcon_normal, null, null, null);
		mBtnNavLeft.setOnClickListener(leftNavBtnListener);
	}

	protected void showLeftTxtBtn(String btnText) {
		mBtnNavLeftTv.setVisibility(View.VISIBLE);
		mBtnNavLeftTv.setText(btnText);
		mBtnNavLeft.setOnClickListener(leftNavBtnListener);
	}

	/**
	 * 设置右侧导航栏图标并显示
	 * 
	 * @param imgDrawableId
	 */
	protected void showRightNavBtn(int imgDrawableId) {
		// The icon is put in the left compound slot of the right-hand text view, so it sits before
		// any text set by showRightTxtBtn.
		mBtnNavRightTv.setVisibility(View.VISIBLE);
		Drawable rightIcon_normal = getResources().getDrawable(imgDrawableId);
		int iconWidth = rightIcon_normal.getMinimumWidth();
		int iconHeight = rightIcon_normal.getMinimumHeight();
		rightIcon_normal.setBounds(0, 0, iconWidth, iconHeight);
		mBtnNavRightTv.setCompoundDrawables(rightIcon_normal, null, null, null);
		mBtnNavRight.setOnClickListener(rightNavBtnListener);
	}

	public void showRightTxtBtn(String btnText) {
		mBtnNavRightTv.setVisibility(View.VISIBLE);
		mBtnNavRightTv.setText(btnText);
		mBtnNavRight.setOnClickListener(rightNavBtnListener);
	}

	protected void hideLeftNavTxt() {
		// INVISIBLE keeps the space in the layout, and the click listener on mBtnNavLeft stays
		// attached.
		mBtnNavLeftTv.setVisibility(View.INVISIBLE);
	}

	protected void hideRightNavTxt() {
		mBtnNavRightTv.setVisibility(View.INVISIBLE);
	}

	public void setTitleGone() {
		// Looks the views up again instead of using the cached field, so it works even if
		// initTitleNavBar was never called, as long as the layout has all three ids.
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		small_title.setVisibility(View.GONE);
		RelativeLayout small_title_inline = (RelativeLayout) findViewById(R.id.small_title_inline);
		small_title_inline.setVisibility(View.GONE);
		View title_line = (View) findViewById(R.id.title_line);
		title_line.setVisibility(View.GONE);
	}

	public void setTitleTransparent(int alpha) {
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		// Drawable.setAlpha takes 0 for fully transparent up to 255 for opaque. All three
		// backgrounds get the same value, but title_line still ends up GONE.
		small_title.getBackground().setAlpha(alpha);
		small_title.setVisibility(View.VISIBLE);
		RelativeLayout small_title_inline = (RelativeLayout) findViewById(R.id.small_title_inline);
		small_title_inline.getBackground().setAlpha(alpha);
		small_title_inline.setVisibility(View.VISIBLE);
		View title_line = (View) findViewById(R.id.title_line);
		title_line.getBackground().setAlpha(alpha);
		title_line.setVisibility(View.GONE);
	}

	/**
	 * 所有子类必须调用super.onCreate(savedInstanceState);
	 */
	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before subclasses call setContentView, which requestWindowFeature requires. This is
		// why every subclass must call super.onCreate first.
		hideTitleBar(mContext);
		setScreenVertical(mContext);

		layoutInflater = LayoutInflater.from(mContext);

		mBaseHandler = new Handler(new ActivityMessageHandler(this));
		mToast = new CCustomToast(this);

		if (savedInstanceState != null) {
			boolean isHomeExit = savedInstanceState.getBoolean("HomeExit");
			if (isHomeExit) {
			}
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * 各类处理基础消息
	 * 
	 * @param msg
	 */
	protected void handleBaseMessage(Message msg) {
		// Each case is wrapped in try/catch because small_title or errorDataView can still be null
		// if the matching init method was not called. The resulting NullPointerException is
		// printed instead of crashing.
		switch (msg.what) {
		case MSG_Close_Tips:
			try {
				small_title.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MSG_Auto_Close_ErrorData:
			try {
				errorDataView.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	protected void handleCBroadcast(Context context, Intent intent) {
		// The default behaviour unregisters the receiver after the first broadcast, so a subclass
		// that wants more than one delivery must override this method without calling super.
		unregisterCBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the receiver held in cBroadcastReceiver. Receivers registered through
		// initBroadcastReceiver2 or the priority variant are not released here; the caller must
		// pass them to unregisterCBroadcast2.
		unregisterCBroadcast();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCallSuperCloseMethod = true;

		// The back key finishes the activity and returns false without reaching super. Every other
		// key goes to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			isCallSuperCloseMethod = false;
		}

		if (isCallSuperCloseMethod) {
			return super.onKeyDown(keyCode, event);
		}

		return isCallSuperCloseMethod;

	}

	/**
	 * 设置编辑框字大小
	 * 
	 * @param editText
	 */
	protected void setEditTextTextSize(EditText editText) {
		// The starting size depends on whether the field is empty: 16 when empty and 20 otherwise.
		// TextSizeWatcher then handles changes as the user types.
		if (editText.getText().length() == 0) {
			editText.setTextSize(16f);
		} else {
			editText.setTextSize(20f);
		}
		editText.addTextChangedListener(new TextSizeWatcher(this, editText));
	}

	/**
	 * 加载进度条
	 * 
	 * @param tips
	 */
	public void loadProgressDialog(String tips) {
		// The old dialog is dismissed first, so calling this twice never leaves an orphaned dialog
		// on screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();

		View view = layoutInflater.inflate(R.layout.hm_update_loading_dialog, null);
		ImageView loadingImg = (ImageView) view.findViewById(R.id.hm_loading_img);
		TextView tipTextView = (TextView) view.findViewById(R.id.hm_tipTextView);
		Animation animation_loading = AnimationUtils.loadAnimation(mContext, R.anim.hm_anim_update_loading);
		loadingImg.startAnimation(animation_loading);

		tipTextView.setText(tips);

		// The dialog fills the screen with the inflated layout and keeps the default cancelable
		// setting. Use the two-argument variant to block dismissal with the back key.
		mProgressDialog = new Dialog(mContext, R.style.hm_update_FullHeightDialog);
		mProgressDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mProgressDialog.show();
	}

	/**
	 * 加载进度条
	 * 
	 * @param cancelable
	 *            是否可以通过返回键关闭
	 */
	protected void loadProgressDialog(String tips, boolean cancelable) {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();

		View view = layoutInflater.inflate(R.layout.hm_update_loading_dialog, null);
		ImageView loadingImg = (ImageView) view.findViewById(R.id.hm_loading_img);
		TextView tipTextView = (TextView) view.findViewById(R.id.hm_tipTextView);
		Animation animation_loading = AnimationUtils.loadAnimation(mContext, R.anim.hm_anim_update_loading);
		loadingImg.startAnimation(animation_loading);

		tipTextView.setText(tips);

		mProgressDialog = new Dialog(mContext, R.style.hm_update_FullHeightDialog);
		mProgressDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.show();
	}

	/**
	 * 关闭加载图标
	 */
	public void dismissProgressDialog() {
		// Safe to call when no dialog was shown. The field is cleared either way, so a later load
		// starts fresh.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	protected void showMessageDialog(String title, String message) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);
		// An empty or null title or message is simply left off the dialog. The single OK button
		// has no listener, so it only closes the dialog.
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		builder.setPositiveButton(mContext.getString(R.string.hms_ok), null);
		builder.create().show();
	}

	protected void showMessageDialog(int titleId, int messageId) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		// A resource id of 0 means "no title" or "no message". Any other value must be a valid
		// string resource.
		if (titleId != 0) {
			builder.setTitle(titleId);
		}
		if (messageId != 0) {
			builder.setMessage(messageId);
		}
		builder.setPositiveButton(mContext.getString(R.string.hms_ok), null);
		builder.create().show();
	}

	protected void showMessageDialog_del(String title, String message, String okString, DialogInterface.OnClickListener onclickListener) {
		CCustomDialogNoRound.Builder builder = new CCustomDialogNoRound.Builder(mContext);
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		/**
		 * 设置一个button
		 * */
		if (StringUtils.isNotEmpty(okString)) {
			builder.setPositiveButton(okString, onclickListener);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), onclickListener);
		}

		CCustomDialogNoRound msgDialog = builder.create();
        /*设置居中背景*/
        builder.positiveButton.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_select);
		msgDialog.show();
	}

	protected void showMessageDialog(String title, String message, String okString, DialogInterface.OnClickListener onclickListener) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		if (StringUtils.isNotEmpty(okString)) {
			builder.setPositiveButton(okString, onclickListener);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), onclickListener);
		}
		builder.create().show();
	}

	protected void showYesNoDialog(int titleId, int msgId, String okStringId, String cancelString,
			DialogInterface.OnClickListener clickedListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener cancelClickedListener) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		if (titleId != 0) {
			builder.setTitle(titleId);
		}
		if (msgId != 0) {
			builder.setMessage(msgId);
		}
		// Each button label falls back to the OK or cancel string resource when empty. The cancel
		// listener is only set when given, so a null one keeps the builder's default back-key
		// handling.
		if (StringUtils.isNotEmpty(okStringId)) {
			builder.setPositiveButton(okStringId, clickedListener);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), clickedListener);
		}
		if (StringUtils.isNotEmpty(cancelString)) {
			builder.setNegativeButton(cancelString, cancelListener);
		} else {
			builder.setNegativeButton(mContext.getString(R.string.hms_cancel), cancelListener);
		}

		if (cancelClickedListener != null) {
			builder.setOnCancelListener(cancelClickedListener);
		}
		CCustomDialog dialog = builder.create();
		dialog.show();
	}

	protected void showYesNoDialog(String title, String message, String okString, String cancelString,
			DialogInterface.OnClickListener clickedListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener cancelClickedListener) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		if (StringUtils.isNotEmpty(okString)) {
			builder.setPositiveButton(okString, clickedListener);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), clickedListener);
		}
		if (StringUtils.isNotEmpty(cancelString)) {

			builder.setNegativeButton(cancelString, cancelListener);
		} else {
			builder.setNegativeButton(mContext.getString(R.string.hms_cancel), cancelListener);
		}
		if (cancelClickedListener != null) {
			builder.setOnCancelListener(cancelClickedListener);
		}
		CCustomDialog dialog = builder.create();
		dialog.show();
	}

	protected void showYesNoDialog_msg_html(String title, String message, String okString, String cancelString,
			DialogInterface.OnClickListener clickedListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener cancelClickedListener) {

		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			// The HTML is parsed and then turned back into a plain String by the concatenation, so
			// tags are removed but their styling is lost. For example, "<b>Hi</b>" shows as plain
			// "Hi".
			builder.setMessage("" + Html.fromHtml(message));
		}
		if (StringUtils.isNotEmpty(okString)) {
			builder.setPositiveButton(okString, clickedListener);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), clickedListener);
		}
		if (StringUtils.isNotEmpty(cancelString)) {

			builder.setNegativeButton(cancelString, cancelListener);
		} else {
			builder.setNegativeButton(mContext.getString(R.string.hms_cancel), cancelListener);
		}
		if (cancelClickedListener != null) {
			builder.setOnCancelListener(cancelClickedListener);
		}

		CCustomDialog dialog = builder.create();
		dialog.show();

	}

	protected void hideErrorView() {
		errorDataView.setVisibility(View.GONE);
	}

	/**
	 * 初始化错误信息视图
	 */
	protected void initErrorTipBar() {
		errorDataView = (LinearLayout) findViewById(R.id.error_data_view);
		errorDataImg = (ImageView) findViewById(R.id.error_data_img);
		errorDataInfo = (TextView) findViewById(R.id.error_data_info);
	}

	public void initTitleNavBar() {
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		mTitleTextView = (TextView) findViewById(R.id.sys_title_txt);
		mBtnNavLeft = (LinearLayout) findViewById(R.id.btn_nav_left);
		mBtnNavLeftTv = (TextView) findViewById(R.id.btn_nav_left_tv);
		mBtnNavRight = (LinearLayout) findViewById(R.id.btn_nav_right);
		mBtnNavRightTv = (TextView) findViewById(R.id.btn_nav_right_tv);
		// Must run after setContentView, because findViewById returns null before the layout
		// exists and this line would then throw.
		small_title.setBackgroundColor(getResources().getColor(R.color.hm_title_bg_color));
	}

	public void initTipsLayout(String tip_message) {
		// Does nothing unless the title bar was found and the message is non-empty. Otherwise it
		// hides the title bar and posts MSG_Close_Tips, which handleBaseMessage turns back into a
		// visible title after 3000 ms.
		if (small_title != null && !TextUtils.isEmpty(tip_message)) {
			small_title.setVisibility(View.GONE);
			mBaseHandler.sendEmptyMessageDelayed(MSG_Close_Tips, 3000);
		}
	}

	protected void showTitle() {
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		small_title.setVisibility(View.VISIBLE);
	}

	public void unregisterCBroadcast2(CBroadcastReceiver cBroadcastReceiver) {
		// Unregisters a receiver the caller owns and leaves the caller's reference unchanged. An
		// exception, such as the one thrown when the receiver was never registered, is only
		// printed.
		if (cBroadcastReceiver != null) {
			try {
				unregisterReceiver(cBroadcastReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void unregisterCBroadcast() {
		try {
			// The field is cleared after a successful unregister, so repeated calls, such as
			// handleCBroadcast followed by onDestroy, become no-ops.
			if (cBroadcastReceiver != null) {
				unregisterReceiver(cBroadcastReceiver);
				cBroadcastReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initBroadcastReceiver(String _action) {
		// Any earlier receiver in the field is released first, so at most one receiver is
		// registered through this path at a time.
		unregisterCBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction(_action);
		cBroadcastReceiver = new CBroadcastReceiver(this);
		registerReceiver(cBroadcastReceiver, filter);
	}

	public void initBroadcastReceiver2(CBroadcastReceiver cBroadcastReceiver, String _action) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(_action);
		// The receiver is not stored in any field, so onDestroy will not release it.
		mContext.registerReceiver(cBroadcastReceiver, filter);
	}

	/**
	 * 自定义广播优先级
	 * 
	 * @param cBroadcastReceiver
	 * @param action
	 * @param priority
	 */
	protected void initBroadcastReceiver_needDefinePriority(CBroadcastReceiver cBroadcastReceiver, String action,
			int priority) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// A priority of 0 leaves the filter at its default, which is also 0. Ordered broadcasts
		// reach higher values first.
		if (priority != 0) {
			filter.setPriority(priority);
		}
		mContext.registerReceiver(cBroadcastReceiver, filter);
	}

	public CApplication getCApplication() {
		// Throws ClassCastException if the manifest's application class is not a CApplication.
		return ((CApplication) getApplicationContext());
	}

	protected void notifyNewMessage(EMMessage message) {
	    //if app is running in foreground
	    if (EasyUtils.isAppRunningForeground(this)) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(getApplicationInfo().icon);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setAutoCancel(true);

            String messageDigest = CommonUtils.getMessageDigest(message, this);
            String expressionText = getResources().getString(R.string.expression);
    		if (message.getType() == Type.TXT) {
    		    // In text messages, any bracketed token with 2 to 20 characters inside is replaced
    		    // with the expression label. For example, "hi [smile]!" becomes "hi " + expression
    		    // + "!".
    		    messageDigest = messageDigest.replaceAll("\\[.{2,20}\\]", expressionText);
    		}

            String ticker = "";
            String tempName = "";
            String nick = "";
            String type = "";
            String uid = "";

    		if(StringUtils.isNotEmpty(message.getFrom())) {
    			User toUser = UserUtils.getUser(this, message.getFrom());
    			// A sender that cannot be resolved to a User stops the method, so no notification
    			// is posted.
    			if(toUser == null)
    				return;

    			tempName = toUser.getNick();
    			nick = toUser.getNick();
    			type = toUser.getType();
    			uid = toUser.getUid();

    		}
    		else{
    			// With no sender, both the ticker and the content text start with an empty name,
    			// as in ": text".
    			tempName = "";
    		}

            ticker = tempName + ": " + messageDigest;
            mBuilder.setTicker(ticker);
            mBuilder.setContentTitle(getString(R.string.hm_app_name));
            mBuilder.setContentText(nick + ": " + messageDigest);

            Intent msgIntent = null;
            // Only a sender whose type is the admin role and whose uid equals the admin
            // leave-message value opens the admin chat screen. Everyone else goes to the normal
            // chat screen.
            if (UserRole.Admin.getValue().equals(type) && AdminMessageType.Admin_Leave_Message.getValue().equals(uid))
            {
                msgIntent = new Intent(this, ChatAdminActivity.class);
            }
            else
            {
                msgIntent = new Intent(this, ChatActivity.class);
            }

            msgIntent.putExtra("userId", message.getFrom());

            // NEW_TASK is set on the intent that the notification launches.
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With the fixed request code, FLAG_UPDATE_CURRENT replaces the extras of the pending
            // intent, so a tap opens the most recent sender's chat. ONE_SHOT makes the pending
            // intent usable only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
 										notifiId,
 					                    msgIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();
            notificationManager.notify(notifiId, notification);

	    }
	}
}
