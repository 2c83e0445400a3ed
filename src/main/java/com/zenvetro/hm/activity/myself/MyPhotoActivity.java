/*
 * Shows the signed-in user's photo list with paging, and lets the user add a photo (pick, upload,
 * then save) or delete one. Each request first registers a receiver for its action string.
 * handleCBroadcast parses the reply into a Message with one of the char codes and posts it to
 * mBaseHandler. handleBaseMessage then routes it to the matching handler method. Paging state is
 * the pair ntof and latestTime, taken from each returned page. The PicCutFinish receiver is
 * registered in onCreate and again in onSaveInstanceState, and removed in onDestroy.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.MyPhotoLoadmoreListener;
import com.zenvetro.V100.MyPhotoRefreshListener;
import com.zenvetro.V100.MyPhotoClickListener;
import com.zenvetro.V100.MyPhotoAddClickListener;
import com.zenvetro.V100.MyPhotoNetworkClickListener;
import com.zenvetro.V100.MyPhotoUploadCallback;
import com.zenvetro.V100.DeletePhotoClickListener;
import com.zenvetro.V100.MyPhotoAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;
import com.zenvetro.hm.widgets.CListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the current user's photos. Each request goes out as a broadcast action, and its
 * reply is parsed in handleCBroadcast and then handled on the UI thread in handleBaseMessage.
 * AppSession photos is kept in the same order as the adapter, so MyPhotoBigActivity can page through
 * the same list.
 */
public class MyPhotoActivity extends CBaseActivity implements View.OnClickListener{
	/**
	 * Codes for msg.what, in pairs per request kind. The second code of a pair is posted when
	 * parsing fails or the status is not Success. A char widens to int in the switch, and every
	 * value here fits in char's range.
	 */
	private final char MSG_LIST_OK = 200;
	private final char MSG_LIST_EMPTY = 201;

	private final char MSG_LOADMORE_OK = 400;
	private final char MSG_LOADMORE_FAIL = 401;

	private final char MSG_REFRESH_OK = 600;
	private final char MSG_REFRESH_FAIL = 601;

	private final char MSG_SAVE_OK = 800;
	private final char MSG_SAVE_FAIL = 801;

	private final char MSG_DELETE_OK = 810;
	private final char MSG_DELETE_FAIL = 811;

	/**
	 * Unlike the other codes, this one carries the raw upload reply string in the MSG bundle
	 * entry, not a parsed object.
	 */
	private final char MSG_UPLOAD_OK = 900;

	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;
	private CListView listView;
	private SwipeRefreshLayout swipeContainer;

	private MyPhotoAdapter adapter;

