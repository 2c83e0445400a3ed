/*
 * Shows the signed-in user's appointment orders in a paged, pull-to-refresh list and lets the user
 * act on each order. Each request helper first registers a receiver for its action string and then
 * sends the request. The reply comes back through handleCBroadcast, which parses it and posts a
 * coded Message to mBaseHandler; handleBaseMessage then routes that code to a UI updater. List,
 * load-more and refresh share the offset and latest_time paging cursor. Accept, refuse, pay,
 * confirm, close and cancel all end by fetching that one order and redrawing its row in place.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.easemob.hx.activity.VoiceCallActivity;
import com.easemob.hx.activity.VideoCallActivity;
import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AppointmentApi;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.activity.myself.MyTSActivity;
import com.zenvetro.V100.ChargeMode;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.MediaType;
import com.zenvetro.V100.MessageKind;
import com.zenvetro.V100.OrderListAdapter;
import com.zenvetro.V100.OrderStatus;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.TypeCode;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ZeroOneLongFlag;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.common.activity.CBaseFragment.CBroadcastReceiver;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.OrderBO;
import com.zenvetro.hm.model.YY.OrderVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.FeeRuleBean;
import com.zenvetro.hm.model.bean.NoDataBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.widgets.CListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 *  预约赴约
 * **/
public class YYNewFragment extends CBaseFragment implements OnClickListener {
	/**
	 * Root view taken from getView() in onActivityCreated. Every findViewById in this class goes
	 * through it, so initView and the list updaters need it set first.
	 */
	private View mParentView;
	
	/**
	 * setList switches the loading, no-data and no-network overlays; only one of the empty-state
	 * overlays is meant to show at a time.
	 */
	private LinearLayout haoduo_loading_view;// 加载中
	private LinearLayout haoduo_no_data_view;// 暂没有数据
	private LinearLayout haoduo_no_net_view;// 无网络
	
	/**
	 * A pull gesture on this layout calls getList_refresh, and setList_Refresh turns its spinner
	 * off.
	 */
	SwipeRefreshLayout swipeRefreshLayout;
	
	/**
	 * A list with a load-more footer. setOrderInfoStatus treats list position as adapter.orders
	 * index plus one, so the two are not the same.
	 */
	private CListView home_server_lv2;
	/**
	 * setOrderInfoStatus reads and changes this adapter's orders list directly to update one row.
	 */
	private OrderListAdapter adapter;
	
	//data
	private final char MSG_ID_Show_Success = '\u00C8'; 
	/**
	 * Codes placed in Message.what by handleCBroadcast and read by handleBaseMessage's switch.
	 * They are compile-time constants, so they work as case labels, and every one must differ from
	 * the others. Each request type has a success code and a fail code.
	 */
	private final char MSG_ID_Show_Fail = '\u00C9'; 
	private final char MSG_ID_Show_Success_Loadmore = '\u0190'; 
	private final char MSG_ID_Show_Fail_Loadmore = '\u0191'; 
	private final char MSG_ID_Show_Success_Refresh = '\u0258'; 
	private final char MSG_ID_Show_Fail_Refresh = '\u0259'; 
	
	/**
	 * ReSelect comes from both status-change broadcasts and makes the handler reload one order.
	 * Type_Score is posted by the rating dialog, not by a network reply.
	 */
	private final char MSG_ID_Show_Success_ReSelect = '\u02BD'; 
	private final char MSG_ID_Type_Score = '\u02BE'; 
	
	/**
	 * Success and fail codes for the per-order actions. Each success handler reloads the order
	 * named by the order_no that handleCBroadcast echoes back.
	 */
	private final char MSG_ID_Show_Success_OrderConfim = '\u0320'; 
	private final char MSG_ID_Show_Fail_OrderConfim = '\u0321'; 
	
	private final char MSG_ID_Show_Success_OrderClose = '\u032A'; 
	private final char MSG_ID_Show_Fail_OrderClose = '\u032B'; 
	
	private final char MSG_ID_Show_Success_OrderPay = '\u0334'; 
	private final char MSG_ID_Show_Fail_OrderPay = '\u0335'; 
	
	private final char MSG_ID_Show_Success_OrderAccept = '\u033E'; 
	private final char MSG_ID_Show_Fail_OrderAccept = '\u033F'; 
	
	private final char MSG_ID_Show_Success_OrderRefuse = '\u0348'; 
	private final char MSG_ID_Show_Fail_OrderRefuse = '\u0349'; 
	
	private final char MSG_ID_Show_Success_OrderCancel = '\u0352'; 
	private final char MSG_ID_Show_Fail_OrderCancel = '\u0353'; 
	
	/**
	 * No case handles the fail codes for OrderInfo and HXContacts, so such a message only
	 * dismisses the progress dialog.
	 */
	private final char MSG_ID_Show_Success_OrderInfo = '\u035C'; 
	private final char MSG_ID_Show_Fail_OrderInfo= '\u035D'; 
	
	private final char MSG_ID_Show_Success_HXContactsInfo_ByTxUid= '\u0366'; 
	private final char MSG_ID_Show_Fail_HXContactsInfo_ByTxUid= '\u0367'; 
	
	/**
	 * Uid of the other party, set by getOrderAccept. While it differs from the default, setList
	 * and setOrderInfoStatus look for this uid in the local contact list.
	 * setHXContactsInfo_ByTxUid resets it after saving the contact.
	 */
	private long yyTxUid = ZeroOneLongState.Default.getValue();
	
	// 分页  参数 标记=时间戳        偏移结束标记  读取加载更多 起始坐标
	private int   offset = FlagType.Default.getValue(); 
	/**
	 * Paging cursor. setList and setList_Refresh store both values from the reply page;
	 * setList_Loadmore updates only offset. The first load and refresh send the default offset and
	 * an empty time. Load-more sends both stored values. When offset equals ControlSignal.Stop,
	 * the footer is removed and no more pages are requested.
	 */
	private String latest_time = "";
	
	/**
	 * These two receivers live from onActivityCreated to onDestroyView and listen for order-status
	 * broadcasts. They are separate from the per-request receivers that initBroadcastReceiver
	 * registers.
	 */
	private CBroadcastReceiver thisBroadcastReceiver = new CBroadcastReceiver(this);
	private CBroadcastReceiver thisBroadcastReceiver_MyTS_Sucess = new CBroadcastReceiver(this);
	
	/**
	 * setUserVisibleHint calls getList whenever the fragment becomes visible while this is false.
	 */
	private boolean mHasLoadedOnce = false;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public YYNewFragment() {
		
	}
	
