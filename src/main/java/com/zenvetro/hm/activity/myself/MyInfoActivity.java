/*
 * Shows the profile of the session's otherUser and lets it be edited: avatar, nickname, age,
 * height, emotion and province/city. Pending edits live in the AnalyticsHelper store under
 * myself_mod_* keys. The age and emotion dialogs write those keys through handler messages.
 * Broadcasts for the region, nickname, height and cropped-picture actions reach handleCBroadcast,
 * which either starts the avatar upload or posts a handler message; handleBaseMessage then
 * re-reads the store into the views. On back or the left nav button, saveAndExit sends only the
 * fields that differ from the baselines recorded by showUserInfo, then finishes.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.CancelDialogClickListener;
import com.zenvetro.V100.MyInfoUploadCallback;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.AgeBound;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.HeightRange;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.MeasureUnit;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.MyInfoCancelListener;
import com.zenvetro.V100.MyInfoAgeItemClickListener;
import com.zenvetro.V100.MyInfoDialogClickListener;
import com.zenvetro.V100.MyInfoDismissCancelListener;
import com.zenvetro.V100.MyInfoEmotionItemClickListener;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.user.UserBO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户个人基本信息
 */
public class MyInfoActivity extends CBaseActivity implements View.OnClickListener{

	/**
	 * Every view field is assigned in showUserInfo, so it stays null until onCreate has reached
	 * that call.
	 */
	public ImageView iconView;
	public ImageView sexView;
	public TextView modInfoView;
	public LinearLayout topLayout;
	
	public TextView accountView;
	public View nicknameLayout;
	public TextView nicknameView;
	
	public View ageLayout;
	public TextView ageView;
	public View heightLayout;
	public TextView heightView;
	public View emotLayout;
	public TextView emotView;
	
	public View pcityLayout;
	public TextView provView;
	public TextView cityView;
	
	//修改前后的数据值
	private String modifiedIcon, modifiedNickname, modifiedAge, modifiedHeight, modifiedEmotCode, modifiedProvCode, modifiedCityCode;
	
