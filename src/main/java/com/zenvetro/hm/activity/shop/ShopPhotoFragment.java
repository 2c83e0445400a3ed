/*
 * Shows the photos of the shop whose uid is held in AppSession in a paged list, requesting the
 * first page the first time the fragment becomes visible. getList, getList_loadmore and
 * getList_refresh each register a receiver for their own action and send a ShopRequest.
 * handleCBroadcast parses the reply with MyServiceApi, puts the pics page into a Message and posts
 * it to mBaseHandler, and handleBaseMessage routes it to setList, setList_Loadmore or
 * setList_Refresh. Those methods update the adapter, the list footer and the shared cursor fields
 * offset and latest_time, and keep AppSession's photos list in step with the rows shown. The views
 * they use are looked up in initView, which runs from onActivityCreated.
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
import com.zenvetro.V100.PhotoGridAdapter;
import com.zenvetro.V100.MyServiceApi;
import com.zenvetro.V100.ShopRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.AppSession;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.model.shop.ShopPhotoVO;
import com.zenvetro.hm.widgets.CListView_ShopList;
import com.zenvetro.hm.widgets.CListView_ShopList.OnLoadmoreListener;

import java.util.ArrayList;

public class ShopPhotoFragment extends CBaseFragment implements OnClickListener{
	
	/**
	 * Root view of the inflated layout; every lookup in initView goes through it.
	 */
	private View mParentView;
	private CListView_ShopList home_server_lv2;
	private PhotoGridAdapter adapter;
	private ShopFragmentActivity mActivity;
	private LayoutInflater layoutInflater;
	private LinearLayout haoduo_loading_view,haoduo_no_data_view,haoduo_no_net_view;
	/**
	 * Shop uid captured by getList from AppSession. Load more and refresh reuse this value instead
	 * of reading the session again, so until getList has stored a valid uid they only show a
	 * toast.
	 */
	Long uid;
	/**
	 * Message codes: the hundreds digit marks the request kind (2xx first page, 4xx load more, 6xx
	 * refresh) and the last digit marks the outcome (0 success, 1 failure).
	 */
	private final char MSG_ID_Show_Success = 200;
	private final char MSG_ID_Show_Fail = 201;
	private final char MSG_ID_Show_Success_Loadmore = 400;
	private final char MSG_ID_Show_Fail_Loadmore = 401;
	private final char MSG_ID_Show_Success_Refresh = 600;
	private final char MSG_ID_Show_Fail_Refresh = 601;
	/**
	 * Paging cursor and latest-time marker from the last response. Load more sends both back; a
	 * page whose ntof equals ControlSignal.Stop ends paging.
	 */
	private int offset = FlagType.Default.getValue();
	private String latest_time = "";
   /**
    * Ensures setUserVisibleHint requests the first page at most once for this fragment instance.
    */
   private boolean mHasLoadedOnce =  false;

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
	   //只有当这个Fragment要显示出来的时候，并且还没有初始化的时候，就初始化
	   super.setUserVisibleHint(isVisibleToUser);
	   // Loads only when visible, not yet loaded, and the session holds a shop uid other than the
	   // default. If any of these fails, nothing is recorded, so a later visibility change can try
	   // again.
	   if (isVisibleToUser && !mHasLoadedOnce && AppSession.getInstance().shopUid != ZeroOneLongState.Default.getValue()) {
		   getList();
           mHasLoadedOnce = true;
           }
   }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.hm_fragment_homeshop_photo, container, 
        		false);
        // The fragment's view is not yet attached while onCreateView runs, so mParentView is
        // assigned again in onActivityCreated.
        mParentView = getView();
        return layout;
    }
	 
 
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
    
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mParentView = getView();
		// The host must be a ShopFragmentActivity or this cast throws. The stored activity is
		// later handed to the list view in setTitleView.
		mActivity = (ShopFragmentActivity)getActivity();
		initView();
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
	}
    
    @Override
    public void onResume(){
    	super.onResume();
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    }
    
    @Override
    public void onStop(){
    	 super.onStop();
    }
    
    @Override
	public void onDestroy() {
	  super.onDestroy();
	}
    
    @Override
	public void onDestroyView() {
	  super.onDestroyView();
		// Adapter resources are released together with the fragment's view.
		if(adapter != null){
			adapter.recycle();
		  }
	}
    
    @Override
		public void onClick(View v) {
			if(!AppUtil.isFastClick()){
		  switch (v.getId()) {

	      default:
			break;
		  }
		 }
		}
    private void getList() {
        String action = HmAction.HM_ACTION_ShopPhoto_List.getValue();
        initBroadcastReceiver(action);
        // The first page always starts at the default offset with an empty latest time. The uid
        // read here is kept for later load-more and refresh calls.
        int offset = FlagType.Default.getValue();
        uid = AppSession.getInstance().shopUid;
        // Without a usable uid, a toast is shown and no request is sent, although the receiver
        // above is already registered.
        if(uid == null || uid == ZeroOneLongState.Default.getValue()){
        	mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
        	return;
        }
        new ShopRequest(mContext).requestShopPhotoList(action, uid, offset, "");
    }
    
    final void getList_loadmore() {
    	String action = HmAction.HM_ACTION_ShopPhoto_List_Loadmore.getValue();
        initBroadcastReceiver(action);
        if(uid == null || uid == ZeroOneLongState.Default.getValue()){
        	mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
        	return;
        }
        // Sends the cursor and latest-time marker from the last response so the server continues
        // after the rows already shown.
        new ShopRequest(mContext).requestShopPhotoList(action, uid, offset, latest_time);
    }
    
    private void getList_refresh() {
    	
    	String action = HmAction.HM_ACTION_ShopPhoto_List_Refresh.getValue();
        initBroadcastReceiver(action);
        // Refresh restarts at the default offset with an empty latest time, independent of the
        // offset field.
        int offset = FlagType.Default.getValue();
        if(uid == null || uid == ZeroOneLongState.Default.getValue()){
        	mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
        	return;
        }
        new ShopRequest(mContext).requestShopPhotoList(action, uid, offset, "");
    }
   
	
    
	private void initView() {
		layoutInflater = LayoutInflater.from(mContext);
		//加载动画
		haoduo_loading_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_loading_view);
		//内容为空
		haoduo_no_data_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_data_view);
		//无网络
	    haoduo_no_net_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_net_view);
		home_server_lv2 = (CListView_ShopList) mParentView.findViewById(R.id.home_server_lv2);
		
		home_server_lv2.setCOnLoadmoreListener(new OnLoadmoreListener() {
			
			@Override
			public void onLoadmore() {
				// isFastClick filters rapid repeats so that reaching the list end repeatedly does
				// not send duplicate requests.
				if(!AppUtil.isFastClick()){
					getList_loadmore();
				}
			}
		});
		// The adapter starts empty; setList fills it when the first page arrives.
		adapter = new PhotoGridAdapter(mContext,new ArrayList<PhotoBean>());
		home_server_lv2.setAdapter(adapter);
	}
	
	
	
	private void setList(ModelPageList<PhotoBean> t) {
		if (t != null ) {
			if(t.getList() != null){
				if(!t.getList().isEmpty()){
					// The session's photos list is replaced by a new list holding only this page,
					// so code that reads AppSession.photos sees this shop's photos.
					AppSession.getInstance().photos = new ArrayList<PhotoBean>();
					AppSession.getInstance().photos.addAll(t.getList());
					adapter.refreshData(t.getList());
					haoduo_no_data_view.setVisibility(View.GONE);
					haoduo_no_net_view.setVisibility(View.GONE);
				    setTitleView();
				}else{
					ArrayList<PhotoBean> list=new ArrayList<PhotoBean>();
					adapter.refreshData(list);
					setTitleView();
					// For an empty page, the adapter is cleared and a no-data layout is added as a
					// list header. Each such call adds one more header.
					View vn = layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
					vn.setVisibility(View.VISIBLE);
					home_server_lv2.addHeaderView(vn);
				}
					
			}else{
				// A null list, or a null page object (which every first-page failure and a success
				// without data produce), takes the same path but also sets the no-data text.
				ArrayList<PhotoBean> list=new ArrayList<PhotoBean>();
				adapter.refreshData(list);
				setTitleView();
				View vn = layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
				vn.setVisibility(View.VISIBLE);
				((TextView) vn.findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
				home_server_lv2.addHeaderView(vn);
			}
		} else {
			
			ArrayList<PhotoBean> list=new ArrayList<PhotoBean>();
			adapter.refreshData(list);
			setTitleView();
			View vn = layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
			vn.setVisibility(View.VISIBLE);
			((TextView) vn.findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
			home_server_lv2.addHeaderView(vn);
		}

		// The cursor fields are updated only when a page block exists. For example, an ntof equal
		// to Stop removes the footer so load more can no longer fire.
		if (t!=null&&t.getPage() != null) {
			latest_time = t.getPage().getLatestTime();
			offset = t.getPage().getNtof();
			if (offset == ControlSignal.Stop.getValue()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			}
		}
	}
	
	private void setList_Loadmore(ModelPageList<PhotoBean> t) {
		if (t != null ) {
			if(t.getList() != null){
				if(!t.getList().isEmpty()){

					// Rows are appended. The session photos list is extended only if an earlier
					// non-empty first page created it. An empty list adds nothing.
					adapter.addNewsToEnd(t.getList());		
					adapter.notifyDataSetChanged();
					if(AppSession.getInstance().photos !=null){
						AppSession.getInstance().photos.addAll(t.getList());
					}
					
				}
			}else{
				// A missing list or a null result only ends the loading state, leaving offset as
				// it was.
				home_server_lv2.onLoadmoreComplete();
			}	
		}else{
			home_server_lv2.onLoadmoreComplete();
		}

		if (t!=null&&t.getPage() != null) {
			// Only offset is updated here. latest_time keeps the value from the first page or the
			// last refresh, and load-more requests keep sending that marker.
			offset = t.getPage().getNtof();
			if (offset == ControlSignal.Stop.getValue()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			}else{
				home_server_lv2.onLoadmoreComplete();
			}
		} 
	}
	
	private void setList_Refresh(ModelPageList<PhotoBean> t) {
		if (t != null ) {
			if(t.getList()!=null){
				if(!t.getList().isEmpty()){
					// Rows are replaced only when the new list is non-empty. An empty or missing
					// list leaves the current rows in place.
					adapter.removeAllObj();
					adapter.addNewsToEnd(t.getList());
					if(AppSession.getInstance().photos !=null){
						AppSession.getInstance().photos.clear();
						AppSession.getInstance().photos.addAll(t.getList());
					}
						
				}
			    adapter.notifyDataSetChanged();		
			}
		} 
		if (t!=null&&t.getPage() != null) {
			latest_time = t.getPage().getLatestTime();
			offset = t.getPage().getNtof();
			// The footer is added back while more pages remain, and removed when the cursor
			// reaches Stop.
			if (offset != ControlSignal.Stop.getValue()) {
				home_server_lv2.onRefreshCompleteAddFooterView();
			}else{
				home_server_lv2.onLoadmoreRemoveFooterView();
			}	
		}
		// This runs on every path, so the refresh indicator ends even after a failure.
		home_server_lv2.onRefreshComplete();
	}
	
	private void setTitleView(){
		// Hands the host activity to the list view each time a first-page result is shown.
		home_server_lv2.setHSFragmentActivity(mActivity);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every result closes any open progress dialog before it is dispatched.
		dismissProgressDialog();
		ModelPageList<PhotoBean> t = null;
		switch (msg.what) {
		case MSG_ID_Show_Success:
			t = (ModelPageList<PhotoBean>) msg.obj;
			setList(t);
			break;
		case MSG_ID_Show_Fail:
			// A first-page failure shows the no-data header without a toast. Load-more and refresh
			// failures toast the server message carried in the bundle.
			setList(null);
			break;
		case MSG_ID_Show_Success_Loadmore:
			t = (ModelPageList<PhotoBean>) msg.obj;
			setList_Loadmore(t);
			break;
		case MSG_ID_Show_Fail_Loadmore:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			setList_Loadmore(null);
			break;
		case MSG_ID_Show_Success_Refresh:
			t = (ModelPageList<PhotoBean>) msg.obj;
			setList_Refresh(t);
			break;
		case MSG_ID_Show_Fail_Refresh:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			setList_Refresh(null);
			break;
		}
	}
	   @SuppressWarnings("unchecked")
	@Override
	    protected void handleCBroadcast(Context context, Intent intent) {
	        super.handleCBroadcast (context, intent);
	        String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
	        final String action = intent.getAction();
	        Message message = mBaseHandler.obtainMessage();
	        Bundle bundle = new Bundle();
	        ResponseVO<ShopPhotoVO> resp = null;
	        if (HmAction.HM_ACTION_ShopPhoto_List.getValue().equals(action)) {
	        	//首页
	        	resp = new MyServiceApi(context).fetchShopPhotos(msg);
	            if (resp == null || resp.getStatus() != ResultCode.Success.getCode()) {
	                message.what = MSG_ID_Show_Fail;
	                if (resp != null) {
	                    bundle.putString(ParamKey2.MSG.getKey(),resp.getMsg());
	                }
	            } else {
	                message.what = MSG_ID_Show_Success;
	                ShopPhotoVO vo = resp.getData();
	                if (vo != null) {
	                    message.obj = vo.getPics();
	                }
	            }
	        } else  
	            if (HmAction.HM_ACTION_ShopPhoto_List_Loadmore.getValue().equals(action)) {
		        	
	                 resp = new MyServiceApi(context).fetchShopPhotos(msg);
	                if (resp == null || resp.getStatus() != ResultCode.Success.getCode()) {
	                    message.what = MSG_ID_Show_Fail_Loadmore;
	                    if (resp != null) {
	                        bundle.putString(ParamKey2.MSG.getKey(),resp.getMsg());
	                    }
	                } else {
	                    message.what = MSG_ID_Show_Success_Loadmore;
	                    ShopPhotoVO vo = resp.getData();
	                    if (vo != null) {
	                        message.obj = vo.getPics();
	                    }
	                }
	            } else 
	            	if (HmAction.HM_ACTION_ShopPhoto_List_Refresh.getValue().equals(action)) {
			        	
				        	 resp = new MyServiceApi(context).fetchShopPhotos(msg);
				            if (resp == null || resp.getStatus() != ResultCode.Success.getCode()) {
				                message.what = MSG_ID_Show_Fail_Refresh;
				                if (resp != null) {
				                    bundle.putString(ParamKey2.MSG.getKey(),resp.getMsg());
				                }
				            } else {
				                message.what = MSG_ID_Show_Success_Refresh;
				                ShopPhotoVO vo = resp.getData();
				                if (vo != null) {
				                    message.obj = vo.getPics();
				                }
				            }
				        }
	            // The bundle is attached on every path, so failure handlers can read the server
	            // message whenever a response was parsed.
	            message.setData(bundle);
	            mBaseHandler.sendMessage(message);
	    }
	   
}
