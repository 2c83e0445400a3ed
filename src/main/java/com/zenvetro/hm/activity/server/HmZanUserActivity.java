/*
 * Shows the users tied to one server item, either those who liked it or those it is visible to, in
 * a paged pull-to-refresh list. Each of requestList, requestRefresh and requestLoadmore registers
 * a broadcast receiver for its own action and sends a ServiceListRequest. handleCBroadcast parses
 * the broadcast payload with ServiceApi2, turns it into a Message whose what code encodes the
 * request kind and outcome, and posts it to mBaseHandler. handleBaseMessage then dismisses the
 * progress dialog and routes the result to handleFirstPage, handleLoadmore or handleRefresh, which
 * update the adapter and the list footer. The cursor fields offset and latestTime are overwritten
 * by each successful response, and the next load-more request sends offset back.
 */
package com.zenvetro.hm.activity.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.HmZanUserRefreshListener;
import com.zenvetro.V100.HmZanLoadmoreListener;
import com.zenvetro.V100.HmZanReloadClickListener;
import com.zenvetro.V100.HmZanNetworkClickListener;
import com.zenvetro.V100.UserZanAdapter;
import com.zenvetro.V100.ServiceApi2;
import com.zenvetro.V100.ServiceListRequest;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.server.ZanUserVO;
import com.zenvetro.hm.widgets.CListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞人员列表界面
 */

public class HmZanUserActivity extends CBaseActivity implements OnClickListener{


	/**
	 * Status overlays: loadingView is hidden once the first page is handled, noDataView shows when
	 * a response holds no users, and noNetView shows when no network is available at the time the
	 * response is handled.
	 */
	private LinearLayout loadingView,noDataView,noNetView;
	private LayoutInflater layoutInflater;
	/**
	 * Message codes for handleBaseMessage. The hundreds digit marks the request kind (2xx first
	 * page, 4xx load more, 6xx refresh) and the last digit marks the outcome (0 success, 1
	 * failure). As char constants they are valid case labels when switching on the int msg.what.
	 */
	private final char MSG_ID_Show_Success = 200;
	private final char MSG_ID_Show_Fail = 201;
	private final char MSG_ID_Show_Success_Loadmore = 400;
	private final char MSG_ID_Show_Fail_Loadmore = 401;
	private final char MSG_ID_Show_Success_Refresh = 600;
	private final char MSG_ID_Show_Fail_Refresh = 601;
	private CListView listView;
	private UserZanAdapter adapter;
	
	/**
	 * Paging cursor copied from the response page's ntof value. When it equals ControlSignal.Stop,
	 * no more pages are expected and the load-more footer is removed.
	 */
	private int offset = FlagType.Default.getValue();
	/**
	 * Latest-time marker taken from the most recent first-page or refresh response.
	 */
	private String latestTime = "";
	private long serverId = ZeroOneLongState.Default.getValue();
	/**
	 * Replaced in initViews only when the isZan extra is present; otherwise the default true stays
	 * and the like title is shown.
	 */
	private boolean isZan = true;//true为赞,false为可见
	private List<ServerTypeContentBO> dataList = null;
	

	/**
	 * These static accessors expose the private list view, the context and the three request
	 * methods to code outside this class. getHostActivity and getHostContext both return the same
	 * mContext.
	 */
	public static CListView getListView(HmZanUserActivity activity){
		return activity.listView;
	}
	
	public static Activity getHostActivity(HmZanUserActivity activity){
		return activity.mContext;
	}
	
	public static Activity getHostContext(HmZanUserActivity activity){
		return activity.mContext;
	}
	
	public static void callRefresh(HmZanUserActivity activity){
		activity.requestRefresh();
	}
	
	public static void callLoadmore(HmZanUserActivity activity){
		activity.requestLoadmore();
	}
	
