/*
 * Base Activity that subclasses extend for shared screen setup, dialogs, broadcasts and chat
 * notifications. onCreate removes the system title bar, locks portrait, and builds the inflater,
 * handler, toast and notification manager that later helpers read, so those helpers only work
 * after super.onCreate has run. The title-bar and error-bar helpers look up views in the subclass
 * layout: initTitleNavBar and initErrorTipBar must run after setContentView and before the show,
 * hide and tip methods. One receiver is tracked in cBroadcastReceiver and released in onDestroy;
 * receivers passed to the "2" or priority variants are left for the caller to release.
 * notifyNewMessage turns an EMMessage into a single replaceable notification that opens a chat
 * screen.
 */
package com.zenvetro.common.activity;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.activity.ChatActivity;
import com.easemob.hx.activity.ChatAdminActivity;
import com.easemob.util.EasyUtils;
import com.zenvetro.R;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.MessageWhat;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.TextSizeWatcher;
import com.zenvetro.V100.UserRole;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.common.widgets.CCustomDialog;
import com.zenvetro.common.widgets.CCustomDialogNoRound;
import com.zenvetro.common.widgets.CCustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Activity基类
 * 
 */
public class CBaseActivity extends Activity {

	public CCustomToast mToast; // Toast UI组件
	protected NotificationManager notificationManager;
	protected CBroadcastReceiver cBroadcastReceiver;
	/**
	 * Code posted by initTipsLayout and matched in handleBaseMessage; it is held in a char, but it
	 * is compared against Message.what as an int, so 10001 fits.
	 */
	private final char MSG_Close_Tips = 10001;
	public TextView mTitleTextView; // 主标题
	protected LinearLayout mBtnNavLeft, mBtnNavRight; // 左右按钮
	protected TextView mBtnNavLeftTv, mBtnNavRightTv;
	protected Dialog mProgressDialog;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set to this activity at construction; it is the Context used for dialogs, animations and the
	 * inflater.
	 */
	public Activity mContext = this;
	/**
	 * Created in onCreate, so posting to it before super.onCreate throws NullPointerException.
	 */
	public Handler mBaseHandler;
	private LayoutInflater layoutInflater;
	private View.OnClickListener leftNavBtnListener;
	private View.OnClickListener rightNavBtnListener;
	/**
	 * Second code matched in handleBaseMessage; the case for it hides errorDataView.
	 */
	private final char MSG_Auto_Close_ErrorData = 10002;// 自动关闭错误信息视图
	protected RelativeLayout small_title;
	private LinearLayout errorDataView;
	private ImageView errorDataImg;
	private TextView errorDataInfo;
	/**
	 * Read once at construction. notifyNewMessage uses it for every message it posts.
	 */
	private final int notifiId = MessageWhat.IMms.getValue();

	/**
	 * Both nav listeners are built once here, so every showLeft/showRight call attaches the same
	 * two instances instead of creating new ones.
	 */
	public CBaseActivity() {
		// 左右按钮响应
		leftNavBtnListener = new LeftNavClickListener(this);
		rightNavBtnListener = new RightNavClickListener(this);
	}

	/**
	 * 启动指定Activity
	 * 
	 * @param activity
	 *            当前Activity节点
	 * @param targetIntent
	 *            启动Intent
	 */
	public void CStartActivity(Activity activity, Intent targetIntent) {
		activity.startActivity(targetIntent);
	}

	/**
	 * 启动指定Activity
	 * 
	 * @param activity
	 *            当前Activity节点
	 * @param targetClass
	 *            目标Class类对象
	 */
	public void CStartActivity(Activity activity, Class<? extends Activity> targetClass) {
		CStartActivity(activity, new Intent(activity, targetClass));
	}

	/**
	 * 启动指定Activity
	 * 
	 * @param activity
	 *            当前Activity节点
	 * @param targetClass
	 *            目标Class类对象
	 * @param intentExtraValues
	 *            启动参数
	 */
	public void CStartActivity(Activity activity, Class<? extends Activity> targetClass,
			Map<String, Object> intentExtraValues) {
		// A null map starts nothing at all, while an empty map starts the target with no extras.
		if (intentExtraValues != null) {
			Intent putExtraIntent = new Intent(activity, targetClass);
			for (Map.Entry<String, Object> entry : intentExtraValues.entrySet()) {
				setValueToIntent(putExtraIntent, entry.getKey(), entry.getValue());
			}
			CStartActivity(activity, putExtraIntent);
		}
	}

