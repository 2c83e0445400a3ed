/*
 * Shows the signed-in user's account screen: nickname and avatar, balance, recharge options, and
 * entries to withdrawal and transaction records. Loading is a chain driven by broadcasts. Each
 * request method sends a remote call tagged with an action string. handleCBroadcast parses the
 * reply into a Message on mBaseHandler, and handleBaseMessage shows the result and starts the next
 * step: user info, then recharge lines, then balance. A failed step still moves the chain on,
 * except a failed balance, which ends it with a toast. Every request first checks the stored user
 * id, and a logged-out user stops the chain at that step with a toast.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.MyAccountItemClickListener;
import com.zenvetro.V100.MyAccountRefreshListener;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CPayMoneyBean;
import com.zenvetro.hm.model.myself.PayMoneyBO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the withdrawal and transaction-record rows itself, and keeps the withdrawal
 * limits that the balance reply sets.
 */
public class MyAccoutActivity extends CBaseActivity implements View.OnClickListener {

	private ImageView iconView;
	private TextView nicknameView;
	
	private TextView balanceView;
	
	private LinearLayout moneyContainer;
	private LinearLayout kitLayout;
	private TextView kitView;
	
	private LinearLayout tranRecordLayout;
	private TextView tranRecordView;
	
	private LayoutInflater inflater;
	
	private SwipeRefreshLayout swipeContainer;
	
	// 从sever获得的message
	private final char msgBalanceOk = 200;
	/**
	 * Each code pairs with one broadcast action in handleCBroadcast. As compile-time constants
	 * they can be switch case labels, and char widens to the int msg.what, so 200 to 701 fit
	 * without loss.
	 */
	private final char msgBalanceFail = 201;
	
	private final char msgKitFinish =701;
	
	private final char msgPayMoneyOk = 400;
	private final char msgPayMoneyFail = 401;
	
	private final char msgInfoOk = 600;
	private final char msgInfoFail = 601;
	
	/**
	 * Withdrawal limits forwarded to MyKitActivity; 100 and 500 apply only until a successful
	 * balance reply with data overwrites them in showBalance.
	 */
	private int minFee = 100;
	private int maxFee = 500;
	
	private void initViews()
	{
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_myself_accout);
		// 左按钮，返回
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		
		// Kept for inflating one row per recharge option in showPayMoneyLines.
		inflater =LayoutInflater.from(mContext);
		
		iconView=(ImageView)findViewById(R.id.icon);
		nicknameView=(TextView)findViewById(R.id.nickname);
		balanceView=(TextView)findViewById(R.id.balance);
		
		moneyContainer =(LinearLayout)findViewById(R.id.type1_gv);
		
		//提现入口
		kitLayout=(LinearLayout)findViewById(R.id.kit_layout);
		kitView=(TextView)findViewById(R.id.kit);
		
		tranRecordLayout = (LinearLayout) findViewById(R.id.tranRecord_layout);
		tranRecordView = (TextView) findViewById(R.id.tranRecord);
		
		// Both each row layout and its inner text get the listener, and onClick treats the two ids
		// of a pair the same way.
		kitLayout.setOnClickListener(this);
		kitView.setOnClickListener(this);
		tranRecordLayout.setOnClickListener(this);
		tranRecordView.setOnClickListener(this);
		