	/** 服务-StatusChange **/
	@Override  
	protected void handleCBroadcast(Context context, Intent intent) {
		// Turns every broadcast into exactly one Message posted to mBaseHandler, so UI work runs
		// in handleBaseMessage. The action string picks the branch. The MSG extra holds the raw
		// JSON reply, which the API classes parse. If no branch sets m1.what, it stays 0, which
		// matches no code, so the handler only dismisses the progress dialog.
		super.handleCBroadcast(context, intent);
		String _JsonStr = intent.getStringExtra(ParamKey2.MSG.getKey());
		String _Action = intent.getAction();
		
		Map<String, String> _MapParam = null;
		// The request-parameter map is optional. When it is missing or empty, no order_no is
		// echoed, and the success handlers pass null to getOrderInfo.
		if (intent.hasExtra(ParamKey2.ReqParam.getKey())){
			_MapParam = (HashMap<String, String>)intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
		}
		// A pooled Message from the base handler. It is filled by one branch and sent once at the
		// end.
		Message m1 = mBaseHandler.obtainMessage();
		Bundle b1 = new Bundle();
		
		// -- 一般列表项 获取 加载多 刷新
		if (HmAction.HM_ACTION_YYNew_List.getValue().equals(_Action)) { // 预约赴约Fragment
			ResponseVO<OrderVO> vo = null;
			// 访问得到重数据
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.getAppointmentList(_JsonStr);

			// Success needs a parsed reply whose status equals ResultCode.Success. On failure the
			// server message is passed on, or null when nothing could be parsed.
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success;
				if(vo.getData() != null){
					m1.obj = vo.getData().getOrders();
				}
			} else {
				m1.what = MSG_ID_Show_Fail;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}
		} else 	if (HmAction.HM_ACTION_YYNew_List_Loadmore.getValue().equals(_Action)) { // 预约赴约Fragment
			ResponseVO<OrderVO> vo = null;
			// 访问得到重数据
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.getAppointmentList(_JsonStr);

			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_Loadmore;
				if(vo.getData() != null){
					m1.obj = vo.getData().getOrders();
				}
			} else {
				m1.what = MSG_ID_Show_Fail_Loadmore;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_YYNew_List_Refresh.getValue().equals(_Action)) { // 预约赴约Fragment
			ResponseVO<OrderVO> vo = null;
			// 访问得到重数据
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.getAppointmentList(_JsonStr);

			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_Refresh;
				if(vo.getData() != null){
					m1.obj = vo.getData().getOrders();
				}
			} else {
				m1.what = MSG_ID_Show_Fail_Refresh;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}			
			
		} else if (HmAction.HM_ACTION_YYNew_Status_Select_Change.getValue().equals(_Action)) { // 预约赴约Fragment 订单状态改变 更新列表
			// Status-change broadcasts have no reply to parse. They only pass on order_no so the
			// handler can reload that order.
			m1.what = MSG_ID_Show_Success_ReSelect;
			if(_MapParam != null && !_MapParam.isEmpty()){
				b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
			}
			
		} else if (HmAction.HM_ACTION_MyTS_Sucess.getValue().equals(_Action)) { // 预约赴约Fragment 订单状态改变 更新列表
			// Same handling as the status-change broadcast, for the event named MyTS_Sucess.
			m1.what = MSG_ID_Show_Success_ReSelect;
			if(_MapParam != null && !_MapParam.isEmpty()){
				b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
			}
			
		} else 	if (HmAction.HM_ACTION_Yy_OrderConfim.getValue().equals(_Action)) { // 订单确认付款
			// The order-action branches copy the server message and echo the order_no from the
			// request parameters, not from the reply. The success handler uses it to redraw that
			// row.
			ResponseVO<NoDataBean> vo = null;
			// 订单确认付款
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.confirmReceipt(_JsonStr);

			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderConfim;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(_MapParam != null && !_MapParam.isEmpty()){
					b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
				}
				
			} else {
				m1.what = MSG_ID_Show_Fail_OrderConfim;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}
			
		} else 	if (HmAction.HM_ACTION_Yy_OrderClose.getValue().equals(_Action)) { // 订单关闭
			ResponseVO<NoDataBean> vo = null;
			// 订单关闭
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.confirmReceipt(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderClose;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(_MapParam != null && !_MapParam.isEmpty()){
					b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
				}
				
			} else {
				m1.what = MSG_ID_Show_Fail_OrderClose;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		} else 	if (HmAction.HM_ACTION_Yy_OrderCancel.getValue().equals(_Action)) { // 订单取消
			ResponseVO<NoDataBean> vo = null;
			// 订单取消
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.confirmReceipt(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderCancel;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(_MapParam != null && !_MapParam.isEmpty()){
					b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
				}
				
			} else {
				m1.what = MSG_ID_Show_Fail_OrderCancel;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		} else 	if (HmAction.HM_ACTION_Yy_OrderPay.getValue().equals(_Action)) { // 订单支付
			ResponseVO<NoDataBean> vo = null;
			// 订单支付
			AppointmentApi appointmentApi = new AppointmentApi(context);
			// Pay uses payAppointment, accept uses acceptAppointment and refuse uses
			// rejectAppointment. The message codes keep the actions apart even when two actions
			// share a parser.
			vo = appointmentApi.payAppointment(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderPay;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(_MapParam != null && !_MapParam.isEmpty()){
					b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
				}
				
			} else {
				m1.what = MSG_ID_Show_Fail_OrderPay;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		} else 	if (HmAction.HM_ACTION_Yy_OrderAccept.getValue().equals(_Action)) { // 赴约-订单接受
			ResponseVO<NoDataBean> vo = null;
			// 订单接受
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.acceptAppointment(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderAccept;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(_MapParam != null && !_MapParam.isEmpty()){
					b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
				}
				
			} else {
				m1.what = MSG_ID_Show_Fail_OrderAccept;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		} else 	if (HmAction.HM_ACTION_Yy_OrderRefuse.getValue().equals(_Action)) { // 赴约-订单拒绝
			ResponseVO<NoDataBean> vo = null;
			// 订单拒绝
			AppointmentApi appointmentApi = new AppointmentApi(context);
			vo = appointmentApi.rejectAppointment(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderRefuse;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(_MapParam != null && !_MapParam.isEmpty()){
					b1.putString(ParamKey.order_no.getValue(), _MapParam.get(ParamKey.order_no.getValue()));
				}
				
			} else {
				m1.what = MSG_ID_Show_Fail_OrderRefuse;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		} else 	if (HmAction.HM_ACTION_Yy_OrderInfo.getValue().equals(_Action)) { // 订单详情
			ResponseVO<OrderVO> vo = null;
			// 订单详情
			AppointmentApi appointmentApi = new AppointmentApi(context);
			// Order detail puts the single OrderBO into obj for setOrderInfoStatus. When data is
			// null, obj is null and setOrderInfoStatus returns at once.
			vo = appointmentApi.getOrderDetail(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_OrderInfo;
				b1.putString(ParamKey2.MSG.getKey(), vo.getMsg());
				
				if(vo.getData() != null){
					m1.obj = vo.getData().getOrder();
				}
			} else {
				m1.what = MSG_ID_Show_Fail_OrderInfo;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		} else 	if (HmAction.HM_ACTION_Yy_SaveScore.getValue().equals(_Action)) { // 保存评分
			ResponseVO<NoDataBean> vo = null;
			// 提交评分
			AppointmentApi appointmentApi = new AppointmentApi(context);
			// Score saving is handled here and sets no message code. A success shows the toast and
			// sets ScoreClick. A failure shows nothing, and the empty message still goes to the
			// handler's default case.
			vo = appointmentApi.rateOrder(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				mToast.show(vo.getMsg());
				ScoreClick = true;
				
			} 			
		} else 	if (HmAction.HM_ACTION_HXContactInfo_ByTxUid.getValue().equals(_Action)) { // 应用-获取联系人用户资料-众信用UID
			ResponseVO<HXContactsVO> vo = null;
			ImApi imApi = new ImApi(context);
			// Looks up contact details for the uid sent in the request. On success the whole
			// HXContactsVO goes to setHXContactsInfo_ByTxUid.
			vo = imApi.searchHxAccount(_JsonStr);
			
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				m1.what = MSG_ID_Show_Success_HXContactsInfo_ByTxUid;
				if(vo.getData() != null){
					m1.obj = vo.getData();
				}
			} else {
				m1.what = MSG_ID_Show_Fail_HXContactsInfo_ByTxUid;
				b1.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
				
			}			
		}
		// The bundle is attached even when no branch filled it, so the handler's getData() reads
		// return null instead of failing.
		m1.setData(b1);
		mBaseHandler.sendMessage(m1);
	}
	
	
	/**HM_ACTION_HXContactInfo_ByTxUid **/
	private void getHXContactsInfo_ByTxUid(String _TxUid) {
		// Registers the receiver before the login check and before sending, so the reply cannot
		// arrive with nothing listening. When no user id is stored it returns without a toast.
		String actionValue = HmAction.HM_ACTION_HXContactInfo_ByTxUid.getValue();
		initBroadcastReceiver(actionValue);
		// Reads the stored uid with the default state value as fallback. The null check and the
		// default check together stand for "not logged in".
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			return;
		}
		ImContactService imContactService = new ImContactService(mContext);
		imContactService.requestContactInfoByUid(actionValue,_TxUid);
	}
	
	/** 获取列表数据请求 **/
	final void getList() {
		// The loading overlay goes on before the request. setList hides it when any reply arrives.
		haoduo_loading_view.setVisibility(View.VISIBLE);
		
		String actionValue = HmAction.HM_ACTION_YYNew_List.getValue();
		initBroadcastReceiver(actionValue);
		// The first page is always requested with the default offset and an empty latest time, the
		// same as refresh.
		int _Offset_First = FlagType.Default.getValue();
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestYYNewList(actionValue, _Offset_First, "");
	}
	
	/** 加载更多数据请求 **/
	final void getList_loadmore() {
		// Continues from the cursor saved by the last setList or setList_Refresh. The load-more
		// listener does not call this once offset reaches Stop.
		String actionValue = HmAction.HM_ACTION_YYNew_List_Loadmore.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestYYNewList(actionValue, offset, latest_time);
	}

	/** 刷新数据请求 **/
	final void getList_refresh() {
		String actionValue = HmAction.HM_ACTION_YYNew_List_Refresh.getValue();
		initBroadcastReceiver(actionValue);
		// Sends the same parameters as getList under its own action, so the reply goes to
		// setList_Refresh, which replaces rows instead of showing overlays.
		int _Offset_First = FlagType.Default.getValue();
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestYYNewList(actionValue, _Offset_First, "");
	}	
	
	private void initView() {
		// Title bar first, then overlays, swipe layout and list. The load-more listener and
		// adapter must exist before any reply reaches the updaters.
		initTitleNavBar(mParentView);
		mTitleTextView.setText(getString(R.string.hm_tab_yy_text));
		showRightNavBtn(R.drawable.hm_ts_help);
		
		haoduo_loading_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_loading_view);// 加载中
		haoduo_no_data_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_data_view);// 暂没有数据
		haoduo_no_net_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_net_view); // 无网络
		home_server_lv2 = (CListView) mParentView.findViewById(R.id.home_server_lv2);
		
		swipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipe_container);
		setSwipeLayout();
		
		home_server_lv2.setCOnLoadmoreListener(new CListView.OnLoadmoreListener() {
			@Override
			public void onLoadmore() {
				// At the Stop offset a scroll to the end only removes the footer and sends no
				// request.
				if(offset == ControlSignal.Stop.getValue()){
					home_server_lv2.onLoadmoreRemoveFooterView();
				}else{
					getList_loadmore();
				}
			}
		});
		// The adapter starts empty, and setList fills it later. setFragment gives the adapter a
		// reference to this fragment.
		List<OrderBO> _HMList = new ArrayList<OrderBO>();
		adapter = new OrderListAdapter(mContext, _HMList);
		adapter.setFragment(YYNewFragment.this);
		home_server_lv2.setAdapter(adapter);
	}
	
	/**更新界面**/
	private void setHXContactsInfo_ByTxUid(HXContactsVO contactsVo){
		// Returns at once when no contact came back, leaving yyTxUid set, so a later list update
		// asks again.
		if(contactsVo == null || contactsVo.getContact() == null){
			return;
		}
		CBaseUserBean contactUser = contactsVo.getContact();
		AppUtil.saveContact(mContext,contactUser);
		// Resetting the uid stops setList and setOrderInfoStatus from looking up this contact
		// again.
		yyTxUid = ZeroOneLongState.Default.getValue();
	}
	
	/**更新界面**/
	private void setList(ModelPageList<OrderBO> model) {
		// Checks the network first. With no network it shows the no-network overlay with
		// tap-to-retry and leaves the adapter as it was. When model, list or page is null, it
		// clears the adapter and shows the no-data overlay with tap-to-retry. A non-empty list
		// replaces the rows; an empty one shows no-data and keeps the old rows.
		haoduo_loading_view.setVisibility(View.GONE);
		if(AppUtil.isNetworkConnected(mContext)) {
			haoduo_no_net_view.setVisibility(View.GONE);
			if(model != null && model.getList() != null && model.getPage() != null){
				if(!model.getList().isEmpty()){
					adapter.refreshData(model.getList());
					haoduo_no_data_view.setVisibility(View.GONE);
				}else{
					haoduo_no_data_view.setVisibility(View.VISIBLE);
				}
				
			}else{
				ArrayList<OrderBO> fakeData = new ArrayList<OrderBO>();
				adapter.refreshData(fakeData);
				haoduo_no_data_view.setVisibility(View.VISIBLE);
				
				haoduo_no_data_view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getList();
					}
				});
				TextView msgView = (TextView)mParentView.findViewById(R.id.haoduo_nodata_info);
				msgView.setText(getString(R.string.hm_no_data));
			}
		} else {
			haoduo_no_net_view.setVisibility(View.VISIBLE);
			haoduo_no_net_view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getList();
				}
			});
		}
		// The cursor updates whenever a page is present, whatever the network branch did. This way
		// load-more continues from this reply.
		if(model != null && model.getPage() != null){
			latest_time = model.getPage().getLatestTime();
			offset = model.getPage().getNtof();
			// The footer comes back only if it was removed before; isRemoveFooterView shows that.
			if(offset == ControlSignal.Stop.getValue()){
				home_server_lv2.onLoadmoreRemoveFooterView();
			}else{
				if(home_server_lv2!= null && home_server_lv2.isRemoveFooterView){
					home_server_lv2.onRefreshCompleteAddFooterView();
				}
			}
		}
						
		// 刷新好友 
		if (yyTxUid != ZeroOneLongState.Default.getValue()) {
			String _Uid = String.valueOf(yyTxUid);
			Map<String, User> _Map = CApplication.getInstance().getContactList(); // 拿到了本地通讯录列表
			
			// 不为空 即有本地通讯录列表
			boolean _NeedGetUsers = _Map == null || _Map.isEmpty();
			if (!_NeedGetUsers) { // 有本地通讯录
				// Starts at true so a map holding only null entries still counts as missing the
				// contact.
				_NeedGetUsers = true;
				for (Entry<String, User> _Item : _Map.entrySet()) {
					if (_Item == null || _Item.getValue() == null) {
						continue;
					}
					User _User_Tmp = _Item.getValue();
					if (String.valueOf(_Uid).equals(_User_Tmp.getUid())) {
						_NeedGetUsers = false; // 不需要调用接口拿通讯录列表
						break;
					} else {
						_NeedGetUsers = true;
					}
				}
			}
			if(_NeedGetUsers){
				getHXContactsInfo_ByTxUid(_Uid);
			}
		}
	}
	
	/**load more 更新界面**/
	private void setList_Loadmore(ModelPageList<OrderBO> model) {
		// A null model or list only ends the footer's loading state. Otherwise the new orders are
		// added after the current rows. latest_time is not changed, so later pages keep the time
		// from the first page or the last refresh.
		if(model == null  || model.getList() == null){
			home_server_lv2.onLoadmoreComplete();
		}else{
			if(model.getList() != null){
				adapter.addNewsToEnd(model.getList());
				adapter.notifyDataSetChanged();
			}
		}
		
		// Updates the offset for the next page. At Stop the footer is removed; otherwise it is
		// reset so the user can load again.
		if(model != null && model.getPage() != null){
			offset = model.getPage().getNtof();
			
			if(offset == ControlSignal.Stop.getValue()){
				home_server_lv2.onLoadmoreRemoveFooterView();
			}else{
				home_server_lv2.onLoadmoreComplete();
			}
		}
	}	

	/**refresh 更新界面**/
	private void setList_Refresh(ModelPageList<OrderBO> model) {
		// The spinner stops first, so a failed refresh also ends it. A non-empty list replaces all
		// rows, and an empty or null list keeps the current rows.
		swipeRefreshLayout.setRefreshing(false);
		if(model == null  || model.getList() == null){
		}else{
			if(model.getList() != null){
				if(!model.getList().isEmpty()){
					adapter.removeAllObj();
					adapter.addNewsToEnd(model.getList());
				}
				adapter.notifyDataSetChanged();
			}
		}
		
		// Refresh restarts paging, so both cursor values are replaced. When more pages exist the
		// footer is added back without condition.
		if(model != null && model.getPage() != null){
			latest_time = model.getPage().getLatestTime();
			offset = model.getPage().getNtof();
			
			if(offset == ControlSignal.Stop.getValue()){
				home_server_lv2.onLoadmoreRemoveFooterView();
			}else{
				home_server_lv2.onRefreshCompleteAddFooterView();
			}
		}
	}	
	
	/**
	 * Default spinner size with four identical color entries, so the spinner keeps one color.
	 */
	private void setSwipeLayout() {
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		swipeRefreshLayout.setProgressBackgroundColor(R.color.hm_white_best);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
				android.R.color.holo_red_light, android.R.color.holo_red_light,
				android.R.color.holo_red_light);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getList_refresh();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container. onActivityCreated gets this view back
		// through getView().
		View view = inflater.inflate(R.layout.hm_fragment_yy_me_or_y, container, false);
		return view;
	}
		
	/**
	 * Set to true by the score-save branch of handleCBroadcast after a successful save.
	 */
	boolean ScoreClick = true;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// mParentView must be set before initView runs. The two long-lived status receivers are
		// registered here and removed in onDestroyView. Both image memory caches are cleared when
		// the view is set up.
		super.onActivityCreated(savedInstanceState);
		mParentView = getView();
		initBroadcastReceiver2(thisBroadcastReceiver,HmAction.HM_ACTION_YYNew_Status_Select_Change.getValue()); // 订单状态
		initBroadcastReceiver2(thisBroadcastReceiver_MyTS_Sucess,HmAction.HM_ACTION_MyTS_Sucess.getValue()); // 订单 改变时 更新列表
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache(); 
		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onClick(View v) {
		// Drops a click that comes too soon after the one before.
		if(AppUtil.isFastDoubleClick()){
			return;
		}
		int vId = v.getId();
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Matches the registrations in onActivityCreated, so status broadcasts do not reach a
		// fragment whose views are gone. The adapter gets a chance to release its resources.
		super.onDestroyView();
		unregisterCBroadcast2(thisBroadcastReceiver);
		unregisterCBroadcast2(thisBroadcastReceiver_MyTS_Sucess);
		if(adapter != null){
			adapter.recycle();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// onPause and onResume are paired so the analytics agent can time the page.
		TCAgent.onPause(mContext);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(mContext);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Image memory caches are cleared again when the fragment stops, as well as at view
		// creation.
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache(); 
	}
	
	/**Fragement show**/
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Inside a pager this runs when the page becomes the visible one. It triggers the first
		// list load while mHasLoadedOnce is false.
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser  && !mHasLoadedOnce){
			getList();
		}
	}

	/**右侧导航按钮：显示帮助菜单**/
	@Override
	protected void HandleRightNavBtn() {
		// The right title-bar button opens the help and transaction-record menu.
		showDialog_more(mContext, mBaseHandler);
	}	

	