	/**
	 * 启动指定Activity
	 * 
	 * @param activity
	 *            当前Activity节点
	 * @param targetClass
	 *            目标Class类对象
	 * @param intentExtras
	 *            启动参数
	 */
	public void CStartActivity(Activity activity, Class<? extends Activity> targetClass, NameValuePair... intentExtras) {
		// The array is null only when a caller passes an explicit null array; calling with no
		// pairs gives an empty array, which still starts the target with no extras.
		if (intentExtras != null) {
			Intent putExtraIntent = new Intent(activity, targetClass);
			for (NameValuePair nvp : intentExtras) {
				setValueToIntent(putExtraIntent, nvp.getName(), nvp.getValue());
			}
			CStartActivity(activity, putExtraIntent);
		}
	}

	public void CStartActivity_Network_Setting(Activity act) {
		Intent intent = null;
		// 先判断当前系统版本
		if (Build.VERSION.SDK_INT > 10) { // 3.0以上
			intent = new Intent(Settings.ACTION_SETTINGS);
		} else {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		}
		CStartActivity(act, intent);
	}

	/**
	 * 左按钮事件响应处理（默认返回上一级）
	 */
	protected void HandleLeftNavBtn() {
		// Default is to close this screen; subclasses override it for other behaviour.
		finish();
	}

	/**
	 * 右按钮事件响应处理
	 */
	protected void HandleRightNavBtn() {
		// 默认
	}