		//下拉刷新
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		initSwipeRefresh();
		//请求UserInfo,
		if(AppSession.getInstance().otherUser!=null){//如果别的activity未回收保留下用户信息，直接使用
			UserBO usr = AppSession.getInstance().otherUser;
			// A nickname saved locally under myself_mod_nickname wins over the session user's
			// nickname, and a blank is shown when both are empty. The icon follows the same order
			// but is left as it is when both are empty.
			String nicknameReard = (String) AnalyticsHelper.get(mContext, "myself_mod_nickname", "");
			if(StringUtils.isNotEmpty(nicknameReard)){
				nicknameView.setText(nicknameReard);
			}
			else if(StringUtils.isNotEmpty(usr.getNickname())){
				nicknameView.setText(usr.getNickname());
			}
			else{
				nicknameView.setText("");
			}
			String usrIconReard = (String) AnalyticsHelper.get(mContext, "myself_mod_icon", "");
			if(StringUtils.isNotEmpty(usrIconReard)){
				ImageLoader.getInstance().displayImage(usrIconReard, iconView, AppUtil.getImageOptions((Context) mContext));
			}
			else if(StringUtils.isNotEmpty(usr.getIcon())){
				ImageLoader.getInstance().displayImage(usr.getIcon(), iconView, AppUtil.getImageOptions((Context) mContext));
			}
			// User info is already at hand, so the chain starts at recharge lines and then goes on
			// to balance.
			this.requestPayMoneyLines();//充值类型
		}
		else{
			this.requestUserInfo();//如果单独进入当前activity，重新请求用户信息
		}
	}
	/**
	 * 跳转到充值界面
	 * @param xb 充值类型
	 * @param xbLabel 充值类型标签
	 * @param money 充值金额
	 * @param moneyLabel 充值金额标签
	 */
	private void startPayMoneyActivity(int xb,String xbLabel,float money,String moneyLabel)
	{
		// The four extras carry the chosen option as it came from the recharge-line reply, under
		// ParamKey2 keys.
		Intent intent = new Intent(mContext,MyPayMoneyActivity.class);
		intent.putExtra(ParamKey2.Xb.getKey(), xb);
		intent.putExtra(ParamKey2.XbLabel.getKey(), xbLabel);
		intent.putExtra(ParamKey2.Money.getKey(), money);
		intent.putExtra(ParamKey2.MoneyLabel.getKey(), moneyLabel);
		CStartActivity(mContext, intent);
	}
	
	/**
	 * These static helpers give other classes access to private members of a given activity
	 * instance.
	 */
	public static void callRequestPayMoneyLines(MyAccoutActivity activity)
	{
		activity.requestPayMoneyLines();
	}
	public static void startPayMoneyActivityFrom(MyAccoutActivity activity,int xb,String xbLabel,float money,String moneyLabel)
	{
		activity.startPayMoneyActivity(xb, xbLabel, money, moneyLabel);
	}
	private void showBalance(ResponseVO<ServerTypeContentBO> balance)
	{
		// A reply without data leaves the shown balance and both fee limits unchanged.
		if(balance.getData()!=null)
		{
			String value = balance.getData().getBalance();
			balanceView.setText(value);
			minFee=balance.getData().getMinFee();
			maxFee=balance.getData().getMaxFee();
		}
	}
	public static SwipeRefreshLayout getSwipeContainer(
			MyAccoutActivity activity) {
		return activity.swipeContainer;
	}
	private void initSwipeRefresh()
	{
		swipeContainer.setSize(SwipeRefreshLayout.DEFAULT);
		swipeContainer.setProgressBackgroundColor(R.color.hm_white_best);
		swipeContainer.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light);
		// The listener is given this activity.
		swipeContainer.setOnRefreshListener(new MyAccountRefreshListener(this));
	}
	private void showPayMoneyLines(ResponseVO<PayMoneyBO> pays)
	{
		if(pays==null||pays.getData()==null||pays.getData().getMoneys()==null) 
		{
			return;
		}
		List<CPayMoneyBean> lines = pays.getData().getMoneys();
		if(lines==null||lines.isEmpty()) return;
		// Old rows are removed only after a non-empty list arrives, so an empty or failed reply
		// keeps whatever rows were already shown.
		moneyContainer.removeAllViews();
		int i = 0;
		for(CPayMoneyBean moneyBean : lines)
		{
			LinearLayout view = (LinearLayout)inflater.inflate(R.layout.hm_item_myself_accout_money, null);
			// The tag is the row's position in the list: 0 for the first option, 1 for the second,
			// and so on.
			view.setTag(Integer.valueOf(i));
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			
			LinearLayout moneyLayout=(LinearLayout)view.findViewById(R.id.money_layout);
			TextView moneyTH=(TextView)view.findViewById(R.id.money_th);
			TextView moneyTD=(TextView)view.findViewById(R.id.money_td);
			
			moneyTH.setText(moneyBean.getXbLabel());
			moneyTD.setText(moneyBean.getMoneyLabel());
			
			// Each row's listener is built with that row's own type, labels and amount, so taps
			// need no lookup by position.
			moneyLayout.setOnClickListener(new MyAccountItemClickListener(this,moneyBean.getXb(),moneyBean.getXbLabel(),moneyBean.getMoney(),moneyBean.getMoneyLabel()));
			
			moneyContainer.addView(view);
			i++;
		}
		
	}
	private void requestBalance()
	{
		String actionString = HmAction.HM_ACTION_MyBalance.getValue();
		initBroadcastReceiver(actionString);
		Long useUID = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",ZeroOneLongState.Default.getValue());
		// A missing id or the default id means no user is signed in. Then only a toast is shown,
		// no request is sent, and no reply will continue the chain.
		if(null==useUID||useUID==ZeroOneLongState.Default.getValue())
		{//未登录时提示
			
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		}else{
			new MyRemoteService(mContext).requestBalance(actionString);
		}
	}
	
	private void showUserInfo(ResponseVO<UserVO> user)
	{//显示个人基本信息
		if(user==null||user.getData()==null||user.getData().getUser()==null)
		{
			return;
		}
		UserBO userBO = user.getData().getUser();
		// Caching the user in the session lets a later initViews skip this request and go straight
		// to recharge lines.
		AppSession.getInstance().otherUser = user.getData().getUser();
		
		String nicknameReard = (String) AnalyticsHelper.get(mContext, "myself_mod_nickname", "");
		if(StringUtils.isNotEmpty(nicknameReard)){
			nicknameView.setText(nicknameReard);
		}
		else if(StringUtils.isNotEmpty(userBO.getNickname())){
			nicknameView.setText(userBO.getNickname());
		}
		else{
			nicknameView.setText("");
		}
		String usrIconReard = (String) AnalyticsHelper.get(mContext, "myself_mod_icon", "");
		if(StringUtils.isNotEmpty(usrIconReard)){
			ImageLoader.getInstance().displayImage(usrIconReard, iconView, AppUtil.getImageOptions((Context) mContext));
		}
		else if(StringUtils.isNotEmpty(userBO.getIcon())){
			ImageLoader.getInstance().displayImage(userBO.getIcon(), iconView, AppUtil.getImageOptions((Context) mContext));
		}
		
		// Saves whether the account has a bound mobile number, next to the locally stored values
		// read above.
		AnalyticsHelper.put(mContext, "user_isBindMobile", Boolean.valueOf(userBO.isBindMobile()));
	}
	private void requestPayMoneyLines()
	{
		String actionString = HmAction.HM_ACTION_PayMoneyLines.getValue();
		initBroadcastReceiver(actionString);
		Long useUID = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",ZeroOneLongState.Default.getValue());
		if(null==useUID||useUID==ZeroOneLongState.Default.getValue())
		{//未登录时提示
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		}else{
			new MyRemoteService(mContext).requestPayMoneyLines(actionString);
		}
	}
	private void requestUserInfo()
	{
		String actionString = HmAction.HM_ACTION_MyInfo.getValue();
		initBroadcastReceiver(actionString);
		Long useUID = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",ZeroOneLongState.Default.getValue());
		if(null==useUID||useUID==ZeroOneLongState.Default.getValue())
		{//未登录时提示
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		}else{
			new MyRemoteService(mContext).requestMyInfo(actionString,useUID);
		}
	}
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every message dismisses the progress dialog, including one whose code matches no case
		// below.
		dismissProgressDialog();
		switch (msg.what) 
		{
			// Only a balance failure shows the server's message. Nothing is requested after it, so
			// it ends the chain.
			case msgBalanceFail:
				String msgString = msg.getData().getString(ParamKey2.MSG.getKey());
				mToast.show(msgString);
				break;
			case msgBalanceOk:
				ResponseVO<ServerTypeContentBO> balance =(ResponseVO<ServerTypeContentBO>)msg.obj;
				this.showBalance(balance);
				break;
			// A recharge-line failure still moves on to the balance request.
			case msgPayMoneyFail:
				this.requestBalance();
				break;
			case msgPayMoneyOk:
				ResponseVO<PayMoneyBO> payMoneys = (ResponseVO<PayMoneyBO>)msg.obj;
				this.showPayMoneyLines(payMoneys);
				this.requestBalance();
				break;
			// The server message stored in data for this case is not read here; the chain just
			// moves on to recharge lines.
			case msgInfoFail:
				this.requestPayMoneyLines();
				break;
			case msgInfoOk:
				ResponseVO<UserVO> user = (ResponseVO<UserVO>) msg.obj;
				showUserInfo(user);
				this.requestPayMoneyLines();
				break;
			// Sent when a withdrawal completes, so the balance is fetched again.
			case msgKitFinish:
				this.requestBalance();
				break;
		}
	}
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String msgText= intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// Exactly one message is sent per broadcast. For an action matching none of the branches,
		// what is never set to one of the codes, so only base handling and the dialog dismissal
		// run.
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		if(HmAction.HM_ACTION_MyBalance.getValue().equals(action))
		{//余额查询返回值
			UserInfoApi p= new UserInfoApi(context);
			ResponseVO<ServerTypeContentBO> balance = p.parseBalance(msgText);
			// A reply counts as success only when it parses and its status equals
			// ResultCode.Success. A null parse result also takes the failure path, carrying a null
			// message.
			if(balance!=null&& balance.getStatus()==ResultCode.Success.getCode())
			{
				msg.what = msgBalanceOk;
				msg.obj = balance;
			}else{
				msg.what = msgBalanceFail;
				data.putString(ParamKey2.MSG.getKey(), balance != null ? balance.getMsg() : null);
			}
		}
		//请求充值种类
		else if(HmAction.HM_ACTION_PayMoneyLines.getValue().equals(action)){
			UserInfoApi p= new UserInfoApi(context);
			ResponseVO<PayMoneyBO> PayMoneyLines = p.parseRechargeItems(msgText);
			if(PayMoneyLines!=null&& PayMoneyLines.getStatus()==ResultCode.Success.getCode())
			{
				msg.what = msgPayMoneyOk;
				msg.obj = PayMoneyLines;
			}else{
				// A recharge-line failure carries no message text.
				msg.what = msgPayMoneyFail;
			}
		}else if(HmAction.HM_ACTION_MyKit_Finish.getValue().equals(action)){
			// This action carries no body to parse.
			msg.what=msgKitFinish;
		} 
		else if(HmAction.HM_ACTION_MyInfo.getValue().equals(action))
		{//个人信息查询返回值
			UserInfoApi p= new UserInfoApi(context);
			ResponseVO<UserVO> user = p.parseBasicInfo(msgText);
			
			if(user!=null&& user.getStatus()==ResultCode.Success.getCode())
			{
				msg.what = msgInfoOk;
				msg.obj = user;
			}else{
				msg.what = msgInfoFail;
				data.putString(ParamKey2.MSG.getKey(), user != null ? user.getMsg() : null);
			}
		}
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}
	@Override
	public void onClick(View v) {
		// Repeated taps that AppUtil treats as too fast are ignored, so one tap cannot open two
		// screens.
		if(AppUtil.isFastClick())
		{
			return;
		}
		switch(v.getId())
		{
			case R.id.kit:
			case R.id.kit_layout:
				Intent intent = new Intent(mContext,MyKitActivity.class);
				//将提现限额传到下一个intent
				intent.putExtra(ParamKey2.MinFee.getKey(), minFee);
				intent.putExtra(ParamKey2.MaxFee.getKey(), maxFee);
				CStartActivity(mContext, intent);
				break;
			case R.id.tranRecord:
			case R.id.tranRecord_layout:
				Intent toBrowser = new Intent();
				toBrowser.setClass(mContext, CBrowserActivity.class);
				String browseUrl = AppSession.getInstance().billSearchUrl;
				RemoteRequest requestParam = new RemoteRequest(mContext);
				//获取通用请求参数
				Map<String,String> commonParams = requestParam.getCommonParams();
				String commonParamString = requestParam.buildQueryUrl(commonParams);
				//构建完整的服务器请求url地址
				String finalUrl = browseUrl + commonParamString;
				toBrowser.putExtra(ParamKey2.BrowsweUrl.getKey(), finalUrl);
				
				String title = getString(R.string.hm_accout_tranRecord);
				toBrowser.putExtra(ParamKey2.BrowsweTitle.getKey(), title);
				
				startActivity(toBrowser);
				break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any open HmServiceActivity is closed, and this activity is recorded in the session.
		AppSession.getInstance().finishByName(HmServiceActivity.class.getName());
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_accout);
		// Registered at start, apart from the per-request receivers, so a finished withdrawal
		// refreshes the balance at any time; onDestroy unregisters it.
		initBroadcastReceiver2(broadcastReceiver,HmAction.HM_ACTION_MyKit_Finish.getValue());
		// Image memory caches are cleared both on create and in onStop.
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		initViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterCBroadcast2(broadcastReceiver);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onStop()
	{
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}
	//广播接收器
	private CBroadcastReceiver broadcastReceiver = new CBroadcastReceiver(this);
}