	public static void callRequestList(HmZanUserActivity activity){
		activity.requestList();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hm_activity_zan_user);
	    // Both image loaders' memory caches are cleared on entry, and again in onStop.
	    ImageLoader.getInstance().clearMemoryCache();
	    BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
         initViews();
	}

	@Override
	protected void HandleLeftNavBtn() {
		finish();
	}

	@Override
	protected void HandleRightNavBtn() {
		
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every result, whether success or failure, closes the progress dialog that requestList
		// opened.
		dismissProgressDialog();
		ResponseVO<ZanUserVO> vo = null;
		switch (msg.what) {
		case MSG_ID_Show_Success:
			vo = (ResponseVO<ZanUserVO>)msg.obj;
			handleFirstPage(vo);
			break;
		case MSG_ID_Show_Fail:
			handleFirstPage(null);
			break;
		case MSG_ID_Show_Success_Loadmore:
			vo = (ResponseVO<ZanUserVO>)msg.obj;
			handleLoadmore(vo);
			break;
		case MSG_ID_Show_Fail_Loadmore:
			handleLoadmore(null);
			break;
		case MSG_ID_Show_Success_Refresh:
			vo = (ResponseVO<ZanUserVO>)msg.obj;
			handleRefresh(vo);
			break;
		case MSG_ID_Show_Fail_Refresh:
			// Only a refresh failure toasts the server message. The bundle holds that message only
			// when a response was parsed.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			handleRefresh(null);
			break;
		}
		
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
        // The msg extra carries the raw reply, which fetchZanUsers turns into a ResponseVO. A null
        // response or any status other than Success counts as failure, and the server's msg is
        // copied into the bundle when a response exists. If the action matches none of the three
        // branches, what stays 0, which matches no case in handleBaseMessage.
        String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
        final String action = intent.getAction();
        Message message = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        ResponseVO<ZanUserVO> vo = null;
      
        if (HmAction.HM_ACTION_Zan_List.getValue().equals(action)) {
        	vo = new ServiceApi2(context).fetchZanUsers(msg);
            if (vo == null || vo.getStatus() != ResultCode.Success.getCode()) {
                message.what = MSG_ID_Show_Fail;
                if (vo != null) {
                    bundle.putString(ParamKey2.MSG.getKey(),vo.getMsg());
                }
            } else {
                message.what = MSG_ID_Show_Success;
                message.obj = vo;
            }
        }else if(HmAction.HM_ACTION_Zan_List_Loadmore.getValue().equals(action)) {
        	vo = new ServiceApi2(context).fetchZanUsers(msg);
            if (vo == null || vo.getStatus() != ResultCode.Success.getCode()) {
            	message.what = MSG_ID_Show_Fail_Loadmore;
                if (vo != null) {
                    bundle.putString(ParamKey2.MSG.getKey(),vo.getMsg());
                }
            } else {
            	message.what = MSG_ID_Show_Success_Loadmore;
                message.obj = vo;
            }
        }else if(HmAction.HM_ACTION_Zan_List_Refresh.getValue().equals(action)){
        	vo = new ServiceApi2(context).fetchZanUsers(msg);
            if (vo == null || vo.getStatus() != ResultCode.Success.getCode()) {
            	message.what = MSG_ID_Show_Fail_Refresh;
                if (vo != null) {
                    bundle.putString(ParamKey2.MSG.getKey(),vo.getMsg());
                }
            } else {
            	message.what = MSG_ID_Show_Success_Refresh;
                message.obj = vo;
            }
        }
        message.setData(bundle);
        mBaseHandler.sendMessage(message);
	}

	