	/**
	 * 输入法弹出时调整布局大小
	 * 
	 * @param activity
	 *            当前Activity节点
	 */
	public void adjustSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public void dismissProgressDialog() {
		// The reference is cleared even when the dialog is absent or already hidden, so the next
		// loadProgressDialog starts with no old dialog to dismiss.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	/**
	 * 获取CApplication实例对象
	 * 
	 * @return 获取CApplication实例对象
	 */
	public CApplication getCApplication() {
		return (CApplication) this.getApplicationContext();
	}

	/**
	 * Each case is wrapped in try/catch, so if its view was never looked up (still null) the
	 * NullPointerException is only printed. Any other message code falls through and is ignored.
	 */
	protected void handleBaseMessage(Message msg) {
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
	};

	/**
	 * 通知处理Broadcast方法
	 * 
	 * @param context
	 *            活动上下文
	 * @param intent
	 *            启动Intent
	 */
	protected void handleCBroadcast(Context context, Intent intent) {
		// By default the first broadcast unregisters the tracked receiver, so a receiver from
		// initBroadcastReceiver fires once unless a subclass overrides this.
		unregisterCBroadcast();
	}

	protected void hideErrorView() {
		// Needs initErrorTipBar first; otherwise errorDataView is null and this throws
		// NullPointerException.
		errorDataView.setVisibility(View.GONE);
	}

	/**
	 * 初始化错误信息视图
	 */
	protected void initErrorTipBar() {
		// The ids must exist in the current layout, so call this after setContentView; a missing
		// id leaves its field null.
		errorDataView = (LinearLayout) findViewById(R.id.error_data_view);
		errorDataImg = (ImageView) findViewById(R.id.error_data_img);
		errorDataInfo = (TextView) findViewById(R.id.error_data_info);
	}

	/**
	 * 隐藏导航条左边按钮
	 */
	protected void hideLeftNavTxt() {
		// Needs initTitleNavBar first, because mBtnNavLeftTv is null until then. INVISIBLE keeps
		// the button's space in the bar.
		mBtnNavLeftTv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 右按钮隐藏
	 */
	public void hideRightNavTxt() {
		mBtnNavRightTv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 禁用输入法
	 * 
	 * @param activity
	 *            当前Activity节点
	 */
	public void hideSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 隐藏系统标题栏
	 * 
	 * @param activity
	 */
	public void hideTitleBar(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void hideTitleTxt() {
		mTitleTextView.setVisibility(View.INVISIBLE);
	}

	public void initBroadcastReceiver(String filterAction) {
		// Any receiver already tracked is unregistered first, so the field holds at most one
		// registered receiver. The new inner receiver is bound to this activity and released in
		// onDestroy.
		unregisterCBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(filterAction);
		cBroadcastReceiver = new CBroadcastReceiver();
		registerReceiver(cBroadcastReceiver, intentFilter);
	}

	/**
	 * 初始化Broadcast广播（用CBroadcastReceiver）
	 * 
	 * @param cBroadcastReceiver
	 *            CBroadcastReceiver对象
	 * @param filterAction
	 *            过滤字段参数
	 */
	public void initBroadcastReceiver2(CBroadcastReceiver cBroadcastReceiver, String filterAction) {
		// The parameter hides the field, so this receiver is not tracked and onDestroy does not
		// unregister it; callers pair it with unregisterCBroadcast2.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(filterAction);
		registerReceiver(cBroadcastReceiver, intentFilter);
	}

	/**
	 * 初始化Broadcast广播（可指定优先级，0表示不设置）
	 * 
	 * @param receiver
	 * @param action
	 * @param priority
	 */
	protected void initBroadcastReceiver_needDefinePriority(CBroadcastReceiver receiver, String action, int priority) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		// IntentFilter's default priority is already 0, so skipping setPriority for 0 yields the
		// same filter as setting it.
		if (0 != priority) {
			intentFilter.setPriority(priority);
		}
		registerReceiver(receiver, intentFilter);
	}

	/**
	 * 隐藏标题栏，3秒后重新显示
	 * 
	 * @param showMessage
	 *            提示信息
	 */
	public void initTipsLayout(String showMessage) {
		// Needs initTitleNavBar for small_title and onCreate for mBaseHandler. Only the message's
		// emptiness is checked. Example: "saved" hides the bar, and 3000 ms later a MSG_Close_Tips
		// message is posted; the case for it in handleBaseMessage makes the bar visible again.
		if (small_title == null || TextUtils.isEmpty(showMessage)) {
			return;
		}

		small_title.setVisibility(View.GONE);
		mBaseHandler.sendEmptyMessageDelayed(MSG_Close_Tips, 3000);
	}

	/**
	 * 初始化主导航条（包括左、右按钮，主标题）
	 */
	public void initTitleNavBar() {
		// Call after setContentView; if the layout lacks small_title, the colour line throws
		// NullPointerException.
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		mTitleTextView = (TextView) findViewById(R.id.sys_title_txt);
		mBtnNavLeft = (LinearLayout) findViewById(R.id.btn_nav_left);
		mBtnNavLeftTv = (TextView) findViewById(R.id.btn_nav_left_tv);
		mBtnNavRight = (LinearLayout) findViewById(R.id.btn_nav_right);
		mBtnNavRightTv = (TextView) findViewById(R.id.btn_nav_right_tv);
		small_title.setBackgroundColor(getResources().getColor(R.color.hm_title_bg_color));
	}

	/**
	 * 加载进度条
	 * 
	 * @param text
	 *            显示文本
	 */
	public void loadProgressDialog(String text) {
		// The old dialog is dismissed and then replaced, so only the newest dialog stays
		// referenced. layoutInflater comes from onCreate, so this fails if run before
		// super.onCreate.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		View loadDataView = layoutInflater.inflate(R.layout.hm_update_loading_dialog, null);
		ImageView loadImg = (ImageView) loadDataView.findViewById(R.id.hm_loading_img);
		TextView loadInfo = (TextView) loadDataView.findViewById(R.id.hm_tipTextView);
		Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hm_anim_update_loading);
		loadImg.startAnimation(loadAnimation);
		loadInfo.setText(text);
		// The loading view fills the dialog in both directions; the spinning image animation is
		// started before the dialog is shown.
		mProgressDialog = new Dialog(mContext, R.style.hm_update_FullHeightDialog);
		mProgressDialog.setContentView(loadDataView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		mProgressDialog.show();
	}

	/**
	 * 加载进度条
	 * 
	 * @param msg
	 *            显示文本
	 * @param cancelable
	 *            是否可取消
	 */
	protected void loadProgressDialog(String msg, boolean cancelable) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		View loadDataView = layoutInflater.inflate(R.layout.hm_update_loading_dialog, null);
		ImageView loadImg = (ImageView) loadDataView.findViewById(R.id.hm_loading_img);
		TextView loadInfo = (TextView) loadDataView.findViewById(R.id.hm_tipTextView);
		Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hm_anim_update_loading);
		loadImg.startAnimation(loadAnimation);
		loadInfo.setText(msg);
		mProgressDialog = new Dialog(mContext, R.style.hm_update_FullHeightDialog);
		mProgressDialog.setContentView(loadDataView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// With false the back key cannot cancel it, so the dialog stays until
		// dismissProgressDialog or the next load.
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.show();
	}

	/**
	 * 消息通知
	 * 
	 * @param message
	 */
	protected void notifyNewMessage(EMMessage message) {
		// 仅在应用处于前台时发出通知
		if (!EasyUtils.isAppRunningForeground(CBaseActivity.this)) {
			return;
		}

		// setAutoCancel makes a tap on the notification remove it.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(CBaseActivity.this)
				.setSmallIcon(getApplicationInfo().icon).setWhen(System.currentTimeMillis()).setAutoCancel(true);

		String ticker = CommonUtils.getMessageDigest(message, CBaseActivity.this);
		String expressionString = getResources().getString(R.string.expression);
		if (message.getType() == EMMessage.Type.TXT) {
			// Bracketed tokens whose inner text is 2 to 20 characters become the expression
			// string. For example, "ok [smile] bye" becomes "ok " + expression + " bye", while
			// "[a]" is kept. The match is greedy, so "[ab] x [cd]" (9 inner characters) is
			// replaced as one token.
			ticker = ticker.replaceAll("\\[.{2,20}\\]", expressionString);
		}
		String from = message.getFrom();
		String nickName = "";
		String uid = "";
		String role = "";
		// An empty sender leaves nickName as "", so the text reads ": hello". A sender with no
		// local User record returns early, and no notification is posted.
		if (StringUtils.isNotEmpty(from)) {
			User user = UserUtils.getUser(CBaseActivity.this, from);
			if (user == null) {
				return;
			}
			nickName = user.getNick();
			uid = user.getUid();
			role = user.getType();
		}
		mBuilder.setTicker(nickName + ": " + ticker);
		mBuilder.setContentTitle(getString(R.string.hm_app_name));
		mBuilder.setContentText(nickName + ": " + ticker);
		Intent intent;
		// Only an admin-role user whose uid equals the leave-message value opens
		// ChatAdminActivity; every other sender opens ChatActivity. Both get the sender id as
		// "userId".
		if (UserRole.Admin.getValue().equals(role) && AdminMessageType.Admin_Leave_Message.getValue().equals(uid)) {
			intent = new Intent(CBaseActivity.this, ChatAdminActivity.class);
		} else {
			intent = new Intent(CBaseActivity.this, ChatActivity.class);
		}
		intent.putExtra("userId", from);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// notifiId serves as both the request code and the notification id, so each new message
		// replaces the one already shown. FLAG_ONE_SHOT lets the PendingIntent be sent only once;
		// FLAG_UPDATE_CURRENT gives it the newest sender.
		PendingIntent pendingIntent = PendingIntent.getActivity(CBaseActivity.this, notifiId, intent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pendingIntent);
		Notification notification = mBuilder.build();
		// Uses the manager fetched in onCreate.
		notificationManager.notify(notifiId, notification);

	}

	/**
	 * 初始化CBaseActivity
	 * 
	 * @param savedInstanceState
	 *            the data most recently supplied in onSaveInstanceState(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so subclasses must call
		// super.onCreate before setContentView.
		hideTitleBar(mContext);
		setScreenVertical(mContext);
		layoutInflater = LayoutInflater.from(mContext);
		// Built on the main thread in onCreate. Its callback is a BaseHandlerCallback wrapping
		// this activity.
		mBaseHandler = new Handler(new BaseHandlerCallback(this));
		mToast = new CCustomToast(CBaseActivity.this);

		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("HomeExit")) {
			}
		}

		// Must be set before notifyNewMessage runs, which reads it when posting.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * 退出已分配的系统资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the receiver tracked in the field is released here; receivers from
		// initBroadcastReceiver2 or the priority variant are not.
		unregisterCBroadcast();
	}

	/**
	 * 设置EditText文字大小
	 * 
	 * @param et
	 *            EditText控件
	 */
	protected void setEditTextTextSize(EditText et) {
		// setTextSize(float) uses sp, so an empty field starts at 16 sp and a filled one at 20 sp.
		// A TextSizeWatcher is then attached for later edits.
		if (et.getText().length() == 0) {
			et.setTextSize(16);
		} else {
			et.setTextSize(20);
		}
		et.addTextChangedListener(new TextSizeWatcher(this, et));
	}

	/**
	 * 屏幕横向
	 * 
	 * @param activity
	 *            当前Activity节点
	 */
	public void setScreenHorizontal(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 设置屏幕纵向
	 * 
	 * @param activity
	 *            当前Activity节点
	 */
	public void setScreenVertical(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void setTitleGone() {
		// 标题栏
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		small_title.setVisibility(View.GONE);

		RelativeLayout inline_title = (RelativeLayout) findViewById(R.id.small_title_inline);
		inline_title.setVisibility(View.GONE);

		View titleLine = findViewById(R.id.title_line);
		titleLine.setVisibility(View.GONE);
	}

	public void setTitleTransparent(int value) {
		// 标题栏
		// 设置透明度
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		// Drawable alpha runs from 0 (clear) to 255 (opaque). The title line also gets the alpha
		// but is then set GONE, while the two bars are made visible.
		small_title.getBackground().setAlpha(value);
		small_title.setVisibility(View.VISIBLE);

		RelativeLayout inline_title = (RelativeLayout) findViewById(R.id.small_title_inline);
		inline_title.getBackground().setAlpha(value);
		inline_title.setVisibility(View.VISIBLE);

		View titleLine = findViewById(R.id.title_line);
		titleLine.getBackground().setAlpha(value);
		titleLine.setVisibility(View.GONE);
	}

	/**
	 * Intent中加入参数
	 * 
	 * @param intent
	 *            启动Intent
	 * @param key
	 *            键值属性
	 * @param object
	 *            object对象
	 */
	public void setValueToIntent(Intent intent, String key, Object object) {
		// The first matching type wins. null or any other type, such as Character or int[], adds
		// no extra. Boxed arrays like Integer[] bind to the Serializable overload of putExtra, so
		// the receiving screen reads them with getSerializableExtra.
		if (object instanceof Boolean) {
			intent.putExtra(key, (Boolean) object);
		} else if (object instanceof Boolean[]) {
			intent.putExtra(key, (Boolean[]) object);
		} else if (object instanceof String) {
			intent.putExtra(key, (String) object);
		} else if (object instanceof String[]) {
			intent.putExtra(key, (String[]) object);
		} else if (object instanceof Integer) {
			intent.putExtra(key, (Integer) object);
		} else if (object instanceof Integer[]) {
			intent.putExtra(key, (Integer[]) object);
		} else if (object instanceof Long) {
			intent.putExtra(key, (Long) object);
		} else if (object instanceof Long[]) {
			intent.putExtra(key, (Long[]) object);
		} else if (object instanceof Double) {
			intent.putExtra(key, (Double) object);
		} else if (object instanceof Double[]) {
			intent.putExtra(key, (Double[]) object);
		} else if (object instanceof Float) {
			intent.putExtra(key, (Float) object);
		} else if (object instanceof Float[]) {
			intent.putExtra(key, (Float[]) object);
		}
	}

	public void showLeftNavBtn(int drawableResourceId) {
		mBtnNavLeftTv.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(drawableResourceId);
		// setCompoundDrawables draws with the drawable's own bounds, unlike the
		// WithIntrinsicBounds variant, so without these bounds the icon would draw at zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mBtnNavLeftTv.setCompoundDrawables(drawable, null, null, null);
		// The click listener goes on the LinearLayout container, so the whole container area is
		// clickable, not just the text.
		mBtnNavLeft.setOnClickListener(leftNavBtnListener);
	}

	public void showLeftTxtBtn(String message) {
		mBtnNavLeftTv.setVisibility(View.VISIBLE);
		mBtnNavLeftTv.setText(message);
		mBtnNavLeft.setOnClickListener(leftNavBtnListener);
	}

	protected void showMessageDialog(int titleId, int msgId) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		// A resource id of 0 means "no title"; the same rule applies to msgId below.
		if (titleId != 0) {
			builder.setTitle(titleId);
		}
		if (msgId != 0) {
			builder.setMessage(msgId);
		}

		// A null listener gives an OK button with no callback of its own.
		builder.setPositiveButton(mContext.getString(R.string.hms_ok), null);

		builder.create().show();
	}

	protected void showMessageDialog(String title, String message) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		builder.setPositiveButton(mContext.getString(R.string.hms_ok), null);

		builder.create().show();
	}

	/**
	 * 信息提示对话框
	 * 
	 * @param title
	 *            标题
	 * @param text
	 *            提示信息
	 * @param textPositive
	 *            确认按钮文字
	 * @param someFunction
	 *            确认按钮监听事件
	 */
	public void showMessageDialog(String title, String text, String textPositive,
			android.content.DialogInterface.OnClickListener someFunction) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}

		if (StringUtils.isNotEmpty(text)) {
			builder.setMessage(text);
		}

		if (StringUtils.isNotEmpty(textPositive)) {
			// An empty or null label falls back to the hms_ok string, but the listener is attached
			// in both branches.
			builder.setPositiveButton(textPositive, someFunction);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), someFunction);
		}
		builder.create().show();
	}
	
	/**
	 * 信息提示对话框（无圆角）
	 * 
	 * @param title
	 *            标题
	 * @param text
	 *            提示信息
	 * @param textPositive
	 *            确认按钮文字
	 * @param someFunction
	 *            确认按钮监听事件
	 */
	public void showMessageDialog_del(String title, String text, String textPositive,
			android.content.DialogInterface.OnClickListener someFunction) {
		// Same rules as showMessageDialog, but built with the no-round dialog type, and the
		// positive button gets a square-cornered selector background before showing.
		CCustomDialogNoRound.Builder builder = new CCustomDialogNoRound.Builder(mContext);
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}

		if (StringUtils.isNotEmpty(text)) {
			builder.setMessage(text);
		}

		if (StringUtils.isNotEmpty(textPositive)) {
			builder.setPositiveButton(textPositive, someFunction);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), someFunction);
		}
		CCustomDialogNoRound dialog = builder.create();
		builder.positiveButton.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_select);
		dialog.show();
	}
	
	public void showRightNavBtn(int drawableResourceId) {
		mBtnNavRightTv.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(drawableResourceId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mBtnNavRightTv.setCompoundDrawables(drawable, null, null, null);
		// Attaches the shared right listener built in the constructor; the drawable bounds are set
		// for the same reason as in showLeftNavBtn.
		mBtnNavRight.setOnClickListener(rightNavBtnListener);
	}

	/**
	 * 右按钮显示
	 */
	public void showRightNavTxt() {
		mBtnNavRightTv.setVisibility(View.VISIBLE);
	}

	public void showRightTxtBtn(String message) {
		mBtnNavRightTv.setVisibility(View.VISIBLE);
		mBtnNavRightTv.setText(message);
		mBtnNavRight.setOnClickListener(rightNavBtnListener);
	}

	/**
	 * 按钮显示颜色
	 */
	public void showRightTxtBtnColor(int color) {
		// Takes a colour value, not a resource id.
		mBtnNavRightTv.setTextColor(color);
	}

	protected void showTitle() {
		// Like setTitleGone, this re-looks up small_title, so it does not depend on
		// initTitleNavBar.
		small_title = (RelativeLayout) findViewById(R.id.small_title);
		small_title.setVisibility(View.VISIBLE);
	}

	public void showTitleTxt() {
		mTitleTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * 确认对话框
	 * 
	 * @param titleId
	 *            标题id
	 * @param msgId
	 *            显示信息
	 * @param yesButtonText
	 *            yes按钮
	 * @param noButtonText
	 *            no按钮
	 * @param yesEvent
	 *            yes按钮监听事件
	 * @param noEvent
	 *            no按钮监听事件
	 * @param onCancelEvent
	 *            取消事件
	 */
	protected void showYesNoDialog(int titleId, int msgId, String yesButtonText, String noButtonText,
			DialogInterface.OnClickListener yesEvent, DialogInterface.OnClickListener noEvent,
			DialogInterface.OnCancelListener onCancelEvent) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		if (titleId != 0) {
			builder.setTitle(titleId);
		}
		if (msgId != 0) {
			builder.setMessage(msgId);
		}

		// Empty button labels fall back to hms_ok and hms_cancel; the listeners are kept either
		// way.
		if (StringUtils.isNotEmpty(yesButtonText)) {
			builder.setPositiveButton(yesButtonText, yesEvent);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), yesEvent);
		}
		if (StringUtils.isNotEmpty(noButtonText)) {
			builder.setNegativeButton(noButtonText, noEvent);
		} else {
			builder.setNegativeButton(mContext.getString(R.string.hms_cancel), noEvent);
		}

		// Without a listener here, the dialog's cancel behaviour is left as CCustomDialog.Builder
		// sets it.
		if (onCancelEvent != null) {
			builder.setOnCancelListener(onCancelEvent);
		}

		builder.create().show();
	}

	public void showYesNoDialog(String title, String message, String yesButtonText, String noButtonText,
			DialogInterface.OnClickListener yesEvent, DialogInterface.OnClickListener noEvent,
			DialogInterface.OnCancelListener onCancelEvent) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		// Same fallbacks as the resource-id version, but empty or null strings decide what is
		// skipped.
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		if (StringUtils.isNotEmpty(yesButtonText)) {
			builder.setPositiveButton(yesButtonText, yesEvent);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), yesEvent);
		}
		if (StringUtils.isNotEmpty(noButtonText)) {
			builder.setNegativeButton(noButtonText, noEvent);
		} else {
			builder.setNegativeButton(mContext.getString(R.string.hms_cancel), noEvent);
		}

		if (onCancelEvent != null) {
			builder.setOnCancelListener(onCancelEvent);
		}

		builder.create().show();
	}

	protected void showYesNoDialog_msg_html(String title, String message, String yesButtonText, String noButtonText,
			DialogInterface.OnClickListener yesEvent, DialogInterface.OnClickListener noEvent,
			DialogInterface.OnCancelListener onCancelEvent) {
		CCustomDialog.Builder builder = new CCustomDialog.Builder(mContext);

		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		if (StringUtils.isNotEmpty(message)) {
			Spanned span = Html.fromHtml(message);

			// Appending "" turns the Spanned into a plain String, so all styling is lost and only
			// the decoded text reaches the dialog. For example "<b>Hi</b> &amp; you" shows as "Hi
			// & you".
			builder.setMessage(span + "");
		}
		if (StringUtils.isNotEmpty(yesButtonText)) {
			builder.setPositiveButton(yesButtonText, yesEvent);
		} else {
			builder.setPositiveButton(mContext.getString(R.string.hms_ok), yesEvent);
		}
		if (StringUtils.isNotEmpty(noButtonText)) {
			builder.setNegativeButton(noButtonText, noEvent);
		} else {
			builder.setNegativeButton(mContext.getString(R.string.hms_cancel), noEvent);
		}

		if (onCancelEvent != null) {
			builder.setOnCancelListener(onCancelEvent);
		}

		builder.create().show();
	}

	/**
	 * 获取标题栏视图
	 * 
	 * @return 标题栏
	 */
	protected View titleView() {
		// Null until initTitleNavBar, setTitleGone, setTitleTransparent or showTitle has looked it
		// up.
		return small_title;
	}

	/**
	 * 注销Broadcast广播
	 */
	public void unregisterCBroadcast() {
		try {
			// The field is cleared only after a successful unregister. If unregisterReceiver
			// throws, for example IllegalArgumentException for a receiver that is not registered,
			// the stack trace is printed and the field keeps its value.
			if (cBroadcastReceiver != null) {
				unregisterReceiver(cBroadcastReceiver);
				cBroadcastReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注销Broadcast广播（用CBroadcastReceiver）
	 * 
	 * @param cBroadcastReceiver
	 *            CBroadcastReceiver对象
	 */
	public void unregisterCBroadcast2(CBroadcastReceiver cBroadcastReceiver) {
		// Does not touch the tracked field, so it is only for receivers passed to
		// initBroadcastReceiver2 or the priority variant.
		if (cBroadcastReceiver != null) {
			try {
				unregisterReceiver(cBroadcastReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通知聊天管理器当前Activity已恢复
	 */
	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
		
	}

	/**
	 * Broadcast接收器
	 * 
	 */
	public class CBroadcastReceiver extends BroadcastReceiver {
		/**
		 * The activity whose handleCBroadcast receives every broadcast delivered to this receiver.
		 */
		final CBaseActivity activity;

		public CBroadcastReceiver() {
			// Inner-class form: binds the receiver to the enclosing activity instance.
			this(CBaseActivity.this);
		}

		public CBroadcastReceiver(CBaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards the broadcast; with the default handleCBroadcast, this also unregisters the
			// tracked receiver.
			activity.handleCBroadcast(context, intent);
		}
	}

}
