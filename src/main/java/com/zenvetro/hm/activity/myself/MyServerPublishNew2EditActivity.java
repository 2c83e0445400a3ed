/*
 * Edits a service the user has already published. On creation it reads the service id from the
 * intent, registers broadcast receivers and requests the service detail. Detail, edit, delete,
 * intro-draft and cropped-picture results arrive as broadcasts in handleCBroadcast, which turns
 * each into a Message on mBaseHandler, so handleBaseMessage updates the UI on the main thread. Fee
 * and time are shown read-only, and transaction type and city are hidden; the edit request carries
 * title, cover URL, intro text and voice path. The cover URL and voice path reach this screen
 * through the AnalyticsHelper keys "server_pub_icon" and "server_pub_recordVoiceUrl", and both
 * keys are removed when the user backs out.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ServerPublishEditUploadCallback;
import com.zenvetro.V100.ServerPublishEditClickListener;
import com.zenvetro.V100.ServerPublishEditNetworkClickListener;
import com.zenvetro.V100.ServerPublishEditWatcher;
import com.zenvetro.V100.ServerPublishEditConfirmListener;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ServiceApi;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.ServicePublishApi;
import com.zenvetro.V100.ServerDetailService;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.OnlineFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.RegionBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.server.ServiceDetailVO;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 编辑我发布的服务
 */
public class MyServerPublishNew2EditActivity extends CBaseActivity implements View.OnClickListener {
	private LinearLayout loadingView; // 请求加载
	private LinearLayout noDataView; // 没有数据
	private LinearLayout noNetView; // 没有网络
	/**
	 * Shown only once a detail has loaded, and hidden again whenever the no-data view replaces it.
	 */
	private ScrollView contentScroll; 
	
	private GridView typeGrid;
	private LinearLayout typeLayout; 
	private TextView typeText; 
	
	private LinearLayout titlePicLayout;
	private ImageView titlePicView;
	private EditText titleEdit;
	private LinearLayout feeLayout;
	private EditText feeEdit;
	private TextView feeUnitText;
	private LinearLayout timeLayout;
	private EditText timeEdit;
	private TextView timeUnitText;
	private View timeLine;
	private LinearLayout introLayout;
	private TextView introText;
	private ImageView voiceListenIcon;
	private LinearLayout voiceListenLayout;
	private LinearLayout transTypeLayout;
	private TextView transTypeText;
	private LinearLayout cityLayout;
	private TextView provText;
	private TextView cityText;
	private Button submitButton;
	/**
	 * These three values are filled by submitForm just before editServer is called.
	 */
	private String titleValue;
	private String picUrlValue;
	private String introValue;
	/**
	 * Set only by restoreDraft from the stored voice key. Until that runs it stays null, and null
	 * is what submitForm passes as the record id.
	 */
	private String recordVoiceUrl;
	/**
	 * Read from the intent extra. ZeroOneLongState.Default marks a missing id, and loadDetail
	 * closes the screen in that case.
	 */
	private long serverId;
	
	/**
	 * Assigned only after showServiceInfo passes its network and no-data checks.
	 */
	private ServiceHomeBO serviceInfo;

	/**
	 * Holds the player built by restoreDraft for a newly recorded voice. The player for the
	 * server's existing sound URL is built in showServiceInfo and is not kept here.
	 */
	private VoicePlayer voicePlayer;
	
	private HorizontalScrollView typeScroll;
	

	/**
	 * The char codes below carry the same values as the int literals switched on in
	 * handleCBroadcast and handleBaseMessage: 400/401 detail, 200/201 edit, 600/601 delete, 702
	 * intro draft, 900 cover upload. A char holds values up to 65535, so all of them fit.
	 */
	private final char msgWhat200=200;
	private final char msgWhat201=201;
	private final char msgWhat400=400;
	private final char msgWhat401=401;
	private final char msgWhat600=600;
	private final char msgWhat601=601;
	private final char msgWhat701=701;
	private final char msgWhat702=702;
	private final char msgWhat703=703;
	private final char msgWhat704=704;
	private final char msgWhat705=705;
	private final char msgWhat900=900;
	
