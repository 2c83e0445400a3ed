/*
 * Collects and submits a service listing: a type grid, title, fee, time and intro fields, and two
 * checkboxes. Type choices come from the cached system codes; when the cache is expired or has no
 * contents, a version-flag request refetches them and the grid is filled once the reply arrives.
 * Both server replies come back as broadcasts that handleCBroadcast turns into handler messages
 * for handleBaseMessage. The static accessors let the separate listener classes read the context
 * and adapter of a given instance and set typeCode, payType and onlineStatus. Submitting validates
 * the fields in order and then sends the publish request.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ZeroOneLongOption;
import com.zenvetro.V100.OnlineFilter;
import com.zenvetro.V100.ServerTimeUnit;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.TypeItemClickListener;
import com.zenvetro.V100.FeeTextWatcher;
import com.zenvetro.V100.FeePayerCheckListener;
import com.zenvetro.V100.TransTypeCheckListener;
import com.zenvetro.V100.VersionTypeItemClickListener;
import com.zenvetro.V100.ConfirmListener;
import com.zenvetro.V100.CancelListener;
import com.zenvetro.V100.TypeGridAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.ResponseParser;
import com.zenvetro.V100.SysCodeHelper;

import java.util.List;

public class MyServerPublishActivity extends CBaseActivity implements View.OnClickListener{

	private GridView typeGridView;
	private EditText titleEdit;
	private EditText feeEdit;
	private CheckBox feePayerCheck;
	private EditText timeEdit;
	private EditText introEdit;
	private CheckBox transTypeCheck;
	private View submitLayout;
	
	/**
	 * Defaults to the first type's code when the grid is filled and otherwise changes only through
	 * setTypeCode; submission is refused while it is empty.
	 */
	private String typeCode;
	private String title;
	private String fee;
	/**
	 * Starts as the Sell value and changes only through setPayType.
	 */
	private String payType = TradeTypeFilter.Sell.getValue();
	private String time;
	private String timeUnit;
	private String intro;
	/**
	 * Starts as the Online value and changes only through setOnlineStatus.
	 */
	private String onlineStatus = OnlineFilter.Online.getValue();
	
	private TypeGridAdapter typeAdapter;	
	
	/**
	 * The message codes only need to differ from each other and from 0, which a version-flag reply
	 * leaves in place.
	 */
	private final char msgIdShowSuccess = 0xC9;
	private final char msgIdShowFail = 0xC8;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppSession.getInstance().addActivity(this);			
		setContentView(R.layout.hm_layout_myself_server_publish);
		
		initViews();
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
	protected void onDestroy() {
		super.onDestroy();
	}
	
	// ------------------------------------- Others Methods --------------------------------------------// 

	private void initViews() {
		initTitleNavBar();	
		initErrorTipBar();
		
		mTitleTextView.setText(R.string.hm_myself_server_pub);
		showLeftNavBtn(R.drawable.hmd_title_back_selecter);
		
		typeGridView = (GridView)this.findViewById(R.id.type_gv);
		List<ServerTypeContentBO> contents = null;
		// When the cache is expired, contents stays null, so the grid stays empty until the
		// version-flag reply fills it in handleCBroadcast.
		if(SysCodeHelper.isSysCodeExpired(mContext)){
			requestVersionFlag();
		}else{
			contents = SysCodeHelper.getServeContents(mContext);	
			if(contents==null||contents.isEmpty()){	
				requestVersionFlag();
			}	
		}
		
		if(contents!=null&&!contents.isEmpty()){
			// The first type is preselected; appending an empty string turns the code into a
			// String.
			typeCode = contents.get(0).getCode()+"";
			typeAdapter = new TypeGridAdapter(mContext,contents);
			typeGridView.setAdapter(typeAdapter);		
			typeGridView.setOnItemClickListener(new TypeItemClickListener(this));		
		}	
		
		titleEdit = (EditText)this.findViewById(R.id.title_edit);
		feeEdit = (EditText)this.findViewById(R.id.fee_edit);
		feeEdit.addTextChangedListener(new FeeTextWatcher(this,feeEdit));
		feePayerCheck = (CheckBox)this.findViewById(R.id.fee_payer);
		feePayerCheck.setOnCheckedChangeListener(new FeePayerCheckListener(this));
		
		timeEdit = (EditText)this.findViewById(R.id.time_edit);
		introEdit = (EditText)this.findViewById(R.id.intro_edit);
		
		transTypeCheck = (CheckBox)this.findViewById(R.id.trans_type);
		// Checked before the listener is attached, so this initial state does not trigger
		// TransTypeCheckListener.
		transTypeCheck.setChecked(true);
		transTypeCheck.setOnCheckedChangeListener(new TransTypeCheckListener(this));
		
		submitLayout = this.findViewById(R.id.submit_layout);
		submitLayout.setOnClickListener(this);
	}	
		
	/**
	 * Shows the progress dialog before checking the uid; with no stored uid it shows a toast and
	 * finishes the activity instead of sending.
	 */
	private void sendPublishRequest(String typeCode,String title,String imgurls,String fee,String payType,String time,String timeUnit,String intro,String onlineStatus){		
		this.loadProgressDialog(this.getString(R.string.hm_request_title));
		String sBroadcastAction = HmAction.VS_ACTION_Server_pub.getValue();
		initBroadcastReceiver(sBroadcastAction);
		
		Long userUid = ZeroOneLongState.Default.getValue();	
		// Replaces the default set above with the stored uid, which falls back to the same default
		// when none is stored.
		userUid = (Long)AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if(userUid==null||userUid==ZeroOneLongState.Default.getValue()){
			mToast.show(this.getString(R.string.hm_login_userid_isnodata));
			this.finish();
			return ;	
		}
		
		// Location is sent as empty strings.
		String lng = "";
		String lat = "";
		ServerListRequest request = new ServerListRequest(mContext);
		request.requestServerPublish(mContext, sBroadcastAction,imgurls,typeCode, title, fee, payType, time, timeUnit, intro, onlineStatus, lng, lat);	
	}
	
	/**
	 * Static accessors reach private state of the instance passed in, for the listener classes
	 * built with this activity.
	 */
	public static Activity getContext(MyServerPublishActivity context){
		return context.mContext;
	}
	
	public static void setTypeCode(MyServerPublishActivity context,String typeCode){
		context.typeCode = typeCode;
	}
	
	public static TypeGridAdapter getTypeAdapter(MyServerPublishActivity context){
		return context.typeAdapter;
	}
	
	public static void setPayType(MyServerPublishActivity context,String payType){
		context.payType = payType;
	}
	
	public static void setOnlineStatus(MyServerPublishActivity context,String onlineStatus){
		context.onlineStatus = onlineStatus;
	}
	
	/**
	 * Sends the stored version flag, or the option default when none is stored; the reply is
	 * handled by the version branch of handleCBroadcast.
	 */
	private void requestVersionFlag() {
		String sBroadcastAction = HmAction.VS_ACTION_Version_Flag.getValue();
		initBroadcastReceiver(sBroadcastAction);
				
		Long nVerFlag = ZeroOneLongOption.Default.getValue();
		nVerFlag = (Long) AnalyticsHelper.get(mContext, "version_flag", ZeroOneLongOption.Default.getValue());

		ServerListRequest request = new ServerListRequest(mContext);
		request.requestVersionFlag(mContext, sBroadcastAction, nVerFlag);
	}
	
	/**
	 * Fields are checked in screen order: type, title, fee, time, intro. The first empty one gets
	 * a toast and focus, and submission stops there.
	 */
	private void validateAndSubmit(){
		if(AppUtil.isFastDoubleClick()){
            return ; 
        }
		if(!StringUtils.isNotEmpty(typeCode)){
			mToast.show(this.getString(R.string.hm_server_pub_type_nodata));
			typeGridView.requestFocus();
			return ;
		}
		
		title = String.valueOf(titleEdit.getText());
		if(!StringUtils.isNotEmpty(title)){
			mToast.show(this.getString(R.string.hm_server_pub_title_nodata));
			titleEdit.requestFocus();
			return ;
		}
		
		fee = String.valueOf(feeEdit.getText());
		if(!StringUtils.isNotEmpty(fee)){
			mToast.show(this.getString(R.string.hm_server_pub_fee_nodata));
			feeEdit.requestFocus();
			return ;
		}
		
		// Payer and transfer listeners are also attached in initViews, so checkbox changes made
		// before the first submit reach payType and onlineStatus.
		feePayerCheck.setOnCheckedChangeListener(new FeePayerCheckListener(this));
		
		time = String.valueOf(timeEdit.getText());
		if(!StringUtils.isNotEmpty(time)){
			mToast.show(this.getString(R.string.hm_server_pub_time_nodata));
			timeEdit.requestFocus();
			return ;
		}
		
		// The time unit is always hours; no field lets the user change it.
		timeUnit = ServerTimeUnit.ServerTime_Hour.getValue();
		
		intro = String.valueOf(introEdit.getText());
		if(!StringUtils.isNotEmpty(intro)){
			mToast.show(this.getString(R.string.hm_server_pub_intro_nodata));
			introEdit.requestFocus();
			return ;
		}
		
		transTypeCheck.setOnCheckedChangeListener(new TransTypeCheckListener(this));
		
		// Image urls are sent as an empty string.
		sendPublishRequest(typeCode, title, "", fee, payType, time, timeUnit, intro, onlineStatus);
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		this.dismissProgressDialog();	
		
		switch(msg.what){
			case msgIdShowSuccess:						
				// On success a yes/no dialog shows the server message, with a continue-publishing
				// label on one button and OK on the other.
				this.showYesNoDialog(this.getString(R.string.hms_prompt), msg.getData().getString("msg"), this.getString(R.string.hms_gooning)+this.getString(R.string.hm_myself_server_pub), this.getString(R.string.hms_ok), new ConfirmListener(this, null), new CancelListener(this, null),null);
					
				break;
								
			case msgIdShowFail:
				// When parsing returned null the bundle has no msg, so the toast gets null text.
				mToast.show(msg.getData().getString("msg"));
				break;
		}		
	}
	
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);	
	
		String sResContent = intent.getStringExtra("msg");				
		String sBroadcastAction = intent.getAction();				
		Message msg = mBaseHandler.obtainMessage();		
		Bundle bundle = new Bundle();
		
		if (HmAction.VS_ACTION_Server_pub.getValue().equals(sBroadcastAction)) {
			ResponseParser parser = new ResponseParser();
			ResponseVO<CBaseUserAndServerBean> responseBO = parser.parseUserAndServer(context, sResContent);
			if(responseBO != null && responseBO.getStatus()==ResultCode.Success.getValue()){
				msg.what = msgIdShowSuccess;
				bundle.putString("msg", responseBO.getMsg());
			}else{
				msg.what = msgIdShowFail;
				if(responseBO != null){
					bundle.putString("msg", responseBO.getMsg());
				}
			}
			
		}else if(HmAction.VS_ACTION_Version_Flag.getValue().equals(sBroadcastAction)){
			ResponseVO<SysCodeMapBO> responseBO = new ResponseVO<SysCodeMapBO>();
			ResponseParser parser = new ResponseParser();
			responseBO = parser.parseSysCodeMap(context, sResContent);
			if(responseBO != null && responseBO.getStatus()==ResultCode.Success.getValue()){
				if(responseBO.getData()!=null){
					// The in-session code map is cleared and the raw response is cached together
					// with the current time cut to the hour, minutes and seconds set to zero.
					AppSession.getInstance().sysCodeMap = null;
					SysCodeCache.put(mContext,"Key_syscodemap", sResContent);
					SysCodeCache.put(mContext,"Key_syscodemap_time", DateFormatUtil.formatNow("yyyy-MM-dd HH")+":00:00");
					List<ServerTypeContentBO> contents = responseBO.getData().getServeContents();
					if(contents!=null&&!contents.isEmpty()){
						typeCode = contents.get(0).getCode()+"";
						typeAdapter = new TypeGridAdapter(mContext,contents);
						typeGridView.setAdapter(typeAdapter);		
						// Grid taps on this path go to VersionTypeItemClickListener rather than
						// the TypeItemClickListener attached in initViews.
						typeGridView.setOnItemClickListener(new VersionTypeItemClickListener(this));		
					}
				}				
			}
		}
		
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);			
	}
	
	@Override
	public void onClick(View v) {				
		switch(v.getId()){		
			// Only the submit area is handled; repeated taps are filtered inside
			// validateAndSubmit.
			case R.id.submit_layout:
				validateAndSubmit();
				break;
		}
			
	}	
}
