/*
 * Base fragment that gives subclasses shared helpers: wiring the title and navigation bar from a
 * layout, a single progress dialog, message and yes/no dialogs, broadcast receiver registration,
 * launching activities with extras, and an error-data view. onCreate sets mContext, layoutInflater
 * and mBaseHandler, so helpers that use them must run after it. View helpers also need a prior
 * call, such as initTitleNavBar or initErrorTipBar, with a view holding the expected ids.
 * Broadcasts reach handleCBroadcast through CBroadcastReceiver, and timed UI changes are posted to
 * mBaseHandler with codes that handleBaseMessage matches.
 */
package com.zenvetro.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.TextSizeWatcher;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.common.widgets.CCustomDialog;
import com.zenvetro.common.widgets.CCustomDialogNoRound;
import com.zenvetro.common.widgets.CCustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.http.NameValuePair;

public abstract class CBaseFragment extends Fragment {
	
	/**
	 * Created in onCreate from the host activity, so it is null before that callback.
	 */
	public CCustomToast mToast;
	/**
	 * Shared singleton instance taken when the fragment is constructed; subclasses use it
	 * directly.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private final String TAG = "CBaseFragment";
	
	/**
	 * Host activity captured in onCreate from getActivity(); every helper that builds a dialog,
	 * registers a receiver or inflates a view goes through it, so calling them before onCreate
	 * throws a NullPointerException.
	 */
	public Activity mContext = null;
	/**
	 * At most one progress dialog is tracked: each loadProgressDialog dismisses the previous one
	 * before replacing it, and dismissProgressDialog clears the field.
	 */
	protected Dialog mProgressDialog;
	/**
	 * The single receiver owned by this fragment; initBroadcastReceiver replaces it and
	 * unregisterCBroadcast releases it. Receivers passed to the other register methods are not
	 * stored here.
	 */
	protected CBroadcastReceiver cBroadcastReceiver = null;
	
	public Handler mBaseHandler;
	/**
	 * Stored as char but widened to int when passed as a Message code, so 10001 matches msg.what
	 * in handleBaseMessage's switch.
	 */
	private final char MSG_Close_Tips = 10001;
	/**
	 * Case matched in handleBaseMessage to hide errorDataView; no code in this class posts it, so
	 * subclasses must send it through mBaseHandler.
	 */
	private final char MSG_Auto_Close_ErrorData = 10002;
	
	protected LinearLayout mBtnNavLeft;
	protected TextView mBtnNavLeftTv;
	protected LinearLayout mBtnNavRight;
	
	public TextView mTitleTextView;
	protected TextView mBtnNavRightTv;
	protected RelativeLayout small_title;
	private LayoutInflater layoutInflater;
	
	//加载失败，数据为空时显示的View
	private LinearLayout errorDataView;
	//加载失败,数据为空时显示的Img
	private ImageView errorDataImg;
	//加载失败,数据为空时显示的TextView
	private TextView errorDataInfo;
	
	
	/**
	 * All other CStartActivity overloads end here, so the launch always uses the given activity
	 * rather than the fragment.
	 */
	public void CStartActivity(Activity fromActivity, Intent intent){
		fromActivity.startActivity(intent);
	}
	
	public void CStartActivity(Activity fromActivity, Class<? extends Activity> toActivity){
		// Builds an explicit intent with no extras.
		CStartActivity(fromActivity, new Intent(fromActivity, toActivity));
	}
	
	/**法名：CStartActivity 
	*功能：启动activity，并把Map的内容设置到Intent
	*@param mContext
	*@param toActivity
	*@param paramsMap
	 */
	public void CStartActivity(Activity mContext, Class<? extends Activity> toActivity, Map<String, Object> paramsMap){
		// A null map starts nothing at all, not even an activity without extras.
		if(paramsMap != null){
			Intent intent = new Intent(mContext, toActivity);
			for(Map.Entry<String, Object> entry : paramsMap.entrySet()){
				// Each entry is converted by its runtime type; entries of unsupported types or
				// with null values are skipped, and the launch still happens.
				setValueToIntent(intent, entry.getKey(), entry.getValue());
			}
			CStartActivity(mContext, intent);
		}
	}
	
