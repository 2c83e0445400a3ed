/*
 * Loads a shop's service list into a paged list view and lets the user like an item. Each request
 * registers a broadcast action and then sends a ShopRequest or ServiceListRequest. The reply
 * reaches handleCBroadcast, which parses it into a ResponseVO, wraps the result in a Message and
 * posts it to mBaseHandler; handleBaseMessage then calls the matching set method. The first-load,
 * load-more and refresh paths share offset and latest_time taken from each reply's page data.
 * serviceBos mirrors the adapter rows for like counts, and noDataHeader tracks the single
 * empty-state header. initView must run before any reply arrives, since every set method uses the
 * list and adapter it creates.
 */
package com.zenvetro.hm.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ServerListAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ServiceApi2;
import com.zenvetro.V100.MyServiceApi;
import com.zenvetro.V100.ServiceListRequest;
import com.zenvetro.V100.ShopRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ShareManager;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.widgets.CListView_ShopList;
import com.zenvetro.hm.widgets.CListView_ShopList.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页---店铺-服务
 *
 */
public class ShopServerFragment extends CBaseFragment implements OnClickListener {
    private View mParentView;

    private ShopFragmentActivity mActivity;
    
    /**
     * Message codes for the reply handler, in success/fail pairs: first load at 200, load-more at
     * 400, refresh at 600 and like at 800. As char compile-time constants they work as case labels
     * and widen to int when compared with msg.what.
     */
    private final char MSG_ID_Show_Success = 200;
    private final char MSG_ID_Show_Fail = 201;
    private final char MSG_ID_Show_Success_Loadmore = 400;
    private final char MSG_ID_Show_Fail_Loadmore = 401;
    private final char MSG_ID_Show_Success_Refresh = 600;
    private final char MSG_ID_Show_Fail_Refresh = 601;
    private final char MSG_ID_Show_Praise_Success = 800;
	private final char MSG_ID_Show_Praise_Fail = 801;
    
    /** 当前offset */
	private int offset = FlagType.Default.getValue();
	/** 最早浏览时间 */
	private String latest_time = "";
    private CListView_ShopList home_server_lv2;
    private ServerListAdapter adapter;
    /**
     * Null until getList runs, because no other method assigns it.
     */
    Long uid;
    private LinearLayout haoduo_loading_view;
    private LinearLayout haoduo_no_data_view;
    private LinearLayout haoduo_no_net_view;
    private TextView haoduo_nodata_info;
    private LayoutInflater layoutInflater;
    /**
     * Copy of the rows shown in the adapter, created only when setList receives a non-empty list.
     * Load-more and refresh update it only if it exists, and setPraise indexes it by data
     * position.
     */
    private List<ServiceHomeBO> serviceBos;
    /**
     * The no-data header currently in the list, or null; removeNoDataHeader clears it so that at
     * most one such header is present.
     */
    private View noDataHeader;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView reads views through this field, so it must be set here; onCreateView runs
        // earlier, but the fragment's view is only available after it returns.
        mParentView = getView();
        mActivity = (ShopFragmentActivity) getActivity();
        
        // Share-success broadcasts stay registered for the whole view lifetime and are
        // unregistered in onDestroyView, while list and like actions register per request.
        initBroadcastReceiver2(
				thisBroadcastReceiver_ShareSuccess,HmAction.HM_ACTION_ShareWXSuccess.getValue());
        