////////////////////////////////////////																			/////////////////////
/**						One Order Info 异步处理						      **/
///////////////////////////////////////				/////////////////////		/////////////////////		/////////////////////

	/**HM_ACTION_Yy_OrderInfo **/
	public void getOrderInfo(String _OrderNo) {
		// Fetches one order after an action or a status broadcast. setOrderInfoStatus handles the
		// reply. With no stored user id it returns without a message.
		String actionValue = HmAction.HM_ACTION_Yy_OrderInfo.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestYYOrderInfo(actionValue, _OrderNo);
	}	
	
	private void setOrderInfoStatus(OrderBO _OrderBo){
		// Finds the order in adapter.orders by order number and copies its status, complaint code
		// and description into the existing object. Then it redraws only that row. When no row
		// matches, the whole list is reloaded with getList.
		if(_OrderBo == null){
			return;
		}
		int selIndex = -1;//选中对象的坐标
		if(adapter != null && adapter.orders != null && !adapter.orders.isEmpty()){
			int size = adapter.orders.size();
			for (int i = 0; i < size; i++) {
				OrderBO e = adapter.orders.get(i);
				if(e == null){
					continue;
				}
				// The first matching order number wins. Null entries are skipped so one gap does
				// not end the search.
				if(_OrderBo.getOrderNo().equals(e.getOrderNo()) ){
					selIndex = i;
					e.setStatusCode(_OrderBo.getStatusCode());
					e.setComplainCode(_OrderBo.getComplainCode());
					e.setDescript(_OrderBo.getDescript());
					break;
				}
			}
		}
		
		//更新指定的一行
		if(selIndex != -1){
			// List position is index plus one, and the child index counts from the first visible
			// row. For example, index 3 with first visible 2 gives child 2. An off-screen row
			// gives null, and getView then builds a view that is not shown, though the data was
			// already updated.
			int visible_first_hm_id = home_server_lv2.getFirstVisiblePosition();
	        View own_view = home_server_lv2.getChildAt(selIndex+1-visible_first_hm_id);
	        // This local shadows the field. It is the list view's own adapter, whose positions
	        // match list positions.
	        ListAdapter adapter = home_server_lv2.getAdapter();
	        View selItemView =	adapter.getView(selIndex+1, own_view, home_server_lv2);
	        if(selItemView != null){
	        	Button yy_btn = (Button)selItemView.findViewById(R.id.yy_btn);
	        	Button yy_btn2 = (Button)selItemView.findViewById(R.id.yy_btn2);
	        	
	        	TextView statusView = (TextView) selItemView.findViewById(R.id.status);
	    		TextView descriptView = (TextView) selItemView.findViewById(R.id.descript);
	    		LinearLayout icon_layout = (LinearLayout) selItemView.findViewById(R.id.icon_layout);
	    		LinearLayout body_layout = (LinearLayout) selItemView.findViewById(R.id.body_layout);
	    		LinearLayout body_bg_layout = (LinearLayout) selItemView.findViewById(R.id.body_bg_layout);
	    		LinearLayout bottom_layout = (LinearLayout) selItemView.findViewById(R.id.bottom_layout);
	    		View line = (View) selItemView.findViewById(R.id.line);
	    		
				//status
				String payerCode = null;
				if(_OrderBo.getServe() != null && _OrderBo.getServe().getPayer() != null){
					payerCode = _OrderBo.getServe().getPayer().getCode();
				}
				
				String statusCode = _OrderBo.getStatusCode();  
				String serviceFlag = null;
				String feeRuleCode = null;
				if(_OrderBo.getServe() != null && _OrderBo.getServe().getCategory() != null){
					ServeCatesBean serveCateBo = SysCodeHelper.findServeCate(mContext,String.valueOf(_OrderBo.getServe().getCategory().getCode()));
					if(serveCateBo != null){
						serviceFlag = serveCateBo.getFlag();
						FeeRuleBean feeRuleBo = serveCateBo.getFeeRule();
						if(feeRuleBo != null){
							feeRuleCode = feeRuleBo.getCode();
						}
					}
					System.out.println("serviceFlag=="+serviceFlag +"   feeRuleCode="+feeRuleCode);
				}
				
				String complainCode = _OrderBo.getComplainCode();
				//重置所有布局
				yy_btn.setVisibility(View.GONE);
				// Row views are reused, so every view the branches below change is first set back
				// to a known state.
				yy_btn2.setVisibility(View.GONE);
				yy_btn2.setCompoundDrawables(null, null, null, null);
				statusView.setVisibility(View.GONE);
				line.setVisibility(View.VISIBLE);
				bottom_layout.setVisibility(View.VISIBLE);
				
				// The default status color. The terminal-status branches replace it.
				int status_color = mContext.getResources().getColor(R.color.hm_main_color_myserver_btn);
				statusView.setTextColor(status_color);
				descriptView.setCompoundDrawables(null, null, null, null);
				if(StringUtils.isNotEmpty(statusCode)){
					// Two mirrored decision tables. With the Wy mark, the buttons follow getHint
					// texts and Sell payers get the call and confirm buttons. Without it, Buy
					// payers get those buttons and Sell payers get getAltHint status texts.
					if(TypeCode.Wy.getValue().equals(_OrderBo.getMark())){
						// Unpaid: a pay button and a red dot on the description.
						if(statusCode.equals(OrderStatus.nopay.getCode())){
							yy_btn2.setVisibility(View.VISIBLE);
							yy_btn2.setText(OrderStatus.nopay.getHint());
							int color = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
							yy_btn2.setTextColor(color);
							yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
							yy_btn2.setOnClickListener(new ItemClickEvent_OrderPay(_OrderBo));
							
							Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
							yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
							descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);
							
						} else if(statusCode.equals(OrderStatus.paid.getCode())) {
							// Paid: status text plus a cancel button that opens the cancel
							// confirmation.
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.paid.getHint());
							
							yy_btn2.setVisibility(View.VISIBLE);
							yy_btn2.setText(mContext.getString(R.string.hms_cancel));
							int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
							yy_btn2.setTextColor(color);
							yy_btn2.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
							yy_btn2.setOnClickListener(new ItemClickEvent_OrderCancel(_OrderBo));
							
							Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
							yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
							descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);

						} else if(statusCode.equals(OrderStatus.accept.getCode())) {
							
							// An accepted order needs both the fee-rule code and the payer code.
							// If either is empty, only the reset layout shows.
							if(!StringUtils.isNotEmpty(feeRuleCode) ||  !StringUtils.isNotEmpty(payerCode) ){
							}else{
								if(TradeTypeFilter.Sell.getCode().equals(payerCode) ){
									// The accept hint is split on "|". Index 0 labels the
									// confirm-payment button, 1 the voice button and 2 the video
									// button. A hint "A|B|C" gives tmp[1] = "B", and the video
									// case needs three parts.
									String[]  tmp = OrderStatus.accept.getHint().split("\\|");
									
									// One-time fee: a complaint button and a confirm-payment
									// button. An order already complained about hides the
									// complaint button and shows the complaint status instead.
									if(ChargeMode.Once.getCode().equals(feeRuleCode) ){
										yy_btn.setVisibility(View.VISIBLE);
										yy_btn.setText(mContext.getString(R.string.hm_ts_title));
										int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
										yy_btn.setTextColor(color);
										yy_btn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
										yy_btn.setOnClickListener(new ItemClickEvent_toTS(_OrderBo));
										
										//已被投诉
										if(OrderStatus.complained.getCode().equals(complainCode)){
											yy_btn.setVisibility(View.GONE);
											statusView.setVisibility(View.VISIBLE);
											statusView.setText(OrderStatus.complained.getHint());
										}
										
										yy_btn2.setVisibility(View.VISIBLE);
										yy_btn2.setText(tmp[0]);
										int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
										yy_btn2.setTextColor(color2);
										yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
										yy_btn2.setOnClickListener(new ItemClickEvent_OrderConfimPay(_OrderBo));
										
									}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){//通时服务 结束订单
										// Timed fee: a close button, plus a call button chosen by
										// the service flag. Any other flag leaves only the close
										// button.
										yy_btn.setVisibility(View.VISIBLE);
										yy_btn.setText(OrderStatus.closed.getHint());
										int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
										yy_btn.setTextColor(color);
										yy_btn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
										yy_btn.setOnClickListener(new ItemClickEvent_OrderClose(_OrderBo));
										
										if(MediaType.voice.getValue().equals(serviceFlag)){//音频
											yy_btn2.setVisibility(View.VISIBLE);
											yy_btn2.setText(tmp[1]);
											int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
											yy_btn2.setTextColor(color2);
											yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_voiceselect);
											yy_btn2.setOnClickListener(new ItemClickEvent_VoiceCall(_OrderBo));
											
											Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_voice_handup);
											// The icon bounds are shifted right by 12dp. At
											// density 2.0 that is 24px, so an icon 40px wide spans
											// 24 to 64.
											yy_btn2_drawable.setBounds(AppUtil.dipToPx(mContext, 12.0F), 0, yy_btn2_drawable.getMinimumWidth()+AppUtil.dipToPx(mContext, 12.0F), yy_btn2_drawable.getMinimumHeight());
											yy_btn2.setCompoundDrawables(yy_btn2_drawable, null, null, null);
											
										}else if(MediaType.video.getValue().equals(serviceFlag)){//视频
											yy_btn2.setVisibility(View.VISIBLE);
											yy_btn2.setText(tmp[2]);
											int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
											yy_btn2.setTextColor(color2);
											yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_videoselect);
											yy_btn2.setOnClickListener(new ItemClickEvent_VideoCall(_OrderBo));
											
											Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_call_video);
											yy_btn2_drawable.setBounds(AppUtil.dipToPx(mContext, 12.0F), 0, yy_btn2_drawable.getMinimumWidth()+AppUtil.dipToPx(mContext, 12.0F), yy_btn2_drawable.getMinimumHeight());
											yy_btn2.setCompoundDrawables(yy_btn2_drawable, null, null, null);
										}

									}
									
									// The red dot is set in every Sell branch, including fee rules
									// that match neither Once nor Instant.
									Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
									yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
									descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);
									
								}else if(TradeTypeFilter.Buy.getCode().equals(payerCode)){
									// For this payer the alternate hint is split on "|". Index 0
									// is the one-time status text and index 1 the timed status
									// text.
									String[]  tmp = OrderStatus.accept.getAltHint().split("\\|");
									
									if(ChargeMode.Once.getCode().equals(feeRuleCode) ){
										statusView.setVisibility(View.VISIBLE);
										statusView.setText(tmp[0]);
										
										//已被投诉
										if(OrderStatus.complained.getCode().equals(complainCode)){
											yy_btn.setVisibility(View.GONE);
											statusView.setVisibility(View.VISIBLE);
											statusView.setText(OrderStatus.complained.getHint());
										}
										// With no actions to offer, the divider and button bar are
										// hidden.
										line.setVisibility(View.GONE);
										bottom_layout.setVisibility(View.GONE);
										
									}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){//通时服务 结束订单
										statusView.setVisibility(View.VISIBLE);
										statusView.setText(tmp[1]);
										
										yy_btn2.setVisibility(View.VISIBLE);
										yy_btn2.setText(OrderStatus.closed.getHint());
										int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
										yy_btn2.setTextColor(color);
										yy_btn2.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
										yy_btn2.setOnClickListener(new ItemClickEvent_OrderClose(_OrderBo));
										
										Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
										yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
										descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);
									}
									
								}
							}
						}else if(statusCode.equals(OrderStatus.refuse.getCode())){
							// Terminal statuses (refused, confirmed, refunded, canceled) show only
							// a status text in the muted color, with no button bar.
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.refuse.getHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}else if(statusCode.equals(OrderStatus.confirm.getCode())){
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.confirm.getHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}else if(statusCode.equals(OrderStatus.refunded.getCode())){
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.refunded.getHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}else if(statusCode.equals(OrderStatus.canceled.getCode())){
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.canceled.getHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}
						
					}else{
						// The alternate paid hint is split on "&". tmp[0] (refuse_S) labels
						// yy_btn2, whose click accepts. tmp[1] (accept_S) labels yy_btn, whose
						// click refuses.
						if(statusCode.equals(OrderStatus.paid.getCode())){
							String[]  tmp = OrderStatus.paid.getAltHint().split("\\&");
							String refuse_S = tmp[0];
							String accept_S = tmp[1];
							
							yy_btn.setVisibility(View.VISIBLE);
							yy_btn.setText(accept_S);
							int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);
							yy_btn.setTextColor(color);
							yy_btn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
							yy_btn.setOnClickListener(new ItemClickEvent_OrderRefuse(_OrderBo));
							
							yy_btn2.setVisibility(View.VISIBLE);
							yy_btn2.setText(refuse_S);
							int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);
							yy_btn2.setTextColor(color2);
							yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
							yy_btn2.setOnClickListener(new ItemClickEvent_OrderAccept(_OrderBo));
							
							Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
							yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
							descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);
							
						}else if(statusCode.equals(OrderStatus.accept.getCode())){
							
							// The accepted-order table again, with payer roles swapped against the
							// Wy branch. Both codes must be non-empty.
							if(!StringUtils.isNotEmpty(feeRuleCode) ||  !StringUtils.isNotEmpty(payerCode) ){
							}else{
								if(TradeTypeFilter.Sell.getCode().equals(payerCode) ){
									// The Sell side here uses the alternate texts: index 0 for
									// one-time and index 1 for timed.
									String[]  tmp = OrderStatus.accept.getAltHint().split("\\|");
									if(ChargeMode.Once.getCode().equals(feeRuleCode) ){
										statusView.setVisibility(View.VISIBLE);
										statusView.setText(tmp[0]);
										
										//已被投诉
										if(OrderStatus.complained.getCode().equals(complainCode)){
											yy_btn.setVisibility(View.GONE);
											statusView.setVisibility(View.VISIBLE);
											statusView.setText(OrderStatus.complained.getHint());
										}
										
										line.setVisibility(View.GONE);
										bottom_layout.setVisibility(View.GONE);
										
									}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){//通时服务 结束订单
										statusView.setVisibility(View.VISIBLE);
										statusView.setText(tmp[1]);
										
										yy_btn2.setVisibility(View.VISIBLE);
										yy_btn2.setText(OrderStatus.closed.getHint());
										int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
										yy_btn2.setTextColor(color);
										yy_btn2.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
										yy_btn2.setOnClickListener(new ItemClickEvent_OrderClose(_OrderBo));
										
										Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
										yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
										descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);

									}
									
								}else if(TradeTypeFilter.Buy.getCode().equals(payerCode) ){
									// The Buy side here uses the main hint split. Its three
									// indexes are used the same way as in the Wy Sell branch.
									String[]  tmp = OrderStatus.accept.getHint().split("\\|");
									if(ChargeMode.Once.getCode().equals(feeRuleCode) ){
										yy_btn.setVisibility(View.VISIBLE);
										yy_btn.setText(mContext.getString(R.string.hm_ts_title));
										int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
										yy_btn.setTextColor(color);
										yy_btn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
										yy_btn.setOnClickListener(new ItemClickEvent_toTS(_OrderBo));
										
										//已被投诉
										if(OrderStatus.complained.getCode().equals(complainCode)){
											yy_btn.setVisibility(View.GONE);
											statusView.setVisibility(View.VISIBLE);
											statusView.setText(OrderStatus.complained.getHint());
										}
										
										yy_btn2.setVisibility(View.VISIBLE);
										yy_btn2.setText(tmp[0]);
										int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
										yy_btn2.setTextColor(color2);
										yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
										yy_btn2.setOnClickListener(new ItemClickEvent_OrderConfimPay(_OrderBo));
										
									}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){//通时服务 结束订单
										yy_btn.setVisibility(View.VISIBLE);
										yy_btn.setText(OrderStatus.closed.getHint());
										int color = mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select);;
										yy_btn.setTextColor(color);
										yy_btn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
										yy_btn.setOnClickListener(new ItemClickEvent_OrderClose(_OrderBo));
										
										if(MediaType.voice.getValue().equals(serviceFlag)){//音频
											yy_btn2.setVisibility(View.VISIBLE);
											yy_btn2.setText(tmp[1]);
											int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
											yy_btn2.setTextColor(color2);
											yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_voiceselect);
											yy_btn2.setOnClickListener(new ItemClickEvent_VoiceCall(_OrderBo));
											
											Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_voice_handup);
											yy_btn2_drawable.setBounds(AppUtil.dipToPx(mContext, 12.0F), 0, yy_btn2_drawable.getMinimumWidth()+AppUtil.dipToPx(mContext, 12.0F), yy_btn2_drawable.getMinimumHeight());
											yy_btn2.setCompoundDrawables(yy_btn2_drawable, null, null, null);
											
										}else if(MediaType.video.getValue().equals(serviceFlag)){//视频
											yy_btn2.setVisibility(View.VISIBLE);
											yy_btn2.setText(tmp[2]);
											int color2 = mContext.getResources().getColor(R.color.hm_white_to_white_text_select);;
											yy_btn2.setTextColor(color2);
											yy_btn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_videoselect);
											yy_btn2.setOnClickListener(new ItemClickEvent_VideoCall(_OrderBo));
											
											Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_call_video);
											yy_btn2_drawable.setBounds(AppUtil.dipToPx(mContext, 12.0F), 0, yy_btn2_drawable.getMinimumWidth()+AppUtil.dipToPx(mContext, 12.0F), yy_btn2_drawable.getMinimumHeight());
											yy_btn2.setCompoundDrawables(yy_btn2_drawable, null, null, null);
										}

									}
									
									Drawable  yy_btn2_drawable = mContext.getResources().getDrawable(R.drawable.hm_red_dot);
									yy_btn2_drawable.setBounds(0, 0, yy_btn2_drawable.getMinimumWidth(), yy_btn2_drawable.getMinimumHeight());
									descriptView.setCompoundDrawables(yy_btn2_drawable, null, null, null);
									
								}
							}
						}else if(statusCode.equals(OrderStatus.refuse.getCode())){
							statusView.setVisibility(View.VISIBLE);
							// Without the Wy mark, terminal statuses show their alternate hint
							// texts.
							statusView.setText(OrderStatus.refuse.getAltHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}else if(statusCode.equals(OrderStatus.confirm.getCode())){
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.confirm.getAltHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}else if(statusCode.equals(OrderStatus.refunded.getCode())){
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.refunded.getAltHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}else if(statusCode.equals(OrderStatus.canceled.getCode())){
							statusView.setVisibility(View.VISIBLE);
							statusView.setText(OrderStatus.canceled.getAltHint());
							statusView.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
							line.setVisibility(View.GONE);
							bottom_layout.setVisibility(View.GONE);
							
						}
					}
				}
	        }
		
			// 刷新好友 
			if (yyTxUid != ZeroOneLongState.Default.getValue()) {
				// The same contact check as in setList. It runs only when the order was found in
				// the list.
				String _Uid = String.valueOf(yyTxUid);
				Map<String, User> _Map = CApplication.getInstance().getContactList(); // 拿到了本地通讯录列表
				
				// 不为空 即有本地通讯录列表
				boolean _NeedGetUsers = _Map == null || _Map.isEmpty();
				if (!_NeedGetUsers) { // 有本地通讯录
					_NeedGetUsers = true;
					for (Entry<String, User> _Item : _Map.entrySet()) {
						if (_Item == null || _Item.getValue() == null) {
							continue;
						}
						User _User_Tmp = _Item.getValue();
						if (String.valueOf(_Uid).equals(_User_Tmp.getUid())) {
							_NeedGetUsers = false; // 不需要调用接口拿通讯录列表
							break;
						} else {
							_NeedGetUsers = true;
						}
					}
				}
				if(_NeedGetUsers){
					getHXContactsInfo_ByTxUid(_Uid);
				}
			}
		} else {
			// 列表中没有该订单，重新加载列表
			getList();
		}
	}


	/**订单接受**/
	public void getOrderAccept(String _OrderNo,long _YyTxUid) {
		// Stores the other party's uid before sending, so the row update after success can look up
		// that contact. The progress dialog opened here is dismissed by handleBaseMessage.
		yyTxUid = _YyTxUid;
		loadProgressDialog(getString(R.string.hm_request_title));
		String actionValue = HmAction.HM_ACTION_Yy_OrderAccept.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestOrderAccept(actionValue, _OrderNo);
	}	
	
	/**订单取消 dialog确定**/
	public void getOrderCancel_OK(String _OrderNo) {
		// Runs only after the cancel dialog is confirmed. The reply reaches the OrderCancel codes.
		loadProgressDialog(getString(R.string.hm_request_title));
		String actionValue = HmAction.HM_ACTION_Yy_OrderCancel.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestOrderCancel(actionValue, _OrderNo);
	}	
	
	/**订单取消 弹出确认框**/
	public void getOrderCancel(String _OrderNo) {
		// Step one of two: this only opens the confirmation, and getOrderCancel_OK sends the
		// request.
		showDialog_OrderCancel(_OrderNo);
	}	
	
	/**订单关闭 dialog确定**/
	public void getOrderClose_OK(String _OrderNo) {
		// Runs after the close confirmation. The reply reaches the OrderClose codes.
		loadProgressDialog(getString(R.string.hm_request_title));
		String actionValue = HmAction.HM_ACTION_Yy_OrderClose.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestOrderClose(actionValue, _OrderNo);
	}	
	
	/**订单关闭 弹出确认框**/
	public void getOrderClose(String _OrderNo) {
		showDialog_OrderClose(_OrderNo);
	}	

	/**订单确认付款 dialog确定**/
	public void getOrderConfim_OK(String _OrderNo) {
		// Runs after the confirm-payment dialog. Its success also opens the rating dialog.
		loadProgressDialog(getString(R.string.hm_request_title));
		String actionValue = HmAction.HM_ACTION_Yy_OrderConfim.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestOrderConfirm(actionValue, _OrderNo);
		
	}	
	
	/**订单确认付款 弹出确认框**/
	public void getOrderConfim(String _OrderNo) {
		showDialog_OrderConfim(_OrderNo);
	}	
	
	/**订单支付**/
	public void getOrderPay(String _OrderNo) {
		// Pay and refuse send at once, with no confirmation dialog.
		loadProgressDialog(getString(R.string.hm_request_title));
		String actionValue = HmAction.HM_ACTION_Yy_OrderPay.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestOrderPay(actionValue, _OrderNo);
	}	

	/**订单拒绝**/
	public void getOrderRefuse(String _OrderNo) {
		loadProgressDialog(getString(R.string.hm_request_title));
		String actionValue = HmAction.HM_ACTION_Yy_OrderRefuse.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestOrderRefuse(actionValue, _OrderNo);
	}	
	
