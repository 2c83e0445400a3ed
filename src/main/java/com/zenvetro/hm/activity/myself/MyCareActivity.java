/*
 * Shows the user's care list in a paged list view with pull-to-refresh and load-more, and lets the
 * user mark a care as clicked or cancel it. Each request method calls initBroadcastReceiver with
 * its action and then asks MyRemoteService to send it. handleCBroadcast parses the reply and posts
 * a message whose code names the action and its outcome. handleBaseMessage then passes the result
 * to bindFirstPage, appendPage, refreshPage or updateCareState, which change the adapter and the
 * views. Paging state is kept in loadState and latestTime, taken from page replies and sent with
 * the next load-more request.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.CareUserAdapter;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.DialogDismissListener;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.MyCareClickListener;
import com.zenvetro.V100.MyCareDeleteListener;
import com.zenvetro.V100.MyCareDialogClickListener;
import com.zenvetro.V100.MyCareLoadMoreListener;
import com.zenvetro.V100.MyCareNetworkListener;
import com.zenvetro.V100.MyCareNoOpListener;
import com.zenvetro.V100.MyCareRefreshListener;
import com.zenvetro.V100.MyCareRetryListener;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.MyCareUserVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.widgets.CListView_NoHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCareActivity extends CBaseActivity implements View.OnClickListener {

	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;
	private CListView_NoHeader careListView;
	private CareUserAdapter careAdapter;
	
	/**
	 * Message codes posted by handleCBroadcast and matched in handleBaseMessage; each request kind
	 * has an ok code and a fail code one higher. As compile-time constants they can serve as case
	 * labels against the int msg.what.
	 */
	private final char okListCode = 200;
	private final char failListCode = 201;
	private final char okLoadmoreCode = 400;
	private final char failLoadmoreCode = 401;
	private final char okRefreshCode = 600;
	private final char failRefreshCode = 601;
	private final char okSendCode = 800;
	private final char failSendCode = 801;
	private final char okCancelCode = 810;
	private final char failCancelCode = 811;
	
	/**
	 * Paging flag from the last page reply's getNtof, sent with load-more requests and compared
	 * with ControlSignal.Stop to decide whether the load-more footer is removed.
	 */
	private int loadState = FlagType.Default.getValue();
	/**
	 * Only bindFirstPage and refreshPage update this; appendPage leaves it alone, so every
	 * load-more sends the value from the last full load.
	 */
	private String latestTime = "";
	private SwipeRefreshLayout swipeContainer;
	
	/**
	 * Must run after setContentView because it looks views up by id; the swipe and load-more
	 * listeners are wired before the first request is sent.
	 */
	private void initViews(){
		
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_myself_care);	
		showLeftNavBtn(R.drawable.hm_d_title_back_select);	
		loadingView = (LinearLayout)findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout)findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout)findViewById(R.id.haoduo_no_net_view);
		careListView = (CListView_NoHeader)findViewById(R.id.list_care);
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		
		
		initSwipeRefresh();
		careListView.setCOnLoadmoreListener(new MyCareLoadMoreListener(this));
		
		//获取最新页数据
		requestFirstPage();
	}
	
	protected void HandleLeftNavBtn()
	{
		finish();
	}
	
	protected void HandleRightNavBtn()
	{
	}
	
	/**
	 * 首次请求第一页数据
	 */
	private void requestFirstPage(){
		// bindFirstPage hides this view on both the ok and the fail code for the list.
		loadingView.setVisibility(View.VISIBLE);
		String action = HmAction.HM_ACTION_MyCare_List.getValue();
		initBroadcastReceiver(action);
		// First page and refresh send the default flag and an empty time, unlike requestNextPage,
		// which sends the stored loadState and latestTime.
		int ntof = FlagType.Default.getValue();
		MyRemoteService service = new MyRemoteService(mContext);
		service.requestMyCare(action, ntof, "");
	}
	
	/**
	 * Reached through loadMoreFrom; it reuses whatever paging state the last page reply left.
	 */
	private void requestNextPage(){
		String action = HmAction.HM_ACTION_MyCare_List_Loadmore.getValue();
		initBroadcastReceiver(action);
		MyRemoteService service = new MyRemoteService(mContext);
		service.requestMyCare(action, loadState, latestTime);
	}
	
	private void requestRefresh() {
		String action = HmAction.HM_ACTION_MyCare_List_Refresh.getValue();
		initBroadcastReceiver(action);
		int ntof = FlagType.Default.getValue();
		MyRemoteService service = new MyRemoteService(mContext);
		service.requestMyCare(action, ntof, "");
	}
	
	/**
	 * A successful reply comes back as okSendCode carrying the target uid from the echoed request
	 * parameters, which markClicked uses to find the row.
	 */
	public void sendClickCare(long targetId){
		String action = HmAction.HM_ACTION_MyCare_SendClickCare.getValue();
		initBroadcastReceiver(action);
		MyRemoteService service = new MyRemoteService(mContext);
		service.requestSendClickCare(action, targetId);
	}
	
	/**
	 * Nothing is sent here; cancelling first asks for confirmation.
	 */
	public void askCancelCare(long targetId){
		showCancelDialog(targetId);
	}
	
	private void showCancelDialog(long targetId){
		String title = null;
		String information = getResources().getString(
				R.string.hm_myself_care_cancelok);
		String OkText = getResources().getString(R.string.hms_ok);
		String CancelText = getString(R.string.hms_cancel);
		// The OK listener is given the targetId, so the cancel request is left to that listener
		// rather than sent from this method.
		showYesNoDialog(title, information, OkText, CancelText,
				new MyCareDeleteListener(this, targetId),
				new DialogDismissListener(this), null);
	}
	
	/**
	 * The reply comes back as okCancelCode with the uid for markCancelled, or as failCancelCode
	 * with a server message that is shown as a toast.
	 */
	public void requestCancelCare(long targetId){
		String action = HmAction.HM_ACTION_MyCare_CancelCare.getValue();
		initBroadcastReceiver(action);
		MyRemoteService service = new MyRemoteService(mContext);
		service.requestCancelCare(action, targetId);
	}
	
	
	@Override
	protected void handleBaseMessage(Message msg){
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every code, including codes that have no case
		// below.
		dismissProgressDialog();
		// failSendCode has no case here, so a failed click request only dismisses the progress
		// dialog.
		switch(msg.what){
		case okListCode:
			// msg.obj is null when the reply had no data; bindFirstPage treats that the same as
			// the fail code.
			bindFirstPage((ModelPageList<UserBO>)msg.obj);
			break;
		case failListCode:
			bindFirstPage((ModelPageList<UserBO>)null);
			break;
		case okLoadmoreCode:
			appendPage((ModelPageList<UserBO>)msg.obj);
			break;
		case failLoadmoreCode:
			// The toast text may be null when parsing produced nothing.
			String failLoadmoreMsg = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(failLoadmoreMsg);
			appendPage((ModelPageList<UserBO>)null);
			break;
		case okRefreshCode:
			refreshPage((ModelPageList<UserBO>)msg.obj);
			break;
		case failRefreshCode:
			String failRefreshMsg = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(failRefreshMsg);
			refreshPage((ModelPageList<UserBO>)null);
			break;
		case okSendCode:
			Bundle bundle = msg.getData();
			// The uid arrives as a string; updateCareState compares it with each user's uid
			// converted to a string.
			String targetUid = bundle.getString(ParamKey.targetUid.getValue());
			markClicked(targetUid);
			break;
		case okCancelCode:
			String cancelUid = msg.getData().getString(ParamKey.targetUid.getValue());
			markCancelled(cancelUid);
			break;
		case failCancelCode:
			String failCancelMsg = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(failCancelMsg);
			break;
		}
		
	}
	
	/**
	 * Builds a new adapter each time, so rows from earlier pages are dropped. The network is
	 * checked when the reply is handled; with no network only the no-network view is shown and the
	 * adapter is left unchanged.
	 */
	private void bindFirstPage(ModelPageList<UserBO> pageList){
		loadingView.setVisibility(View.GONE);
		//判断网络是否可用
		if(AppUtil.isNetworkAvailable(mContext)){
			noNetView.setVisibility(View.GONE);
			// A null page or list shows the no-data text with a retry listener; an empty list
			// shows the no-data view with a different click listener and leaves its text as it
			// was.
			if( pageList == null || pageList.getList() == null ){
				List<UserBO> list = new ArrayList<UserBO>();
				careAdapter = new CareUserAdapter(mContext, list);
				careAdapter.setCareActivity(this);
				careListView.setAdapter(careAdapter);
				TextView textView = (TextView)findViewById(R.id.haoduo_nodata_info);
				textView.setText(getString(R.string.hm_no_data));
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setOnClickListener(new MyCareRetryListener(this));
			}else{
				if( !pageList.getList().isEmpty() ){
					careAdapter = new CareUserAdapter(mContext, pageList.getList());
					careAdapter.setCareActivity(this);
					careListView.setAdapter(careAdapter);
					noDataView.setVisibility(View.GONE);
				}else{
					List<UserBO> list = new ArrayList<UserBO>();
					careAdapter = new CareUserAdapter(mContext, list);
					careAdapter.setCareActivity(this);
					careListView.setAdapter(careAdapter);
					noDataView.setVisibility(View.VISIBLE);
					noDataView.setOnClickListener(new MyCareClickListener(this));
				}
			}
		}else{
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new MyCareNetworkListener(this));
		}
		// Paging state is read even when the network is down or the list is empty; a Stop flag
		// means no further pages, so the footer is removed.
		if(pageList != null && pageList.getPage() != null ){
			latestTime = pageList.getPage().getLatestTime();
			loadState = pageList.getPage().getNtof();
			if( loadState == ControlSignal.Stop.getValue())
				careListView.onLoadmoreRemoveFooterView();
		}
	}

	/**
	 * Adds rows to the existing adapter, so bindFirstPage or refreshPage must already have created
	 * one. For example, a reply with 10 users and an ntof equal to Stop appends the 10 rows and
	 * removes the footer.
	 */
	private void appendPage(ModelPageList<UserBO> pageList){
		if( pageList != null && pageList.getList() != null ){
			if( !pageList.getList().isEmpty() ){
				careAdapter.addNewsToEnd(pageList.getList());
				careAdapter.notifyDataSetChanged();
			}
		}else{
			// A null page or list only ends the load-more spinner; paging state is then left
			// unchanged.
			careListView.onLoadmoreComplete();
		}
		
		if(pageList != null && pageList.getPage() != null ){
			loadState = pageList.getPage().getNtof();
			if( loadState == ControlSignal.Stop.getValue())
				careListView.onLoadmoreRemoveFooterView();
			else	
				careListView.onLoadmoreComplete();
		}
	}
	
	/**
	 * Unlike bindFirstPage, this keeps the adapter when one exists and swaps its contents.
	 */
	private void refreshPage(ModelPageList<UserBO> pageList){
		if( pageList != null && pageList.getList() != null ){
			loadState = pageList.getPage().getNtof();
			latestTime = pageList.getPage().getLatestTime();
			// careAdapter is still null if bindFirstPage has not run yet or took the no-network
			// branch.
			if( careAdapter == null ){
				careAdapter = new CareUserAdapter(mContext, new ArrayList<UserBO>());
				careAdapter.setCareActivity(this);
				careListView.setAdapter(careAdapter);
			}
			// An empty list leaves the old rows in place; only a non-empty list clears them and
			// refills the adapter.
			if( !pageList.getList().isEmpty() ){
				careAdapter.removeAllObj();
				careAdapter.addNewsToEnd(pageList.getList());
			}
			careAdapter.notifyDataSetChanged();
		}
		
		// When the flag is not Stop the footer is added back, because an earlier Stop may have
		// removed it.
		if(pageList != null && pageList.getPage() != null ){
			latestTime = pageList.getPage().getLatestTime();
			loadState = pageList.getPage().getNtof();
			if( loadState == ControlSignal.Stop.getValue())
				careListView.onLoadmoreRemoveFooterView();
			else
				careListView.onRefreshCompleteAddFooterView();
		}
	}
	

	private void markClicked(String targetUid){
		updateCareState(targetUid, "click");
	}
	
	private void markCancelled(String targetUid){
		updateCareState(targetUid, "cancel");
	}
	
	/**
	 * Finds the row whose uid, converted to a string, equals targetUid, updates that user in the
	 * adapter's list, and redraws only that row. The scratch UserBO carries the new report and
	 * status to the view step. For example, "cancel" with targetUid "42" and a matching user at
	 * index 3 sets that user's status to false and sets pos to 3, and the row is then removed.
	 */
	private void updateCareState(String targetUid, String action){
		UserBO user = new UserBO();
		int pos = -1;
		if( StringUtils.isNotEmpty(targetUid)){
			if( careAdapter != null &&
					careAdapter.users != null && 
					!careAdapter.users.isEmpty() ){
				pos = -1;
				int len = careAdapter.users.size();
				for( int i=0; i<len; i++ ){
					UserBO u = careAdapter.users.get(i);
					if( u != null && 
							targetUid.equals( u.getUid() + "" )){
						pos = i;
						if( "click".equals(action) )
							user.setReport(null);
						if( "cancel".equals(action) )
							user.setUserStatus(false);
						
						if( "click".equals(action) )
							u.setReport(null);
						if( "cancel".equals(action) )
							u.setUserStatus(false);
						user.setReport(u.getReport());
						break;
					}
				}	
			}
			
			// When no row matches, including when the adapter holds no users, the whole first page
			// is requested again.
			if( pos != -1){
				int p = careListView.getFirstVisiblePosition(); 	//第一个可见项的位置
		        // getChildAt takes an index among the visible children, so the adapter position is
		        // offset by the first visible one: pos 7 with first visible 5 gives child 2. For
		        // an off-screen row the child is null and getView builds a fresh view.
		        View v =  careListView.getChildAt( pos - p ); 		//选中获得View
		        v = careListView.getAdapter().getView( pos, v, careListView ); //返回了经修改后的View。
		        if( v != null ){
		        	ImageView iv_titleIcon = (ImageView) v.findViewById(R.id.iv_title);
					TextView tv_type = (TextView) v.findViewById(R.id.tv_type);

					// The title icon shows only when the report's serve count is above zero; a
					// click set the report to null, so the icon is hidden.
					if (user.getReport() != null) {
						if (StringUtils.isNotEmpty(user.getReport().getServeNum() + "")) {
							if (user.getReport().getServeNum() > 0) {
								iv_titleIcon.setVisibility(View.VISIBLE);
							} else {
								iv_titleIcon.setVisibility(View.GONE);
							}

						} else {
							iv_titleIcon.setVisibility(View.GONE);
						}
					} else {
						iv_titleIcon.setVisibility(View.GONE);
					}
					
					// A cancelled user is removed from the adapter and the list is redrawn.
					if( !user.isUserStatus() ){
						tv_type.setVisibility(View.GONE);
						careAdapter.removeObj(pos);
						careAdapter.notifyDataSetChanged();
					}
		        }
			}else{
				requestFirstPage();
			}
		}
	}
	
	private void initSwipeRefresh(){
		swipeContainer.setSize(SwipeRefreshLayout.DEFAULT);
		swipeContainer.setProgressBackgroundColor(R.color.hm_white_best);
		swipeContainer.setColorSchemeResources(android.R.color.holo_red_light,
				android.R.color.holo_red_light,
				android.R.color.holo_red_light,
				android.R.color.holo_red_light);
		// The listener is given this activity and can reach requestRefresh and swipeContainer
		// through the static helpers below.
		swipeContainer.setOnRefreshListener(new MyCareRefreshListener(this));
	}

	
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// Runs when a reply broadcast arrives. It parses the reply here and posts a message with
		// the result, and handleBaseMessage then does all view work. Each action maps to one
		// ok/fail code pair. Fail messages carry the server's text under ParamKey2.MSG, which
		// may be null when parsing returned nothing.
		String response = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// Only the click and cancel branches read requestParam, to echo the target uid back; it
		// stays null when the broadcast has no such extra.
		HashMap<String, String> requestParam = null;
		if (intent.hasExtra(ParamKey2.ReqParam.getKey()))
			requestParam = (HashMap<String, String>) intent
					.getSerializableExtra(ParamKey2.ReqParam.getKey());

		// obtainMessage returns a Message bound to mBaseHandler with what set to 0; it is sent
		// once at the end whichever branch ran.
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		if (HmAction.HM_ACTION_MyCare_List.getValue().equals(action)) {
			ResponseVO<MyCareUserVO> responseVO = new UserInfoApi(context).parseCareList(response);
			if( responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()){
				msg.what = okListCode;
				if( responseVO.getData() != null )
					msg.obj = responseVO.getData().getUsers();
			}else{
				msg.what = failListCode;
				bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
			}
		}else if (HmAction.HM_ACTION_MyCare_List_Loadmore.getValue()
				.equals(action)) {
			ResponseVO<MyCareUserVO> responseVO = new UserInfoApi(context).parseCareList(response);
			if( responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()){
				msg.what = okLoadmoreCode;
				if( responseVO.getData() != null )
					msg.obj = responseVO.getData().getUsers();
			}else{
				msg.what = failLoadmoreCode;
				bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
			}
		}else if (HmAction.HM_ACTION_MyCare_List_Refresh.getValue()
				.equals(action)) {
			ResponseVO<MyCareUserVO> responseVO = new UserInfoApi(context).parseCareList(response);
			if( responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()){
				msg.what = okRefreshCode;
				if( responseVO.getData() != null )
					msg.obj = responseVO.getData().getUsers();
			}else{
				msg.what = failRefreshCode;
				bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
			}
		}else if (HmAction.HM_ACTION_MyCare_SendClickCare.getValue().equals(action)) {
			// Click and cancel replies go through the same list parser, and only their status and
			// message are used.
			ResponseVO<MyCareUserVO> responseVO = new UserInfoApi(context).parseCareList(response);
			if( responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()){
				msg.what = okSendCode;
				// The uid comes from the request parameters carried on the broadcast, not from the
				// reply body; when those are missing, the ok message carries no uid.
				if( requestParam != null && !requestParam.isEmpty() ){
					String uid = requestParam.get(ParamKey.targetUid.getValue());
					bundle.putString(ParamKey.targetUid.getValue(), uid);
				}
					
			}else{
				msg.what = failSendCode;
				bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
			}
		}else if (HmAction.HM_ACTION_MyCare_CancelCare.getValue().equals(action)) {
			ResponseVO<MyCareUserVO> responseVO = new UserInfoApi(context).parseCareList(response);
			if( responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()){
				msg.what = okCancelCode;
				if( requestParam != null && !requestParam.isEmpty() ){
					String uid = requestParam.get(ParamKey.targetUid.getValue());
					bundle.putString(ParamKey.targetUid.getValue(), uid);
				}
					
			}else{
				msg.what = failCancelCode;
				bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
			}
		}
		
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		// Taps that AppUtil.isFastClick flags are ignored before any dialog opens.
		if (AppUtil.isFastClick())
			return;
		switch (v.getId()) {
		// Both ids open the same confirmation, which shows the exit-user prompt string with null
		// button texts.
		case R.id.commit_button:
		case R.id.commit_layout:
			showYesNoDialog(getString(R.string.hms_prompt),
					getString(R.string.hm_setting_exituser_confim), null, null,
					new MyCareDialogClickListener(this, null),
					new MyCareNoOpListener(this, null), null);
			break;
		default:
			break;
		}
	}

	/**
	 * Static accessors expose this activity's private fields and methods to code outside the
	 * class; getContextActivity and getActivityContext both return mContext.
	 */
	public static Activity getContextActivity(MyCareActivity activity){
		return activity.mContext;
	}
	
	public static SwipeRefreshLayout getSwipeContainer(MyCareActivity activity){
		return activity.swipeContainer;
	}
	
	public static void refreshFrom(MyCareActivity subClass){
		subClass.requestRefresh();
	}
	
	public static void requestFirstPageFrom(MyCareActivity subClass){
		subClass.requestFirstPage();
	}
	
	public static void loadMoreFrom(MyCareActivity subClass){
		subClass.requestNextPage();
	}
	
	public static Activity getActivityContext(MyCareActivity activity){
		return activity.mContext;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity registers with AppSession before its views are built; initViews then finds
		// views by id and sends the first request.
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_care);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Back finishes the activity here, and the event is still passed on to the base class.
		int keyCod = event.getKeyCode();
		if(keyCod==KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	} 
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