	private int pageNum=0; // 分页页码
	private int noNumsCode=ChatTypeOption.NoNums.getValue();

	private String noFlagText=String.valueOf(OnlineFilter.No.getValue());
	
	private String firstText="";
	private String secondText="";
	
	// 服务分类列表
	private List<ServerTypeContentBO> serverTypeList=null;
	// 常住地信息，省
	private List<RegionBean> regionList=null;
	// 底部标签
	private List<CSysCodeLabelBean> labelList1=null;
	private List<CSysCodeLabelBean> labelList2=null;
	private int currentIndex=0;
	private int maxSizeBytes=50000;

	private boolean stateFlag=false;
	
	/**
	 * Repeats the unregister-then-register sequence from onCreate for both receivers, so each one
	 * is bound to its single action again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		unregisterCBroadcast2(introReceiver);
		unregisterCBroadcast2(picReceiver);
		initBroadcastReceiver2(introReceiver, HmAction.HM_ACTION_Server_pub_intro_write.getValue());
		initBroadcastReceiver2(picReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue());
	}
	
	/**
	 * Bound to the intro-write action; handleCBroadcast turns that broadcast into message 702,
	 * which restores the intro draft.
	 */
	private CBroadcastReceiver introReceiver=new CBroadcastReceiver(this);

	/**
	 * Bound to the cropped-cover action; the broadcast's MSG extra is the picture file path, which
	 * handleCBroadcast passes to uploadPicture.
	 */
	private CBroadcastReceiver picReceiver=new CBroadcastReceiver(this); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(MyServerPublishNew2EditActivity.this);
		setContentView(R.layout.hm_activity_myself_server_publish_new2);

		// 先注销广播
		unregisterCBroadcast2(introReceiver);
		unregisterCBroadcast2(picReceiver);
		// 初始化广播接收
		initBroadcastReceiver2(introReceiver, HmAction.HM_ACTION_Server_pub_intro_write.getValue());
		initBroadcastReceiver2(picReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue());
		
