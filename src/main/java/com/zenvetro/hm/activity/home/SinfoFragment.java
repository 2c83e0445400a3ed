/*
 * Shows one user record in a server list view inside the home-shop activity, loading it the first
 * time the fragment becomes visible while a shop uid is set. onActivityCreated runs initView to
 * find the list, so setList needs that to have happened first. If the session already holds a
 * current user, setUserVisibleHint passes it straight to setList; otherwise getHomeShopSinfo takes
 * over. Broadcast replies are parsed in handleCBroadcast into a handler message, and
 * handleBaseMessage hands a parsed user to setList. setList always installs a new adapter and adds
 * an empty-state header when the user is null or carries the default uid.
 */
package com.zenvetro.hm.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.zenvetro.hm.widgets.CListViewServer;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.UserListAdapter;
import com.zenvetro.V100.MyServiceApi;

import java.util.ArrayList;
import java.util.List;

public class SinfoFragment extends CBaseFragment implements View.OnClickListener {

	private View mParentView;	
	private LayoutInflater layoutInflater;		
	private CListViewServer home_server_lv2;
	/**
	 * Replaced on every setList call and recycled in onDestroyView; stays null until a list has
	 * been set.
	 */
	private UserListAdapter adapter;			
	private HomeShopFragmentActivity mActivity;	
	/**
	 * The two message codes only need to differ from each other and from 0, the code a message
	 * carries when no branch of handleCBroadcast sets one.
	 */
	private final char MSG_ID_Show_Success = 0xC9;	
	private final char MSG_ID_Show_Fail = 0xC8;		
	/**
	 * Guards the lazy load so the list is filled at most once per fragment instance, however often
	 * it becomes visible again.
	 */
	private boolean mHasLoadedOnce = false;
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
		
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hm_fragment_homeshop_sinfo, container, false);
        mParentView = this.getView();        
        
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		
		mParentView = this.getView();		
		mActivity = (HomeShopFragmentActivity)this.getActivity();
		
		initView();
	}
	
	@Override
    public void onStop() {        
		super.onStop();
	}
	
	@Override
    public void onResume() {        	
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (adapter != null)
			adapter.recycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// Loads only when the page is shown, has not loaded yet and the session has a shop uid
		// other than the default.
		if (isVisibleToUser && !mHasLoadedOnce && AppSession.getInstance().shopUid != ZeroOneLongState.Default.getValue()) {
			mParentView = this.getView();
			
			if (AppSession.getInstance().currentUser != null)
				setList(AppSession.getInstance().currentUser);
			else
				getHomeShopSinfo();
			
			// Set after either branch, so a later visibility change does not retry even if
			// getHomeShopSinfo returned early with a toast.
			mHasLoadedOnce = true;
		}
	}
	
	// ------------------------------------- Others Methods --------------------------------------------// 
	
	private void initView() {
		initErrorTipBar(mParentView);
		layoutInflater = LayoutInflater.from(mContext);
		
		home_server_lv2 = (CListViewServer) mParentView.findViewById(R.id.home_server_lv2);		
		// The list holds a single user, so the load-more footer is removed.
		home_server_lv2.onLoadmoreRemoveFooterView();
	}
	
	/**
	 * Three cases: a user with a real uid becomes a one-item list; a user with the default uid
	 * gives an empty list plus the no-data header as inflated; a null user gives an empty list
	 * plus the header with its text set to hm_no_data.
	 */
	private void setList(UserBO data) {	
		if (data != null) {	
			if (data.getUid() != ZeroOneLongState.Default.getValue()) {				
				List<UserBO> result = new ArrayList<UserBO>();
				result.add(data);
		
			    if (result != null) {			    	
			    	adapter = new UserListAdapter(mContext, result);
			    	home_server_lv2.setAdapter(adapter);
			    }
			    
			    setTitleView();
			} 
			else {				
			    List<UserBO> result = new ArrayList<UserBO>();
				adapter = new UserListAdapter(mContext, result);		    	
		    	home_server_lv2.setAdapter(adapter);
		    	
		    	setTitleView();
		    	
				// Inflated without a parent, then added as a list header, so it shows above the
				// empty adapter.
				View haoduo_no_data = layoutInflater.inflate(R.layout.haoduo_no_data, null);
				haoduo_no_data.setVisibility(View.VISIBLE);
				
				home_server_lv2.addHeaderView(haoduo_no_data);
			}
		} 
		else {			
		    List<UserBO> result = new ArrayList<UserBO>();
			adapter = new UserListAdapter(mContext, result);		    
	    	home_server_lv2.setAdapter(adapter);	    	
	    	
	    	setTitleView();
	    	
			View haoduo_no_data = layoutInflater.inflate(R.layout.haoduo_no_data, null);
			haoduo_no_data.setVisibility(View.VISIBLE);// 暂无数据
			
			TextView hm_no_data = (TextView)haoduo_no_data.findViewById(R.id.haoduo_nodata_info);
			hm_no_data.setText(getString(R.string.hm_no_data));
			
			home_server_lv2.addHeaderView(haoduo_no_data);
		}
	}
	
	/**
	 * Gives the list view a reference to the hosting activity; mActivity is set in
	 * onActivityCreated.
	 */
	private void setTitleView() {
		home_server_lv2.setHSFragmentActivity(mActivity);		
	}
	
	@Override
	public void onClick(View v) {
		// Repeated taps are dropped, and the switch handles no view ids, so a click has no further
		// effect.
		if (AppUtil.isFastDoubleClick()) return;	
		
		switch (v.getId()) {		
		}
	}
	
	/**
	 * Registers for the sinfo broadcast before requesting, so the reply reaches handleCBroadcast;
	 * with no current user or a default uid it shows a toast and sends nothing.
	 */
	private void getHomeShopSinfo() {
		// 请求好铺基础资料		
		String sBroadcastAction = HmAction.VS_ACTION_HomeShop_Sinfo.getValue();		
		initBroadcastReceiver(sBroadcastAction);
		
		Long nUid = ZeroOneLongState.Default.getValue();
		if (AppSession.getInstance().currentUser != null) nUid = AppSession.getInstance().currentUser.getUid();	// "我"的Uid		
		if (nUid == null || nUid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}	
		
		ServerListRequest request = new ServerListRequest(mContext);
		request.requestUserInfo(mContext, sBroadcastAction, nUid);		
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every message, including one with code 0 that
		// matches no case.
		dismissProgressDialog();
		
		switch (msg.what) {
			case MSG_ID_Show_Success:				
				setList((UserBO)msg.obj);	
				break;
				
			// On failure the list is left as it was; the server text put in the bundle is not
			// shown.
			case MSG_ID_Show_Fail:				
				break;
		}
	}
	
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);	
		
		// 获取Intent中的msg值
		String sResContent = intent.getStringExtra("msg");		
		String sBroadcastAction = intent.getAction();
				
		// obtainMessage returns a message with code 0, so a broadcast with any other action
		// produces a message that matches no case in handleBaseMessage.
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		
		if (HmAction.VS_ACTION_HomeShop_Sinfo.getValue().equals(sBroadcastAction)) {
			ResponseVO<UserVO> responseBO = new MyServiceApi(context).fetchShopUserInfo(sResContent);
			
			// Success requires a parsed response whose status equals the Success result code; the
			// user object becomes the message payload for setList.
			if (responseBO != null && responseBO.getStatus() == ResultCode.Success.getValue()) {
				msg.what = MSG_ID_Show_Success;				
				msg.obj = responseBO.getData().getUser();
			} 
			else {
				msg.what = MSG_ID_Show_Fail;
				if (responseBO != null)
					bundle.putString("msg", responseBO.getMsg());
			}
		}
		
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}
	
}