////////////////////////////////////////					HANDLE MODEL													/////////////////////
/**						App Model-Message -RequestResponse-- 异步处理			      **/
///////////////////////////////////////				/////////////////////		/////////////////////		/////////////////////

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every message, list replies included, dismisses any progress dialog first. A failed
		// request therefore cannot leave a spinner on screen.
		dismissProgressDialog();

		switch (msg.what) {
		
		// 获取订单列表
		case MSG_ID_Show_Success: //200
			// obj may be null when the reply had no data. setList then shows the no-data state.
			setList((ModelPageList<OrderBO>) msg.obj);
			break;
		case MSG_ID_Show_Fail: //201
			setList(null);
			break;

		case MSG_ID_Show_Success_Loadmore: //400
			setList_Loadmore((ModelPageList<OrderBO>) msg.obj);
			break;
			
		case MSG_ID_Show_Fail_Loadmore: //401
			// The server text may be null when the reply could not be parsed.
			String msgLoadmore = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgLoadmore);
			setList_Loadmore(null);
			break;
			
		case MSG_ID_Show_Success_Refresh: //600
			setList_Refresh((ModelPageList<OrderBO>) msg.obj);
			break;
			
		case MSG_ID_Show_Fail_Refresh: //601
			String msgRefresh = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgRefresh);
			setList_Refresh(null);
			break;
			
		case MSG_ID_Show_Success_ReSelect: //701
			// order_no is null when the broadcast carried no parameters. getOrderInfo still sends
			// that null on.
			String _OrderNo = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(_OrderNo);
			break;
			
		case MSG_ID_Type_Score: //702
			// The score text is empty when the rating dialog was cancelled. It is passed on
			// unchanged with the order number.
			String score = msg.getData().getString(ParamKey2.Score_Code.getKey());
			String orderNo = msg.getData().getString(ParamKey2.Score_OrderNo.getKey());
			saveScore(orderNo,score);
			break;
			
		case MSG_ID_Show_Success_OrderConfim: //800
			// After confirming payment, the row is reloaded and the rating dialog opens for the
			// same order.
			String __OrderNo2 = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(__OrderNo2);
			showDialog_mark(mContext,mBaseHandler,__OrderNo2);
			break;
			
		case MSG_ID_Show_Fail_OrderConfim: //801
			String msgOrderConfim = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgOrderConfim);
			break;
			
		case MSG_ID_Show_Success_OrderClose: //810
			String __OrderNo3 = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(__OrderNo3);
			break;
			
		case MSG_ID_Show_Fail_OrderClose: //811
			String msgOrderClose = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgOrderClose);
			break;
			
		case MSG_ID_Show_Success_OrderPay: //820
			String __OrderNo4 = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(__OrderNo4);
			break;
			
		case MSG_ID_Show_Fail_OrderPay: //821
			String msgOrderPay = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgOrderPay);
			break;

		case MSG_ID_Show_Success_OrderAccept: //830
			String __OrderNo5 = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(__OrderNo5);
			break;
			
		case MSG_ID_Show_Fail_OrderAccept: //831
			String msgOrderAccept = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgOrderAccept);
			break;
			
		case MSG_ID_Show_Success_OrderRefuse: //840
			String __OrderNo6 = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(__OrderNo6);
			break;
			
		case MSG_ID_Show_Fail_OrderRefuse: //841
			String msgOrderRefuse = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgOrderRefuse);
			break;
			
		case MSG_ID_Show_Success_OrderCancel: //850
			String __OrderNo7 = msg.getData().getString(ParamKey.order_no.getValue());
			getOrderInfo(__OrderNo7);
			break;
			
		case MSG_ID_Show_Fail_OrderCancel: //851
			String msgOrderCancel = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(msgOrderCancel);
			break;

		case MSG_ID_Show_Success_OrderInfo: //860
			// The fetched order feeds the single-row redraw.
			setOrderInfoStatus((OrderBO)msg.obj);
			break;

		case MSG_ID_Show_Success_HXContactsInfo_ByTxUid: //870
			setHXContactsInfo_ByTxUid((HXContactsVO) msg.obj);
			break;
			
		default:
			break;
		}
	}

	
	
	/**
	 * Sends the rating. handleCBroadcast handles the reply itself, with no message code. With no
	 * stored user id it returns silently.
	 */
	public void saveScore(String orderNo,String score) {
		String actionValue = HmAction.HM_ACTION_Yy_SaveScore.getValue();
		initBroadcastReceiver(actionValue);
		Long user_use_uid = (Long) AnalyticsHelper.get(mContext,"user_use_uid", ZeroOneLongState.Default.getValue());
		if (user_use_uid == null|| user_use_uid == ZeroOneLongState.Default.getValue()) {
			return;
		}
		YyOrderRequest yyOrderRequest = new YyOrderRequest(mContext);
		yyOrderRequest.requestSaveScore(actionValue,orderNo,score);
	}
	
	