	/**
	 * These chars serve as Message.what codes. handleCBroadcast and uploadIcon set them, and
	 * handleBaseMessage switches on them. A char widens to int, so each one works as a case label;
	 * the six values must stay distinct.
	 */
	private final char spareChar1 = 701;
	private final char spareChar2 = 702;
	private final char spareChar3 = 703;
	private final char spareChar4 = 704;
	private final char spareChar5 = 705;
	private final char spareChar6 = 900;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//放入activity堆栈
		AppSession.getInstance().addActivity(this);
		//初始化页面效果
		this.setContentView(R.layout.hm_activity_myself_info);
		//初始化广播
		unregisterCBroadcast2( pcityReceiver );//注册前先注销广播
		unregisterCBroadcast2( heightReceiver );//注册前先注销广播
		unregisterCBroadcast2( nicknameReceiver );//注册前先注销广播
		unregisterCBroadcast2( iconReceiver );//注册前先注销广播
		// handleCBroadcast dispatches on the intent's action string, not on which receiver object
		// fired, so each receiver only decides which action gets delivered.
		initBroadcastReceiver2( pcityReceiver, HmAction.HM_ACTION_Server_pub_pcity_select.getValue ());//初始化广播
		initBroadcastReceiver2( heightReceiver, HmAction.HM_ACTION_My_height_write.getValue ());//初始化广播
		initBroadcastReceiver2( nicknameReceiver, HmAction.HM_ACTION_My_nickname_write.getValue ());//初始化广播
		initBroadcastReceiver2( iconReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue ());//初始化广播
		//显示用户信息
		showUserInfo();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		//注销广播
		unregisterCBroadcast2( pcityReceiver );//注册前先注销广播
		unregisterCBroadcast2( heightReceiver );//注册前先注销广播
		unregisterCBroadcast2( nicknameReceiver );//注册前先注销广播
		unregisterCBroadcast2( iconReceiver );//注册前先注销广播
		//注册广播
		initBroadcastReceiver2( pcityReceiver, HmAction.HM_ACTION_Server_pub_pcity_select.getValue ());//初始化广播
		initBroadcastReceiver2( heightReceiver, HmAction.HM_ACTION_My_height_write.getValue ());//初始化广播
		initBroadcastReceiver2( nicknameReceiver, HmAction.HM_ACTION_My_nickname_write.getValue ());//初始化广播
		initBroadcastReceiver2( iconReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue ());//初始化广播
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// These are the same four receiver objects registered in onCreate. The ModMyInfo action
		// registered by saveAndExit goes through initBroadcastReceiver and is not among them.
		unregisterCBroadcast2( pcityReceiver );//注销广播
		unregisterCBroadcast2( heightReceiver );//注销广播
		unregisterCBroadcast2( nicknameReceiver );//注销广播
		unregisterCBroadcast2( iconReceiver );//注销广播
	}
		
	@Override
	protected void HandleLeftNavBtn(){
		// The nav back button takes the same save-and-finish path as the hardware back key.
		saveAndExit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			// saveAndExit already calls finish(), and super.onKeyDown still runs afterwards for
			// the same key event.
			saveAndExit();
        }
		return super.onKeyDown(keyCode, event);
	}
	
	//显示数据
	private void showUserInfo(){
		initTitleNavBar();
		// The title is blanked and the bar made transparent, so the header background set below on
		// topLayout shows through.
		mTitleTextView.setText("");
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		this.setTitleTransparent(TransparencyLevel.Transparent.getValue ());
		
		iconView = (ImageView)findViewById( R.id.my_icon );
		sexView = (ImageView)findViewById( R.id.sex );
		modInfoView = (TextView)findViewById(R.id.modinfo);
		topLayout = (LinearLayout)findViewById( R.id.top_layout );
		accountView = (TextView)findViewById(R.id.account_td);
		nicknameLayout = (View)findViewById( R.id.nickname_layout );
		nicknameView = (TextView)findViewById(R.id.nickname_td);
		ageLayout = (View)findViewById( R.id.age_layout );
		ageView = (TextView)findViewById(R.id.age_td);
		heightLayout = (View)findViewById( R.id.height_layout );
		heightView = (TextView)findViewById(R.id.height_td);
		emotLayout = (View)findViewById( R.id.emot_layout );
		emotView = (TextView)findViewById(R.id.emot_td);
		pcityLayout = (View)findViewById( R.id.pcity_layout );
		provView = (TextView)findViewById(R.id.prov_td);
		cityView = (TextView)findViewById(R.id.city_td);
		
		// Without a session otherUser, nothing is filled in and no click listeners are set, so the
		// screen cannot be edited. For each field, a pending value stored under a myself_mod_* key
		// wins over the user's own value. Whichever value is shown is copied into the matching
		// modified* field, and saveAndExit compares against it.
		if(AppSession.getInstance().otherUser != null){
			UserBO otherUser = AppSession.getInstance().otherUser;
			
			//原始数据、修改前数据、修改后数据
			String myself_mod_icon = (String)AnalyticsHelper.get( mContext, "myself_mod_icon", "" );
			if( StringUtils.isNotEmpty( myself_mod_icon ) ){
				this.modifiedIcon = myself_mod_icon;
				
				//清楚缓存
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().displayImage( myself_mod_icon, iconView, AppUtil.getDisplayOptions( (Context) mContext ) );		//ImageLoader
				modInfoView.setText( getString( R.string.hm_info_photo_change ) );
			}else{
				if( StringUtils.isNotEmpty (otherUser.getIcon ()) ){
					this.modifiedIcon = otherUser.getIcon ();
					
					//清楚缓存
					ImageLoader.getInstance().clearMemoryCache();
					ImageLoader.getInstance().displayImage( otherUser.getIcon (), iconView, AppUtil.getDisplayOptions( (Context) mContext ) );		//ImageLoader
					modInfoView.setText( getString( R.string.hm_info_photo_change ) );
				}
			}
			if( StringUtils.isNotEmpty( otherUser.getSex() ) ){
				// Any non-empty sex code other than the Girl code gets the male icon and
				// background.
				if( GenderFilter.Girl.getCode ().equals( otherUser.getSex () ) ){
					sexView.setImageResource (R.drawable.hm_home_item_woman);
					topLayout.setBackgroundResource(R.drawable.hm_pic_normal);//女生背景
				}else{
					sexView.setImageResource (R.drawable.hm_home_item_man);
					topLayout.setBackgroundResource(R.drawable.hm_pic_normal_man);//男生背景
				}
			}else{
				sexView.setVisibility (View.GONE);
			}
			if( StringUtils.isNotEmpty (otherUser.getAccount ()) ){ 
				accountView.setText(otherUser.getAccount ());
			}
			String myself_mod_nickname = (String)AnalyticsHelper.get( mContext, "myself_mod_nickname", "" );
			if( StringUtils.isNotEmpty( myself_mod_nickname ) ){
				this.modifiedNickname = myself_mod_nickname;
				nicknameView.setText( myself_mod_nickname );
			}else{
				if( StringUtils.isNotEmpty (otherUser.getNickname ()) ){
					this.modifiedNickname = otherUser.getNickname ();
					nicknameView.setText(otherUser.getNickname ());
				}else{
					nicknameView.setText( "" );
				}
			}
			
			String myself_mod_age = (String)AnalyticsHelper.get( mContext, "myself_mod_age", "" );
			if( StringUtils.isNotEmpty( myself_mod_age ) ){
				this.modifiedAge = myself_mod_age;
				ageView.setText( myself_mod_age + MeasureUnit.Age_shui.getUnit() );//岁
			}else{
				// An age equal to the AgeRange.ALL code counts as unset, so no baseline is kept
				// and the text is blank.
				if( StringUtils.isNotEmpty (otherUser.getAge ()) && !otherUser.getAge().equals( AgeRange.ALL.getCode() ) ){
					this.modifiedAge = otherUser.getAge ();
					ageView.setText((this.modifiedAge + MeasureUnit.Age_shui.getUnit()));//岁
				}else{
					ageView.setText( "" );
				}
			}
			
			String myself_mod_height = (String)AnalyticsHelper.get( mContext, "myself_mod_height", "" );
			if( StringUtils.isNotEmpty( myself_mod_height ) ){
				this.modifiedHeight = myself_mod_height;
				heightView.setText( myself_mod_height + MeasureUnit.Height_cm.getUnit() );//cm
				// The tag holds the bare height without the unit; openHeightEditor reads the tag
				// rather than the displayed text.
				heightView.setTag( myself_mod_height );
			}else{
				if( StringUtils.isNotEmpty (otherUser.getHeight ()) && !otherUser.getHeight().equals( HeightRange.ALL.getCode() ) ){
					this.modifiedHeight = otherUser.getHeight ();
					heightView.setText((this.modifiedHeight + MeasureUnit.Height_cm.getUnit()));//cm
					heightView.setTag( this.modifiedHeight );
				}else{
					heightView.setText( "" );
					heightView.setTag( "" );
				}
			}
			
			String myself_mod_emot_code = (String)AnalyticsHelper.get( mContext, "myself_mod_emot_code", "" );
			String myself_mod_emot_label = (String)AnalyticsHelper.get( mContext, "myself_mod_emot_label", "" );
			// The emotion label is stored next to its code, so a pending edit needs no lookup. The
			// user's own code is turned into a label through SysCodeHelper.
			if( StringUtils.isNotEmpty( myself_mod_emot_code ) ){
				this.modifiedEmotCode = myself_mod_emot_code;
				emotView.setText( myself_mod_emot_label );
			}else{
				if( StringUtils.isNotEmpty( otherUser.getEmotion() ) ){
					this.modifiedEmotCode = otherUser.getEmotion ();
					emotView.setText(SysCodeHelper.getEmotionLabel(mContext, this.modifiedEmotCode));
				}else{
					emotView.setText( "" );
				}
			}
			
			// The read defaults to the All_prov code, so with no pending edit the check below
			// fails and the user's own province is used. The label defaults to a single space.
			String myself_mod_prov_code_NEW = (String)AnalyticsHelper.get( mContext, "myself_mod_prov_code_NEW", RegionFilter.All_prov.getCode() );
			String myself_mod_prov_label = (String)AnalyticsHelper.get( mContext, "myself_mod_prov_label", " " );
			if( StringUtils.isNotEmpty( myself_mod_prov_code_NEW ) && !RegionFilter.All_prov.getCode().equals( myself_mod_prov_code_NEW ) ){
				this.modifiedProvCode = myself_mod_prov_code_NEW;
				provView.setText( myself_mod_prov_label );
			}else{
				if( otherUser.getProv() != null && StringUtils.isNotEmpty( otherUser.getProv().getCode() ) ){
					this.modifiedProvCode = otherUser.getProv().getCode();
					// A user province equal to the All_prov code shows the select hint instead of
					// a label.
					if( this.modifiedProvCode.equals( RegionFilter.All_prov.getCode() ) ){
						provView.setHint( getString( R.string.hms_select ) );
						provView.setText( "" );
					}else{
						String provItemLabel = SysCodeHelper.getRegionLabel(mContext, this.modifiedProvCode);
						if( StringUtils.isNotEmpty( provItemLabel ) ){
							provView.setText(provItemLabel);
						}else{
							provView.setText("");
						}
					}
				}else{
					provView.setText("");
				}
			}
			
			String myself_mod_city_code_NEW = (String)AnalyticsHelper.get( mContext, "myself_mod_city_code_NEW", RegionFilter.All_city.getCode() );
			String myself_mod_city_label = (String)AnalyticsHelper.get( mContext, "myself_mod_city_label", " " );
			// Same rule as the province, using the All_city code and the sub-region label lookup.
			if( StringUtils.isNotEmpty( myself_mod_city_code_NEW ) && !RegionFilter.All_city.getCode().equals( myself_mod_city_code_NEW ) ){
				this.modifiedCityCode = myself_mod_city_code_NEW;
				cityView.setText( myself_mod_city_label );
			}else{
				if( otherUser.getCity() != null && StringUtils.isNotEmpty( otherUser.getCity().getCode() ) ){
					this.modifiedCityCode = otherUser.getCity().getCode();
					if( modifiedCityCode.equals( RegionFilter.All_city.getCode() ) ){
						cityView.setHint( getString( R.string.hms_select ) );
						cityView.setText( "" );
					}else{
						String cityItemLabel = SysCodeHelper.getSubRegionLabel(mContext, this.modifiedCityCode);
						if( StringUtils.isNotEmpty( cityItemLabel ) ){
							cityView.setText(cityItemLabel);
						}else{
							cityView.setText("");
						}
					}
				}else{
					cityView.setText("");
				}
			}
			
			// Listeners are attached only on this path, after every field has been filled in.
			iconView.setOnClickListener (this);
			modInfoView.setOnClickListener (this);
			nicknameLayout.setOnClickListener (this);
			ageLayout.setOnClickListener (this);
			heightLayout.setOnClickListener (this);
			emotLayout.setOnClickListener (this);
			pcityLayout.setOnClickListener (this);
		}
	}
	
	//Get Message Handler
	public static Handler getHandler(MyInfoActivity activity){
		// These static accessors give outside classes the protected base handler, progress dialog
		// and toast. getHandler and getMessageHandler return the same handler, and dismissLoading
		// and dismissWaiting do the same thing.
		return activity.mBaseHandler;
	}
	
	public static void showLoading(MyInfoActivity activity, String message){
		activity.loadProgressDialog (message);
	}
	
	public static void dismissLoading(MyInfoActivity activity){
		activity.dismissProgressDialog();
	}
	
	public static void dismissWaiting(MyInfoActivity activity){
		activity.dismissProgressDialog();
	}
	
	//Get Toast
	public static CCustomToast getToast(MyInfoActivity activity){
		return activity.mToast;
	}
	
	public static Handler getMessageHandler(MyInfoActivity activity){
		return activity.mBaseHandler;
	}
	
	//Dialog - 年龄
	public void showAgeDialog(final Activity activity, final Handler handler){
		// The dialog is shown before its list is filled and its listeners are set. Cancelling by
		// back or outside touch goes to MyInfoCancelListener; the cancel button goes to
		// MyInfoDialogClickListener.
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View ageView = View.inflate(activity, R.layout.hm_dialog_bottom_userinfo_age, null);
		dialog.setContentView(ageView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new MyInfoCancelListener(this, dialog));
		
		ListView ageLV = (ListView) ageView.findViewById(R.id.hm_user_age_lv);
		Button cannelBT = (Button) ageView.findViewById(R.id.vs_cannel_btn);
		List<UserAgeBean> list = new ArrayList<UserAgeBean>();
		// The bounds are inclusive, with code as the bare number and label as the number plus a
		// suffix. For example, bounds 18 and 20 give three rows with codes "18", "19" and "20".
		for(int i=AgeBound.Start.getValue();i<=AgeBound.End.getValue();i++){
			UserAgeBean bean = new UserAgeBean();
			bean.code = String.valueOf( i );
			bean.label = String.valueOf( i ) + activity.getString( R.string.hm_user_age_tv );
			list.add( bean );
		}
		ageLV.setAdapter(new AgeAdapter(activity, list));
		// Row taps go to MyInfoAgeItemClickListener, which is given the dialog and the handler
		// passed in.
		ageLV.setOnItemClickListener(new MyInfoAgeItemClickListener(this, dialog, handler));
		cannelBT.setOnClickListener(new MyInfoDialogClickListener(this, dialog));
	}
	
	//Dialog - 情感
	public void showEmotionDialog(final Activity activity, final Handler handler){
		// This reuses the age dialog's layout and list id. Only the rows, the item listener and
		// the cancel listeners differ.
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View ageView = View.inflate(activity, R.layout.hm_dialog_bottom_userinfo_age, null);
		dialog.setContentView(ageView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new MyInfoDismissCancelListener(this, dialog));
		
		ListView emotionLV = (ListView) ageView.findViewById(R.id.hm_user_age_lv);
		Button cannelBT = (Button) ageView.findViewById(R.id.vs_cannel_btn);
		List<UserAgeBean> list = new ArrayList<UserAgeBean>();
		List<CSysCodeLabelBean> emotions = SysCodeHelper.getEmotions( activity );
		// A null or empty emotion list leaves the dialog with no rows and only the cancel button.
		if( emotions != null && !emotions.isEmpty() ){
			for(CSysCodeLabelBean e: emotions){
				UserAgeBean bean = new UserAgeBean();
				bean.code = e.getCode ();
				bean.label = e.getLabel ();
				list.add( bean );
			}
		}
		emotionLV.setAdapter(new AgeAdapter(activity, list));
		emotionLV.setOnItemClickListener(new MyInfoEmotionItemClickListener(this, dialog, handler));
		cannelBT.setOnClickListener(new CancelDialogClickListener(this,dialog));
	}
	
	//handleBaseMessage
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage (msg);
		
		// Every message dismisses the progress dialog first, including a what code that matches no
		// case.
		dismissProgressDialog();
		switch(msg.what){
		case spareChar1://myself_mod_prov_NEW
			restoreRegion();
			break;
		case spareChar2://myself_mod_nick_NEW
			restoreNickname();
			break;
		case spareChar3://myself_mod_height_NEW
			restoreHeight();
			break;
		case spareChar4://myself_mod_age_NEW
			// The label from the message is shown as given. The code goes under myself_mod_age,
			// which saveAndExit reads as the pending age.
			ageView.setText(msg.getData().getString(ParamKey2.Age_Label.getKey()));//岁
			AnalyticsHelper.put(mContext, "myself_mod_age", msg.getData().getString(ParamKey2.Age_Code.getKey()));
			break;
		case spareChar5://myself_mod_emot_code_NEW
			// The emotion code and label arrive together in the message data and are stored as a
			// pair.
			saveEmotion(msg.getData().getString(ParamKey2.Emot_Code.getKey()), msg.getData().getString(ParamKey2.Emot_Label.getKey()));
			break;
		case spareChar6://upload_icon_result
			// The MSG string is the raw upload reply, from the network callback or from the canned
			// test-host reply in uploadIcon.
			handleUploadResult(msg.getData().getString( ParamKey2.MSG.getKey() ));
			break;
		}
	}

	//handleCBroadcast
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast (context, intent);
		
		// The MSG extra is read for every action, but only the cropped-picture branch (a picture
		// path) and the ModMyInfo branch (a server reply) use it.
		String msg = intent.getStringExtra( ParamKey2.MSG.getKey() );
		String action = intent.getAction();
		
		// A message is posted for every broadcast. The picture and ModMyInfo branches leave what
		// at the obtained default, so for them handleBaseMessage only dismisses the progress
		// dialog.
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		
		if( HmAction.HM_ACTION_Server_pub_pcity_select.getValue ().equals( action ) ){
			//区ID
			message.what = spareChar1;//myself_mod_prov_NEW
		}else if( HmAction.HM_ACTION_My_nickname_write.getValue ().equals( action ) ){
			//修改昵称
			message.what = spareChar2;//myself_mod_nick_NEW
		}else if( HmAction.HM_ACTION_My_height_write.getValue ().equals( action ) ){
			//修改身高
			message.what = spareChar3;//myself_mod_height_NEW
		}else if( HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue ().equals( action ) ){
			//裁剪完成
			if( StringUtils.isNotEmpty( msg ) ){
				uploadIcon(msg);
			}
		}else if( HmAction.HM_ACTION_ModMyInfo.getValue ().equals( action ) ){
			//修改个人信息
			ResponseVO<CBaseUserBean> responseVO = new UserInfoApi( context ).parseProfileUpdate( msg );
			if( responseVO != null ){
				if( responseVO.getStatus() == ResultCode.Success.getCode() ){
					mToast.show (responseVO.getMsg ());
					
					// On success, only the pending nickname and icon are copied into the
					// user_use_* keys; the other fields are not mirrored here.
					String myself_mod_nickname = (String)AnalyticsHelper.get( mContext, "myself_mod_nickname", "" );
					if( StringUtils.isNotEmpty( myself_mod_nickname ) ){
						AnalyticsHelper.put(mContext, "user_use_nickname", myself_mod_nickname);//更新数值
					}
					String myself_mod_icon = (String)AnalyticsHelper.get( mContext, "myself_mod_icon", "" );
					if( StringUtils.isNotEmpty( myself_mod_icon ) ){
						AnalyticsHelper.put(mContext, "user_use_icon", myself_mod_icon);//更新数值
					}
					
				}else{
					mToast.show (responseVO.getMsg ());
				}
				
			}
		}
		
		message.setData(bundle);
		mBaseHandler.sendMessage(message);
	}

	@Override
	public void onClick(View v) {
		// Age and emotion are picked in dialogs inside this activity. Nickname, height and region
		// open other screens, and the avatar opens the picker.
		switch( v.getId() ){
		case R.id.icon:
		case R.id.my_icon:
		case R.id.modinfo://修改头像
			AvatarPicker avatarPicker = new AvatarPicker( mContext );
			// The picker is given the Pic_Info_Logo request code, which is also the code passed on
			// for the album result below.
			avatarPicker.showPickerDialog( RequestCode.Pic_Info_Logo.getCode() );
			break;
		case R.id.nickname_layout://修改昵称
			openNicknameEditor  ();
			break;
		case R.id.age_layout://修改年龄
			showAgeDialog ( mContext, mBaseHandler );
			break;
		case R.id.height_layout://修改身高
			openHeightEditor ();
			break;
		case R.id.emot_layout://修改情感
			showEmotionDialog ( mContext, mBaseHandler );
			break;
		case R.id.pcity_layout://修改地区
			openPcityPicker  ();
			break;
		}
	}
	//头像
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the album request code (PhotoAction.Local) reaches the switch, and only when it
		// differs from the Photo and Cut codes.
		if( PhotoAction.Photo.getValue () != requestCode && PhotoAction.Cut.getValue () != requestCode
				&& PhotoAction.Local.getValue () == requestCode ){
			switch( resultCode ) {
			case Activity.RESULT_OK:
				//# 调用相册 ############################################################################
				AvatarPicker tempAvatarPicker = new AvatarPicker( mContext );
				// The album result is handed to AvatarPicker together with this activity, the
				// toast and the Pic_Info_Logo code.
				tempAvatarPicker.handleLocalResultLegacy( this, mToast, RequestCode.Pic_Info_Logo.getCode(), intent );
				break;
			case Activity.RESULT_CANCELED:
				System.out.println("！！！您取消拉！！！");
				break;
			}
		}
	}
	
	//上传图片返回结果
	private void handleUploadResult( String result ){
		try {
			ResponseVO<PhotoBO> responseVO = new ResponseVO<PhotoBO>();
			
			SysCodeRequest sysCodeRequest = new SysCodeRequest( this );
			// The reply is parsed into a PhotoBO. Without a non-empty picUrl, neither the view nor
			// the store changes.
			responseVO = sysCodeRequest.uploadPhoto( result );
			if( responseVO != null ){
				if( responseVO.getData() != null && StringUtils.isNotEmpty( responseVO.getData().getPicUrl() ) ){
					ImageLoader.getInstance().displayImage( responseVO.getData().getPicUrl(), iconView, AppUtil.getDisplayOptions( (Context) mContext ) );// ImageLoader
					
					String myself_mod_icon = responseVO.getData().getPicUrl();
					// The new URL becomes the pending icon. saveAndExit sends it only if it
					// differs from the modifiedIcon baseline.
					AnalyticsHelper.put(mContext, "myself_mod_icon", myself_mod_icon);//保存
				}
			}
		} catch (Exception e) {
			
		}
	}
	//保存情感
	private void saveEmotion(String code, String label){
		// Storing the label with the code lets showUserInfo restore the text without a lookup.
		// saveAndExit reads only the code.
		AnalyticsHelper.put(mContext, "myself_mod_emot_code", code);
		AnalyticsHelper.put(mContext, "myself_mod_emot_label", label);
		//情感显示赋值
		emotView.setText(label);
		emotView.setTag(code);
	}
	//上传图片
	private void uploadIcon(String picPath){
		// When the session host equals the Test config value, no request is made. A canned reply
		// is posted with the upload-result code, so it goes through handleUploadResult just like a
		// real reply.
		if( NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost) ){
			dismissProgressDialog();
			
			Message message = mBaseHandler.obtainMessage();
			Bundle bundle = new Bundle();
			
			message.what = spareChar6;//upload_icon_result
			// The canned JSON has the shape handleUploadResult expects: a status plus data.picUrl.
			bundle.putString( ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.demo.example/img/temp2/1/1.png\"} }" );
			message.setData(bundle);
			mBaseHandler.sendMessage(message);
		}else{
			String mUrl = ApiMethod.uploadPicture.getUrl();
			RequestParams params = new RequestParams();
			// The cropped picture is sent as a multipart body part named "file", posted with
			// xUtils HttpUtils.
			params.addBodyParameter("file", new File(picPath));
			HttpUtils http = new HttpUtils();
			// The callback gets this activity.
			http.send(HttpMethod.POST, mUrl, params, new MyInfoUploadCallback(this));
		}
	}
	//保存修改
	private void saveAndExit(){
		String action = HmAction.HM_ACTION_ModMyInfo.getValue ();
		// The ModMyInfo receiver is registered before the request goes out, so the reply broadcast
		// can reach handleCBroadcast.
		initBroadcastReceiver( action );
		
		String icon = (String)AnalyticsHelper.get( mContext, "myself_mod_icon", "" );
		// A field is sent only when its pending value differs from the baseline; otherwise it
		// becomes "". For example, with baseline "25" and stored age "25" the age is blanked,
		// while a stored "27" is sent.
		if( icon.equals( this.modifiedIcon ) ){
			icon = "";
		}
		// The nickname comes from the view, not the store; restoreNickname keeps the view in step
		// with the stored value.
		String nickname = String.valueOf( nicknameView.getText () );
		if( nickname.equals( this.modifiedNickname ) ){
			nickname = "";
		}
		String age = (String)AnalyticsHelper.get( mContext, "myself_mod_age", "" );
		if( age.equals( this.modifiedAge ) ){
			age = "";
		}
		String height = (String)AnalyticsHelper.get( mContext, "myself_mod_height", "" );
		if( height.equals( this.modifiedHeight ) ){
			height = "";
		}
		String emotCode = (String)AnalyticsHelper.get( mContext, "myself_mod_emot_code", "" );
		if( emotCode.equals( this.modifiedEmotCode ) ){
			emotCode = "";
		}
		// With no pending region, the All_prov default is what gets compared, so it is blanked
		// only when the baseline was that same code. The city follows the same rule with All_city.
		String provCode = String.valueOf( AnalyticsHelper.get( mContext, "myself_mod_prov_code_NEW", RegionFilter.All_prov.getCode() ) );
		if( provCode.equals( this.modifiedProvCode ) ){
			provCode = "";
		}
		String cityCode = String.valueOf( AnalyticsHelper.get( mContext, "myself_mod_city_code_NEW", RegionFilter.All_city.getCode() ) );
		if( cityCode.equals( this.modifiedCityCode ) ){
			cityCode = "";
		}
		
		Long storeUserId = (Long)AnalyticsHelper.get( mContext, "user_use_uid", ZeroOneLongState.Default.getValue () );//userid
		// A missing user id, or one equal to the Default value, toasts the login message and sends
		// nothing.
		if( storeUserId != null && storeUserId.longValue () != ZeroOneLongState.Default.getValue () ){
			//icon、nickname、age、height、emotion、prov、city 
			if( StringUtils.isNotEmpty( icon ) || StringUtils.isNotEmpty( nickname ) || StringUtils.isNotEmpty( age ) 
					|| StringUtils.isNotEmpty( height ) || StringUtils.isNotEmpty( emotCode ) || StringUtils.isNotEmpty( provCode ) || StringUtils.isNotEmpty( cityCode )){
				new MyRemoteService( mContext ).requestModMyInfo( 
						action, icon, nickname, age, height, emotCode, provCode, cityCode );
			}
		}else{
			mToast.show( getString( R.string.hm_login_userid_isnodata ) );
		}
		// finish() runs on every path: after a request, when nothing changed, and when there is no
		// user id.
		finish();
	}
	//恢复地区
	private void restoreRegion(){
		// Tags receive the stored codes and the views receive the stored labels. Missing entries
		// fall back to the All_prov or All_city code and a single-space label.
		String myself_mod_prov_code_NEW = (String)AnalyticsHelper.get( mContext, "myself_mod_prov_code_NEW", RegionFilter.All_prov.getCode() );
		String myself_mod_prov_label = (String)AnalyticsHelper.get( mContext, "myself_mod_prov_label", " " );
		provView.setTag( myself_mod_prov_code_NEW );
		provView.setText( myself_mod_prov_label );
		
		String myself_mod_city_code_NEW = (String)AnalyticsHelper.get( mContext, "myself_mod_city_code_NEW", RegionFilter.All_city.getCode() );
		String myself_mod_city_label = (String)AnalyticsHelper.get( mContext, "myself_mod_city_label", " " );
		cityView.setTag( myself_mod_city_code_NEW );
		cityView.setText( myself_mod_city_label );
	}
	//恢复昵称
	private void restoreNickname(){
		// The nickname view is refilled from the stored pending nickname; an empty store clears
		// it.
		String myself_mod_nickname = (String)AnalyticsHelper.get( mContext, "myself_mod_nickname", "" );
		nicknameView.setText( myself_mod_nickname );
	}
	//恢复身高
	private void restoreHeight(){
		// The text gets the cm unit appended, while the tag keeps the bare value that
		// openHeightEditor passes on.
		String myself_mod_height = (String)AnalyticsHelper.get( mContext, "myself_mod_height", "" );
		heightView.setText( myself_mod_height + MeasureUnit.Height_cm.getUnit() );//身高（cm)
		heightView.setTag( myself_mod_height );
	}
	//打开地区选择器
	private void openPcityPicker(){
		Intent intent = new Intent(mContext, MyServerPublishNew2_provActivity.class);
		// The Pageid extra tells the target screen which profile field it is serving.
		intent.putExtra( ParamKey2.Pageid.getKey(), RequestCode.MyselfInfo_pcity.getCode() );
		CStartActivity(mContext, intent);
	}
	//打开昵称编辑器
	private void openNicknameEditor(){
		// Nickname and height open the same screen, told apart by Pageid. The nickname screen also
		// receives the current text.
		Intent intent = new Intent(mContext, MyServerPublishNew2_introActivity.class);
		intent.putExtra( ParamKey2.Pageid.getKey(), RequestCode.MyselfInfo_nickname.getCode() );
		String tempNickname = String.valueOf( nicknameView.getText () );
		intent.putExtra( ParamKey2.Nickname.getKey(), tempNickname );
		CStartActivity(mContext, intent);
	}
	//打开修改身高
	private void openHeightEditor(){
		Intent intent = new Intent(mContext, MyServerPublishNew2_introActivity.class);
		intent.putExtra( ParamKey2.Pageid.getKey(), RequestCode.MyselfInfo_height.getCode() );
		// The bare height in the tag is passed on, not the displayed text with its unit.
		String tHeight = String.valueOf( heightView.getTag() );
		intent.putExtra( ParamKey2.Height.getKey(), tHeight );
		CStartActivity(mContext, intent);
	}
	
	//# 广播 ##################################################################################
	private CBaseActivity.CBroadcastReceiver pcityReceiver = new CBroadcastReceiver();//地区
	/**
	 * The receivers are created with the activity, so they exist before onCreate registers them.
	 */
	private CBaseActivity.CBroadcastReceiver heightReceiver = new CBroadcastReceiver();//身高
	private CBaseActivity.CBroadcastReceiver nicknameReceiver = new CBroadcastReceiver();//昵称
	private CBaseActivity.CBroadcastReceiver iconReceiver = new CBroadcastReceiver();//图标
}
