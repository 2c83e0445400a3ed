/*
 * Shows the signed-in user's own profile and routes taps on its menu rows to other screens.
 * getMyInfo registers a receiver for the MyInfo action and sends the request. The reply comes back
 * through handleCBroadcast, which parses it and posts a Message to mBaseHandler. handleBaseMessage
 * then fills the views in setMyselfInfo. A separate ModMyInfo broadcast, registered in
 * onActivityCreated, triggers changeInfoShow, which reapplies values other screens saved through
 * AnalyticsHelper. AppSession's otherUser holds the loaded user and gates the account and
 * profile-editing screens.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.MeasureUnit;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ShareHelper2;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.common.activity.CBaseFragment.CBroadcastReceiver;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.myself.MyCareActivity;
import com.zenvetro.hm.activity.myself.MyInfoActivity;
import com.zenvetro.hm.activity.myself.MyPhotoActivity;
import com.zenvetro.hm.activity.myself.MyServerActivity;
import com.zenvetro.hm.activity.myself.MyServerPublishNew1Activity;
import com.zenvetro.hm.activity.myself.MySettingActivity;
import com.zenvetro.hm.activity.sign.HmSignActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

public class MyselfFragment extends CBaseFragment implements View.OnClickListener{
	
	/**
	 * Message codes for mBaseHandler. The char values widen to int when assigned to msg.what and
	 * when matched in handleBaseMessage's switch, and 200, 201 and 701 all fit in a char.
	 */
	private final char MSG_ID_Show_Success = 200;
	private final char MSG_ID_Show_Fail = 201;
	private final char MSG_ID_ModInfo_Success = 701;
	/**
	 * Bound to this fragment for the ModMyInfo action: registered in onActivityCreated and
	 * unregistered in onDestroyView, so it lives as long as the fragment's view.
	 */
	private CBroadcastReceiver thisBroadcastReceiver = new CBroadcastReceiver(this);
	
	private View mParentView;
	/**
	 * Set true only when setMyselfInfo receives a complete user, and reset on a failure message,
	 * so becoming visible again retries the load until one succeeds.
	 */
	private boolean mHasLoadedOnce = false;
	
	private View top_layout;
	private View ll_pub_server,ll_active,ll_care,ll_sign,ll_server_list,ll_photo,ll_accout,ll_share,ll_setting;
	public TextView nickname;
	public ImageView icon,sex;
	public TextView prov,city;
	private RatingBar mark_ratingbar_flow;
	private TextView tv_mark_flow;
	
	SwipeRefreshLayout swipeRefreshLayout;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hm_fragment_myself, container, false);
		// getView() is still null while onCreateView runs, because the view is attached only after
		// this method returns; onActivityCreated assigns the real root that initView searches.
		mParentView = getView();
		
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	    // Called when the fragment's visibility changes; the load runs on each visible call until
	    // a load succeeds, after which only pull-to-refresh reloads.
	    if (isVisibleToUser) {
	        if (!mHasLoadedOnce) {
	            getMyInfo();
	        }

	    }
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        mParentView = getView();
		// The ModMyInfo receiver must be registered before edits can arrive; its broadcasts reach
		// handleCBroadcast alongside the MyInfo replies registered in getMyInfo.
		initBroadcastReceiver2(thisBroadcastReceiver, HmAction.HM_ACTION_ModMyInfo.getValue());
        initView();
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterCBroadcast2(thisBroadcastReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(mContext);
	}
	
	@Override
	public void onClick(View v) {
		// Taps are dropped while AppUtil reports busy, so repeated taps cannot stack screens or
		// requests.
		if (AppUtil.isBusy()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ll_pub_server:
			CStartActivity(mContext,MyServerPublishNew1Activity.class);
			break;
		case R.id.ll_active:
			Intent intent3 =new Intent();
			intent3.setClass(mContext,CBrowserActivity.class);
			String possibleUrl = AppSession.getInstance().activeIntroUrl;
			RemoteRequest apiRequest = new RemoteRequest(mContext);
			// The browser receives the session's intro URL with the common request parameters from
			// RemoteRequest appended by plain string concatenation.
			String finalUrl = possibleUrl + apiRequest.buildQueryUrl(apiRequest.getCommonParams());
			intent3.putExtra(ParamKey2.BrowsweUrl.getKey(),finalUrl);
			String title = getString(R.string.hm_myself_active);
			intent3.putExtra(ParamKey2.BrowsweTitle.getKey(),title);
			startActivity(intent3);
			break;
		case R.id.ll_care:
			CStartActivity(mContext,MyCareActivity.class);
			break;
		case R.id.ll_sign:
			CStartActivity(mContext,HmSignActivity.class);
			break; 
		case R.id.ll_server_list:
			CStartActivity(mContext,MyServerActivity.class);
			break;
		case R.id.ll_photo:
			CStartActivity(mContext,MyPhotoActivity.class);
			break;
		case R.id.ll_accout:
			// The account screen opens only after the profile has loaded into AppSession. Until then
			// the user gets a "no data, try later" dialog.
			if(AppSession.getInstance().otherUser != null){
				CStartActivity(mContext,MyAccoutActivity.class);
			}else{
				showMessageDialog(null, getString(R.string.hm_info_isnodata), getString(R.string.hms_later_on), null);
			}
			break;
		case R.id.ll_share:
			//获取分享信息
			ShareHelper2.getInstance().init(mContext);
	    	ShareHelper2.getInstance().requestShareInfo();
			break; 
		case R.id.ll_setting:
			CStartActivity(mContext,MySettingActivity.class);
			break; 
		// The nickname, avatar, province and city all open profile editing, with the same
		// otherUser gate as the account row and the right nav button.
		case R.id.nickname:
		case R.id.icon:
		case R.id.prov:
		case R.id.city:
			 if(AppSession.getInstance().otherUser != null){
	    			CStartActivity(mContext,MyInfoActivity.class);
	    	}else{
				showMessageDialog(null, getString(R.string.hm_info_isnodata), getString(R.string.hms_later_on), null);
	    	}
			break;
		default:
			break;
		}
	}

	/**
	 * Reapplies edits saved by other screens under the myself_mod_* keys. An empty nickname or
	 * icon leaves the current view untouched. For region, the stored code only decides whether the
	 * label is applied: a missing code falls back to the All_prov or All_city code, and a missing
	 * label falls back to a single space.
	 */
	private void changeInfoShow(){
		// 昵称
		String mod_nickname ="";
		mod_nickname = (String) AnalyticsHelper.get(mContext, "myself_mod_nickname", ""); 
		if(StringUtils.isNotEmpty(mod_nickname)){
			nickname.setText(mod_nickname);
		}
		// 头像
		String mod_icon = "";
		mod_icon = (String) AnalyticsHelper.get(mContext, "myself_mod_icon", ""); 
		if(StringUtils.isNotEmpty(mod_icon)){
			ImageLoader.getInstance().displayImage(mod_icon, icon,AppUtil.getImageOptions(mContext));
		}
		// 所在地
		String mod_prov = "";
		mod_prov = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_prov_code_NEW", RegionFilter.All_prov.getCode()));
		if(StringUtils.isNotEmpty(mod_prov)){
			String mod_prov_label = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_prov_label", " "));
			prov.setText(mod_prov_label);
		}
		String mod_city = "";
		mod_city = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_city_code_NEW", RegionFilter.All_city.getCode()));
		if(StringUtils.isNotEmpty(mod_city)){
			String mod_city_label = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_city_label", " "));
			city.setText(mod_city_label);
		}
	}
	
	
	/**
	 * Registers the MyInfo receiver before checking the uid, so it is registered even when no
	 * request follows; the reply arrives later as a broadcast carrying this action.
	 */
	final void getMyInfo(){
		// 注册广播接收器 
    	String action = HmAction.HM_ACTION_MyInfo.getValue();
    	initBroadcastReceiver(action);
    	
    	// 获取用户UID
    	Long uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
    	// A missing uid, or one equal to the Default sentinel, means no user id is stored, so a
    	// toast is shown and no request is sent.
    	if(uid ==null || uid.longValue() == ZeroOneLongState.Default.getValue()){
    		mToast.show(getString(R.string.hm_login_userid_isnodata));
    		return;
    	}
    	new MyRemoteService(mContext).requestMyInfo(action, uid);
	}
 
	/*
	 * 初始化视图
	 */
    private void initView() { 
    	
    	// 初始化标题栏
    	this.initTitleNavBar(mParentView);
    	// The title is blank over a transparent bar, and the right button shows an edit icon whose
    	// taps go to HandleRightNavBtn.
    	mTitleTextView.setText("");
    	this.showRightNavBtn(R.drawable.hm_myself_edit);
    	this.setTitleTransparent(mParentView, TransparencyLevel.Transparent.getValue());
    	
    	nickname = (TextView) mParentView.findViewById(R.id.nickname);
    	icon = (ImageView) mParentView.findViewById(R.id.icon);
    	sex = (ImageView) mParentView.findViewById(R.id.sex);
    	prov = (TextView) mParentView.findViewById(R.id.prov);
    	city = (TextView) mParentView.findViewById(R.id.city);
    	
    	mark_ratingbar_flow = (RatingBar) mParentView.findViewById(R.id.mark_ratingbar_flow);
    	tv_mark_flow =  (TextView) mParentView.findViewById(R.id.tv_mark_flow);
    	top_layout = mParentView.findViewById(R.id.top_layout);
    	
    	ll_pub_server = mParentView.findViewById(R.id.ll_pub_server);
    	ll_active = mParentView.findViewById(R.id.ll_active);
	    ll_care = mParentView.findViewById(R.id.ll_care);
	    ll_sign = mParentView.findViewById(R.id.ll_sign);
	    ll_server_list = mParentView.findViewById(R.id.ll_server_list);
	    ll_photo = mParentView.findViewById(R.id.ll_photo);
	    ll_accout = mParentView.findViewById(R.id.ll_accout);
	    ll_share = mParentView.findViewById(R.id.ll_share);
	    ll_setting = mParentView.findViewById(R.id.ll_setting);
	    
	    ll_pub_server.setOnClickListener(this);
	    ll_active.setOnClickListener(this);
	    ll_care.setOnClickListener(this);
	    ll_sign.setOnClickListener(this);
	    ll_server_list.setOnClickListener(this);
	    ll_photo.setOnClickListener(this);
	    ll_accout.setOnClickListener(this);
	    ll_share.setOnClickListener(this);
	    ll_setting.setOnClickListener(this);
	    
	    nickname.setOnClickListener(this);
	    icon.setOnClickListener(this);
	    prov.setOnClickListener(this);
	    city.setOnClickListener(this);
	    
	    // The refresh listener attached in setSwipeLayout needs this field assigned first.
	    swipeRefreshLayout=(SwipeRefreshLayout) mParentView.findViewById(R.id.swipe_container);
	    setSwipeLayout();
    }
    
    /**
     * Acts only when the response, its data and its user are all non-null; otherwise nothing
     * changes and mHasLoadedOnce stays false. The user goes into AppSession for the gated screens,
     * and the nickname and icon are cached for reuse elsewhere.
     */
    private void setMyselfInfo(ResponseVO<UserVO> my) {
		if (my != null && my.getData() != null && my.getData().getUser()!= null) {
			mHasLoadedOnce = true;
			UserBO userBO = my.getData().getUser();
			AppSession.getInstance().otherUser = my.getData().getUser(); // 设置用户信息 
			String value;
			// 昵称
			if(StringUtils.isNotEmpty(userBO.getNickname())){
				nickname.setText(userBO.getNickname());
				// 存储昵称
				AnalyticsHelper.put(mContext, "user_use_nickname", userBO.getNickname());
			}else{
				nickname.setText("");
			}
			// 头像
			if(StringUtils.isNotEmpty(userBO.getIcon())){
				ImageLoader.getInstance().displayImage(userBO.getIcon(), icon,AppUtil.getImageOptions(mContext));
				// 存储头像
				AnalyticsHelper.put(mContext, "user_use_icon", userBO.getIcon());
			}
			// 性别
			if(StringUtils.isNotEmpty(userBO.getSex())){
				// The Girl code selects the woman icon and background; any other non-empty sex
				// code gets the man versions.
				if(GenderFilter.Girl.getCode().equals(userBO.getSex())){
					sex.setImageResource(R.drawable.hm_home_item_woman);
					top_layout.setBackgroundResource(R.drawable.hm_pic_normal);
				}else{
					sex.setImageResource(R.drawable.hm_home_item_man);
					top_layout.setBackgroundResource(R.drawable.hm_pic_normal_man);
				}
			}else{
				// An empty sex code hides the icon; this code never sets it visible again.
				sex.setVisibility(View.GONE);
			}
			// 所在地 - 省
			if(userBO.getProv() != null){
				value =  userBO.getProv().getCode();
				// The All_prov code means no province was chosen, so a "select" hint shows with
				// empty text; otherwise the code is looked up as a region label, and an empty
				// lookup leaves the text blank.
				if(RegionFilter.All_prov.getCode().equals(value)){
					value = getString(R.string.hms_select);
					prov.setHint(value);
					prov.setText("");
				}else{
					value = SysCodeHelper.getRegionLabel(mContext,value);
					if(StringUtils.isNotEmpty(value)) prov.setText(value);else prov.setText("");
				}
			}else{
				prov.setText("");
			}
			// 所在地 - 市
			if(userBO.getCity() != null){
				value =  userBO.getCity().getCode();
				// Same rule for the city, using All_city and the sub-region lookup.
				if(RegionFilter.All_city.getCode().equals(value)){
					value = getString(R.string.hms_select);
					city.setHint(value);
					city.setText("");
				}else{
					value = SysCodeHelper.getSubRegionLabel(mContext,value);
					if(StringUtils.isNotEmpty(value)) city.setText(value);else city.setText("");
				}
			}else{
				city.setText("");
			}
			// 评分
			if(userBO.getReport() != null){
				// The same average score gives the text, with the unit appended, and the rating
				// bar value; if there is no report, both views keep their previous content.
				tv_mark_flow.setText(userBO.getReport().getAvgScore() + MeasureUnit.Score_fen.getUnit());
				mark_ratingbar_flow.setRating(userBO.getReport().getAvgScore());
			}
			
			// 存储是否已绑定手机号
			AnalyticsHelper.put(mContext, "user_isBindMobile", Boolean.valueOf(userBO.isBindMobile()));
			
		}
	}

	private void setSwipeLayout(){
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		swipeRefreshLayout.setProgressBackgroundColor(R.color.hm_white_best);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
	            android.R.color.holo_red_light,
	            android.R.color.holo_red_light,
	            android.R.color.holo_red_light);
		
	    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		     @Override
		     public void onRefresh() {
		    		// getMyInfo only sends an asynchronous request, so the spinner stops at once
		    		// instead of waiting for the reply; when busy, the pull is cancelled without
		    		// loading.
		    		if (AppUtil.isBusy() == false) {
		    			getMyInfo();
		    			swipeRefreshLayout.setRefreshing(false);
		    			return;
					}
		    		swipeRefreshLayout.setRefreshing(false);
		     }
	    });
	}
    
    
	@Override
	protected void  HandleRightNavBtn(){
		// Editing opens only after a profile is stored in AppSession; before that a "no data, try
		// later" dialog shows.
		if(AppSession.getInstance().otherUser != null){
			// 跳转到我的资料，编辑
			CStartActivity(mContext,MyInfoActivity.class);
		}else{
			showMessageDialog(null, getString(R.string.hm_info_isnodata), getString(R.string.hms_later_on), null);
		}
	}
    
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Any progress dialog is dismissed for every message, whichever branch follows.
		dismissProgressDialog();
		switch(msg.what){
    	case MSG_ID_Show_Success:
    		@SuppressWarnings("unchecked")
			ResponseVO<UserVO> vo = (ResponseVO<UserVO>)msg.obj;
			setMyselfInfo(vo);
			break;
    	case MSG_ID_Show_Fail:
    		// The text comes from the bundle filled in handleCBroadcast; when the reply could not
    		// be parsed, no text was put there.
    		mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
    		// Clearing the flag lets the next time the fragment becomes visible retry the load.
    		mHasLoadedOnce = false;
    		break;
    	case MSG_ID_ModInfo_Success:
    		changeInfoShow();
    		break;
    	}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context,intent);
		String rsp = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		HashMap<String,Object> paramsMap = null;
		if(intent.hasExtra(ParamKey2.ReqParam.getKey())){
			paramsMap = (HashMap<String,Object>) intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
		}
		
		// 操作
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		
		String exAction;
		// 我的信息网络操作
		exAction = HmAction.HM_ACTION_MyInfo.getValue();
		if (exAction.equals(action)) {
			UserInfoApi userInfoApi = new UserInfoApi(context);
			ResponseVO<UserVO> my = userInfoApi.parseBasicInfo(rsp);
			// A null parse result and a non-success status take the same failure path; only a
			// non-null result can supply a message.
			if (my == null || my.getStatus() != ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Fail;
				if (my != null) {
					data.putString(ParamKey2.MSG.getKey(), my.getMsg());
				}
			} else {
				msg.what = MSG_ID_Show_Success;
				msg.obj = my;
			}
		} else if (HmAction.HM_ACTION_ModMyInfo.getValue().equals(action)) {
			msg.what = MSG_ID_ModInfo_Success;
		}
		// 发送消息至界面主线程
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}
	
}