/////////////////////		1**  正在订单监听器                         										/////////////////////
///////////////////////	 -- 		 --		 --		  --														/////////////////////	
	/**  -- 取消接单**/
	public class ItemClickEvent_OrderCancel implements OnClickListener {
		/**
		 * Each row listener keeps the OrderBO it was given when the row was drawn, so a click acts
		 * on that order even after the row is redrawn.
		 */
		private OrderBO _OrderBo;

		public ItemClickEvent_OrderCancel(OrderBO orderBO) {
			this._OrderBo = orderBO;
		}

		@Override
		public void onClick(View v) {
			if(_OrderBo == null){
				return;
			}
			String _OrderNo = _OrderBo.getOrderNo();
			getOrderCancel(_OrderNo);
		}
	}
	
	/**  --  接单**/ 
	public class ItemClickEvent_OrderAccept implements OnClickListener {
		private OrderBO bean;

		public ItemClickEvent_OrderAccept(OrderBO bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// Needs the order's user and a non-empty order number. The user's uid becomes yyTxUid
			// for the later contact lookup.
			if(this.bean != null && this.bean.getUser() != null && StringUtils.isNotEmpty(this.bean.getOrderNo())) {
				getOrderAccept(this.bean.getOrderNo(), this.bean.getUser().getUid());
			} else {
				mToast.show(mContext.getString(R.string.hm_login_ta_orderid_isnodata));
			}

		}
	}
	
	/** -- 通时点击，结束订单**/ 
	public class ItemClickEvent_OrderClose implements OnClickListener {
		private OrderBO _OrderBo;

		public ItemClickEvent_OrderClose(OrderBO orderBO) {
			this._OrderBo = orderBO;
		}

		@Override
		public void onClick(View v) {
			if(_OrderBo == null){
				return;
			}
			String _OrderNo = _OrderBo.getOrderNo();
			getOrderClose(_OrderNo);
		}
	}
	
	/**  -- 确认付款**/ 
	public class ItemClickEvent_OrderConfimPay implements OnClickListener {
		private OrderBO _OrderBo;

		public ItemClickEvent_OrderConfimPay(OrderBO orderBO) {
			this._OrderBo = orderBO;
		}

		@Override
		public void onClick(View v) {
			if(_OrderBo == null){
				return;
			}
			String _OrderNo = _OrderBo.getOrderNo();
			getOrderConfim(_OrderNo);
		}
	}

	/**  -- 语音通话*/ 
	public class ItemClickEvent_VoiceCall implements OnClickListener {
		private OrderBO bean;

		public ItemClickEvent_VoiceCall(OrderBO bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			if(this.bean != null && this.bean.getUser() != null && StringUtils.isNotEmpty(this.bean.getUser().getHXUserId())) {
				// Starts an outgoing voice call. The extras are the other party's HX user id as
				// "username", a false incoming flag and the order number.
				mContext.startActivity((new Intent(mContext, VoiceCallActivity.class)).putExtra("username", (this.bean.getUser()).getHXUserId()).putExtra("isComingCall", false).putExtra(ParamKey2.OrderId.getKey(), this.bean.getOrderNo()));
			} else {
				mToast.show(mContext.getString(R.string.hm_login_ta_userid_isnodata));
			}

		}
	}
	
	/**  -- 视频通话*/ 
	public class ItemClickEvent_VideoCall implements OnClickListener {
		private OrderBO bean;

		public ItemClickEvent_VideoCall(OrderBO bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			if(this.bean != null && this.bean.getUser() != null && StringUtils.isNotEmpty(this.bean.getUser().getHXUserId())) {
				// Same extras as the voice call, sent to the video call screen with an extra
				// intent flag.
				mContext.startActivity((new Intent(mContext, VideoCallActivity.class)).addFlags(268435456).putExtra("username", (this.bean.getUser()).getHXUserId()).putExtra("isComingCall", false).putExtra(ParamKey2.OrderId.getKey(), this.bean.getOrderNo()));
			} else {
				mToast.show(mContext.getString(R.string.hm_login_ta_userid_isnodata));
			}

		}
	}
	
	/**  -- 拒绝接单*/ 
	public class ItemClickEvent_OrderRefuse implements OnClickListener {
		private OrderBO _OrderBo;

		public ItemClickEvent_OrderRefuse(OrderBO orderBO) {
			this._OrderBo = orderBO;
		}

		@Override
		public void onClick(View v) {
			if(_OrderBo == null){
				return;
			}
			String _OrderNo = _OrderBo.getOrderNo();
			getOrderRefuse(_OrderNo);
		}
	}

	/**  -- 处理投诉页面*/
	public class ItemClickEvent_toTS implements OnClickListener {
		private OrderBO bean;

		public ItemClickEvent_toTS(OrderBO bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// Opens the complaint screen with the server uid as a string, the order id, the
			// nickname and the complaint-type label.
			if (bean != null && bean.getUser() != null && StringUtils.isNotEmpty(bean.getOrderNo())) {
				Intent mIntent = new Intent(mContext, MyTSActivity.class);
				mIntent.putExtra(ParamKey2.ServerUid.getKey(),
						String.valueOf(bean.getUser().getUid()));
				mIntent.putExtra(ParamKey2.OrderId.getKey(),
						bean.getOrderNo());
				mIntent.putExtra(ParamKey2.Nickname.getKey(),
						bean.getUser().getNickname());
				mIntent.putExtra(ParamKey2.TsType.getKey(),
						MessageKind.TS.getLabel());
				mContext.startActivity(mIntent);
			} else {
				mToast.show(mContext
						.getString(R.string.hm_login_ta_orderid_isnodata));
			}
		}
	}
		
	/**  --  订单付款*/ 
	public class ItemClickEvent_OrderPay implements OnClickListener {
		private OrderBO _OrderBo;

		public ItemClickEvent_OrderPay(OrderBO orderBO) {
			this._OrderBo = orderBO;
		}

		@Override
		public void onClick(View v) {
			if(_OrderBo == null){
				return;
			}
			String _OrderNo = _OrderBo.getOrderNo();
			getOrderPay(_OrderNo);
		}
	}

	public class ItemClickEvent_toServerDetail implements OnClickListener {
		private OrderBO bean;

		/**
		 * 传 serverId
		 */
		public ItemClickEvent_toServerDetail(OrderBO bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// A missing service, or a service id equal to the default flag, gets a toast instead
			// of navigation.
			if (this.bean == null || this.bean.getServe() == null
					|| this.bean.getServe().getId() == ZeroOneLongFlag.Default.getValue()) {
				mToast.show(mContext.getString(R.string.hm_login_ta_serverid_isnodata));
				return;
			}
			Intent intent = new Intent(mContext,
					ServerDetailActivityNew.class);
			intent.putExtra(ParamKey2.ServerId.getKey(), this.bean.getServe().getId());
			mContext.startActivity(intent);
		}
	}

	public class ItemClickEvent_toShop implements OnClickListener {
		private OrderBO bean;

		public ItemClickEvent_toShop(OrderBO bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// Opens the shop only for a user whose uid is not the default state value.
			if(this.bean != null && this.bean.getUser() != null && this.bean.getUser().getUid() != ZeroOneLongState.Default.getValue()) {
	            Intent intent = new Intent(mContext, ShopFragmentActivity.class);
	            intent.putExtra(ParamKey2.ServerUid.getKey(), this.bean.getUser().getUid());
	            mContext.startActivity(intent);
	         } else {
	        	 mToast.show(mContext.getString(R.string.hm_login_ta_userid_isnodata));
	         }

		}

	}
	 
	
	/** 评分对话框 **/
	public void showDialog_mark(final Activity mContext, final Handler mBaseHandler,final String _OrderNo) {
		
		// Rating dialog. Cancelling it by back or by an outside touch sends an empty mark. Submit
		// sends tv_mark's text. Both go to handleBaseMessage as MSG_ID_Type_Score and then to
		// saveScore. The parameters hide the fields of the same names.
		final Dialog mDialog = new Dialog(mContext,R.style.CommonDialogStyle	);
		View view1 = View.inflate(mContext, R.layout.hm_dialog_mid_pinfen_select,null);
		mDialog.setContentView(view1);
		mDialog.setCanceledOnTouchOutside(true);  
		mDialog.setCancelable(true);
		mDialog.show();
		
		mDialog.setOnCancelListener(new OnCancelListener( ) {
			public void onCancel(DialogInterface _Dialog)
			{
				mDialog.dismiss();
				String mark = "";///-- 传空
				Message msg = mBaseHandler.obtainMessage();
				msg.what = MSG_ID_Type_Score;
				Bundle b = new Bundle();
				b.putString(ParamKey2.Score_Code.getKey(), mark);
				b.putString(ParamKey2.Score_OrderNo.getKey(), _OrderNo);
				msg.setData(b);
				mBaseHandler.sendMessage(msg);
			}
		}
		);   

		Button btn_submit = (Button) view1.findViewById(R.id.btn_submit);
		Button btn_cancel = (Button) view1.findViewById(R.id.btn_cancel);
		
		final TextView tv_good = (TextView) view1.findViewById(R.id.tv_good);
		final TextView tv_good_info = (TextView) view1.findViewById(R.id.tv_good_info);
		final TextView tv_mark = (TextView) view1.findViewById(R.id.tv_mark); //点击后评分值
		RatingBar mark_ratingbar = (RatingBar) view1.findViewById(R.id.mark_ratingbar);
		
		mark_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
				// 当拖动条的滑块位置发生改变时触发该方法
				int ratingori = (int) rating;
				// The rating is cut to an int, so 3.5 stars shows and submits "3".
				tv_mark.setText(String.valueOf(ratingori));
			}
		});
		
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the bar was never moved, this is the initial text from the layout.
				String mark = tv_mark.getText().toString();
				mDialog.dismiss();
				
				// 交给 handleBaseMessage 保存评分
				Message msg = mBaseHandler.obtainMessage();
				msg.what = MSG_ID_Type_Score;
				Bundle b = new Bundle();
				b.putString(ParamKey2.Score_Code.getKey(), mark);
				b.putString(ParamKey2.Score_OrderNo.getKey(), _OrderNo);
				msg.setData(b);
				mBaseHandler.sendMessage(msg);
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}
	
	
	/** **/
	private void showDialog_OrderConfim(final String _OrderNo) {
		// A yes/no prompt. Yes sends the confirm request; no does nothing.
		showYesNoDialog(null,
				getResources().getString(R.string.hm_yy_orderconfim_ok),
				getResources().getString(R.string.hms_ok), getString(R.string.hms_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getOrderConfim_OK(_OrderNo);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, null);
	}	
	
	/** **/
	private void showDialog_OrderClose(final String _OrderNo) {
		// A yes/no prompt. Yes sends the close request for this order.
		showYesNoDialog(null,
				getResources().getString(R.string.hm_yy_orderclose_ok),
				getResources().getString(R.string.hms_ok), getString(R.string.hms_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getOrderClose_OK(_OrderNo);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, null);
	}	
	
	/** **/
	private void showDialog_OrderCancel(final String _OrderNo) {
		// A yes/no prompt. Yes sends the cancel request for this order.
		showYesNoDialog(null,
				getResources().getString(R.string.hm_yy_ordercancel_ok),
				getResources().getString(R.string.hms_ok), getString(R.string.hms_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getOrderCancel_OK(_OrderNo);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, null);
	}	
	
	/** **/
	public void showDialog_more(final Activity mContext, final Handler mBaseHandler) {

		// A drop-down menu placed at the top right. With that gravity, x is the offset from the
		// right edge and y from the top, both read from dimensions.
		final Dialog mDialogMore = new Dialog(mContext,R.style.CommonDialogStyle_NoneBgDim	);

		View view1 = View.inflate(mContext, R.layout.hm_dialog_top_yyhelp,null);
		mDialogMore.setContentView(view1);
		mDialogMore.setCanceledOnTouchOutside(true);  
		mDialogMore.setCancelable(true);
		Window mWindow = mDialogMore.getWindow();  
		WindowManager.LayoutParams lp1 = mWindow.getAttributes(); 
		mWindow.setGravity(Gravity.TOP| Gravity.RIGHT);  
		
		int mMargin_horizontal = (int) mContext.getResources().getDimension(R.dimen.hm_horizontal_margin);
		int mTopY = (int) mContext.getResources().getDimension(R.dimen.hm_top_dialog);
		lp1.x = mMargin_horizontal;
		lp1.y = mTopY;
		
		lp1.alpha = 1.0f;
		mWindow.setAttributes(lp1);
		mDialogMore.show();
		mDialogMore.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				mDialogMore.dismiss();
			}

		});
		
		LinearLayout help_btn_layout = (LinearLayout) view1.findViewById(R.id.help_btn_layout);
		LinearLayout tran_btn_layout = (LinearLayout) view1.findViewById(R.id.tran_btn_layout);
		
		help_btn_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialogMore.dismiss();
				
				Intent _jumpIntent = new Intent(mContext, CBrowserActivity.class);
				RemoteRequest remote = new RemoteRequest(mContext);
				// The page URL is the session's help URL with a query string built from the common
				// request parameters.
				_jumpIntent.putExtra(ParamKey2.BrowsweUrl.getKey(), AppSession.getInstance().yyHelpUrl + remote.buildQueryUrl(remote.getCommonParams()));
				_jumpIntent.putExtra(ParamKey2.BrowsweTitle.getKey(), getString(R.string.hm_setting_help_tv));
				YYNewFragment.this.startActivity(_jumpIntent);
			
			}
		});
		
		tran_btn_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialogMore.dismiss();
				
				Intent _jumpIntent = new Intent(mContext, CBrowserActivity.class);
				RemoteRequest remote = new RemoteRequest(mContext);
				// The same scheme for the bill-search page, titled as the transaction record.
				_jumpIntent.putExtra(ParamKey2.BrowsweUrl.getKey(), AppSession.getInstance().billSearchUrl + remote.buildQueryUrl(remote.getCommonParams()));
				_jumpIntent.putExtra(ParamKey2.BrowsweTitle.getKey(), getString(R.string.hm_accout_tranRecord2));
				startActivity(_jumpIntent);
			}
		});
	}

}
