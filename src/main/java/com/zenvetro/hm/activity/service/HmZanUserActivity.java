/*
 * Shows a paged list of users for one server, as either the zan list or the visible list depending
 * on an intent flag. Each request (first page, refresh, load more) registers a broadcast receiver
 * for its own action, then sends a ServiceListRequest. handleCBroadcast parses the JSON reply and
 * posts a handler Message whose code marks both the action and success or failure, and
 * handleBaseMessage routes it to the matching handle method. Those methods share the adapter
 * contents and the nextOffset cursor, and they drive the list's refresh and footer states. Static
 * helpers let code outside the class start requests and reach the list view.
 */
package com.zenvetro.hm.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ServiceListRequest;
import com.zenvetro.V100.ZanUserResponseParser;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.RefreshListener;
import com.zenvetro.V100.LoadmoreListener;
import com.zenvetro.V100.NoDataClickListener;
import com.zenvetro.V100.NoNetClickListener;
import com.zenvetro.V100.UserZanAdapter;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.Service.ServerTypeContentBO;
import com.zenvetro.hm.model.Service.ZanUserVO;
import com.zenvetro.hm.widgets.CListViewUserzan;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HmZanUserActivity  extends CBaseActivity implements View.OnClickListener {
	private com.zenvetro.hm.widgets.CListViewUserzan userListView;
	private UserZanAdapter adapter;
	private LayoutInflater inflater;
	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;
	/**
	 * The six constants are the Message.what codes, a success and failure pair each for first
	 * page, load more and refresh; handleCBroadcast sets them and handleBaseMessage matches them,
	 * and being final constants they can serve as case labels.
	 */
	private final char firstCharCode = (char)201;
	private final char secondCharCode = (char)200;
	private final char thirdCharCode = (char)301;
	private final char fourthCharCode = (char)300;
	private final char fifthCharCode = (char)401;
	private final char sixthCharCode = (char)400;
	/**
	 * nextOffset holds the page cursor from the last reply. When it equals ControlSignal.Stop there
	 * are no more pages and the load-more footer is removed.
	 */
	private int nextOffset = FlagType.Default.getValue();
	/**
	 * Taken from the page info of first-page and refresh replies.
	 */
	private String latestTime = "";
	private long serverId = 0;
	/**
	 * Defaults to true and changes only when the intent carries the isZan extra; it picks the
	 * title and is sent with every request.
	 */
	private boolean zanMode=true;
	private List<ServerTypeContentBO> serverTypeList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hm_activity_zan_user);
		initView();
		
	}
	
	private void initView(){
		initTitleNavBar();
		mTitleTextView.setText(getString(R.string.hm_zan_text));
		showLeftNavBtn(R.drawable.hm_d_title_back_selecter); 
		inflater = LayoutInflater.from(mContext);
		
		// These state views are shown or hidden by handleFirstPage only.
		loadingView = (LinearLayout)findViewById(R.id.haoduo_loading_view);	
		noDataView = (LinearLayout)findViewById(R.id.haoduo_no_data_view);	
	    noNetView = (LinearLayout)findViewById(R.id.haoduo_no_net_view);
	    // serverId is sent to the server as a decimal string, so a missing extra sends the
	    // ZeroOneLongState value.
	    serverId = getIntent().getLongExtra(ParamKey2.ServerId.getValue(), ZeroOneLongState.Default.getValue());
	    // The hasExtra check matters because getBoolean on a missing key returns false, which
	    // would switch to the visible list.
	    if(getIntent().hasExtra(ParamKey2.isZan.getValue())){
	    	zanMode = getIntent().getExtras().getBoolean((ParamKey2.isZan.getValue()));
	    }
	    // Overrides the title set at the top of initView once the mode is known.
	    if(zanMode){
	    	mTitleTextView.setText(getString(R.string.hm_zan_text));
	    }else{
	    	mTitleTextView.setText(getString(R.string.hm_visible_text));	
	    }
		    
		userListView = (CListViewUserzan)findViewById(R.id.listview_user);	
		userListView.setCOnRefreshListener(new RefreshListener(this));
		userListView.setCOnLoadmoreListener(new LoadmoreListener(this));
		// Per the xUtils argument order (pauseOnScroll, pauseOnFling), image loading pauses while
		// the list flings but not during an ordinary scroll.
		userListView.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext), false, true, userListView));
		
		// The list view must be found before initAdapter, which calls setAdapter on it, and the
		// adapter must exist before requestFirstPage, whose reply is fed to adapter.refreshData.
		initAdapter();
		requestFirstPage();
	}
	
	private void requestFirstPage(){
		// The dialog is dismissed in handleBaseMessage for every message, success or failure.
		loadProgressDialog(getString(R.string.hm_SX_title));		
		String mAction = HmAction.VS_ACTION_HomeServer_List.getValue();
		// The receiver is registered before the request is sent, so the reply broadcast for this
		// action is caught.
		initBroadcastReceiver(mAction);
		int latestVersion = FlagType.Default.getValue();
		// The first page starts from the FlagType.Default cursor with an empty client time.
		new ServiceListRequest(mContext).requestServiceUsers(mAction, serverId+"", latestVersion, "", zanMode);
	}	
	
	@Override
	public void onClick(View v) {
		
	}	
	

	
	/////////////////////首次数据请求相关/////////////////////////
	private void handleFirstPage(ResponseVO<ZanUserVO> firstPageData) {
		// The network check comes first: offline, only the no-net view with a retry click is
		// shown, whatever the reply held.
		if(AppUtil.isNetworkAvailable(mContext)){
			if(firstPageData != null && firstPageData.getData() != null && firstPageData.getData().getUsers() != null ){
				if(firstPageData.getData().getUsers().getPage() != null){
					// The cursor moves only when the reply has page info; otherwise the previous
					// value stays.
					nextOffset = firstPageData.getData().getUsers().getPage().getNtof();
					latestTime = firstPageData.getData().getUsers().getPage().getLatestTime();
				}
				if(nextOffset == ControlSignal.Stop.getValue()){
					userListView.onLoadmoreRemoveFooterView();
				}				
				// A present list hides both state views; a null list shows no-data but leaves the
				// adapter's old rows in place.
				if(firstPageData.getData().getUsers().getList() != null){
					adapter.refreshData(firstPageData.getData().getUsers().getList());
					noDataView.setVisibility(View.GONE);
					noNetView.setVisibility(View.GONE);										
				}else{
					noDataView.setVisibility(View.VISIBLE);
				}				
			}else{
				// Reached for a failure message, which passes null: the list is emptied and the
				// no-data view gets a click handler and text.
				adapter.refreshData(new ArrayList<>());
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setOnClickListener(new NoDataClickListener(HmZanUserActivity.this));
				TextView noDataTextView = (TextView)HmZanUserActivity.this.findViewById(R.id.haoduo_nodata_info);
				noDataTextView.setText(HmZanUserActivity.this.getString(R.string.hm_no_data));								
			}
		}else{
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new NoNetClickListener(this));
		}
		
	}

	
	////////////////刷新相关函数

	private void requestRefresh() {

		String mAction = HmAction.VS_ACTION_HomeServer_List_Refresh.getValue();
		initBroadcastReceiver(mAction);
		// A refresh restarts from the FlagType.Default cursor rather than nextOffset, since it
		// reloads from the top.
		int latestVersion = FlagType.Default.getValue();
		String clientTime = HmAction.VS_ACTION_HomeServer_List_Refresh.getValue();
		new ServiceListRequest(mContext).requestServiceUsers(mAction, serverId+"", latestVersion, clientTime, zanMode);

	}	
	
	private void handleRefresh(ResponseVO<ZanUserVO> refreshData) {
		if(refreshData != null && refreshData.getData() != null && refreshData.getData().getUsers() != null){
			if(refreshData.getData().getUsers().getList() != null){
				// Refresh replaces the rows instead of appending, so items are not duplicated.
				adapter.removeAllObj();				
				adapter.addNewsToEnd(refreshData.getData().getUsers().getList());
				adapter.notifyDataSetChanged();						
			}	
			if(refreshData.getData().getUsers().getPage() != null){
				latestTime = refreshData.getData().getUsers().getPage().getLatestTime();
				nextOffset = refreshData.getData().getUsers().getPage().getNtof();
				if(nextOffset == ControlSignal.Stop.getValue()){
					userListView.onLoadmoreRemoveFooterView();
					
				}else{
					// The footer is added back when more pages exist, since an earlier Stop may
					// have removed it.
					userListView.onRefreshCompleteAddFooterView();
				}
			}			
		}
		// Called on every path, including a null failure reply, so the pull header always resets.
		userListView.onRefreshComplete();
	}	
	
	////////////////加载更多相关函数

	private void requestLoadMore() {
		String mAction = HmAction.VS_ACTION_HomeServer_List_Loadmore.getValue();
		initBroadcastReceiver(mAction);
		// Sends the cursor from the last reply; for example, a reply whose page ntof was 20 makes
		// the next load-more ask from 20.
		new ServiceListRequest(mContext).requestServiceUsers(mAction, serverId+"", nextOffset, mAction, zanMode);

	}	
	
	private void handleLoadMore(ResponseVO<ZanUserVO> loadMoreData) {
		if(loadMoreData != null && loadMoreData.getData() != null && loadMoreData.getData().getUsers() != null){
			if(loadMoreData.getData().getUsers().getList() != null){				
				// Appends after the existing rows, unlike refresh.
				adapter.addNewsToEnd(loadMoreData.getData().getUsers().getList());
				adapter.notifyDataSetChanged();						
			}	
			if(loadMoreData.getData().getUsers().getPage() != null){
				nextOffset = loadMoreData.getData().getUsers().getPage().getNtof();

				AppUtil.log("taggg", "i", "offset=" + nextOffset);

				if(nextOffset == ControlSignal.Stop.getValue()){
					userListView.onLoadmoreRemoveFooterView();
					
				}else{
					userListView.onLoadmoreComplete();	
				}
			}			
		}else{
			// A failed load-more only ends the loading state, so the footer stays for another try.
			userListView.onLoadmoreComplete();
		}
	}		
	
	////////////////初始化适配器
	@SuppressWarnings("unchecked")
	public void initAdapter(){
		// Starts empty; rows come only from the handle methods.
		adapter = new UserZanAdapter(this, new ArrayList<>());		
		userListView.setAdapter(adapter);	
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//当菜单出现的时候
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && AppUtil.isMenuShowing(mContext)) {					
			// The key still goes to super afterwards, so the default back handling also runs.
			AppUtil.hideMenu(mContext);			
		}		
		return super.onKeyDown(keyCode, event);
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// The null check covers the activity being destroyed before initView created the
			// adapter.
			adapter.recycle();
		}
		// Removes the receivers that the request methods registered.
		unregisterCBroadcast();
	}
	
	///////////////////系统消息监听
	@Override
	protected void handleBaseMessage(Message msg) {			
		super.handleBaseMessage(msg);
		
		// Runs before the switch, so any message, even an unknown code, closes the progress
		// dialog.
		dismissProgressDialog();
		ResponseVO<ZanUserVO> firstPageDate;
		ResponseVO<ZanUserVO> loadMoreData;
		ResponseVO<ZanUserVO> refreshData;

		switch (msg.what) {
		case firstCharCode:
			firstPageDate = (ResponseVO<ZanUserVO>)msg.obj;
			handleFirstPage(firstPageDate);
			break;
		case secondCharCode:
			// Failure codes pass null on purpose so each handler takes its empty-data path.
			handleFirstPage((ResponseVO<ZanUserVO>)null);
			break;				
		case thirdCharCode:
			loadMoreData = (ResponseVO<ZanUserVO>)msg.obj;
			handleLoadMore(loadMoreData);
			break;
		case fourthCharCode:
			handleLoadMore((ResponseVO<ZanUserVO>)null);
			break;			
		case fifthCharCode:
			refreshData = (ResponseVO<ZanUserVO>)msg.obj;				
			handleRefresh(refreshData);
			break;		
		case sixthCharCode:
			// Only refresh failures show the server's message; the text is null when parsing
			// returned null.
			String msg1 = msg.getData().getString("msg");
			mToast.show(msg1);    	
			handleRefresh((ResponseVO<ZanUserVO>) null);
			break;	
		default:
			break;
		}
		
		
	}
	
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		String jsonResult = intent.getStringExtra(ParamKey2.MSG.getValue());
		String action = intent.getAction();

		// An action matching no branch leaves what at its default 0, which falls to the default
		// case and is ignored.
		Message message = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		ResponseVO<ZanUserVO> firstRes;
		ResponseVO<ZanUserVO> loadMoreRes;
		ResponseVO<ZanUserVO> refreshRes;
		if (HmAction.VS_ACTION_HomeServer_List.getValue().equals(action)) {
			// Parses the JSON passed in the ParamKey2.MSG extra. A null result, or a status other
			// than Success, becomes the failure code.
			firstRes = (ResponseVO<ZanUserVO>)new ZanUserResponseParser(context).parseZanUsers(jsonResult);  
			if (firstRes != null && firstRes.getStatus() == ResultCode.Success.getValue()) {
				message.what = firstCharCode;
				message.obj = firstRes;
			} else {
				message.what = secondCharCode;
				data.putString("msg", firstRes != null ? firstRes.getMsg() : null);
			}        
		} else if (HmAction.VS_ACTION_HomeServer_List_Loadmore.getValue().equals(action)) {
			loadMoreRes = (ResponseVO<ZanUserVO>)new ZanUserResponseParser(context).parseZanUsers(jsonResult);
			if (loadMoreRes != null && loadMoreRes.getStatus() == ResultCode.Success.getValue()) {
				message.what = thirdCharCode;
				message.obj = loadMoreRes;				
			} else {
				message.what = fourthCharCode;
				data.putString("msg", loadMoreRes != null ? loadMoreRes.getMsg() : null);	
			}        
		} else if (HmAction.VS_ACTION_HomeServer_List_Refresh.getValue().equals(action)) {
			refreshRes = (ResponseVO<ZanUserVO>)new ZanUserResponseParser(context).parseZanUsers(jsonResult);
			if (refreshRes != null && refreshRes.getStatus() == ResultCode.Success.getValue()) {
				message.what = fifthCharCode;
				message.obj = refreshRes;				
			} else {
				message.what = sixthCharCode;
				data.putString("msg", refreshRes != null ? refreshRes.getMsg() : null);
			}        
		} 
		
		// Data is attached on every path so failure messages carry the "msg" entry read by
		// handleBaseMessage.
		message.setData(data);
		mBaseHandler.sendMessage(message);
		
	}
			
	@Override
	public void onStop() {
		super.onStop();
		// Frees cached bitmaps from memory whenever the screen leaves view.
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}
	
	@Override
	protected void HandleLeftNavBtn() {
		finish();
	}

	@Override
	protected void HandleRightNavBtn() {
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}
	
	/**
	 * The static helpers give outside code access to the private request methods and fields, each
	 * taking the activity instance to act on.
	 */
	public static void triggerRefresh(HmZanUserActivity profile) {
		profile.requestRefresh();
	}

	public static CListViewUserzan getUserListView(HmZanUserActivity hoduoZanUserActivity) {
		return hoduoZanUserActivity.userListView;
	}

	public static void triggerLoadMore(HmZanUserActivity profile) {
		profile.requestLoadMore(); 
	}	
	
	public static void triggerFirstRequest(HmZanUserActivity profile) {
		profile.requestFirstPage();
	}
	
	public static Activity getActivity(
			HmZanUserActivity hoduoZanUserActivity) {
		return hoduoZanUserActivity.mContext;
	}
	

}
