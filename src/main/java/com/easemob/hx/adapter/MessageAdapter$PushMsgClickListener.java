/*
 * Handles a tap on a push-message row. It marks the message read through the adapter's DAO and
 * refreshes the list. Then, when the message carries a link type, it opens the screen that type
 * names, passing the link point as a URL, numeric id or topic id. If the main activity or its
 * pager is null, the splash screen is started first, ahead of the target screen. After the
 * dispatch, messages flagged for click listening report their report content through the adapter.
 */
package com.easemob.hx.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.myself.BindMobileActivity;
import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.IMSG.PushMsgVO;

import java.util.Hashtable;

/**
 * 点击推送的消息，处理跳转页面
 */
class MessageAdapter$PushMsgClickListener implements View.OnClickListener {
	/**
	 * Owning adapter; supplies the DAO, the host activity used for every launch, refresh() and
	 * sendAdminNotifyClick().
	 */
	final MessageAdapter adapter;
    PushMsgVO pushMsg;  //即时消息对象
    int position;
    
    /**
     * Built per row, so each listener keeps the message and list position it was bound with.
     */
    public MessageAdapter$PushMsgClickListener(MessageAdapter adapter,PushMsgVO pushMsg, int position) {
        this.adapter = adapter;
        this.pushMsg = pushMsg;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
    	// A null message makes the click a no-op: nothing is marked read and nothing opens.
    	if(pushMsg!=null){
    		
    		//更新消息为：已读状态，并刷新列表
    		adapter.pushMsgDao.updateBo_Notif(pushMsg.getMsgid(), "isRead",YesNoFlag.Yes.getValue());
    		// Refresh runs after the DAO update so the redrawn row already shows the read state.
    		adapter.refresh();
    		
    		// With an empty link type the message is only marked read; no screen opens and no
    		// click report is sent.
    		if(StringUtils.isNotEmpty(pushMsg.getLinkType())){
    			
	    		//如果主界面没起来
    			if(AppSession.getInstance().mainActivity==null||AppSession.getInstance().mainActivity.mPager==null){
    				// This launch does not return early, so the chosen target screen is started
    				// right after the splash.
    				Intent intent = new Intent(adapter.activity,SplashActivity.class);
    				adapter.activity.startActivity(intent);
    			}
    			
    			//默认跳转，无需处理
    			if(pushMsg.getLinkType().equals(JumpTarget.Default.getCode())){
    				
    			//进入H5网页
    			}else if(pushMsg.getLinkType().equals(JumpTarget.H5.getCode())){
    				
    				// The H5 case opens the in-app browser on the link point plus the common
    				// request parameters.
    				Intent intent = new Intent();
    				intent.setClass(adapter.activity, CBrowserActivity.class);
    				String weburl = pushMsg.getLinkPoint();
    				RemoteRequest req = new RemoteRequest(adapter.activity);
    				StringBuilder sb = new StringBuilder();
    				sb.append(weburl);
    				Hashtable<String, String> data = req.getCommonParams();
    				// Whatever buildQueryUrl returns is appended directly to the link point; no
    				// separator is added here.
    				sb.append(req.buildQueryUrl(data));
    				
    				intent.putExtra(ParamKey2.BrowsweUrl.getKey(), sb.toString());
    				
    				// The message header name becomes the browser title.
    				String body = pushMsg.getHeadName();
    				intent.putExtra(ParamKey2.BrowsweTitle.getKey(), body);
    				adapter.activity.startActivity(intent);
    				
    			//服务详细	
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Serve_detail.getCode())){
    				
    				Intent intent = new Intent(adapter.activity, ServerDetailActivityNew.class);
    				// With an empty link point nothing opens; a non-numeric one makes
    				// Long.parseLong throw NumberFormatException, which is not caught here.
    				if(StringUtils.isNotEmpty(pushMsg.getLinkPoint())){
    					long serverId = Long.parseLong(pushMsg.getLinkPoint());
    					intent.putExtra(ParamKey2.ServerId.getKey(), serverId);
    					adapter.activity.startActivity(intent);
    				}
    				
    			//服务者详细
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Server_User.getCode())){
    				
    				Intent intent = new Intent(adapter.activity, ShopFragmentActivity.class);
    				if(StringUtils.isNotEmpty(pushMsg.getLinkPoint())){
    					long serverUid = Long.parseLong(pushMsg.getLinkPoint());
    					intent.putExtra(ParamKey2.ServerUid.getKey(), serverUid);
    					adapter.activity.startActivity(intent);
    				}
    				
    			//主题
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Topic.getCode())){
    				
    				// Unlike the id cases, the topic id is passed on as the raw string, without
    				// parsing.
    				if(StringUtils.isNotEmpty(pushMsg.getLinkPoint())){
        				Intent intent = new Intent(adapter.activity, HmServiceActivity.class);
        				intent.putExtra(ParamKey2.topicId.getKey(),pushMsg.getLinkPoint());
        				LayoutUtils.startActivityWithAnim(adapter.activity, intent, false);
    				}
    				
    				
    			//支付相关，进入我的账户
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Pay.getCode())
    					||pushMsg.getLinkType().equals(JumpTarget.Serve_Order_Pay.getCode())){
    				
    				// Both payment link types lead to the same account screen.
    				Intent intent = new Intent(adapter.activity, MyAccoutActivity.class);
    				adapter.activity.startActivity(intent);
    				
    			//订单，关闭当前页并切换主界面页签
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Serve_Order.getCode())){
    				
    				// Closes the current screen, then switches the main pager to tab index 2 when it exists.
    				adapter.activity.finish();
    				// Runs after finish() and before the tab switch, so it is recorded whether or
    				// not the main pager exists.
    				AnalyticsHelper.put(adapter.activity, "CKey_is_back_img",-1);
    				if(AppSession.getInstance().mainActivity!=null&&AppSession.getInstance().mainActivity.mPager!=null){
    					AppSession.getInstance().mainActivity.mPager.setCurrentItem(2);
    				}
    				
    			//绑定手机
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Bind_Mobile.getCode())){
    				Intent intent = new Intent(adapter.activity, BindMobileActivity.class);
    				adapter.activity.startActivity(intent);
    				
    			}else if(pushMsg.getLinkType().equals(JumpTarget.Serve_message.getCode())){
    				
    				// Server-message links reuse the service-detail screen and the same numeric-id
    				// handling as the service-detail case.
    				Intent intent = new Intent(adapter.activity, ServerDetailActivityNew.class);
    				if(StringUtils.isNotEmpty(pushMsg.getLinkPoint())){
    					long serverId = Long.parseLong(pushMsg.getLinkPoint());
    					intent.putExtra(ParamKey2.ServerId.getKey(), serverId);
    					adapter.activity.startActivity(intent);
    				}
    			}
        		
        		// Only reached with a non-empty link type, but it also runs for the default type
        		// and for any type that matches no branch.
        		if(pushMsg.isListenClick()){
        			adapter.sendAdminNotifyClick(pushMsg.getReportContent());
        		}
    		}
    	}
    }
}