	/**
	 * Paging cursor from the last page. ntof is compared with ControlSignal.Stop to decide whether
	 * the load-more footer stays. loadList and refreshList send defaults instead; only
	 * loadMoreList sends these two fields.
	 */
	private int ntof = FlagType.Default.getValue();
	private String latestTime = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_photo);

		// 注册广播
		unregisterCBroadcast2(broadcastReceiver);
		// Uses the shared broadcastReceiver field rather than initBroadcastReceiver. Its replies
		// carry a local file path, which handleCBroadcast passes to uploadPhoto.
		initBroadcastReceiver2(broadcastReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue());

		// Image memory caches are cleared here and again in onStop.
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		initViews();
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_myself_photo_title);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
		listView = (CListView) findViewById(R.id.home_server_lv2);
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

		setupRefresh();

		listView.setCOnLoadmoreListener(new MyPhotoLoadmoreListener(this));

		// The adapter starts empty, and the first MSG_LIST_OK fills it.
		adapter = new MyPhotoAdapter(mContext, new ArrayList<PhotoBean>());
		adapter.setPhotoActivity(this);
		listView.setAdapter(adapter);

		loadList();

		findViewById(R.id.submit_layout).setOnClickListener(this);
	}

	// 加载列表数据
	@SuppressWarnings("deprecation")
	private void loadList() {
		// The loading view is shown only here, and only onListLoaded hides it. If no user id is
		// stored, the toast shows and no request is sent, so the loading view stays visible.
		loadingView.setVisibility(View.VISIBLE);

		String method = HmAction.HM_ACTION_MyPhoto_List.getValue();
		initBroadcastReceiver(method);

		int type = FlagType.Default.getValue();
		// A missing id and the ZeroOneLongState default are both treated as no user.
		Long userId = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (userId == null || userId == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		} else {
			new MyRemoteService(mContext).requestMyPhotoList(method, userId, type, "");
		}
	}

	// 刷新列表数据
	@SuppressWarnings("deprecation")
	private void refreshList() {
		// Same request as loadList, but on the Refresh action, so the reply goes to
		// onRefreshResult. No loading view is shown.
		String method = HmAction.HM_ACTION_MyPhoto_List_Refresh.getValue();
		initBroadcastReceiver(method);

		int type = FlagType.Default.getValue();
		Long userId = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (userId == null || userId == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		} else {
			new MyRemoteService(mContext).requestMyPhotoList(method, userId, type, "");
		}
	}

	// 加载更多列表数据
	@SuppressWarnings("deprecation")
	private void loadMoreList() {
		String method = HmAction.HM_ACTION_MyPhoto_List_Loadmore.getValue();
		initBroadcastReceiver(method);

		Long userId = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (userId == null || userId == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		} else {
			// Sends the cursor saved from earlier pages instead of the defaults. Example: if the
			// last load gave ntof N and latestTime T, this request carries N and T.
			new MyRemoteService(mContext).requestMyPhotoList(method, userId, ntof, latestTime);
		}
	}

	// 初始化列表数据
	@SuppressWarnings("unchecked")
	private void onListLoaded(ModelPageList<PhotoBean> page) {
		loadingView.setVisibility(View.GONE);

		// Network state is checked when the reply arrives. When offline, only the no-net view is
		// shown and the lists are left as they were, but the paging fields below are still taken
		// from the page.
		if (AppUtil.isNetworkConnected(mContext)) {
			noNetView.setVisibility(View.GONE);

			// A page with a list replaces both the adapter and AppSession photos. A null page, which
			// is what MSG_LIST_EMPTY sends, rebuilds the adapter and shows the no-data view with
			// the add action instead.
			if (page != null && page.getList() != null) {
				if (!page.getList().isEmpty()) {
					AppSession.getInstance().photos = new ArrayList<PhotoBean>();
					AppSession.getInstance().photos.addAll(page.getList());
					adapter.refreshData(page.getList());
					noDataView.setVisibility(View.GONE);
				} else {
					// An empty list still clears the adapter, but it leaves AppSession photos as it
					// was.
					adapter.refreshData(new ArrayList<PhotoBean>());

					noDataView.setVisibility(View.VISIBLE);
					noDataView.setOnClickListener(new MyPhotoClickListener(this));
				}
			} else {
				adapter = new MyPhotoAdapter(mContext, new ArrayList<PhotoBean>());
				adapter.setPhotoActivity(this);
				listView.setAdapter(adapter);

				TextView tv_nodata = ((TextView) findViewById(R.id.haoduo_nodata_info));
				tv_nodata.setText(getString(R.string.hm_no_data));

				noDataView.setVisibility(View.VISIBLE);
				noDataView.setOnClickListener(new MyPhotoAddClickListener(this));
			}
		} else {
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new MyPhotoNetworkClickListener(this));
		}

		// Reached on every path, including offline. When ntof equals Stop, the load-more footer is
		// removed.
		if (page != null && page.getPage() != null) {
			latestTime = page.getPage().getLatestTime();
			ntof = page.getPage().getNtof();

			if (ntof == ControlSignal.Stop.getValue()) {
				listView.onLoadmoreRemoveFooterView();
			}
		}
	}

	// 加载更多列表回调
	@SuppressWarnings("unchecked")
	private void onLoadMoreResult(ModelPageList<PhotoBean> page) {
		if (page != null && page.getList() != null) {
			if (!page.getList().isEmpty()) {
				// AppSession photos is appended only if it already exists, so it stays aligned with
				// the adapter's positions.
				adapter.addNewsToEnd(page.getList());
				adapter.notifyDataSetChanged();

				if (AppSession.getInstance().photos != null) {
					AppSession.getInstance().photos.addAll(page.getList());
				}
			}
		} else {
			// A null page, which MSG_LOADMORE_FAIL sends, or a page without a list only ends the
			// load-more state.
			listView.onLoadmoreComplete();
		}

		if (page != null && page.getPage() != null) {
			// Only ntof is updated here. latestTime keeps its value from the last load or refresh,
			// so the next loadMoreList sends that same time.
			ntof = page.getPage().getNtof();

			if (ntof == ControlSignal.Stop.getValue()) {
				listView.onLoadmoreRemoveFooterView();
			} else {
				listView.onLoadmoreComplete();
			}
		}
	}

	// 加载刷新列表回调
	@SuppressWarnings("unchecked")
	private void onRefreshResult(ModelPageList<PhotoBean> page) {
		if (page != null && page.getList() != null) {
			// A refresh with items clears and refills the adapter. An empty list keeps the current
			// items. AppSession photos is rebuilt in place only if it already exists.
			ntof = page.getPage().getNtof();

			if (!page.getList().isEmpty()) {
				adapter.removeAllObj();
				adapter.addNewsToEnd(page.getList());

				if (AppSession.getInstance().photos != null) {
					AppSession.getInstance().photos.clear();
					AppSession.getInstance().photos.addAll(page.getList());
				}
			}

			adapter.notifyDataSetChanged();
		}

		// Resets the cursor as a first load does. Example: if the list had reached Stop and lost
		// its footer, a refresh whose page returns a non-Stop ntof takes the else branch and calls
		// onRefreshCompleteAddFooterView.
		if (page != null && page.getPage() != null) {
			latestTime = page.getPage().getLatestTime();
			ntof = page.getPage().getNtof();

			if (ntof == ControlSignal.Stop.getValue()) {
				listView.onLoadmoreRemoveFooterView();
			} else {
				listView.onRefreshCompleteAddFooterView();
			}
		}
	}

	/**
	 * These are set outside this class, presumably through DeletePhotoClickListener, before the
	 * delete request is made. deleteId 0 means no delete is pending. deletePosition indexes both
	 * AppSession photos and the adapter, so the two lists must stay in the same order.
	 */
	private long deleteId = 0;
	private int deletePosition = 0;

	/**
	 * obj and flag go only to DeletePhotoClickListener, which acts on the user's answer in the
	 * dialog.
	 */
	public void confirmDelete(final long obj, int flag) {
		showMessageDialog_del(null, null, getString(R.string.hms_del), new DeletePhotoClickListener(this, obj, flag));
	}

	// 删除记录回调
	private void removeDeletedItem() {
		// Runs on MSG_DELETE_OK. Both lists drop the same index, so deletePosition must be within
		// range of each.
		if (deleteId != 0) {
			if (AppSession.getInstance().photos != null) {
				AppSession.getInstance().photos.remove(deletePosition);
			}

			if (adapter != null) {
				adapter.removeObj(deletePosition);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void setupRefresh() {
		swipeContainer.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置背景色
		swipeContainer.setProgressBackgroundColor(R.color.hm_white_best);
		// 设置颜色变换的圆形动画
		swipeContainer.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light,
				android.R.color.holo_red_light, android.R.color.holo_red_light);
		// 设置刷新的监听
		swipeContainer.setOnRefreshListener(new MyPhotoRefreshListener(this));
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);

		// The dialog is dismissed for every message, including one whose what matches no case.
		dismissProgressDialog();

		switch (msg.what) {
		case MSG_LIST_OK:
			// If msg.obj was left null because the reply had no data, this takes the same no-data
			// branch as MSG_LIST_EMPTY.
			onListLoaded((ModelPageList<PhotoBean>) msg.obj);
			break;
		case MSG_LIST_EMPTY:
			onListLoaded(null);
			break;
		case MSG_LOADMORE_OK:
			onLoadMoreResult((ModelPageList<PhotoBean>) msg.obj);
			break;
		case MSG_LOADMORE_FAIL:
			// The toast text is the server's msg, or null when the reply could not be parsed.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			onLoadMoreResult(null);
			break;
		case MSG_REFRESH_OK:
			onRefreshResult((ModelPageList<PhotoBean>) msg.obj);
			break;
		case MSG_REFRESH_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			onRefreshResult(null);
			break;
		case MSG_SAVE_OK:
			onPhotoSaved((ResponseVO<PhotoBO>) msg.obj);
			break;
		case MSG_SAVE_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_DELETE_OK:
			removeDeletedItem();
			break;
		case MSG_DELETE_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_UPLOAD_OK:
			onUploadResult(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		// One Message is built for every broadcast and is always sent at the end. For the
		// PicCutFinish action, or any action no branch matches, what stays 0, so handleBaseMessage
		// only dismisses the progress dialog.
		Message msg = null;
		Bundle data = null;
		ResponseVO<ShopPhotoVO> result = null;

		String response = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		msg = mBaseHandler.obtainMessage();
		data = new Bundle();

		if (HmAction.HM_ACTION_MyPhoto_List.getValue().equals(action)) {
			result = new UserInfoApi(context).parsePhotoList(response);
			// On the else branch, result can be null, so its message is read only when it exists.
			// This same pattern repeats in the other parse branches below.
			if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_LIST_OK;
				if (result.getData() != null) {
					// msg.obj stays null when the reply has no data.
					msg.obj = result.getData().getPics();
				}
			} else {
				msg.what = MSG_LIST_EMPTY;
				data.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_MyPhoto_List_Loadmore.getValue().equals(action)) {
			result = new UserInfoApi(context).parsePhotoList(response);
			if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_LOADMORE_OK;
				if (result.getData() != null) {
					msg.obj = result.getData().getPics();
				}
			} else {
				msg.what = MSG_LOADMORE_FAIL;
				data.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_MyPhoto_List_Refresh.getValue().equals(action)) {
			result = new UserInfoApi(context).parsePhotoList(response);
			if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_REFRESH_OK;
				if (result.getData() != null) {
					msg.obj = result.getData().getPics();
				}
			} else {
				msg.what = MSG_REFRESH_FAIL;
				data.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_MySavePic.getValue().equals(action)) {

			ResponseVO<PhotoBO> json = new UserInfoApi(context).parsePhotoSave(response);
			if (json != null && json.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_SAVE_OK;
				// The whole response goes as obj because onPhotoSaved needs the PicBean inside it.
				msg.obj = json;
			} else {
				msg.what = MSG_SAVE_FAIL;
				data.putString(ParamKey2.MSG.getKey(), json != null ? json.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue().equals(action)) {

			if (StringUtils.isNotEmpty(response)) {
				// Here the extra is a local file path rather than a server reply. It starts the
				// upload instead of producing a result code.
				uploadPhoto(response);
			}
		} else if (HmAction.HM_ACTION_DelMyPhoto.getValue().equals(action)) {
			ResponseVO<PhotoBean> json = new UserInfoApi(context).parsePhotoDelete(response);
			if (json != null && json.getStatus() == ResultCode.Success.getCode()) {
				// Success posts only the code. The index to remove comes from deletePosition,
				// which was set before the request.
				msg.what = MSG_DELETE_OK;
			} else {
				msg.what = MSG_DELETE_FAIL;
				data.putString(ParamKey2.MSG.getKey(), json != null ? json.getMsg() : null);
			}
		}

		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	// 上传图
	private void uploadPhoto(String url) {
		// When serverHost equals the Test value, no HTTP call is made. A fixed success reply is
		// posted to the handler as MSG_UPLOAD_OK, so the rest of the flow runs as usual.
		if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
			dismissProgressDialog();

			Message msg = mBaseHandler.obtainMessage();
			Bundle data = new Bundle();
			msg.what = MSG_UPLOAD_OK;
			data.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.example/img/temp2/1/1.png\"} }");
			msg.setData(data);
			mBaseHandler.sendMessage(msg);
		} else {
			String LoadUrl = ApiMethod.uploadPicture.getUrl();
			RequestParams params = new RequestParams();
			// The file goes as the multipart body field "file", and the reply is handled by
			// MyPhotoUploadCallback.
			params.addBodyParameter("file", new File(url));
			new HttpUtils().send(HttpMethod.POST, LoadUrl, params, new MyPhotoUploadCallback(this));
		}
	}

	// 上传回调
	private void onUploadResult(String msg) {
		ResponseVO<PhotoBO> json = new ResponseVO<PhotoBO>();
		json = new SysCodeRequest(this).uploadPhoto(msg);

		// If parsing fails or the URL is empty, nothing is stored and no save is requested.
		if (json != null && json.getData() != null && StringUtils.isNotEmpty(json.getData().getPicUrl())) {

			// The URL is stored before saving, so it stays in AnalyticsHelper even if the save
			// request fails.
			AnalyticsHelper.put(mContext, "myself_photo_pic", json.getData().getPicUrl());

			// 上传成功后，保存到”我的形象“
			savePic(json.getData().getPicUrl());
		}
	}

	// 保存相片
	@SuppressWarnings("deprecation")
	private void savePic(String url) {
		String method = HmAction.HM_ACTION_MySavePic.getValue();
		initBroadcastReceiver(method);

		// The user id is only checked here; requestMySavePic is given just the method and url.
		Long userId = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (userId == null || userId == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		} else {
			new MyRemoteService(mContext).requestMySavePic(method, url);
		}
	}

	// 保存回调
	@SuppressWarnings("unchecked")
	private void onPhotoSaved(ResponseVO<PhotoBO> json) {
		if (json != null && json.getData() != null && json.getData().getPicBean() != null) {
			// Created if absent, so a save before any list load still leaves the big view one
			// photo.
			if (AppSession.getInstance().photos == null) {
				AppSession.getInstance().photos = new ArrayList<PhotoBean>();
			}

			// Example: photos [A, B] plus new C gives [C, A, B]. Building a new list and copying
			// it back keeps the same list object in AppSession.
			List<PhotoBean> photoBeans = new ArrayList<PhotoBean>();
			photoBeans.add(json.getData().getPicBean());
			// The new photo is put at index 0 in AppSession photos, matching addNewItemToStart on
			// the adapter, so positions line up for deletes and the big view.
			photoBeans.addAll(AppSession.getInstance().photos);

			AppSession.getInstance().photos.clear();
			AppSession.getInstance().photos.addAll(photoBeans);

			adapter.addNewItemToStart(json.getData().getPicBean());
			adapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handled only when the request code equals Local's value. On RESULT_OK, AvatarPicker
		// processes the pick using the Pic_Photo_Bigpic code.
		if (PhotoAction.Photo.getValue() != requestCode && PhotoAction.Cut.getValue() != requestCode
				&& PhotoAction.Local.getValue() == requestCode) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				new AvatarPicker(mContext).handleLocalResult(this, mToast, RequestCode.Pic_Photo_Bigpic.getCode(), data);
				break;
			case Activity.RESULT_CANCELED:
				System.out.println("！！！您取消拉！！！");
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		// Repeated taps in quick succession are ignored.
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

		int id = view.getId();
		switch (id) {
		case R.id.submit_layout:
			new AvatarPicker(mContext).showPickerDialog(RequestCode.Pic_Photo_Bigpic.getCode());
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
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
	protected void onDestroy() {
		super.onDestroy();

		// Removes the receiver registered in onCreate and onSaveInstanceState, then lets the
		// adapter release its resources.
		unregisterCBroadcast2(broadcastReceiver);
		
		if (adapter != null) {
			adapter.recycle();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// 注册广播
		unregisterCBroadcast2(broadcastReceiver);
		// Unregistered first, then registered again, after the state has been saved.
		initBroadcastReceiver2(broadcastReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue());
	}
	
	/**
	 * Field initializers run at construction, so this receiver exists before onCreate registers
	 * it.
	 */
	private CBroadcastReceiver broadcastReceiver = new CBroadcastReceiver(this);

	/**
	 * Static accessors expose private members and base-class state to other classes. Some pairs do
	 * the same thing, such as showProgress and showProgressAgain, or getHandlerA and getHandlerB.
	 */
	public static void showProgress(MyPhotoActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void showProgressAgain(MyPhotoActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void dismissProgressFromActivity(MyPhotoActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissProgressAgain(MyPhotoActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Handler getHandlerA(MyPhotoActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getHandlerB(MyPhotoActivity activity) {
		return activity.mBaseHandler;
	}

	public static CCustomToast getToast(MyPhotoActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getToastFromActivity(MyPhotoActivity activity) {
		return activity.mToast;
	}

	public static Activity getActivityFromNav(MyPhotoActivity activity) {
		return activity.mContext;
	}

	public static Activity getActivityFromDelete(MyPhotoActivity activity) {
		return activity.mContext;
	}

	public static Activity getActivityFromLoad(MyPhotoActivity activity) {
		return activity.mContext;
	}

	public static Activity getActivityFromRefresh(MyPhotoActivity activity) {
		return activity.mContext;
	}

	public static void loadListFromActivity(MyPhotoActivity activity) {
		activity.loadList();
	}

	public static void refresh(MyPhotoActivity activity) {
		activity.refreshList();
	}

	public static void loadMore(MyPhotoActivity activity) {
		activity.loadMoreList();
	}

	public static SwipeRefreshLayout getRefreshLayout(MyPhotoActivity activity) {
		return activity.swipeContainer;
	}

	public static void initReceiverForAction(MyPhotoActivity activity, String action) {
		activity.initBroadcastReceiver(action);
	}

	/**
	 * removeDeletedItem reads deleteId and deletePosition on MSG_DELETE_OK, so both must be set
	 * before the delete reply arrives.
	 */
	public static void setDeleteId(MyPhotoActivity activity, long deleteId) {
		activity.deleteId = deleteId;
	}

	public static void setDeletePosition(MyPhotoActivity activity, int deletePosition) {
		activity.deletePosition = deletePosition;
	}

	public static long getDeleteId(MyPhotoActivity activity) {
		return activity.deleteId;
	}
}