        initView();
        
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
       if(AppUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hm_fragment_homeshop_server, container, false);
        mParentView = getView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterCBroadcast2(thisBroadcastReceiver_ShareSuccess);
        if(adapter != null){
            adapter.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
 	public void setUserVisibleHint(boolean isVisibleToUser) {
 		super.setUserVisibleHint(isVisibleToUser);
 		// The first list load is deferred until the page becomes visible, and it happens only once
 		// per fragment instance. It is skipped while shopUid still holds the default value,
 		// and in that case mHasLoadedOnce stays false so a later visibility change can try again.
 		if (isVisibleToUser && !mHasLoadedOnce && AppSession.getInstance().shopUid != ZeroOneLongState.Default.getValue()) {
 			getList();
 			mHasLoadedOnce = true;
 		}
 	}
     private boolean mHasLoadedOnce = false;

    /**
     * 过去商家服务信息
     */
	private void getList() {
		String action = HmAction.HM_ACTION_ShopServer_List.getValue();
		// The receiver for this action must be registered before the request goes out, so that the
		// reply broadcast reaches handleCBroadcast.
		initBroadcastReceiver(action);
		// The default flag takes the offset slot and the time is empty, so unlike load-more no
		// paging state from an earlier reply is sent.
		int refresh = FlagType.Default.getValue();
	    // This is the only place uid is set; getList_loadmore and getList_refresh reuse the value
	    // left here.
	    uid = AppSession.getInstance().shopUid;
		if(uid !=null && uid != ZeroOneLongState.Default.getValue()){
			new ShopRequest(mContext).requestShopServerList(action, uid, refresh, "");
		}else{
	        mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
		}
    }
	
	 /**
     * 过去商家服务信息--加载更多
     */
	final void getList_loadmore() {
		String action = HmAction.HM_ACTION_ShopServer_List_Loadmore.getValue();
		initBroadcastReceiver(action);
		if(uid !=null&& uid != ZeroOneLongState.Default.getValue()){
			// Sends the offset and latest_time saved from the last page reply; for example, if
			// that reply carried ntof 20, this request asks with offset 20 and that reply's latest
			// time.
			new ShopRequest(mContext).requestShopServerList(action, uid, offset, latest_time); 
			
		}else{
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
		}
    }
	
   /**
     * 过去商家服务信息--下刷新
     */
	private void getList_refresh() {
		String action = HmAction.HM_ACTION_ShopServer_List_Refresh.getValue();
		initBroadcastReceiver(action);
		 // Same request as getList, but with its own action so the reply goes to setList_Refresh,
		 // which replaces rows instead of rebuilding the empty state.
		 int refresh = FlagType.Default.getValue();
		if(uid !=null && uid != ZeroOneLongState.Default.getValue()){
			new ShopRequest(mContext).requestShopServerList(action, uid, refresh, "");
		}else{
	        mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
		}
    }
	
	  private void initView(){
	        layoutInflater = LayoutInflater.from(mContext);
            haoduo_loading_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_loading_view);
			haoduo_no_data_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_data_view);
			haoduo_no_net_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_net_view);
			haoduo_nodata_info = (TextView) mParentView.findViewById(R.id.haoduo_nodata_info);
	        home_server_lv2 = (CListView_ShopList) mParentView.findViewById(R.id.home_server_lv2);
	        // The list calls this when it wants the next page; the fast-double-click guard drops
	        // repeat triggers so the same page is not requested twice.
	        home_server_lv2.setCOnLoadmoreListener(new OnLoadmoreListener() {//加载更多
				@Override
				public void onLoadmore() {
					  if (AppUtil.isFastDoubleClick()) return;
					  getList_loadmore();
						}
			});
	        // The adapter starts empty and lives as long as the view; later replies change its
	        // contents rather than replacing it.
	        adapter = new ServerListAdapter(mContext,new ArrayList<ServiceHomeBO>());
	        home_server_lv2.setAdapter(adapter);
	    }

    /**
     * 设置商家服务信息
     */
    private void setList(ModelPageList<ServiceHomeBO> userListRsp) {
		// Handles the first-page reply. A non-empty list replaces the adapter rows and serviceBos,
		// an empty list clears the rows and shows the no-data layout unchanged, and a null reply
		// or list shows it with the hm_no_data text.
		if((userListRsp !=null) && (userListRsp.getList() !=null)){
			if(!userListRsp.getList().isEmpty()){
				 serviceBos = new ArrayList<ServiceHomeBO>();
	             serviceBos.addAll(userListRsp.getList());
				adapter.refreshData(userListRsp.getList());
				 removeNoDataHeader();
				 adapter.setFragment(this);
				 setTitleView();
			}
			else{//0条数据
				 ArrayList<ServiceHomeBO> l = new ArrayList<ServiceHomeBO>();
				 adapter.refreshData(l);
			     setTitleView();
			     View v =  layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
	    	     v.setVisibility(View.VISIBLE);
	    	     // Any earlier no-data header is removed before this one is added.
	    	     removeNoDataHeader();
	    	     home_server_lv2.addHeaderView(v);
	    	     noDataHeader = v;
			}
		}else{//null---暂无数据
			ArrayList<ServiceHomeBO> l = new ArrayList<ServiceHomeBO>();
			 adapter.refreshData(l);
		     setTitleView();
		     View v =  layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
    	     v.setVisibility(View.VISIBLE);
    	     TextView tv_nodata_info = (TextView) v.findViewById(R.id.haoduo_nodata_info);
    	     // Only the null case overrides the text; the empty-list case keeps the layout's own
    	     // text.
    	     tv_nodata_info.setText(getString(R.string.hm_no_data));
    	     removeNoDataHeader();
    	     home_server_lv2.addHeaderView(v);
    	     noDataHeader = v;
		}
		
		//首次请求
    	if(userListRsp !=null && userListRsp.getPage() !=null){
    		// Both paging values come from the reply's page object; a reply without one leaves the
    		// previous offset and latest_time in place.
    		latest_time = userListRsp.getPage().getLatestTime();//分页获取最早浏览时间
    		offset = userListRsp.getPage().getNtof();//分页当前offset
    		//初始化滚动取消加载更多的Footer布局
    		if(offset == ControlSignal.Stop.getValue()){
    			home_server_lv2.onLoadmoreRemoveFooterView();
    			
    		}
    	}
		    	
    }
    
    /**
     * 设置商家服务信息--加载更多
     */
    private void setList_Loadmore(ModelPageList<ServiceHomeBO> userListRsp) {
		// Appends one page of rows. A null reply or null list only ends the loading state, while
		// an empty list adds nothing but still updates offset below.
		if((userListRsp !=null) && (userListRsp.getList() !=null)){
			if(!userListRsp.getList().isEmpty()){
				adapter.addNewsToEnd(userListRsp.getList());
				adapter.notifyDataSetChanged();
				// serviceBos exists only after a non-empty first load, so the new rows are
				// mirrored there only in that case.
				if(serviceBos != null)
				serviceBos.addAll(userListRsp.getList());
			}
		}else{
			home_server_lv2.onLoadmoreComplete();
		}
		
		//加载更多
    	if((userListRsp != null) && (userListRsp.getPage() != null)){
    		// Only offset advances here; latest_time keeps the value from the first load or the
    		// last refresh.
    		offset = userListRsp.getPage().getNtof();//分页当前offset

        	// Stop removes the footer; any other value ends this load so the list can ask for the
        	// next page.
        	if(offset == ControlSignal.Stop.getValue()){
        		home_server_lv2.onLoadmoreRemoveFooterView();
        	}else{
        		home_server_lv2.onLoadmoreComplete();
        	}
    	}
		    	
    }
    
    
    /**
     * 设置商家服务信息--下刷新
     */
    private void setList_Refresh(ModelPageList<ServiceHomeBO> userListRsp) {
		// Replaces the rows with the refreshed page. An empty list keeps the old rows, and a null
		// reply changes neither rows nor paging state.
		if(userListRsp !=null && userListRsp.getList() !=null){
			if(!userListRsp.getList().isEmpty()){
				 removeNoDataHeader();
				 adapter.removeAllObj();
				 adapter.addNewsToEnd(userListRsp.getList());
				 if(serviceBos != null){
					 serviceBos.clear();
					 serviceBos.addAll(userListRsp.getList());
				 }
			}
           adapter.notifyDataSetChanged();
		}

		//下刷新
    	if(userListRsp != null && userListRsp.getPage() != null){
    	    latest_time = userListRsp.getPage().getLatestTime();//分页获取最早浏览时间
    	    offset = userListRsp.getPage().getNtof();//分页当前offset

        	if(offset == ControlSignal.Stop.getValue()){
        		home_server_lv2.onLoadmoreRemoveFooterView();
        	}else{
        		// A non-Stop offset adds the footer back through onRefreshCompleteAddFooterView,
        		// since a Stop from an earlier page may have removed it.
        		home_server_lv2.onRefreshCompleteAddFooterView(); //初始化滚动加载更多的Footer布局
        	}
        	
    	}
    	//停止刷新
    	 home_server_lv2.onRefreshComplete();
    }
    
    private void removeNoDataHeader(){
        if(noDataHeader != null){
            // Removes only the header that setList added; any other header in the list is left
            // alone.
            home_server_lv2.removeHeaderView(noDataHeader);
            noDataHeader = null;
        }
    }

    private void setTitleView(){
		
		home_server_lv2.setHSFragmentActivity(mActivity);
	
	}
    
    /**
     * 服务列表赞接口
     */
     public void getPraise(final ServiceHomeBO obj ,int pos ) {
	        // Takes a row's item and its data index. handleCBroadcast later looks for that index
	        // under the postion key of the reply's ReqParam extra and passes it on to setPraise.
	        String action = HmAction.HM_ACTION_Service_praise1.getValue();
			//	***************接收 BroadcastActionWithTag 广播步骤3:创建广播接收器
			initBroadcastReceiver(action);
	        ServiceListRequest request1 = new ServiceListRequest(mContext);
	        request1.requestServicePraise(action, obj.getId(), pos);
    }
     
    /* 赞一下通知UI */
    public void setPraise(final int pos) {
    	// Updates one visible row in place instead of refreshing the whole list. The row index is
    	// pos + 1, one past the data index; for example, with first visible position 3 and pos 5,
    	// child 6 - 3 = 3 is taken. For a row off screen getChildAt gives null, and getView is
    	// then called with that null as convertView.
    	int visiblePosition = home_server_lv2.getFirstVisiblePosition();
        View view = home_server_lv2.getChildAt(pos+1 - visiblePosition);
        view = home_server_lv2.getAdapter().getView(pos+1, view, home_server_lv2);
        if (view != null) {
            TextView tvZanIcon = (TextView) view.findViewById(R.id.tv_zan);
            TextView tvZan = (TextView) view.findViewById(R.id.tv_zan_icon);
            // The count and liked flag in serviceBos are raised only when a row view was obtained.
            // The count text goes to the view with id tv_zan and the selected background to
            // tv_zan_icon.
            serviceBos.get(pos).getReport().setPraiseNum(serviceBos.get(pos).getReport().getPraiseNum()+1);
            serviceBos.get(pos).setPraise(true);
            tvZan.setBackgroundResource(R.drawable.hm_service_zan_select);
            tvZanIcon.setText(String.valueOf(serviceBos.get(pos).getReport().getPraiseNum()));
        }
    }
    
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        // The progress dialog is dismissed for every message, including ones whose code matches no
        // case.
        dismissProgressDialog();//3.关闭对话框
        
        switch (msg.what) {
        	case MSG_ID_Show_Success:
        		setList((ModelPageList<ServiceHomeBO>) msg.obj);//4.显示正常页面
        		break;
        	case MSG_ID_Show_Fail:
        		// A failed first load is shown the same way as a null reply: empty rows plus the
        		// no-data header with the hm_no_data text.
        		setList(null);//4.显示正常页面
        		break;
        	case MSG_ID_Show_Success_Loadmore:
        		setList_Loadmore((ModelPageList<ServiceHomeBO>) msg.obj);//4.显示正常页面
        		break;
        	case MSG_ID_Show_Fail_Loadmore:
  				// Load-more and refresh failures read the server message from the bundle under the
  				// MSG key and toast it before the empty handling runs.
  				String msg_400 = msg.getData().getString(ParamKey2.MSG.getKey());
  			    mToast.show(msg_400);
        		setList_Loadmore(null);//4.显示正常页面
        		break;
        	case MSG_ID_Show_Success_Refresh:
        		setList_Refresh((ModelPageList<ServiceHomeBO>) msg.obj);//4.显示正常页面
        		break;
        	case MSG_ID_Show_Fail_Refresh:
        		String msg_600 = msg.getData().getString(ParamKey2.MSG.getKey());
  			    mToast.show(msg_600);
        		setList_Refresh(null);//4.显示正常页面
        		break;
        	case MSG_ID_Show_Praise_Success:
                ResponseVO<ServiceHomeBO> responseVO8 = (ResponseVO<ServiceHomeBO>) msg.obj;
                // The position arrives as a string. An empty or missing value skips the UI update;
                // otherwise parseInt turns it into the data index for setPraise.
                String postion=msg.getData().getString(ParamKey.postion.getValue()); //记录位置
                if (StringUtils.isNotEmpty(postion)){
                    int pos=Integer.parseInt(postion);
                    setPraise(pos);//赞一下通知UI
                }
        		break;
        	case MSG_ID_Show_Praise_Fail:
        		String msg_501 = msg.getData().getString(ParamKey2.MSG.getKey());
  			    mToast.show(msg_501);
        		break;
        	default:
        		break;
        }
    }
    
    
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        // The raw reply text is in the MSG extra. Each action parses it with its own API method
        // and sends the result to handleBaseMessage as one Message.
        String msgStr = intent.getStringExtra(ParamKey2.MSG.getKey());
        String action = intent.getAction();
        // obtainMessage leaves what at 0, which matches no case; share-success and any unmatched
        // action still post that message, so handleBaseMessage only dismisses the dialog.
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        HashMap<String, String> param = null;
        // The request parameter map carried by the intent; only the like branch reads it.
        if(intent.hasExtra(ParamKey2.ReqParam.getKey())){
        	param= (HashMap<String, String>)intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
        }
        
        if (HmAction.HM_ACTION_ShopServer_List.getValue().equals(action)) { //过去商家服务信息
             ResponseVO<ServiceHomeVO> responseVO  = new MyServiceApi(context).fetchMyServiceInfo(msgStr);
             // Success needs both a reply and the success status code. If the data is null,
             // msg.obj stays null and setList then shows the hm_no_data state.
             if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                 msg.what = MSG_ID_Show_Success;
					if(responseVO.getData() != null){
						msg.obj = responseVO.getData().getServes();
					}
                     
             } else {
                 msg.what = MSG_ID_Show_Fail;
                 // On failure the server message, or null when nothing was parsed, goes into the
                 // bundle; for the first load, handleBaseMessage does not display it.
                 bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
             }
        } else if (HmAction.HM_ACTION_Service_praise1.getValue().equals(action)) {
            ResponseVO<ServiceHomeBO> userVO = new ServiceApi2(context).likeService(msgStr);
            if (userVO != null && userVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = MSG_ID_Show_Praise_Success;
                msg.obj= userVO;
                if(param !=null && !param.isEmpty()){
                    bundle.putString(ParamKey.postion.getValue(), param.get(ParamKey.postion.getValue()));
                }
           } else {
                msg.what = MSG_ID_Show_Praise_Fail;
                bundle.putString(ParamKey2.MSG.getKey(), userVO != null ? userVO.getMsg() : null);
                }
        }  else if (HmAction.HM_ACTION_ShopServer_List_Loadmore.getValue().equals(action)) { //过去商家服务信息--加载更多
            ResponseVO<ServiceHomeVO> responseVO  = new MyServiceApi(context).fetchMyServiceInfo(msgStr);
            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = MSG_ID_Show_Success_Loadmore;
					if(responseVO.getData() != null){
						msg.obj = responseVO.getData().getServes();
					}
                
            } else {
                msg.what = MSG_ID_Show_Fail_Loadmore;
			    bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
            }
       } else if (HmAction.HM_ACTION_ShopServer_List_Refresh.getValue().equals(action)) { //过去商家服务信息--下刷新
           ResponseVO<ServiceHomeVO> responseVO  = new MyServiceApi(context).fetchMyServiceInfo(msgStr);
            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
               msg.what = MSG_ID_Show_Success_Refresh;
					if(responseVO.getData() != null){
						msg.obj = responseVO.getData().getServes();
					}
                
            } else {
                msg.what = MSG_ID_Show_Fail_Refresh;
				bundle.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
            }
       }
		else if(HmAction.HM_ACTION_ShareWXSuccess.getValue().equals(action)){//分享回馈
				// Reports the share using the channel stored in ShareManager, falling back to the
				// ShareChannel.WX value when that channel is empty.
				if(StringUtils.isNotEmpty(ShareManager.getInstance().shareType)){
					ShareManager.getInstance().reportShare(ShareManager.getInstance().shareType);
				}else{
					ShareManager.getInstance().reportShare(ShareChannel.WX.getValue());
				}
		}
        
        // The bundle is attached for every action, and is empty when nothing was added.
        msg.setData(bundle);
        mBaseHandler.sendMessage(msg);
    }

  	/** CBroadcastReceiver 接收广播消息 */
  	private CBaseFragment.CBroadcastReceiver thisBroadcastReceiver_ShareSuccess = new CBaseFragment.CBroadcastReceiver();
}
