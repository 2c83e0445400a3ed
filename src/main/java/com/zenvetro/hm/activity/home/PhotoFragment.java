/*
 * Shows a shop's photo list in a CListViewServer, loaded once the first time the fragment becomes
 * visible while a shop uid is set. getList registers a receiver for the photo-list action and
 * sends the request. handleCBroadcast parses the reply and posts a success or fail code to
 * mBaseHandler, and handleBaseMessage then hands the result to setList. initView must have run in
 * onActivityCreated before a reply arrives, because setList uses the list view and the inflater.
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
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.widgets.CListViewServer;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.PhotoListAdapter;
import com.zenvetro.V100.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends CBaseFragment implements View.OnClickListener {

	
	private PhotoListAdapter adapter;

	private LayoutInflater layoutInflater;

	@SuppressWarnings("unused")
	private View mParentView;


	private CListViewServer home_server_lv2;
	private boolean mHasLoadedOnce = false;



	private HomeShopFragmentActivity mActivity;

	/**
	 * Handler what codes; as compile-time char constants they can serve as case labels against the
	 * int msg.what (201 success, 200 failure).
	 */
	private final char MSG_ID_Show_Success = 201;
	private final char MSG_ID_Show_Fail = 200;

	/**
	 * Sends the photo-list request for AppSession.shopUid after registering the receiver for its
	 * action, so the reply reaches handleCBroadcast; a null uid or the Default sentinel only shows
	 * a toast.
	 */
	private void getList() {
		
		String action = HmAction.VS_ACTION_Photo_List.getAction();
		initBroadcastReceiver(action);
		// 页尺寸
		int pagesize = FlagType.Default.getValue();
		Long dab_uid = ZeroOneLongState.Default.getValue();
		dab_uid = AppSession.getInstance().shopUid;	
		if (dab_uid == null
				|| dab_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}

		ServerListRequest slr = new ServerListRequest(mContext);

		// 发送请求
		slr.send(mContext, action, dab_uid, pagesize,"");

	}


	private void initView() {
		initErrorTipBar(mParentView);
		layoutInflater = LayoutInflater.from(mContext);

		// 列表
		home_server_lv2 = (CListViewServer) mParentView
				.findViewById(R.id.home_server_lv2);

 
		// Nothing in this fragment requests further pages, so the load-more footer is removed once
		// at setup.
		home_server_lv2.onLoadmoreRemoveFooterView();

	}


	/**
	 * A null result, data or pics list shows a header with the hm_no_data text; an empty list
	 * shows the inflated header unchanged; a non-empty list is bound and copied to the session.
	 * Each branch builds a new adapter and calls setTitleView.
	 */
	private void setList(ResponseVO<PhotoBO> result) {
		if (result == null|| result.getData() == null || result.getData().getPics() == null) {
			List<PhotoBean> listbean = new ArrayList<PhotoBean>();

			adapter = new PhotoListAdapter(mContext, listbean);
			home_server_lv2.setAdapter(adapter);

			setTitleView();
			View v = layoutInflater.inflate(R.layout.haoduo_no_data, null); 
			v.setVisibility(View.VISIBLE); 
			TextView homeshop_no_data_info = (TextView) v.findViewById(R.id.haoduo_nodata_info);
			homeshop_no_data_info.setText(getString(R.string.hm_no_data));
			home_server_lv2.addHeaderView(v);

		} else {
			if (result.getData().getPics().isEmpty()) {
				List<PhotoBean> listbean = new ArrayList<PhotoBean>();

				adapter = new PhotoListAdapter(mContext, listbean);
				home_server_lv2.setAdapter(adapter);

				setTitleView();

				View v = layoutInflater.inflate(R.layout.haoduo_no_data, null); 
				v.setVisibility(View.VISIBLE); 
				home_server_lv2.addHeaderView(v);

			} else {
				List<PhotoBean> listbean = result.getData().getPics();

				if (listbean != null) {
					// The session gets its own ArrayList holding the same beans, separate from the
					// list handed to the adapter.
					AppSession.getInstance().photos = new ArrayList<PhotoBean>();
					AppSession.getInstance().photos.addAll(listbean);
					adapter = new PhotoListAdapter(mContext, listbean);
					home_server_lv2.setAdapter(adapter);
				}

				setTitleView();
			}

		}
	}


	private void setTitleView() {
		home_server_lv2.setHSFragmentActivity(mActivity);
	}



	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);

		dismissProgressDialog();

		switch (msg.what) {
		case MSG_ID_Show_Success:
			// Only success messages carry a ResponseVO in obj; the cast relies on that.
			setList((ResponseVO<PhotoBO>) msg.obj);
			break;
		case MSG_ID_Show_Fail:
			// A failed request is shown the same way as a null response, as the no-data header.
			setList(null);
			break;
		default: 
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent); 

		String msg = intent.getStringExtra("msg");
		String action = intent.getAction();
 
		Message rMsg = mBaseHandler.obtainMessage();
		Bundle rBundle = new Bundle();
 
		if (HmAction.VS_ACTION_Photo_List.getAction().equals(action)) {

			// 数据解析 
			ResponseParser parser = new ResponseParser();
			ResponseVO<PhotoBO> result = parser.parsePhotoList(context, msg);

			// Success needs a non-null parse whose status equals ResultCode.Success; otherwise the
			// fail code is posted, carrying the server message when one was parsed.
			if (result != null
					&& result.getStatus() == ResultCode.Success.getValue()) {

				rMsg.what = MSG_ID_Show_Success;
				rMsg.obj = result;

			} else {
				rMsg.what = MSG_ID_Show_Fail;
				rBundle.putString("msg", result != null ? result.getMsg() : null);
			}

		}

		// The message is sent even for other actions; its what then stays 0, so handleBaseMessage
		// only dismisses the dialog.
		rMsg.setData(rBundle);
		mBaseHandler.sendMessage(rMsg);

	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

		mParentView = getView();
		// Assumes the host is a HomeShopFragmentActivity; any other host throws ClassCastException
		// here.
		mActivity = (HomeShopFragmentActivity) getActivity();

		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		View v = inflater.inflate(R.layout.hm_fragment_homeshop_photo,
				container, false); 
		// getView() is still null while onCreateView runs; onActivityCreated assigns the real root
		// view.
		mParentView = this.getView();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy(); 
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// adapter stays null until the first response has been handled.
		if(adapter!=null){
			adapter.release();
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
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}


	/**
	 * Loads only on the first visible call with a shop uid set; mHasLoadedOnce stops later
	 * visibility changes from reloading.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !mHasLoadedOnce){
			if(AppSession.getInstance().shopUid != ZeroOneLongState.Default.getValue()){
				mParentView = this.getView();
				// 相册列表请求
				getList();
				mHasLoadedOnce = true;
			}
		} 
	}
 
}