	/**法名：CStartActivity 
	*功能：启动activity，且把params转换成Intent的extra
	*@param mContext
	*@param toActivity
	*@param params
	 */
	public void CStartActivity(Activity mContext, Class<? extends Activity> toActivity, NameValuePair... params){
		// Only an explicit null array skips the launch; calling with no pairs passes an empty
		// array, which starts the activity with no extras.
		if(params != null){
			Intent intent = new Intent(mContext, toActivity);
			for(NameValuePair param : params){
				// NameValuePair values are Strings, so every extra here lands through the String
				// branch of setValueToIntent.
				setValueToIntent(intent, param.getName(), param.getValue());
			}
			CStartActivity(mContext, intent);
		}
	}
	
	/**法名：CStartActivity_Network_Setting 
	*功能：打开网络设置界面
	*@param mContext
	 */
	public void CStartActivity_Network_Setting(Activity mContext) {
		// SDK_INT greater than 10 means API 11 or newer; for example, a device on API 10 gets the
		// wireless settings screen and one on API 11 gets the main settings screen.
		if(android.os.Build.VERSION.SDK_INT>10){
            // 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
        	CStartActivity(mContext, new Intent(Settings.ACTION_SETTINGS));
        } else {
        	CStartActivity(mContext, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
	}
	
	/**法名：hideTitleBar 
	*功能：隐藏标题栏
	*@param activity
	 */
	public void hideTitleBar(Activity activity){
		// 隐藏标题栏
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**法名：initTitleNavBar 
	*功能：初始化NavBar
	 */
	public void initTitleNavBar(View view){
		// These fields are filled only from the passed view; if it lacks small_title, the call on
		// the last line throws.
		small_title = (RelativeLayout) view.findViewById(R.id.small_title);
		mTitleTextView = (TextView) view.findViewById(R.id.sys_title_txt);
		
		mBtnNavLeft = (LinearLayout) view.findViewById(R.id.btn_nav_left);
		mBtnNavLeftTv = (TextView) view.findViewById(R.id.btn_nav_left_tv);
		mBtnNavRightTv = (TextView) view.findViewById(R.id.btn_nav_right_tv);
		mBtnNavRight = (LinearLayout) view.findViewById(R.id.btn_nav_right);	
		// Applies the shared title colour each time; setTitleTransparent later overrides it with
		// colour 0.
		small_title.setBackgroundColor(this.getResources().getColor(R.color.hm_title_bg_color));
	}
	
	public void initTipsLayout(String text){
		// Does nothing when the title was never found or the text is null or empty. The text
		// itself is never displayed here.
		if (small_title != null && !TextUtils.isEmpty(text)){
			small_title.setVisibility(View.GONE);
			//3秒后重新显示
			mBaseHandler.sendEmptyMessageDelayed(MSG_Close_Tips, 3000);
		}
	}
	
	/**法名：initBroadcastReceiver 
	*功能：关闭之前注册的同一个BroadcastReceiver，相同的BroadcastReceiver只需注册一个
	 */
	public void initBroadcastReceiver(String action){
		// Releases any receiver registered earlier by this method, so repeated calls keep exactly
		// one tracked receiver.
		unregisterCBroadcast();//关闭之前注册的同一个BroadcastReceiver，相同的BroadcastReceiver只需注册一个
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(action);
		cBroadcastReceiver = new CBroadcastReceiver();
		// Registered on the host activity, not on the fragment, which is why unregistering also
		// goes through mContext.
		mContext.registerReceiver(cBroadcastReceiver, mIntentFilter);
	}
	
	/**
	 * The receiver is not stored in cBroadcastReceiver, so onDestroy will not release it; the
	 * caller must pass it to unregisterCBroadcast2.
	 */
	public void initBroadcastReceiver2(CBroadcastReceiver cBroadcastReceiver, String action){
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(action);
		mContext.registerReceiver(cBroadcastReceiver, mIntentFilter);
	}
	
	/**
	 * Like initBroadcastReceiver2 but with an ordered-broadcast priority; the receiver is not
	 * tracked either.
	 */
	public void initBroadcastReceiver_needDefinePriority(CBroadcastReceiver cBroadcastReceiver, String action, int priority){
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(action);
		// A priority of 0 leaves the filter untouched, which matches IntentFilter's default
		// priority, so the guard only skips a no-op call.
		if(0 != priority)
			mIntentFilter.setPriority(priority);
		
		mContext.registerReceiver(cBroadcastReceiver, mIntentFilter);
	}
	
	/**
	 * Default handling makes the tracked receiver one-shot: the first broadcast unregisters it.
	 * Subclasses override this to act on the intent.
	 */
	protected void handleCBroadcast(Context context, Intent intent) {
		unregisterCBroadcast();
	}
	
	public void setTitleGone(View view) {
		// Also updates the small_title field, so later initTipsLayout or handleBaseMessage calls
		// act on this view's title.
		small_title = (RelativeLayout) view.findViewById(R.id.small_title);
		
		small_title.setVisibility(View.GONE);
		((RelativeLayout)view.findViewById(R.id.small_title_inline)).setVisibility(View.GONE);
		
		view.findViewById(R.id.title_line).setVisibility(View.GONE);
	}
	
	protected void setEditTextTextSize(EditText editText){
		// Size in scaled pixels, since setTextSize(float) uses SP units: an empty field starts at
		// 16 and one with text at 20. The watcher added next then reacts to later edits.
		if(editText.getText().length() == 0){
			editText.setTextSize(16);
		}else{
			editText.setTextSize(20);
		}
		editText.addTextChangedListener(new TextSizeWatcher(this, editText));
	}
	
	//设置标题栏透明度
	public void setTitleTransparent(View view, int alpha) {
		// Colour 0 is fully transparent, which leaves only the inner title bar's background
		// visible.
		small_title= (RelativeLayout) view.findViewById(R.id.small_title);
		small_title.setBackgroundColor(0);
		
		RelativeLayout titleInline = (RelativeLayout) view.findViewById(R.id.small_title_inline);
		// Drawable alpha runs from 0, invisible, to 255, opaque; for example 128 gives a
		// half-transparent inner bar. This throws if the view has no background drawable.
		titleInline.getBackground().setAlpha(alpha);
		titleInline.setVisibility(View.VISIBLE);
		
		View line =  view.findViewById(R.id.title_line);
		line.getBackground().setAlpha(alpha);
		// The line's alpha is set even though it is hidden, so a later call that makes it visible
		// will show it at this alpha.
		line.setVisibility(View.GONE);
	}
	/**
	 * 加载进度条
	 * @param message
	 */
	public void loadProgressDialog(String message) {
		// Dismisses the earlier dialog so repeated calls replace it instead of stacking dialogs.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		
		// layoutInflater is created in onCreate, so this throws before that callback.
		View view = layoutInflater.inflate(R.layout.hm_update_loading_dialog, null);
		ImageView loadingImg = (ImageView) view.findViewById(R.id.hm_loading_img);
		TextView tipView = (TextView) view.findViewById(R.id.hm_tipTextView);
		
		Animation loadingAni = AnimationUtils.loadAnimation(mContext, R.anim.hm_anim_update_loading);
		loadingImg.startAnimation(loadingAni);
		
		tipView.setText(message);
		
		mProgressDialog = new Dialog(mContext, R.style.hm_update_FullHeightDialog);
		mProgressDialog.setContentView(view, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		// Uses Dialog's default cancelability; the overload below lets the caller choose.
		mProgressDialog.show();
	}
	
	/**法名：loadProgressDialog 
	*功能：加载进度条
	*@param message 加载消息
	*@param cancelable 是否可以按回退键取消加载
	 */
	protected void loadProgressDialog(String message, boolean cancelable) {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		
		View view = layoutInflater.inflate(R.layout.hm_update_loading_dialog, null);
		ImageView loadingImg = (ImageView) view.findViewById(R.id.hm_loading_img);
		TextView tipView = (TextView) view.findViewById(R.id.hm_tipTextView);
		
		Animation loadingAni = AnimationUtils.loadAnimation(mContext, R.anim.hm_anim_update_loading);
		loadingImg.startAnimation(loadingAni);
		
		tipView.setText(message);
		
		mProgressDialog = new Dialog(mContext, R.style.hm_update_FullHeightDialog);
		mProgressDialog.setContentView(view, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		// When false, the back key cannot close the dialog and only dismissProgressDialog removes
		// it.
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.show();
	}
	
	/**
	 * 取消进度条
	 */
	public void dismissProgressDialog() {
		// Safe to call repeatedly or with no dialog shown; the field is cleared regardless so the
		// next load starts fresh.
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		mProgressDialog = null;
	}
	
	protected void HandleLeftNavBtn(){
		// Default left-button action closes the whole host activity, not just this fragment.
		mContext.finish();
	}
	
	protected void HandleRightNavBtn(){
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// getActivity() returns null if the fragment is not attached, and every later use of
		// mContext depends on this assignment.
		mContext = getActivity();
		
		// The handler runs on the thread that calls onCreate, the main thread, so delayed messages
		// such as the one from initTipsLayout touch views safely there.
		mBaseHandler = new Handler(new FragmentMessageHandler(this));
		mToast = new CCustomToast(mContext);
		layoutInflater = LayoutInflater.from(mContext);
		
		if(savedInstanceState != null){
			if(savedInstanceState.getBoolean("HomeExit")){
				
			}
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Only the tracked receiver is released; receivers registered through
		// initBroadcastReceiver2 or the priority variant stay registered.
		unregisterCBroadcast();
	}

	/**法名：unregisterCBroadcast 
	*功能：关闭之前注册的BroadcastReceiver
	 */
	protected void unregisterCBroadcast(){
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; it is caught and printed. In that case the field stays set, so a later call
		// tries again.
		try {
			if(cBroadcastReceiver != null){
				mContext.unregisterReceiver(cBroadcastReceiver);
				cBroadcastReceiver = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * Does not clear cBroadcastReceiver even if the same object is passed; the parameter shadows
	 * the field.
	 */
	public void unregisterCBroadcast2(CBroadcastReceiver cBroadcastReceiver){
		try{
			if(cBroadcastReceiver != null)
				mContext.unregisterReceiver(cBroadcastReceiver);
		}catch (Exception e) {

			e.printStackTrace();
		}	
	}
	
	/**
	 * The support Fragment has no key callbacks, so this runs only when called explicitly. It
	 * finishes the host on back and always returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			mContext.finish();
		}
		return false;
	}
	
	/**
	 * Always reports the event as not consumed.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    } 

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}
		
	protected void handleBaseMessage(Message msg) {
		
		// Each case catches exceptions so a message that arrives before the matching view field is
		// set, or after it is cleared, prints a trace instead of crashing.
		switch (msg.what) {
			case MSG_Close_Tips:{
				try{
					// Undoes initTipsLayout's hiding of the title after its 3000 ms delay.
					small_title.setVisibility(View.VISIBLE);
				}catch (Exception e) {

					e.printStackTrace();
				}	
				break;
			}	
			
			case MSG_Auto_Close_ErrorData:
				try{
					// Hides the error view; errorDataView is set only by initErrorTipBar.
					errorDataView.setVisibility(View.GONE);
				}catch (Exception e) {

					e.printStackTrace();
				}	
				break;
				
		}
	}
	
	protected void hideErrorView(){
		// Requires initErrorTipBar to have run, otherwise errorDataView is null and this throws.
		errorDataView.setVisibility(View.GONE);
	}

	/**
	 * 初始化错误信息视图
	 */
	protected void initErrorTipBar(View view) {
		errorDataView = (LinearLayout) view.findViewById(R.id.error_data_view);
		errorDataImg = (ImageView) view.findViewById(R.id.error_data_img);
		errorDataInfo = (TextView) view.findViewById(R.id.error_data_info);
	}
	
	protected void hideLeftNavBtn(){
		// Only the text view is hidden; the click listener on mBtnNavLeft stays active, unlike
		// hideRightNavBtn which also disables its text view.
		mBtnNavLeftTv.setVisibility(View.INVISIBLE);
	}
	
	public CApplication getCApplication(){
		// Throws ClassCastException if the application object is not a CApplication.
		return (CApplication) mContext.getApplicationContext();
	}
	
	/**
	 * Built at construction with this fragment and shared by the icon and text variants of the
	 * left button.
	 */
	private View.OnClickListener leftNavBtnListener = new FragmentLeftNavClickListener(this);
	private View.OnClickListener rightNavBtnListener = new FragmentRightNavClickListener(this);
	
	/**法名：showLeftNavBtn 
	*功能：显示左上方的NavBtn，并显示icon_res图标
	*@param icon_res
	 */
	public void showLeftNavBtn(int icon_res){
		mBtnNavLeftTv.setVisibility(View.VISIBLE);

		// setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
		// icon would have zero size; the minimum width and height give its natural size.
		Drawable drawable = getResources()
				.getDrawable(icon_res);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mBtnNavLeftTv.setCompoundDrawables(drawable,null, null, null);
		
		// Listener goes on the LinearLayout container, so the whole button area is clickable, not
		// just the text.
		mBtnNavLeft.setOnClickListener(leftNavBtnListener);
	}
	
	
	public void showRightNavBtn(int icon_res){
		// Mirror of showLeftNavBtn for the right button. The icon is also placed on the left side
		// of the text view.
		mBtnNavRightTv.setVisibility(View.VISIBLE);

		Drawable drawable = getResources()
				.getDrawable(icon_res);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mBtnNavRightTv.setCompoundDrawables(drawable,null, null, null);
		
		mBtnNavRight.setOnClickListener(rightNavBtnListener);
	}
	
	protected void showLeftTxtBtn(String str){
		// Makes the button visible in case an earlier hideLeftNavBtn hid it.
		mBtnNavLeftTv.setVisibility(View.VISIBLE);


		mBtnNavLeftTv.setText(str);
	
		mBtnNavLeft.setOnClickListener(leftNavBtnListener);
	}
	
	public void showRightTxtBtn(String str){
		// Does not re-enable the text view, so after hideRightNavBtn it shows but stays disabled.
		mBtnNavRightTv.setVisibility(View.VISIBLE);


		mBtnNavRightTv.setText(str);
	
		mBtnNavRight.setOnClickListener(rightNavBtnListener);
	}
	
	protected void hideRightNavBtn(){
		// Both hides and disables the text view; the container's listener is left in place.
		mBtnNavRightTv.setVisibility(View.INVISIBLE);
		mBtnNavRightTv.setEnabled(false);
	}
	
	protected void showTitle(View view){
		// Finds the title again from the given view and stores it, replacing any earlier
		// reference.
		small_title = (RelativeLayout) view.findViewById(R.id.small_title);
		
		small_title.setVisibility(View.VISIBLE);
	}
	
	
	
	/**法名：setValueToIntent 
	*功能：把数据设置到Intent中，注意Boolean、Int、long数组得这样setValueToIntent(intent, name, new Boolean[]{false, true});
	*@param intent
	*@param name
	*@param value
	 */
	public void setValueToIntent(Intent intent, String name, Object value){
		// Picks the Intent.putExtra overload by runtime type. Boxed scalars and arrays of boxed
		// types match the Serializable overload, so a receiver reads a Boolean[] with
		// getSerializableExtra, not getBooleanArrayExtra. Types not listed, such as int[] or
		// Short, and null values are silently skipped.
		if(value instanceof Boolean){
			intent.putExtra(name, (Boolean) value);
		}else if(value instanceof Boolean[]){
			intent.putExtra(name, (Boolean[]) value);
		}else if(value instanceof String){
			// String is listed before the arrays, but order matters little because each type
			// matches only its own branch.
			intent.putExtra(name, (String) value);
		}else if(value instanceof String[]){
			intent.putExtra(name, (String[]) value);
		}else if(value instanceof Integer){
			intent.putExtra(name, (Integer) value);
		}else if(value instanceof Integer[]){
			intent.putExtra(name, (Integer[]) value);
		}else if(value instanceof Long){
			intent.putExtra(name, (Long) value);
		}else if(value instanceof Long[]){
			intent.putExtra(name, (Long[]) value);
		}else if(value instanceof Double){
			intent.putExtra(name, (Double) value);
		}else if(value instanceof Double[]){
			intent.putExtra(name, (Double[]) value);
		}else if(value instanceof Float){
			intent.putExtra(name, (Float) value);
		}else if(value instanceof Float[]){
			intent.putExtra(name, (Float[]) value);
		}
	}
	
	/**法名：adjustSoftInput 
	*功能：输入法弹出时压缩界面大小
	*@param mContext
	 */
	public void adjustSoftInput(Activity mContext){
		//键盘弹出的时候压缩界面
		mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/**法名：hideSoftInput 
	*功能：隐藏键盘
	*@param mContext
	 */
	public void hideSoftInput(Activity mContext){
		//隐藏键盘
		mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	/**法名：showMessageDialog 
	*功能：显示只有确认按钮的对话框
	 */
	protected void showMessageDialog(int title_id, int msg_id){
		// Zero resource ids skip the title or message; the OK button gets no listener, so tapping
		// it has no extra effect.
		CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
				mContext);
		
		if(title_id != 0)
			customBuilder.setTitle(title_id);
		
		if(msg_id != 0)
			customBuilder.setMessage(msg_id);
		
		customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
				null);

		CCustomDialog dialog = customBuilder.create();

		dialog.show();
	}
	
	protected void showMessageDialog(String title_str, String msg_str){
		CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
				mContext);
		
		// Null or empty strings, as decided by StringUtils, leave the title or message unset.
		if(StringUtils.isNotEmpty(title_str))
			customBuilder.setTitle(title_str);
		
		if(StringUtils.isNotEmpty(msg_str))
			customBuilder.setMessage(msg_str);
		
		customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
				null);

		CCustomDialog dialog = customBuilder.create();

		dialog.show();
	}
	
	/**法名：showMessageDialog 
	*功能：显示只有确认按钮的对话框
	 */
	public void showMessageDialog(String title_str, String msg_str, String ok_btn_str, final DialogInterface.OnClickListener ok_BtnListener){
		CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
				mContext);
		
		if(StringUtils.isNotEmpty(title_str))
			customBuilder.setTitle(title_str);
		
		if(StringUtils.isNotEmpty(msg_str))
			customBuilder.setMessage(msg_str);
		
		// An empty button label falls back to the hms_ok string while keeping the caller's
		// listener.
		if(StringUtils.isNotEmpty(ok_btn_str))
			customBuilder.setPositiveButton(ok_btn_str, ok_BtnListener);
		else
			customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
				ok_BtnListener);

		CCustomDialog dialog = customBuilder.create();

		dialog.show();
	}
	
	/**
	 * The Context parameter shadows the mContext field, so the dialog and its strings come from
	 * the passed context. Any exception while building or showing it is printed and swallowed.
	 */
	public void showMessageDialog(Context mContext, int title_id, int msg_id, int dialog_id, String ok_btn_str, final DialogInterface.OnClickListener ok_BtnListener){
		try{
			CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
					mContext);
			
			if(title_id != 0)
				customBuilder.setTitle(mContext.getResources().getString(title_id));
			
			if(msg_id != 0)
				customBuilder.setMessage(mContext.getResources().getString(msg_id));
			
			if(StringUtils.isNotEmpty(ok_btn_str))
				customBuilder.setPositiveButton(ok_btn_str, ok_BtnListener);
			else
				customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
						ok_BtnListener);
	
			CCustomDialog dialog = customBuilder.create();
			
			// The id is passed to the dialog for the caller's own use; it does not affect how this
			// method builds the dialog.
			dialog.setDialogId(dialog_id);
			
			dialog.show();
		}catch (Exception e) {

			e.printStackTrace();
		}	
	}
	
	/**
	 * Same as the previous overload but with literal strings, so empty strings rather than zero
	 * ids skip the title or message.
	 */
	public void showMessageDialog(Context mContext, String title_str, String msg_str, int dialog_id, String ok_btn_str, final DialogInterface.OnClickListener ok_BtnListener){
		try{
			CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
					mContext);
			
			if(StringUtils.isNotEmpty(title_str))
				customBuilder.setTitle(title_str);
			
			if(StringUtils.isNotEmpty(msg_str))
				customBuilder.setMessage(msg_str);
			
			if(StringUtils.isNotEmpty(ok_btn_str))
				customBuilder.setPositiveButton(ok_btn_str, ok_BtnListener);
			else
				customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
					ok_BtnListener);
	
			CCustomDialog dialog = customBuilder.create();
			dialog.setDialogId(dialog_id);//设置对话框ID		
			dialog.show();
		}catch (Exception e) {

			e.printStackTrace();
		}	
	}
	
	/**法名：showMessageDialog_del 
	*功能：显示只有确认按钮的删除对话框
	 */
	protected void showMessageDialog_del(String title_str, String msg_str, String ok_btn_str, final DialogInterface.OnClickListener ok_BtnListener){
		// Uses the square-cornered dialog variant instead of CCustomDialog.
		CCustomDialogNoRound.Builder customBuilder = new CCustomDialogNoRound.Builder(
				mContext);
		
		if(StringUtils.isNotEmpty(title_str))
			customBuilder.setTitle(title_str);
		
		if(StringUtils.isNotEmpty(msg_str))
			customBuilder.setMessage(msg_str);
		
		if(StringUtils.isNotEmpty(ok_btn_str))
			customBuilder.setPositiveButton(ok_btn_str, ok_BtnListener);
		else
			customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
				ok_BtnListener);

		CCustomDialogNoRound dialog = customBuilder.create();
		// The background override is applied after create(), by reaching into the builder's
		// positiveButton field.
		customBuilder.positiveButton.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_select);//删除对话框的确认按钮使用单独的背景
		dialog.show();
	}
	
	/**法名：showYesNoDialog 
	*功能：显示带有确认、取消按钮的对话框
	 */
	protected void showYesNoDialog(int title_id, int msg_id, String yes_btn_str, String no_btn_str, 
			final DialogInterface.OnClickListener yes_BtnListener, final DialogInterface.OnClickListener no_BtnListener,
			final DialogInterface.OnCancelListener cancelListener){
		// Both buttons always appear: missing labels fall back to hms_ok and hms_cancel, and null
		// listeners are passed through unchanged.
		CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
				mContext);
		if(title_id != 0)
			customBuilder.setTitle(title_id);
		
		if(msg_id != 0)
			customBuilder.setMessage(msg_id);
		
		if(StringUtils.isNotEmpty(yes_btn_str))
			customBuilder.setPositiveButton(yes_btn_str, yes_BtnListener);
		else
			customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
					yes_BtnListener);

		if(StringUtils.isNotEmpty(no_btn_str))
			customBuilder.setNegativeButton(no_btn_str, no_BtnListener);
		else
			customBuilder.setNegativeButton(mContext.getString(R.string.hms_cancel),
				no_BtnListener);

		// The cancel listener is attached only when given, so back-key or outside cancels
		// otherwise run no caller code.
		if(cancelListener != null)
			customBuilder.setOnCancelListener(cancelListener);
		
		CCustomDialog dialog = customBuilder.create();
		
		dialog.show();
	}
	
	/**
	 * String-based twin of the id-based showYesNoDialog above, with the same defaults.
	 */
	public void showYesNoDialog(String title_str, String msg_str, String yes_btn_str, String no_btn_str, 
			final DialogInterface.OnClickListener yes_BtnListener, final DialogInterface.OnClickListener no_BtnListener,
			final DialogInterface.OnCancelListener cancelListener){
		CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
				mContext);
		if(StringUtils.isNotEmpty(title_str))
			customBuilder.setTitle(title_str);
		
		if(StringUtils.isNotEmpty(msg_str))
			customBuilder.setMessage(msg_str);
		
		if(StringUtils.isNotEmpty(yes_btn_str))
			customBuilder.setPositiveButton(yes_btn_str, yes_BtnListener);
		else
			customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
					yes_BtnListener);

		if(StringUtils.isNotEmpty(no_btn_str))
			customBuilder.setNegativeButton(no_btn_str, no_BtnListener);
		else
			customBuilder.setNegativeButton(mContext.getString(R.string.hms_cancel),
				no_BtnListener);

		if(cancelListener != null)
			customBuilder.setOnCancelListener(cancelListener);
		
		CCustomDialog dialog = customBuilder.create();
		
		dialog.show();
	}
	
	protected void showYesNoDialog_msg_html(String title_str, String msg_str, String yes_btn_str, String no_btn_str, 
			final DialogInterface.OnClickListener yes_BtnListener, final DialogInterface.OnClickListener no_BtnListener,
			final DialogInterface.OnCancelListener cancelListener){
		CCustomDialog.Builder customBuilder = new CCustomDialog.Builder(
				mContext);
		if(StringUtils.isNotEmpty(title_str))
			customBuilder.setTitle(title_str);
		
		if(StringUtils.isNotEmpty(msg_str))
			customBuilder.setMessage(Html.fromHtml(msg_str) + "");
		
		if(StringUtils.isNotEmpty(yes_btn_str))
			customBuilder.setPositiveButton(yes_btn_str, yes_BtnListener);
		else
			customBuilder.setPositiveButton(mContext.getString(R.string.hms_ok),
					yes_BtnListener);

		if(StringUtils.isNotEmpty(no_btn_str))
			customBuilder.setNegativeButton(no_btn_str, no_BtnListener);
		else
			customBuilder.setNegativeButton(mContext.getString(R.string.hms_cancel),
				no_BtnListener);

		if(cancelListener != null)
			customBuilder.setOnCancelListener(cancelListener);
		
		CCustomDialog dialog = customBuilder.create();
		
		dialog.show();
	}

	/**
	 * Non-static inner class, so each instance also holds the enclosing fragment that created it.
	 */
	public class CBroadcastReceiver extends BroadcastReceiver {
		/**
		 * Fragment that receives the broadcasts; fixed at construction.
		 */
		final CBaseFragment fragment;

		public CBroadcastReceiver() {
			// Default constructor binds to the enclosing fragment, which is what
			// initBroadcastReceiver relies on.
			this(CBaseFragment.this);
		}

		public CBroadcastReceiver(CBaseFragment fragment) {
			// Lets a receiver forward to a different fragment than the one that created it.
			this.fragment = fragment;
		}

		/**
		 * Each receiver instance forwards to its fragment's handleCBroadcast (the enclosing one
		 * unless another is given), so overriding that method changes behaviour for all
		 * registration paths.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			fragment.handleCBroadcast(context, intent);
		}

	}

}