/**
 * 获取界面数据
 */	
	private void requestList(){
		// The progress dialog is shown only for the first page; refresh and load more rely on the
		// list view's own indicators.
		loadProgressDialog(getString(R.string.hm_request_title));
		 String action = HmAction.HM_ACTION_Zan_List.getValue();
		 initBroadcastReceiver(action);
		 // This local offset always starts the request at FlagType.Default, whatever the field
		 // holds, and the fourth argument is left empty.
		 int offset = FlagType.Default.getValue();
		 new ServiceListRequest(mContext).requestServiceUsers(action,serverId+"",offset,"",isZan);
		
		
	}
	
	@SuppressWarnings("unchecked")
	private void handleFirstPage(ResponseVO<ZanUserVO> vo){
		loadingView.setVisibility(View.GONE);
		// The network is checked when the response is handled, not when the request was sent. With
		// no network, noNetView covers the list and gets a click listener built with this
		// activity.
		if (AppUtil.isNetworkAvailable(mContext)) {
			noNetView.setVisibility(View.GONE);
			if(vo!=null&&vo.getData()!=null&&vo.getData().getUsers()!=null){
             if(vo.getData().getUsers().getPage()!=null){
            	 // The cursor and latestTime are taken only when a page block is present.
            	 // Otherwise offset keeps its previous value, which on the first load is
            	 // FlagType.Default.
            	 offset = vo.getData().getUsers().getPage().getNtof();
            	 latestTime = vo.getData().getUsers().getPage().getLatestTime();
             }
             if (offset == ControlSignal.Stop.getValue()) {
				listView.onLoadmoreRemoveFooterView();
			}
             if(vo.getData().getUsers().getList()!=null){
             adapter.refreshData(vo.getData().getUsers().getList());
             noDataView.setVisibility(View.GONE);
             }else{
            	 noDataView.setVisibility(View.VISIBLE);
            	 
             }
			}else{
				// Missing data, including every failure (which arrives here as null), empties the
				// adapter and shows noDataView with a reload listener and the no-data text.
				adapter.refreshData(new ArrayList<>());
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setOnClickListener(new HmZanReloadClickListener(HmZanUserActivity.this));
				((TextView) findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
			}
		}else {
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new HmZanNetworkClickListener(HmZanUserActivity.this));
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private void handleLoadmore(ResponseVO<ZanUserVO> vo){
		if(vo!=null&&vo.getData()!=null&&vo.getData().getUsers()!=null){
			
			if(vo.getData().getUsers().getList()!=null){
				// Load-more rows are appended after the existing ones rather than replacing them.
				adapter.addNewsToEnd(vo.getData().getUsers().getList());
				adapter.notifyDataSetChanged();
			}
			if(vo.getData().getUsers().getPage()!=null){
				offset = vo.getData().getUsers().getPage().getNtof();
				AppUtil.log("taggg", "i", "offset="+offset);
				// If ntof equals Stop, the footer is removed and no further load more can be
				// triggered. Any other value ends the loading state so the user can scroll for the
				// next page.
				if (offset == ControlSignal.Stop.getValue()) {
					listView.onLoadmoreRemoveFooterView();
				}else {
					listView.onLoadmoreComplete();
				}
			}
		}else{
			// On failure, only the loading state ends. offset is unchanged, so the next attempt
			// asks for the same page again.
			listView.onLoadmoreComplete();
		}
	}
	
	@SuppressWarnings("unchecked")
	private void handleRefresh(ResponseVO<ZanUserVO> vo){
		if(vo!=null&&vo.getData()!=null&&vo.getData().getUsers()!=null){
			if(vo.getData().getUsers().getList()!=null){
				// The rows are replaced only when the new list is non-null, so a refresh without a
				// list keeps the old rows.
				adapter.removeAllObj();
				adapter.addNewsToEnd(vo.getData().getUsers().getList());
				adapter.notifyDataSetChanged();
			}
			if(vo.getData().getUsers().getPage()!=null){
				latestTime = vo.getData().getUsers().getPage().getLatestTime();
				offset = vo.getData().getUsers().getPage().getNtof();
				if(offset==ControlSignal.Stop.getValue()){
					listView.onLoadmoreRemoveFooterView();
				}else{
					// When more pages remain, the footer is added back, because an earlier Stop
					// may have removed it.
					listView.onRefreshCompleteAddFooterView();
				}
			}
		}
		// This runs on every path, so the pull-to-refresh indicator ends even when the refresh
		// failed.
		listView.onRefreshComplete();
	}
	
	
/**
 * 加载更多
 */	
	private void requestLoadmore(){
		 String action = HmAction.HM_ACTION_Zan_List_Loadmore.getValue();
		 initBroadcastReceiver(action);
		 // Sends the field offset, which is the cursor from the most recent response, so
		 // successive calls move forward page by page.
		 new ServiceListRequest(mContext).requestServiceUsers(action,serverId+"",offset,action,isZan);
		
	}
	/**
	 * 刷新列表
	 */
	private void requestRefresh(){
		 String action = HmAction.HM_ACTION_Zan_List_Refresh.getValue();
		 initBroadcastReceiver(action);
		 // Refresh restarts at the default offset, like requestList, but without a progress
		 // dialog.
		 int offset = FlagType.Default.getValue();
		 new ServiceListRequest(mContext).requestServiceUsers(action,serverId+"",offset,action,isZan);
		
		
	}
	/**
	 * 初始化控件
	 */
	private void initViews(){
		initTitleNavBar();
		mTitleTextView.setText(getString(R.string.hm_zan_text));
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		layoutInflater = LayoutInflater.from(mContext);
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
	        // Falls back to ZeroOneLongState.Default when no ServerId extra was passed. The value
	        // is sent as a string in every request.
	        serverId = getIntent().getLongExtra(ParamKey2.ServerId.getKey(), ZeroOneLongState.Default.getValue());
	        if(getIntent().hasExtra(ParamKey2.isZan.getKey())){
	        	isZan=getIntent().getExtras().getBoolean(ParamKey2.isZan.getKey());
	        }
	        // The final title depends on isZan and overrides the one set above, since the extras
	        // are read only now.
	        if(isZan){
	        	mTitleTextView.setText(getString(R.string.hm_zan_text));
	        }else{
	        	mTitleTextView.setText(getString(R.string.hm_visible_text));
	        }
	        listView = (CListView) findViewById(R.id.listview_user);
	        listView.setCOnRefreshListener(new HmZanUserRefreshListener(this));
	        listView.setCOnLoadmoreListener(new HmZanLoadmoreListener(this));
	        // With these flags, BitmapUtils pauses image loading while the list flings but not
	        // during an ordinary scroll.
	        listView.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext), false, true, listView));
			// The adapter must exist before requestList runs, because the response handlers feed
			// it.
			setupAdapter();
			requestList();
	}
/**
 * 设置adapter
 */	
	public void setupAdapter(){
		adapter = new UserZanAdapter(HmZanUserActivity.this, new ArrayList<>());
		listView.setAdapter(adapter);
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
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// When shouldHandleBackKey allows it, handleBackKey runs first. super.onKeyDown is
	    	// still called afterwards, so the default back behaviour follows.
	    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && AppUtil.shouldHandleBackKey(mContext)) {
	    		AppUtil.handleBackKey(mContext);
	    	}
			return super.onKeyDown(keyCode, event);
	    }

		@Override
		public void onStop() {
			super.onStop();
			 ImageLoader.getInstance().clearMemoryCache();
		     BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		}
		
		@Override  
		public void onDestroy(){
			
			super.onDestroy();
			// Releases the adapter's resources and unregisters the receiver that the request
			// methods registered.
			if(adapter != null){
				adapter.recycle();
			  }
			this.unregisterCBroadcast();
			
		}


		@Override
		public void onClick(View arg0) {
			
		}
	
}