		// initViews ends by calling loadDetail, so the detail request already goes out during
		// onCreate.
		initViews();
	}
	
	/**
	 * 初始化UI
	 */
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hms_edit);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		showRightTxtBtn(getString(R.string.hms_del));

		// 获取服务id
		serverId=getIntent().getLongExtra(ParamKey2.ServerId.getKey(),
				ZeroOneLongState.Default.getValue());

		contentScroll=(ScrollView)this.findViewById(R.id.sc_scroll);
		loadingView=(LinearLayout) this.findViewById(R.id.haoduo_loading_view);
		noDataView=(LinearLayout) this.findViewById(R.id.haoduo_no_data_view);
		noNetView=(LinearLayout) this.findViewById(R.id.haoduo_no_net_view);

		

		typeScroll=(HorizontalScrollView)this.findViewById(R.id.type_hs);
		typeScroll.setVisibility(View.GONE);
		typeGrid=(GridView)this.findViewById(R.id.type_gv);
		typeLayout=(LinearLayout) this.findViewById(R.id.type_layout);
		typeText=(TextView) this.findViewById(R.id.type_tv);
		
		titleEdit=(EditText) this.findViewById(R.id.title_edit);
		titleEdit.addTextChangedListener(new ServerPublishEditWatcher(this,
				titleEdit));
		
		titlePicLayout=(LinearLayout) this.findViewById(R.id.title_pic_layout);
		titlePicView=(ImageView) this.findViewById(R.id.title_pic_td);
		
		feeLayout=(LinearLayout) this.findViewById(R.id.fee_layout);
		feeEdit=(EditText) this.findViewById(R.id.fee_edit);
		feeUnitText=(TextView) this.findViewById(R.id.fee_danwei);
		
		timeLayout=(LinearLayout) this.findViewById(R.id.time_layout);
		timeEdit=(EditText) this.findViewById(R.id.time_edit);
		timeUnitText=(TextView) this.findViewById(R.id.time_unit_td);
		timeLine=this.findViewById(R.id.line_time);
		
		introLayout=(LinearLayout) this.findViewById(R.id.intro_layout);
		introText=(TextView) this.findViewById(R.id.intro_td);
		
		voiceListenLayout=(LinearLayout) findViewById(R.id.intro_RecordVoice_ListenLayout);
		// Stays hidden until showServiceInfo or restoreDraft finds a voice URL to play.
		voiceListenLayout.setVisibility(View.GONE);
		voiceListenIcon=(ImageView) findViewById(R.id.intro_RecordVoice_Listen);
		
		// 交易方式
		transTypeLayout=(LinearLayout) this.findViewById(R.id.transType_layout);
		transTypeText=(TextView) this.findViewById(R.id.transType_td);
		
		// 服务常驻城市
		cityLayout=(LinearLayout) this.findViewById(R.id.pcity_layout);
		provText=(TextView) this.findViewById(R.id.prov_td);
		cityText=(TextView) this.findViewById(R.id.city_td);
		
		submitButton=(Button)this.findViewById(R.id.submit_btn);
		
		// 加载
		loadDetail();
	}

	/**
	 *  点击标题栏左边按钮
	 */
	@Override
	protected void HandleLeftNavBtn() {
		// Clears the cover and voice keys so values stored during this visit are not picked up by
		// the next publish or edit screen.
		AnalyticsHelper.remove(mContext, "server_pub_icon");
		AnalyticsHelper.remove(mContext, "server_pub_recordVoiceUrl");
		finish();
	}
	
	/**
	 *  点击标题栏右边按钮
	 */
	@Override
	protected void HandleRightNavBtn() {
		// 显示提示框
		showYesNoDialog(getString(R.string.hms_prompt),
				getString(R.string.hm_del_confim), null, null,
				new ServerPublishEditConfirmListener(this, null), null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are released here, matching their registration in onCreate.
		unregisterCBroadcast2(introReceiver);
		unregisterCBroadcast2(picReceiver);

		// 停止播放语音
		if (VoicePlayer.instance != null) {
			VoicePlayer.instance.stopPlayback();
			VoicePlayer.instance.setDisabled(true);
			VoicePlayer.instance = null;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The back key clears the same two keys as the left title button before finishing;
			// super.onKeyDown still runs afterwards.
			AnalyticsHelper.remove(mContext, "server_pub_icon");
			AnalyticsHelper.remove(mContext, "server_pub_recordVoiceUrl");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 加载详情:服务详情
	 */
	private void loadDetail(){
		loadingView.setVisibility(View.VISIBLE);
		// The receiver for the detail action is registered before the request is sent, so the
		// response broadcast reaches handleCBroadcast.
		String id=HmAction.HM_ACTION_Server_Detail.getValue();
		initBroadcastReceiver(id);
		// A missing ServerId extra falls back to ZeroOneLongState.Default. That value means "no
		// service", so the screen shows a toast and closes without sending a request.
		if(serverId!=ZeroOneLongState.Default.getValue()){
			new ServerDetailService(mContext).loadServerDetail(id,serverId);
		}else{
			mToast.show(getString(R.string.hm_server_detail_id_nodata));
			finish();
		}
	}
	
	/**
	 * 显示服务信息
	 * @param serverHomeBO
	 */
	private void showServiceInfo(ServiceHomeBO serverHomeBO){
		// The checks run in this order: hide the loading view, then stop at the no-network view
		// (its click listener lets the user retry), then stop at the no-data view. For example,
		// message 401 passes null here, which hides the content and the submit button and shows
		// the no-data text.
		loadingView.setVisibility(View.GONE);
		// 判断是否良好网络环境
		if (AppUtil.isNetworkAvailable(mContext)) {
			noNetView.setVisibility(View.GONE);
		} else {
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new ServerPublishEditNetworkClickListener(this));
			return;
		}
		if(serverHomeBO!=null){
			// A non-null bean with the default id also shows the no-data view. Unlike the null
			// case, it attaches no click listener and leaves the submit button's visibility
			// unchanged.
			if(serverHomeBO.getId()==ZeroOneLongState.Default.getValue()){
				contentScroll.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				return;
			}
		}else{
			contentScroll.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setOnClickListener(new ServerPublishEditClickListener(this));
			TextView noInfoView=(TextView)this.findViewById(R.id.haoduo_nodata_info);
			noInfoView.setText(getString(R.string.hm_no_data));
			return;
		}
		
		this.serviceInfo=serverHomeBO;
		

		// 服务标题
		titleEdit.setText(this.serviceInfo.getTitle());

		// 展示、修改标题图片
		titlePicLayout.setOnClickListener(this);
		// The cover is loaded only when the service has a non-empty URL; otherwise the image view
		// keeps its layout default.
		if(StringUtils.isNotEmpty(this.serviceInfo.getPicUrl())){
			ImageLoader.getInstance().displayImage(
					this.serviceInfo.getPicUrl(),
					titlePicView, AppUtil.getImageOptions());
		}
		
		// 服务价格，不可编辑
			feeLayout.setEnabled(false);
			feeLayout.setClickable(false);
			feeLayout.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
			feeLayout.setPadding(10, 0, 10, 0);

			feeEdit.setEnabled(false);
			feeEdit.setClickable(false);
			feeEdit.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
			feeUnitText.setVisibility(View.GONE);
			// An empty fee from the server shows as a blank field.
			if (StringUtils.isNotEmpty(this.serviceInfo.getFee())) {
				feeEdit.setText(this.serviceInfo.getFee());
			} else {
				feeEdit.setText("");
			}
		
		
		
		
		// 服务时长，不可编辑
			timeLayout.setEnabled(false);
			timeLayout.setClickable(false);
			timeLayout.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
			timeLayout.setPadding(10, 0, 10, 0);

			timeEdit.setEnabled(false);
			timeEdit.setClickable(false);
			timeEdit.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
			timeLine.setVisibility(View.GONE);
			if (StringUtils.isNotEmpty(this.serviceInfo.getTime())) {
				timeEdit.setText(this.serviceInfo.getTime());
			} else {
				timeEdit.setText("");
			}
			timeUnitText.setVisibility(View.GONE);
		
		
		// 交易方式
		transTypeLayout.setVisibility(View.GONE);
		// 所在城市，不提供编辑
		cityLayout.setVisibility(View.GONE);
		// 服务详细介绍
		introText.setText(this.serviceInfo.getIntro());
		// Tapping the intro opens the intro editor; the edited text comes back as the intro-write
		// broadcast.
		introLayout.setOnClickListener(this);
		// 服务语音简介
		if (StringUtils.isNotEmpty(this.serviceInfo.getSoundIntroUrl())) {
			// The listen row appears only when the service has a sound URL. The VoicePlayer built
			// here becomes the row's click listener.
			voiceListenLayout.setVisibility(View.VISIBLE);
			voiceListenLayout.setOnClickListener(new VoicePlayer(
					mContext, voiceListenIcon, this.serviceInfo
							.getSoundIntroUrl(),
					R.drawable.hm_record_voice_play));
		}
		
	    // 提交服务
		submitButton.setOnClickListener(this);
		
		// The content and submit button become visible only after every field has been filled.
		contentScroll.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
	}
	
	/**
	 *   照片上传，网络请求
	 */
	private void uploadPicture(String filePath){
		// When the session host equals the test host, no upload is made: a literal JSON reply is
		// posted as message 900, which takes the same handlePicResult path as a real upload
		// result.
		if (NetworkConfig.Test.getValue()
				.equals(AppSession.getInstance().serverHost)) {
			dismissProgressDialog();
			Message msg=mBaseHandler.obtainMessage();
			Bundle b=new Bundle();
			msg.what=900;
			b.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.app.example/img/temp2/1/1.png\"} }");
			msg.setData(b);
			mBaseHandler.sendMessage(msg);
		} else {
			// Otherwise the file at filePath is sent as the multipart body part "file" in a POST,
			// and the upload callback class receives the response.
			String url = ApiMethod.uploadPicture.getUrl();
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", new File(filePath));
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new ServerPublishEditUploadCallback(this));
		}
	}
	
	/************************************************** 网络请求 ***************************************************************/
	
	/**
	 * 服务编辑
	 */
	private void editServer(String id, String title, String picUrl,
			String intro, String recordId) {
		// The progress dialog and the edit-action receiver are set up before the user id check.
		// The id is read from the stored "user_use_uid" key; null or the default value means no
		// signed-in user, so the screen closes without sending a request.
		loadProgressDialog(getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_Server_Edit.getValue();
		initBroadcastReceiver(action);
		Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if(userid == null || userid == ZeroOneLongState.Default.getValue()){
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			finish();
			return;
		}
		new MyRemoteService(mContext).requestServerEdit(action,
				id, title, picUrl, intro, recordId);
	}

	/**
	 * 删除服务
	 */
	private void deleteServerById(long id){
		// Follows the same steps as editServer, but when no user id is found it only shows a toast
		// and keeps the screen open.
		loadProgressDialog(getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_DelMyServer.getValue();
		initBroadcastReceiver(action);
		Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if(userid == null || userid == ZeroOneLongState.Default.getValue()){
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new MyRemoteService(mContext).requestDelMyselfServer(action,id);
		
	}
	
	/**
	 * 广播接收处理
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent data) {
		// Every broadcast ends in one handler message. An action that matches no branch, or the
		// cover-picture action, sends a message whose what stays at Message's default of 0, and
		// handleBaseMessage uses that message only to dismiss the progress dialog.
		super.handleCBroadcast(context, data);
		// 相应广播以及回传数据
		String jsonStr = data.getStringExtra(ParamKey2.MSG.getKey());
		String actionStr = data.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if (HmAction.HM_ACTION_Server_Detail.getValue().equals(
				actionStr)) {
			// 服务详情
			ResponseVO<ServiceDetailVO> resultVO = new ServiceApi(context)
					.getServiceDetail(jsonStr);
			if (resultVO != null
					&& resultVO.getStatus() == ResultCode.Success.getCode()) {
				// A successful status with null data leaves msg.obj null, so case 400 calls
				// showServiceInfo(null) and the no-data view appears.
				msg.what = 400;
				if (resultVO.getData() != null) {
					msg.obj = resultVO.getData().getServe();
				}
			} else {
				// On failure the server message, or null when nothing could be parsed, travels in
				// the bundle under the MSG key.
				msg.what = 401;
				bundle.putString(ParamKey2.MSG.getKey(),
						resultVO != null ? resultVO.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Server_Edit.getValue().equals(
				actionStr)) {// 服务编辑
			// 取到响应 的值
			ResponseVO<CBaseUserAndServerBean> resultVO = new ServicePublishApi(
					context).publishService(jsonStr);
			if (resultVO != null
					&& resultVO.getStatus() == ResultCode.Success.getCode()) {
				msg.what = 200;
				bundle.putString(ParamKey2.MSG.getKey(),
						resultVO.getMsg());
			} else {
				msg.what = 201;
				bundle.putString(ParamKey2.MSG.getKey(),
						resultVO != null ? resultVO.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Server_pub_intro_write.getValue()
				.equals(actionStr)) {
			// No payload is needed, because restoreDraft reads the draft from the stored keys.
			msg.what = 702;
		} else if (HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic
				.getValue().equals(actionStr)) {// 服务封图
			// Here the MSG extra is a local file path, not JSON; an empty path starts no upload.
			if (StringUtils.isNotEmpty(jsonStr)) {
				// 上传封图
				uploadPicture(jsonStr);
			}
		} else if (HmAction.HM_ACTION_DelMyServer.getValue().equals(actionStr)) {// 删除服务
			// 取到响应 的值
			ResponseVO<CBaseUserBean> resultVO = new UserInfoApi(
					context).parseProfileUpdate(jsonStr);
			if (resultVO != null
					&& resultVO.getStatus() == ResultCode.Success.getCode()) {
				// Reuses the user-profile parser for the delete response; only its status and msg
				// are used.
				msg.what = 600;
				bundle.putString(ParamKey2.MSG.getKey(),
						resultVO.getMsg());
			} else {
				msg.what = 601;
				bundle.putString(ParamKey2.MSG.getKey(),
						resultVO != null ? resultVO.getMsg() : null);
			}
		}
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * 主线程回调处理
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// 取消进度条
		dismissProgressDialog();
		switch (msg.what) {
		case 400:
			// 显示服务详情
			showServiceInfo((ServiceHomeBO)msg.obj);
			break;
		case 401:
			// 服务详情无数据
			showServiceInfo(null);
			break;
		case 200:// 服务编辑成功
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// After a successful edit, the stored cover key is cleared, a publish-success
			// broadcast is sent, and the first publish screen is closed before this one finishes.
			AnalyticsHelper.remove(mContext, "server_pub_icon");
			AppUtil.sendBroadcast(mContext,HmAction.HM_ACTION_Server_pub_Success.getValue(),"");
			// 关闭 MyServerPublishNew1Activity
			AppSession.getInstance().finishByName(MyServerPublishNew1Activity.class.getName());
			finish();
			break;
		case 201:// 服务编辑失败
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 600: // 删除成功
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// 发送服务发布成功的通知
			AppUtil.sendBroadcast(mContext,HmAction.HM_ACTION_Server_pub_Success.getValue(),"");
			// 关闭 MyServerPublishNew1Activity
			AppSession.getInstance().finishByName(MyServerPublishNew1Activity.class.getName());
			finish();
			break;
		case 601: // 删除失败
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 900:// 上传封图
			handlePicResult(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 702:
			restoreDraft();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 恢复草稿
	 */
	private void restoreDraft() {
		// 获取服务简介信息
		String intro = (String) AnalyticsHelper.get(mContext,
				"server_pub_intro", "");
		introText.setText(intro);
		// 获得录音文件的路径
		recordVoiceUrl = (String) AnalyticsHelper.get(mContext,
				"server_pub_recordVoiceUrl", "");
		if (StringUtils.isNotEmpty(recordVoiceUrl)) {
			voicePlayer = new VoicePlayer(mContext, voiceListenIcon,
					recordVoiceUrl, R.drawable.hm_record_voice_play);
			voiceListenLayout.setOnClickListener(voicePlayer);
			voiceListenLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 服务编辑封图处理
	 * 
	 * @param jsonStr
	 */
	private void handlePicResult(String jsonStr) {
		// After a successful parse with a non-empty URL, the new cover is shown and saved under
		// "server_pub_icon", which submitForm reads later. Any exception leaves both the image and
		// the key unchanged.
		try {
			ResponseVO<PhotoBO> resultVO = new ResponseVO<PhotoBO>();
			SysCodeRequest mParseUtil = new SysCodeRequest(
					MyServerPublishNew2EditActivity.this);
			resultVO = mParseUtil.uploadPhoto(jsonStr);
			if (resultVO != null && resultVO.getData() != null
					&& StringUtils.isNotEmpty(resultVO.getData().getPicUrl())) {
				ImageLoader.getInstance().displayImage(
						resultVO.getData().getPicUrl(), titlePicView,
						AppUtil.getImageOptions());
				AnalyticsHelper.put(mContext, "server_pub_icon", resultVO
						.getData().getPicUrl());
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 表单提交
	 */
	private void submitForm(){
		// Fields are checked in order: the blocked state first, then the title (a failure focuses
		// the title field), then the intro. Each failure shows a toast and sends nothing.
		if (AppUtil.isBlocked()) { // 受限时不提交
			return;
		}
		titleValue = String.valueOf(titleEdit.getText());
		if (!StringUtils.isNotEmpty(titleValue)) {
			mToast.show(getString(R.string.hm_server_pub_title_nodata));
			titleEdit.requestFocus();
			return;
		}
		// The cover URL comes only from the stored key written by handlePicResult; with no upload
		// in this visit it falls back to the empty default.
		picUrlValue = String.valueOf(AnalyticsHelper.get(
				mContext, "server_pub_icon", ""));
		introValue = String.valueOf(introText.getText());
		if (!StringUtils.isNotEmpty(introValue)) {
			mToast.show(getString(R.string.hm_server_pub_intro_nodata));
			return;
		}
		// The id is sent as its decimal string, for example 1024L becomes "1024".
		editServer(String.valueOf(serverId), titleValue, picUrlValue,
				introValue, recordVoiceUrl);
	}
	
	/************************************************** 监听回调 ***************************************************************/
	
	/**
	 * 点击事件回调
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// submit_layout and submit_btn both submit the form.
		case R.id.submit_layout:
		case R.id.submit_btn:
			submitForm();
			break;
		case R.id.title_pic_layout:
			// 跳转到，图片选择，设置标题图片
			new AvatarPicker(mContext)
					.showPickerDialog(RequestCode.Pic_Server_Bigpic.getCode());
			break;
		case R.id.intro_layout:
			openIntroEditor();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 跳转到，写服务简介页面
	 */
	private void openIntroEditor(){
		// Sends the current intro text and a page id to the editor. The result does not come back
		// through onActivityResult; it comes back as the intro-write broadcast.
		Intent intent=new Intent(mContext, MyServerPublishNew2_introActivity.class);
		intent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.ServerPublish2.getCode());
		String text=String.valueOf(introText.getText());
		intent.putExtra(ParamKey2.IntroString.getKey(),text);
		this.CStartActivity(mContext, intent);
	}
	
	/**
	 * 获取回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a gallery pick that returns RESULT_OK is forwarded to AvatarPicker, with the same
		// cover request code used in onClick.
		if (PhotoAction.Photo.getValue()==requestCode) {
			// 拍照结果在此不处理
		} else if (PhotoAction.Cut.getValue()==requestCode) {
			// 裁剪结果在此不处理
		} else if (PhotoAction.Local.getValue()==requestCode) {
			switch (resultCode) {
            case Activity.RESULT_OK:
            	new AvatarPicker(mContext).handleLocalResult(
        				MyServerPublishNew2EditActivity.this, mToast,
        				RequestCode.Pic_Server_Bigpic.getCode(), data);
                 break;
            case Activity.RESULT_CANCELED:
            	System.out.println("！！！您取消拉！！！");
            	break;
            default:
                break;
			}
		}
	}
	
	

	/**
	 * The static helpers below expose this activity's toast, handler, context and private actions
	 * to the listener and callback classes in another package, which take the activity as a
	 * parameter.
	 */
	public static CCustomToast getToast(MyServerPublishNew2EditActivity activity) {
		return activity.mToast;
	}

	public static void showProgress(MyServerPublishNew2EditActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void dismissProgress(MyServerPublishNew2EditActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissProgressStatic(MyServerPublishNew2EditActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Handler getBaseHandler(MyServerPublishNew2EditActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getBaseHandlerById(MyServerPublishNew2EditActivity activity) {
		return activity.mBaseHandler;
	}

	public static Activity getContextActivity(MyServerPublishNew2EditActivity activity) {
		return activity.mContext;
	}

	public static Activity getContextActivityAlt(MyServerPublishNew2EditActivity activity) {
		return activity.mContext;
	}

	/**
	 * Runs the whole detail load again: it shows the loading view, re-registers the detail
	 * receiver and re-sends the request.
	 */
	public static void reloadDetail(MyServerPublishNew2EditActivity activity) {
		activity.loadDetail();
	}

	public static long getServerId(MyServerPublishNew2EditActivity activity) {
		return activity.serverId;
	}

	/**
	 * Routes a confirmed deletion to deleteServerById; the id passed in is used as given.
	 */
	public static void deleteServer(MyServerPublishNew2EditActivity activity, long id) {
		activity.deleteServerById(id);
	}
}
