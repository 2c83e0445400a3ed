/*
 * Shows a shop's profile card as a one-row list. On start it uses the session's currentUser when
 * present; otherwise it registers the shop-info action and requests the card by shopUid.
 * handleCBroadcast parses the reply and posts the user to mBaseHandler, and handleBaseMessage
 * hands it to setList. setList builds a new UserListAdapter for each result, holding either that
 * one user or nothing plus a no-data header. The list never pages, so its load-more footer is
 * removed during view setup.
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
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.UserListAdapter;
import com.zenvetro.V100.MyServiceApi;
import com.zenvetro.V100.ShopRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.AppSession;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.zenvetro.hm.widgets.CListView_ShopList;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页---店铺-名片
 *
 */
public class ShopSinfoFragment extends CBaseFragment implements OnClickListener {
    private View mParentView;

    private ShopFragmentActivity mActivity;
    
    /**
     * Message codes for the reply; only the success code has a case, so a failure just dismisses
     * the progress dialog.
     */
    private final char MSG_ID_Show_Success = 200;
    private final char MSG_ID_Show_Fail = 201;
    private CListView_ShopList home_server_lv2;
    private UserListAdapter adapter;
    Long uid;
    private LayoutInflater layoutInflater;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParentView = getView();
        mActivity = (ShopFragmentActivity) getActivity();
        
        initView();
        
    	// A user already in the session is shown without a network call; the request runs only
    	// when currentUser is null.
    	if(AppSession.getInstance().currentUser != null){
    		setList(AppSession.getInstance().currentUser);
    	}else
        getShopSinfo();
        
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
        View view = inflater.inflate(R.layout.hm_fragment_homeshop_sinfo, container, false);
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
 		
 	}
     private boolean mHasLoadedOnce = false;

    /**
     * 过去商家名片信息
     */
	private void getShopSinfo() {
		String action = HmAction.HM_ACTION_ShopSinfo.getValue();
		initBroadcastReceiver(action);
		int refresh = FlagType.Default.getValue();
	    // uid is read from the session's shopUid and must differ from the default before
	    // the request is sent.
	    uid = AppSession.getInstance().shopUid;
		if(uid !=null && uid != ZeroOneLongState.Default.getValue()){
			// The default flag and an empty time fill the paging arguments of requestShopInfo.
			new ShopRequest(mContext).requestShopInfo(action, uid, refresh, "");
		}else{
	        mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
		}
    }
	
	  
	private void initView(){
	        layoutInflater = LayoutInflater.from(mContext);
	        home_server_lv2 = (CListView_ShopList) mParentView.findViewById(R.id.home_server_lv2);
	        // The card never loads more, so the footer is removed up front and no load-more
	        // listener is set.
	        home_server_lv2.onLoadmoreRemoveFooterView();
	   }

    /**
     * 设置商家名片信息
     */
	 private void setList(UserBO userListRsp) {
			// A user whose uid differs from the default gets a one-row adapter. A default uid
			// gives an empty list showing the layout's own no-data text, and null gives the
			// hm_no_data text. Each call sets a fresh adapter, and onDestroyView recycles
			// whichever one is current.
			if((userListRsp !=null)){
				if(userListRsp.getUid() != ZeroOneLongState.Default.getValue()){
					List<UserBO> lUserList = new ArrayList<UserBO>();
					lUserList.add(userListRsp);
					if(lUserList != null){
						adapter = new UserListAdapter(mContext,lUserList);;
		                home_server_lv2.setAdapter(adapter);
					}
					setTitleView();
				}
				else{//0条数据
					 ArrayList<UserBO> l = new ArrayList<UserBO>();
					 adapter = new UserListAdapter(mContext,l);;
			         home_server_lv2.setAdapter(adapter);
				     setTitleView();
				     View v =  layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
		    	     v.setVisibility(View.VISIBLE);
		    	     home_server_lv2.addHeaderView(v);
				}
			}else{//null---暂无数据
				 ArrayList<UserBO> l = new ArrayList<UserBO>();
				 adapter = new UserListAdapter(mContext,l);;
		         home_server_lv2.setAdapter(adapter);
			     setTitleView();
			     View v =  layoutInflater.inflate(R.layout.hm_haoduo_no_data, null);
	    	     v.setVisibility(View.VISIBLE);
	    	     TextView tv_nodata_info = (TextView) v.findViewById(R.id.haoduo_nodata_info);
	    	     tv_nodata_info.setText(getString(R.string.hm_no_data));
	    	     home_server_lv2.addHeaderView(v);
			}
			    	
	    }
	private void setTitleView(){
		
		home_server_lv2.setHSFragmentActivity(mActivity);
	
	}
    
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        // The cast relies on the success branch of handleCBroadcast having stored the UserBO from
        // getUser in msg.obj.
        dismissProgressDialog();//3.关闭对话框
        
        switch (msg.what) {
        	case MSG_ID_Show_Success:
        		setList((UserBO) msg.obj);//4.显示正常页面
        		break;
        	
        	default:
        		break;
        }
    }
    
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String msgStr = intent.getStringExtra(ParamKey2.MSG.getKey());
        String action = intent.getAction();
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        
        if (HmAction.HM_ACTION_ShopSinfo.getValue().equals(action)) { //过去商家名片信息
             //商家名片信息
             ResponseVO<UserVO> responseVO  = new MyServiceApi(context).fetchShopUserInfo(msgStr);
             // Success requires a reply with the success status; the user is then taken from the
             // reply data and sent as msg.obj.
             if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                 msg.what = MSG_ID_Show_Success;
                 msg.obj = responseVO.getData().getUser();
             } else {
                 // The failure text goes into the bundle, but no case in handleBaseMessage reads
                 // it.
                 msg.what = MSG_ID_Show_Fail;
                 bundle.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());
             }
        } 
        // Any other action still posts a message with what 0, which handleBaseMessage ignores
        // after dismissing the dialog.
        msg.setData(bundle);
        mBaseHandler.sendMessage(msg);
    }
    

}
