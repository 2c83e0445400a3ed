/*
 * Runs a screen that lists the services of one channel and holds a form for publishing a new
 * service with a title, a picture, a dictated voice note, a heart value and a time. Requests go
 * out through request classes tagged with an HmAction string, and their replies come back as
 * broadcasts. handleCBroadcast parses each reply into a ResponseVO and posts it to mBaseHandler
 * with a numeric code, and handleBaseMessage routes that code to the matching handler. When a
 * topic id is passed in, the channel info must arrive first, because handlePindaoInfo sets pindao
 * and only then configures the seek bars and loads the list. Publishing runs submitForm, then an
 * optional voice upload, then submitService, then resetForm. The public static accessors at the
 * end let the listener classes read and write this activity's private state.
 */
package com.zenvetro.hm.activity.server;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ServerListLoadmoreListener;
import com.zenvetro.V100.ServerStrengthSeekBarListener;
import com.zenvetro.V100.ServerTimeSeekBarListener;
import com.zenvetro.V100.NetworkCheckClickListener;
import com.zenvetro.V100.ServiceDialogCancelListener;
import com.zenvetro.V100.ServiceDialogDismissListener;
import com.zenvetro.V100.ServiceConfirmClickListener;
import com.zenvetro.V100.ServiceTouchListener;
import com.zenvetro.V100.ServiceRefreshListener;
import com.zenvetro.V100.ServiceClickListener;
import com.zenvetro.V100.ServiceNetworkCheckClickListener;
import com.zenvetro.V100.SpeakHintRunnable;
import com.zenvetro.V100.SpeechRecognizerListener2;
import com.zenvetro.V100.VoiceUploadCallback;
import com.zenvetro.V100.PhotoUploadCallback2;
import com.zenvetro.V100.ServiceInputWatcher;
import com.zenvetro.V100.ServerTypeTabClickListener;
import com.zenvetro.V100.ServerTypeSubClickListener;
import com.zenvetro.V100.ServiceHomeAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoiceRecognizerInitListener;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.ResultParser;
import com.zenvetro.V100.AudioRecorder;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.ServicePublishApi;
import com.zenvetro.V100.ServiceApi2;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.ServiceDataRequest;
import com.zenvetro.V100.ServiceListRequest;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ChargeMode;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.FilterStatus;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.ShareManager;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.activity.pindao.PdInfoPindaoActivity;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.widgets.CListView_ServerList;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view that initViews registers with setOnClickListener(this) is dispatched by id in
 * onClick, so adding a clickable view means adding both the registration and a case.
 */
public class HmServiceActivity extends CBaseActivity  implements OnClickListener {
	//服务类型有关的变量
	private LinearLayout bottomLayout;//服务类型选择区域
	/**
	 * loadingView, noDataView and noNetView are status overlays that the list and channel handlers
	 * switch on and off. Clicking hidView hides the top panel.
	 */
	private LinearLayout hidView,noDataView,noNetView ,loadingView;
	private ImageView hidIcon;
	private LayoutInflater inflater;
	private ImageView listenIcon;//录音播放图标
	private TextView sendText;//发送按钮
	private ImageView picChoseView;//选择图片区域
	
	private LinearLayout topLayout;
	private TextView heartTitle;
	TextView allTypeText;
	private LinearLayout timeView,recordLayout;
	private TextView maxHeartText,minHeartText,maxTimeText,minTimeText,timeTitle;//seekBar开始和结束的描述
	private SeekBar heartSeekBar,timeSeekBar;
	private EditText contentEdit;//编辑的标题
	/** 听写结果，按 sn 保存顺序 */
	private HashMap<String, String> voiceResults = new LinkedHashMap<String, String>();
	/** 消息码（未使用） */
	private final char keyCharE=0x00C8,keyCharF=0x00C9,keyCharG=0x0190,keyCharH=0x0191,
			 keyCharI=0x0258,keyCharJ=0x0259,keyCharK=0x0320,keyCharL=0x0321,
			 keyCharM=0x032a,keyCharN=0x032b,keyCharO=0x0334,keyCharP=0x0335,
			 keyCharQ=0x033e,keyCharR=0x033f;
	/** 分页标志 */
	private int pageNtof= FlagType.Default.getValue();
	/**分页的最新发布时间，与分页标志成对出现*/
	private String latestTime="";
	/** 消息码（未使用） */
	private final char keyCharW=0x02BD,keyCharX=0x02BE,keyCharY=0x02BF;
	/** isOnce: 一次性服务*/
	private boolean finished= true,isBuy=false,isOnce=false;
	/**
	 * Mirrors the rows in the adapter at the same positions, so praiseItem can index it with the
	 * adapter position. The first-page, append and refresh handlers clear or extend it in step
	 * with the adapter.
	 */
	List<ServiceHomeBO> serviceList = new ArrayList<ServiceHomeBO>();
	/** 话题ID*/
	private String topicId="1";//用于频道ID
	/**
	 * Set only by handlePindaoInfo. applyCategoryConfig reads its category, and HandleRightNavBtn
	 * reads its id.
	 */
	private PindaoHomeBO pindao;//为了知道当前频道的收费情况
	private ServiceHomeAdapter adapter;
	private CListView_ServerList serverList;
	/**
	 * Written by praiseService and read when the praise reply arrives. A second praise sent before
	 * the first reply overwrites it.
	 */
	private int praiseIndex=1;
	private SwipeRefreshLayout refreshLayout;
	//服务内容变量
	private String title, picUrl, audioUrl,voiceText,lastVoiceText;
	/**
	 * Both are written through the static setters, and serviceTime is also written by the time
	 * buttons and by applyCategoryConfig. submitForm sends them as strings.
	 */
	private int serviceTime, heartValue;
	/** 消息码（未使用） */
	private final char keyCharAd=0x038e,keyCharAe=0x038f,keyCharAf=0x0384;
	// 语音识别对象
	private SpeechRecognizer recognizer;
	// 语音识别UI
	private RecognizerDialog recognizerDialog;
	/** 本地录音播放*/
	private LocalVoicePlayer voicePlayer;

	/**
	 * The Int values are the raw category limits. The Step and Count values are measured in
	 * seek-bar ticks of size heartStep or timeStep, rounded up as traced in applyCategoryConfig.
	 */
	private int  maxHeartInt = 1,  minHeartInt = 1, minHeartStep = 1;//心动值最大、最小值及最小格数
	private int maxTimeInt = 1,minTimeInt = 1, minTimeStep = 1;//时长最大、最小值及最小格数
	private float heartStep,  maxHeartCount;//心动值seekbar步长及格数
	private float timeStep, maxTimeCount;//时长seekbar步长及格数
	/**
	 * timeUnit starts as 分钟. applyCategoryConfig sets it from the category's unit letter, or to
	 * null when the category gives no unit.
	 */
	private String feeRuleCode,timeUnit="分钟";//收费规则
	/**
	 * submitForm needs both heartSelected and timeSelected. timeSelected is also forced true when
	 * the time bar is hidden.
	 */
	private boolean hasTopic=false,heartSelected=false,timeSelected=false;//hasTopic: 启动时带有话题
	/**
	 * Each receiver listens for one action that must arrive even without a pending request. All
	 * three are registered in onCreate, re-registered in onSaveInstanceState and unregistered in
	 * onDestroy.
	 */
	private CBroadcastReceiver receiverServerPub = new CBroadcastReceiver();
	private CBroadcastReceiver receiverPicCut = new CBroadcastReceiver();
	private CBroadcastReceiver receiverShareWx = new CBroadcastReceiver();
	/**
	 * The seek listeners hold this activity and reach its fields through the static accessors
	 * below.
	 */
	private SeekBar.OnSeekBarChangeListener heartSeekListener = new ServerStrengthSeekBarListener(this);
	private SeekBar.OnSeekBarChangeListener timeSeekListener = new ServerTimeSeekBarListener(this);
	public LinearLayout listenLayout;
	View categoryView;
	
	/**
	 * Resets the "all" tab and the five slots server0 to server4 to the unfocused colour.
	 * buildServerTypes calls it before it highlights the chosen tab, and tab listeners call it
	 * through applyTabColorTo. A null view is ignored.
	 */
	private void applyTabColor(View categoryView) {
		if (categoryView!=null) {
			((TextView) categoryView.findViewById(R.id.all)).setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) categoryView.findViewById(R.id.server0)).setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) categoryView.findViewById(R.id.server1)).setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) categoryView.findViewById(R.id.server2)).setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) categoryView.findViewById(R.id.server3)).setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) categoryView.findViewById(R.id.server4)).setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color));
		}
	}
	/**
	 * Handles a first-page reply, or a failed one passed in as null. The network check comes
	 * first, so when offline only the no-net overlay is shown and the list is left as it was.
	 */
	private void handleServiceList(ResponseVO<ServiceHomeVO> response) {
		loadingView.setVisibility(View.GONE);
		if(AppUtil.isNetworkConnected(mContext)){
			noNetView.setVisibility(View.GONE);
			if (response !=null && response.getData() != null ) {
				if (response.getData().getServes() !=null) {
					// The cache is cleared before it is refilled, so it matches the adapter, which
					// refreshData refills with the same list.
					serviceList.clear();//先清空数据
					if (response.getData().getServes().getList()!=null) {
						serviceList.addAll(response.getData().getServes().getList());//转移缓存
						adapter.refreshData(response.getData().getServes().getList());
						// A present but empty list shows the no-data overlay, while the adapter
						// has already been refreshed to empty.
						if (response.getData().getServes().getList().size()<=0) {
							noDataView.setVisibility(View.VISIBLE);
						}else{
							noDataView.setVisibility(View.GONE);
						}
					}else{
						noDataView.setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_service));
					}
					// Both paging values are taken from the same page object, so the next
					// load-more continues from this first page.
					if(response.getData().getServes().getPage()!=null){
						pageNtof = response.getData().getServes().getPage().getNtof();
						latestTime = response.getData().getServes().getPage().getLatestTime();
					}
					//判断加载到了 最后一页
					if (pageNtof==ControlSignal.Stop.getValue()) {
						//设置底部加载时提示什么都不显示
						serverList.onLoadmoreRemoveFooterView();
					}
				}else{
					noDataView.setVisibility(View.VISIBLE);
				}
			}else {
				// A null response builds a new, empty adapter and attaches it, so the list on
				// screen is emptied.
				List<ServiceHomeBO> serviceList2 = new ArrayList<ServiceHomeBO>();
				adapter = new ServiceHomeAdapter(this,serviceList2);
				serverList.setAdapter(adapter);
				noDataView.setVisibility(View.VISIBLE);
				// The no-data overlay becomes clickable only on this failure path, through
				// ServiceClickListener.
				noDataView.setOnClickListener(new ServiceClickListener(this));
				((TextView)findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
			}
		}else{
			// The handler for a tap on the no-net overlay is ServiceNetworkCheckClickListener here
			// and NetworkCheckClickListener in handlePindaoInfo.
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new ServiceNetworkCheckClickListener(this));
		}
	}
	/**
	 * Fills the service-type tab row from the system code table and highlights the tab whose code
	 * was saved in AnalyticsHelper. When no code is saved, the default is ChatTypeOption.ALL,
	 * which highlights "all".
	 */
	private void buildServerTypes(SysCodeMapBO syscode) {
		if(syscode != null){
			List<ServerTypeContentBO>  items = syscode.getServeContents();
			// An empty or missing item list returns before anything is touched, leaving the row
			// exactly as in the layout.
			if(items==null || items.isEmpty()) return;
			String allLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_all_label", FilterStatus.Have_ALL.getLabel());
			int typeCode = (Integer) AnalyticsHelper.get(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL.getValue());
			//获取子分类
			categoryView = findViewById(R.id.hm_item_home_sx_firstserver_type);
			applyTabColor(categoryView);
			allTypeText = (TextView) categoryView.findViewById(R.id.all);
			allTypeText.setText(allLabel);
			// The "all" tab counts as chosen for either the ALL or the ALL_inline code.
			if(typeCode == ChatTypeOption.ALL.getValue() || typeCode == ChatTypeOption.ALL_inline.getValue()){
				allTypeText.setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color_focus));
			}
			allTypeText.setVisibility(View.VISIBLE);
			allTypeText.setOnClickListener(new ServerTypeTabClickListener(this,categoryView));
			int size = items.size();
			// Slots are looked up by name, so with three items the views server0 to server2 and
			// server_line0 to server_line2 are filled and shown. The layout must contain a slot
			// for every item.
			for (int i = 0; i < size; i++) {
				View line = AppUtil.findViewByName(mContext,"server_line" + i,categoryView);
				TextView serverText = (TextView)AppUtil.findViewByName(mContext,"server" + i,categoryView);
				ServerTypeContentBO item = items.get(i);
				// A null item leaves its slot in its layout state, and later items still fill
				// their own slots.
				if(item != null){
					line.setVisibility(View.VISIBLE);
					serverText.setText(item.getLabel());
					serverText.setVisibility(View.VISIBLE);
					serverText.setOnClickListener(new ServerTypeSubClickListener(this,item,categoryView));
					if(typeCode == item.getCode()){
						serverText.setTextColor(mContext.getResources().getColor(R.color.hm_tab_title_text_color_focus));
					}
				}
			}
		}else{
			// A null code table hides the whole tab row.
			findViewById(R.id.hm_item_home_sx_firstserver_type).setVisibility(View.GONE);
		}
		
	}
	/**获取听写结果*/
	private void handleRecognizer(RecognizerResult results) {
		String text = results.getResultString();
		String json = ResultParser.parse(text);
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		voiceResults.put(sn, json);
		
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : voiceResults.keySet()) {
			resultBuffer.append(voiceResults.get(key));
		}
		voiceText = String.valueOf(resultBuffer);
		// The listen control is turned on only when there is recognised text and the recorded
		// voice file exists. Its click handler then becomes a LocalVoicePlayer on that file.
		if (StringUtils.isNotEmpty(voiceText) && AppUtil.hasVoiceFile(mContext)) {
			try {
				
				String audioWavStr = AppUtil.getVoiceFilePath(mContext);
				File audioWav = new File(audioWavStr);	
				AudioRecorder audio = new AudioRecorder(audioWav, 16000);
				audio.start();
				audio.stop();
				
				listenIcon.setImageResource(R.drawable.hm_record_voice_f3);
				voicePlayer = new LocalVoicePlayer(mContext,listenIcon,audioWavStr,R.drawable.hm_record_voice_f3);
				listenLayout.setOnClickListener(voicePlayer);
				listenLayout.setVisibility(View.VISIBLE);
				listenLayout.setBackgroundResource(R.drawable.hm_edittext_round_com_red_15);
				listenLayout.setEnabled(true);
			} catch (IOException e) {
				e.printStackTrace();
				mToast.show(getString(R.string.hm_record_voice_fail));
			}
		}
	}
	/**录音上传，测试环境下直接返回模拟数据*/
	private void uploadVoice(String audioPath) {
		if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
			dismissProgressDialog();
			Message msg = mBaseHandler.obtainMessage();
			Bundle data = new Bundle();
			msg.what = 910;
			data.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"audioUrl\":\"http://res.media.example/audios/20150621/29079338-392c-47fc-8d0f-5bedfcf524eb.wav\"} }");
			msg.setData(data);
			mBaseHandler.sendMessage(msg);
		}else {
			String uploadAudioUrl = ApiMethod.uploadVoice.getUrl();
			RequestParams params = new RequestParams();
			// A multipart POST carries the file under the field name "file", and
			// VoiceUploadCallback receives the server's reply.
			params.addBodyParameter("file", new File(audioPath));
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, uploadAudioUrl, params,
			        new VoiceUploadCallback(this));
		}
	}
	/**
	 * Stores the current voiceText, not the parameter, as lastVoiceText, then shows a progress
	 * dialog and sends the publish request. The reply comes back as the HM_ACTION_Server_pub
	 * broadcast and becomes message 820 or 821.
	 */
	private void submitService(String topicIdStr,String title, String picUrl, String voiceText, String audioUrl, String heartStr, String timeStr){
		lastVoiceText = this.voiceText;
		loadProgressDialog(getString(R.string.hm_request_title));
		String url= HmAction.HM_ACTION_Server_pub.getValue();
		Long uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		//判断是否已登录
		if (uid != null && uid != ZeroOneLongState.Default.getValue() ) {
			new ServiceDataRequest(mContext).requestServerPub(url,topicIdStr,title, picUrl, voiceText, audioUrl, heartStr, timeStr);
		}else{
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			dismissProgressDialog();
		}
	}
	/**
	 * Handles a load-more reply by adding rows to the end of the adapter and the cache. pageNtof
	 * is updated but latestTime is not, so later pages keep the first page's time.
	 */
	private void appendServiceList(ResponseVO<ServiceHomeVO> response) {
		if (response !=null && response.getData() != null ) {
			if (response.getData().getServes() !=null&& response.getData().getServes().getList()!=null) {
				adapter.addNewsToEnd(response.getData().getServes().getList());
				adapter.notifyDataSetChanged();
				serviceList.addAll(response.getData().getServes().getList());
			}
			
			if(response.getData().getServes() !=null && response.getData().getServes().getPage()!=null){
				pageNtof = response.getData().getServes().getPage().getNtof();
			}
			// With no more pages the footer is removed, otherwise the footer is reset for the next
			// scroll. A null reply only resets the footer, so the user can scroll to retry.
			if (pageNtof == ControlSignal.Stop.getValue()) {
				serverList.onLoadmoreRemoveFooterView();
			}else{
				serverList.onLoadmoreComplete();
			}
		}else {
			serverList.onLoadmoreComplete();
		}
	}
	/**录音上传成功数据回调*/
	private void loadRecordVoice(final String audioUrl1) {
		ResponseVO<RecordVoiceBean> response = null;
		try {
			response = new ResponseVO<RecordVoiceBean>();
			 response = new SysCodeRequest(this).uploadRecordVoice(audioUrl1);
			if(response != null && response.getData() != null&& StringUtils.isNotEmpty(response.getData().getAudioUrl())){
				AppUtil.saveAudioUrl(mContext, response.getData().getAudioUrl());
				audioUrl = response.getData().getAudioUrl();
				// Sends the publish request with the fields as they are now, and the new audio URL
				// is stored both here and through AppUtil.saveAudioUrl.
				submitService(topicId,title,picUrl,voiceText,audioUrl,String.valueOf(heartValue),String.valueOf(serviceTime));
			}
		} catch (Exception e) {
		}
	
	}
	/**
	 * Handles a pull-to-refresh reply by replacing the adapter rows and the cache together. Both
	 * pageNtof and latestTime are updated, and a null reply changes nothing.
	 */
	private void refreshServiceList(ResponseVO<ServiceHomeVO> response) {
		if (response !=null && response.getData() != null ) {
			if (response.getData().getServes() !=null&& response.getData().getServes().getList()!=null) {
				adapter.removeAllObj();
				adapter.addNewsToEnd(response.getData().getServes().getList());
				adapter.notifyDataSetChanged();
				serviceList.clear();
				serviceList.addAll(response.getData().getServes().getList());//转移缓存
			}
			
			if(response.getData().getServes()!=null && response.getData().getServes().getPage()!=null){
				pageNtof = response.getData().getServes().getPage().getNtof();
				latestTime = response.getData().getServes().getPage().getLatestTime();
			}
			//判断加载到了 最后一页
			if (pageNtof==ControlSignal.Stop.getValue()) {
				//设置底部加载时提示什么都不显示
				serverList.onLoadmoreRemoveFooterView();
			}else{
				// When more pages remain, the footer is put back so load-more works again after a
				// refresh.
				serverList.onRefreshCompleteAddFooterView();
			}
		}
	}
	/**图片上传成功数据回调*/
	private void loadPhotoUrl(String picPath) {
		ResponseVO<PhotoBO> response = null;
		try {
			response = new ResponseVO<PhotoBO>();
			response = new SysCodeRequest(this).uploadPhoto(picPath);
			if(response != null &&response.getData() != null && StringUtils.isNotEmpty(response.getData().getPicUrl())){
				picUrl = response.getData().getPicUrl();
				
				ImageLoader.getInstance().displayImage(response.getData().getPicUrl(), picChoseView, AppUtil.getDisplayOptions(mContext, 3));
			}
		} catch (Exception e) {
		}
	}
	/**请求频道信息之后的处理*/
	private void handlePindaoInfo(ResponseVO<PindaoTopicVO> response) {
		if(AppUtil.isNetworkConnected(mContext)){
			// A reply with no topic closes the screen.
			if (response !=null && response.getData()!=null && response.getData().getTopic()!=null ) {

				pindao = response.getData().getTopic();
				//判断是否已经付费
				if(pindao!=null&&pindao.getPayer()!=null){
					String payerCode = pindao.getPayer().getCode();
					if (StringUtils.isNotEmpty(payerCode)) {
						PayerBean bean = SysCodeHelper.findPayer(mContext, payerCode);
						if(bean!=null){
							if (TradeTypeFilter.Buy.getCode().equals(bean.getCode())) {
								isBuy=true;
							}else{
								isBuy = false;
							}
						}
					}
				}
				//标题显示频道名
				if (pindao!=null&&StringUtils.isNotEmpty(pindao.getName())) {
					mTitleTextView.setText(pindao.getName());
				}else{
					mTitleTextView.setText(getString(R.string.hm_tab_home_text));
				}
				// applyCategoryConfig reads pindao, so it has to follow the assignment above.
				// Loading the list comes last so the first page uses this topic.
				applyCategoryConfig();
				loadServiceList();
			}else {
				finish();
			}
		}else{
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new NetworkCheckClickListener(this));
		}
	}
	/**图片上传，测试环境下直接返回模拟数据*/
	private void uploadPicture(String picPath) {
		if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
			dismissProgressDialog();
			Message msg = mBaseHandler.obtainMessage();
			Bundle data = new Bundle();
			msg.what = 900;
			data.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.media.example/img/temp2/1/1.png\"} }");
			msg.setData(data);
			mBaseHandler.sendMessage(msg);
		}else {
			String uploadPicUrl = ApiMethod.uploadPicture.getUrl();
			RequestParams params = new RequestParams();
			// Same multipart form as the voice upload, with the file under "file", and the result
			// goes to PhotoUploadCallback2.
			params.addBodyParameter("file", new File(picPath));
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, uploadPicUrl, params,
			        new PhotoUploadCallback2(this));
		}
		
	}
	/**
	 * Binds views and listeners, creates the speech objects, reads the launch extras, and starts
	 * the first data request. The list adapter is attached before any reply can arrive.
	 */
	private void initViews() {
		//初始化上方导航条
		initTitleNavBar();
		showRightNavBtn(R.drawable.hm_btn_pindaoinfo_select);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		inflater = LayoutInflater.from(mContext);
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_service_bottom);
		hidView = (LinearLayout) findViewById(R.id.ll_hid_view);
		hidView.setOnClickListener(this);
		recordLayout = (LinearLayout) findViewById(R.id.Layout_record);
		listenIcon = (ImageView) findViewById(R.id.iv_listen);
		listenLayout = (LinearLayout) findViewById(R.id.Layout_listen);
		listenLayout.setEnabled(false);
		sendText = (TextView) findViewById(R.id.tv_service_send);
		picChoseView = (ImageView) findViewById(R.id.iv_pic_chose);
		// The send button starts grey and unclickable. Its state is changed elsewhere, for example
		// by the text watcher on contentEdit.
		sendText.setBackgroundResource(R.drawable.hm_service_sure_round_gray);
		topLayout = (LinearLayout) findViewById(R.id.ll_all_top);
		hidIcon = (ImageView) findViewById(R.id.iv_hid_view);
		hidIcon.setOnClickListener(this);
		maxHeartText = (TextView) findViewById(R.id.tv_max);
		minHeartText = (TextView) findViewById(R.id.tv_min);
		heartTitle = (TextView) findViewById(R.id.tv_xin_title);
        timeSeekBar = (SeekBar) findViewById(R.id.seek_bar_time);
        heartSeekBar = (SeekBar) findViewById(R.id.seek_bar_xin);
        timeSeekBar.setOnSeekBarChangeListener(timeSeekListener);
        heartSeekBar.setOnSeekBarChangeListener(heartSeekListener);
        timeView = (LinearLayout) findViewById(R.id.ll_time_view);
        contentEdit = (EditText) findViewById(R.id.ed_content);
        contentEdit.addTextChangedListener(new ServiceInputWatcher(this));
        maxTimeText = (TextView) findViewById(R.id.tv_max_time);
        minTimeText = (TextView) findViewById(R.id.tv_min_time);
        timeTitle = (TextView) findViewById(R.id.tv_time_title);
        //添加点击事件
        picChoseView.setOnClickListener(this);
        sendText.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        listenLayout.setOnClickListener(this);
        sendText.setClickable(false);
        sendText.setFocusable(false);
        minHeartText.setOnClickListener(this);
        maxHeartText.setOnClickListener(this);
        minTimeText.setOnClickListener(this);
        maxTimeText.setOnClickListener(this);
		/** 语音对象*/
		VoiceRecognizerInitListener initListener =new VoiceRecognizerInitListener(mContext,mToast);
		recognizer=SpeechRecognizer.createRecognizer(HmServiceActivity.this, initListener);
		initListener.setRecognizer(recognizer);
		recognizerDialog= new RecognizerDialog(HmServiceActivity.this,initListener);
		serverList = (CListView_ServerList) findViewById(R.id.home_server_lv2);
		serverList.setHmServiceActivity(this);
		//启动时传入的参数
		if(getIntent().hasExtra(ParamKey2.isBuy.getKey())){
			isBuy=getIntent().getExtras().getBoolean(ParamKey2.isBuy.getKey());
		}
		// With a topic id, the list waits for the channel info, and handlePindaoInfo then
		// configures the form and loads the list. hasTopic skips the direct load further down.
		if (getIntent().hasExtra(ParamKey2.topicId.getKey())) {
			topicId = getIntent().getExtras().getString(ParamKey2.topicId.getKey());
			hasTopic=true;
			loadPindaoInfo();
		}
		if(!hasTopic && pindao != null && StringUtils.isNotEmpty(pindao.getName())){
			mTitleTextView.setText(pindao.getName());
		}else{
			mTitleTextView.setText(getString(R.string.hm_tab_home_text));
		}
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		initRefresh();
		serverList.setCOnLoadmoreListener(new ServerListLoadmoreListener(this));// 加载更多
		serverList.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext), false, true, serverList));
		
		adapter = new ServiceHomeAdapter(this,new ArrayList<ServiceHomeBO>());
		serverList.setAdapter(adapter);
		contentEdit.setOnTouchListener(new ServiceTouchListener(this));
		// Without a topic, pindao is still null, so applyCategoryConfig changes nothing and the
		// list loads for the default topic id "1".
		if (!hasTopic) {
			applyCategoryConfig();
			loadServiceList();
		}
		showKeyboard();
	}
	/**
	 * Sets the look of the pull-to-refresh spinner. The pull gesture is handled by
	 * ServiceRefreshListener, which reaches refreshServices through the static accessor.
	 */
	private void initRefresh() {
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		refreshLayout.setProgressBackgroundColor(R.color.hm_white_best);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light,
				android.R.color.holo_red_light, android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new ServiceRefreshListener(this));
	}
	/**服务列表*/
	private void loadServiceList() {
		loadingView.setVisibility(View.VISIBLE);
		String url= HmAction.HM_ACTION_HomeServer_List.getValue();
		initBroadcastReceiver(url);
		int flag = FlagType.Default.getValue();//第一页
		new ServiceListRequest(mContext).requestServiceList(url,topicId,flag,"");
	}
	/** 分页加载  继续下滑*/
	private void loadMoreServices() {
		String url1= HmAction.HM_ACTION_HomeServer_List_Loadmore.getValue();
		initBroadcastReceiver(url1);
		new ServiceListRequest(mContext).requestServiceList(url1, topicId, pageNtof, latestTime);
	}
	/**下拉刷新  */
	private void refreshServices() {
		String url= HmAction.HM_ACTION_HomeServer_List_Refresh.getValue();
		initBroadcastReceiver(url);
		int flag = FlagType.Default.getValue();//第一页
		new ServiceListRequest(mContext).requestServiceList(url,topicId,flag,latestTime);
	}
	
	/**语音输入*/
	private void startVoiceInput() {
		// 显示听写对话框
		voiceResults.clear();
		recognizerDialog.setListener(recognizerListener);
		recognizerDialog.show();
		mToast.show(getString(R.string.hm_start_speak));
		mBaseHandler.postDelayed(new SpeakHintRunnable(this), 1200);
	}
	/**语音识别回调*/
	private RecognizerDialogListener recognizerListener =  new SpeechRecognizerListener2(this);

	/**
	 * An empty topicId sends nothing and shows no progress dialog. Otherwise the reply arrives as
	 * message 830 or 831.
	 */
	private void loadPindaoInfo() {
		if(StringUtils.isNotEmpty(topicId)){
			loadProgressDialog(getString(R.string.hm_request_title));
			String url =HmAction.HM_ACTION_PindaoInfo.getValue();
			initBroadcastReceiver(url);
			new PindaoRemoteService(mContext).requestPindaoInfo(url, topicId);
		}
	}
	//返回键退出界面
	@Override
	protected void HandleLeftNavBtn() {
		if (AppUtil.hasVoiceFile(mContext)) {
			AppUtil.deleteVoiceFile(mContext);
		}
		finish();
	}
	@Override
	protected void HandleRightNavBtn() {
		Intent intent = new Intent(mContext,PdInfoPindaoActivity.class);
		if(pindao!=null){
			intent.putExtra(ParamKey2.topicId.getKey(), pindao.getId());
		}
		LayoutUtils.startActivity(mContext, intent, false);
	}
	/** 上传本地录音*/
	public void playVoice(){
		if (AppUtil.hasVoiceFile(mContext)) {
			uploadVoice(AppUtil.getVoiceFilePath(mContext));
		}
	}
	/**点赞成功后更新该条目的点赞数和图标*/
	public void  praiseItem(int position){
		int visiblePosition = serverList.getFirstVisiblePosition();
		 View view2 = serverList.getChildAt(position+1 - visiblePosition);//加上头部占的位置
		View view = serverList.getAdapter().getView(position+1, view2, serverList);
		if (view!=null) {
			TextView zxyzTv =(TextView) view.findViewById(R.id.tv_zan);
			TextView zxyziconTv =(TextView) view.findViewById(R.id.tv_zan_icon);
			ImageView pic =(ImageView) view.findViewById(R.id.pic);
		    serviceList.get(position).getReport().setPraiseNum(serviceList.get(position).getReport().getPraiseNum()+1);//刷新点赞人数
		    serviceList.get(position).setPraise(true);//修改点赞状态为已经点赞
		    zxyziconTv.setBackgroundResource(R.drawable.hm_service_zan_select);
		    zxyzTv.setText(String.valueOf(serviceList.get(position).getReport().getPraiseNum()));
			if(StringUtils.isNotEmpty(serviceList.get(position).getPicUrl())){
				BitmapUtilsHolder.getBitmapUtils(mContext).display(pic, serviceList.get(position).getPicUrl());
			}
		}
		
	}
	/**发布确认对话框*/
	public void showConfirmDialog(final Activity activity, Handler handler,String price) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View view = View.inflate(activity, R.layout.hm_dialog_mid_yy_confirm_online, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new ServiceDialogCancelListener(this,dialog));
		TextView textView1 = (TextView) view.findViewById(R.id.promt_th);
		Button cancle = (Button) view.findViewById(R.id.cancel_btn);
		Button quit = (Button) view.findViewById(R.id.ok_btn);
		String getwarm  = activity.getString(R.string.hm_yy_online_warm);
		if (price!=null) {
			textView1.setText(getwarm.replace("#",price));
		}else{
			textView1.setText(getwarm.replace("#",""));
		}
		// 取消
		cancle.setOnClickListener(new ServiceDialogDismissListener(this,dialog));
		// 确定
		quit.setOnClickListener(new ServiceConfirmClickListener(this,dialog));
	}
	/**点赞*/
	public void praiseService(ServiceHomeBO item,int position){
		praiseIndex = position;
		String url= HmAction.HM_ACTION_Service_praise.getValue();
		initBroadcastReceiver(url);
		new ServiceListRequest(mContext).requestServicePraise(url,item.getId(),position);
	}
	/**
	 * Sets the heart and time seek bars from the service category of the current channel. Ranges
	 * are turned into tick counts by dividing by the interval and rounding up. Nothing happens
	 * until pindao is set.
	 */
	public void applyCategoryConfig() {
		if(pindao != null && StringUtils.isNotEmpty(String.valueOf(pindao.getCategory().getCode()))){
			ServeCatesBean serverCategory = SysCodeHelper.findServeCate(mContext,String.valueOf(pindao.getCategory().getCode()));
			if (serverCategory != null) {
				if (StringUtils.isNotEmpty(String.valueOf(serverCategory.getMaxXb()))) {
					maxHeartText.setText(String.valueOf(serverCategory.getMaxXb()));
					maxHeartInt=serverCategory.getMaxXb();
				}else{
					maxHeartText.setText("");
				}
				
				if (StringUtils.isNotEmpty(String.valueOf(serverCategory.getXbInterval()))) {
					//除不尽时多余一格
					heartStep = serverCategory.getXbInterval();
					if (heartStep !=0) {
						if (maxHeartInt%heartStep==0) {
							maxHeartCount = (int) (maxHeartInt/heartStep);
						}else {
							maxHeartCount = (int) (maxHeartInt/heartStep+1);
							System.out.println("");
						}
					}
					heartSeekBar.setMax((int) maxHeartCount);
				}
				
				if (StringUtils.isNotEmpty(String.valueOf(serverCategory.getMinXb()))) {
					// Example: min 20 with interval 30 gives (int)(0.67 + 1) = 1, so the bar
					// starts at one tick. A min of 60 gives exactly 2.
					minHeartInt=serverCategory.getMinXb();
					//除不尽时多余一格
					if (heartStep !=0) {
						if (minHeartInt%heartStep==0) {
							minHeartStep = (int) (minHeartInt/heartStep);
						}else {
							minHeartStep = (int) (minHeartInt/heartStep+1);
							System.out.println("");
						}
					}
					heartSeekBar.setProgress((int) minHeartStep);
				}
				
				if (StringUtils.isNotEmpty(String.valueOf(serverCategory.getMaxTime()))) {
					maxTimeText.setText(String.valueOf(serverCategory.getMaxTime()));
					maxTimeInt=serverCategory.getMaxTime();
					// The raw max set here is replaced by the tick count below whenever the
					// category has an interval.
					timeSeekBar.setMax(maxTimeInt);
				}else{
					maxTimeText.setText("");
				}
				
				if (StringUtils.isNotEmpty(String.valueOf(serverCategory.getTimeInterval()))) {
					timeStep = serverCategory.getTimeInterval();
					if (timeStep !=0) {
						if (maxTimeInt%timeStep==0) {
							maxTimeCount = (int) (maxTimeInt/timeStep);
						}else {
							maxTimeCount = (int) (maxTimeInt/timeStep+1);
							System.out.println("");
						}
					}
					timeSeekBar.setMax((int) maxTimeCount);
				}
				
				if (StringUtils.isNotEmpty(String.valueOf(serverCategory.getMinTime()))) {
					minTimeInt=serverCategory.getMinTime();
					//除不尽时多余一格
					if (timeStep !=0) {
						if (minTimeInt%timeStep==0) {
							minTimeStep = (int) (minTimeInt/timeStep);
						}else {
							minTimeStep = (int) (minTimeInt/timeStep+1);
							System.out.println("");
						}
					}
					timeSeekBar.setProgress((int) minTimeStep);
				}
				//收费规则
				if (serverCategory.getFeeRule()!=null&&StringUtils.isNotEmpty(serverCategory.getFeeRule().getCode())) {
					feeRuleCode= serverCategory.getFeeRule().getCode();
				}
				
				/**时间单位*/
				if (StringUtils.isNotEmpty(serverCategory.getFeeTimeUnit())) {
					if("m".equals(serverCategory.getFeeTimeUnit())){
						timeUnit = "分钟";
					}
					if("h".equals(serverCategory.getFeeTimeUnit())){
						timeUnit = "小时";
					}
				}else{
					timeUnit=null;
				}
				
				//判断是否一次性服务
				if(ChargeMode.Once.getCode().equals(feeRuleCode) ){
					isOnce=true;
				}else{
					isOnce=false;
				}
				
				//即时服务或无时长时隐藏时间轴
				if (ChargeMode.Instant.getCode().equals(feeRuleCode) ) {
					serviceTime = (int) minTimeInt;
					//隐藏时间轴
					timeView.setVisibility(View.GONE);
					timeSelected=true;//视为已设置
				}else if (minTimeInt==0&&maxTimeInt==0) {
					serviceTime=0;
					//隐藏时间轴
					timeView.setVisibility(View.GONE);
					timeSelected=true;//视为已设置
				}
			}
		}
	}
	/**收起软键盘*/
	public void showKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}
	/**
	 * Collapses the top panel if it is showing and closes the keyboard.
	 */
	public void hideInput(){
		if(topLayout!=null&&topLayout.getVisibility()==View.VISIBLE){
			topLayout.setVisibility(View.GONE);
		}
		showKeyboard();
	}
	/**
	 * A missing panel, or one that is visible or INVISIBLE, counts as shown. Only GONE counts as
	 * hidden.
	 */
	public boolean isTopShown(){
		if (topLayout==null||topLayout.getVisibility()!=View.GONE) {
			return true;
		}else {
			return false;
		}
	}
	/**发布成功后重置表单*/
	public void resetForm(){
		AnalyticsHelper.put(mContext, "CKey_pindao_reload", true);
		contentEdit.setText("");//编辑
		picUrl = null;
		if (picChoseView!=null) {
			picChoseView.setImageResource(R.drawable.hm_service_pic_send);
		}
		loadServiceList();
		hideInput();
		audioUrl = null;
		voiceText = null;
		if (AppUtil.hasVoiceFile(mContext)) {
			AppUtil.deleteVoiceFile(mContext);
		}
		listenIcon.setImageResource(R.drawable.hm_record_voice_default_gray);
		listenLayout.setVisibility(View.VISIBLE);
		listenLayout.setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
		listenLayout.setEnabled(false);
	}
	
	/**发布服务 */
	public void submitForm() {
		title = contentEdit.getText().toString().trim();
		if(!StringUtils.isNotEmpty(title)){
			mToast.show("请输入标题");
			return;
		}
		if(!StringUtils.isNotEmpty(picUrl)){
			mToast.show("选择发布的图片");
			return;
		}
		
		if(!StringUtils.isNotEmpty(voiceText)){
			mToast.show("请说一段话");
			return;
		}
		//判断是否选择过时间
		if (StringUtils.isNotEmpty(String.valueOf(serviceTime))&&timeSelected) {
			//判断是否选择过心动值
			if(StringUtils.isNotEmpty(String.valueOf(heartValue))&&heartSelected){
				
				//判断是否一次性服务
				if(isBuy&&isOnce){
					
					// The price shown is the heart value followed by the hm_danwei text, and
					// ServiceConfirmClickListener handles confirmation.
					showConfirmDialog(mContext, null,String.valueOf(heartValue) + getString(R.string.hm_danwei));
				}else{
					//判断是否修改过语音记录
					if (voiceText.equals(lastVoiceText)) {
						// When the text is unchanged since the last submit, the earlier audioUrl
						// is reused. On the first submit lastVoiceText is null, so the equals test
						// fails and the voice is uploaded first, reaching submitService through
						// message 910.
						submitService(topicId,title,picUrl,voiceText,audioUrl,String.valueOf(heartValue),String.valueOf(serviceTime));
					}else{
						//先上传录音再发布
						playVoice();
					}
				}
			}else{
				mToast.show("请选择心豆");
			}
			
		}else {
			mToast.show("请选择服务时间");
		}
	}
	
	/**
	 * Closes any progress dialog for every message, then dispatches by code. Failure codes pass
	 * null so each handler takes its empty-reply path, and 701 to 703 only save the chosen filter
	 * in AnalyticsHelper.
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		switch (msg.what) {
		case 200:
			handleServiceList((ResponseVO<ServiceHomeVO>) msg.obj);
			break;
		case 201:
			handleServiceList((ResponseVO<ServiceHomeVO>) null);
			break;
		case 400://加载更多
			appendServiceList((ResponseVO<ServiceHomeVO>) msg.obj);
			break;
		case 401:
			appendServiceList((ResponseVO<ServiceHomeVO>) null);
			break;
		case 600:
			refreshServiceList((ResponseVO<ServiceHomeVO>) msg.obj);
			break;
		case 601:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			refreshServiceList((ResponseVO<ServiceHomeVO>) null);
			break;
			
		case 701://选择了性别分类
			String sexStr = msg.getData().getString(ParamKey2.Sex_Code.getKey());
			String sex_label = msg.getData().getString(ParamKey2.Sex_Label.getKey());
			AnalyticsHelper.put(mContext, "home_user_select_sex_code", sexStr);
			AnalyticsHelper.put(mContext, "home_user_select_sex_label", sex_label);
			
			break;
		case 702://选择了年龄分类
			String ageStr = msg.getData().getString(ParamKey2.Age_Code.getKey());
			String ageStr_label = msg.getData().getString(ParamKey2.Age_Label.getKey());
			AnalyticsHelper.put(mContext, "home_user_select_age_code", ageStr);
			AnalyticsHelper.put(mContext, "home_user_select_age_label", ageStr_label);
			break;
		case 703://选择了服务类型
			String typeStr = msg.getData().getString(ParamKey2.Servertype_Code.getKey());
			String typeString_label = msg.getData().getString(ParamKey2.Servertype_Label.getKey());
			AnalyticsHelper.put(mContext, "home_user_select_servertype_code", typeStr);
			AnalyticsHelper.put(mContext, "home_user_select_servertype_label", typeString_label);
			
			break;
		case 800://系统码表
			SysCodeMapBO sysCodeMap = (SysCodeMapBO) msg.obj;
			buildServerTypes(sysCodeMap);
			break;
		case 810://点赞成功
			ResponseVO<ServiceHomeBO> response2 = (ResponseVO<ServiceHomeBO>) msg.obj;
			// Uses the position stored by praiseService, because the reply object is not read
			// here.
			praiseItem(praiseIndex);//刷新点赞人数
			break;
		case 811:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 820://发布成功
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			resetForm();
			break;
		case 821:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 830://话题信息
			handlePindaoInfo((ResponseVO<PindaoTopicVO>) msg.obj);
			break;
		case 831:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			handlePindaoInfo((ResponseVO<PindaoTopicVO>)null);
			break;
		case 900:
			// For 900 and 910 the bundle's MSG string is the upload reply JSON, not text to show.
			loadPhotoUrl(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 910:
			loadRecordVoice(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case 911:
			//上传失败
			String errorinfo =msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(errorinfo);
			break;
			
		default:
			break;
		}
	}	
	/**
	 * Turns a reply broadcast into a handler message. Each matching action parses the MSG extra;
	 * success posts the success code with the response as obj, and failure posts the paired code
	 * with the reply's message in the bundle. The message is sent even when no block sets a code.
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String data = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		if(intent.hasExtra(ParamKey2.ReqParam.getKey())){
			@SuppressWarnings("unchecked")
			HashMap<String, Object> reqParamMap = (HashMap<String, Object>) intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
		}
		Message msg = mBaseHandler.obtainMessage();
		Bundle bnd = new Bundle();
		ResponseVO<?> response = null;
		
		if (HmAction.HM_ACTION_HomeServer_List.getValue().equals(action)) {
			ServiceApi2 api = new ServiceApi2(context);
			response= api.fetchServiceHome(data);
			if (response!=null&&response.getStatus()==ResultCode.Success.getCode()) {
				msg.what = 200;
				msg.obj = response;
			}else{
				msg.what = 201;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}
		if (HmAction.HM_ACTION_PindaoInfo.getValue().equals(action)) {
			response = new ResponseVO<PindaoTopicVO>();
			ChannelApi api = new ChannelApi(context);
			response = api.getChannelInfo(data);
			if (null != response && response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = 830;
				msg.obj = response;
			} else {
				msg.what = 831;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}
		if (HmAction.HM_ACTION_Service_praise.getValue().equals(action)) {
			ServiceApi2 api = new ServiceApi2(context);
			response= api.likeService(data);
			if (response!=null&&response.getStatus()==ResultCode.Success.getCode()) {
				
				msg.what = 810;
				msg.obj = response;
			}else{
				msg.what = 811;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}
		
		if (HmAction.HM_ACTION_HomeServer_List_Loadmore.getValue().equals(action)) {
			//加载更多
			ServiceApi2 api = new ServiceApi2(context);
			response= api.fetchServiceHome(data);
			if (response!=null&&response.getStatus()==ResultCode.Success.getCode()) {
				
				msg.what = 400;
				msg.obj = response;
			}else{
				msg.what = 401;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}
		if (HmAction.HM_ACTION_HomeServer_List_Refresh.getValue().equals(action)) {
			//需要更新所有数据
			ServiceApi2 api = new ServiceApi2(context);
			response= api.fetchServiceHome(data);
			if (response!=null&&response.getStatus()==ResultCode.Success.getCode()) {
				msg.what = 600;
				msg.obj = response;
			}else{
				msg.what = 601;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}
		
		if (HmAction.HM_ACTION_Server_pub.getValue().equals(action)) {
			response = new ServicePublishApi(context).publishService(data);
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = 820;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			} else {
				msg.what = 821;
				bnd.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
			
		}
		// The crop-finished broadcast carries the cropped file path in MSG and starts its upload.
		// No code is set, so the message reaches the default case after closing the dialog.
		if (HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue().equals(action)) {
			//裁剪完成后上传图片
			if(StringUtils.isNotEmpty(data)){
				uploadPicture(data);
			}
		}
		// Reports a WeChat share to ShareManager, using its pending share type or the WX channel
		// value when that type is empty.
		if (HmAction.HM_ACTION_ShareWXSuccess.getValue().equals(action)) {
			if (StringUtils.isNotEmpty(ShareManager.getInstance().shareType)) {
				ShareManager.getInstance().reportShare(ShareManager.getInstance().shareType);
			}else{
				ShareManager.getInstance().reportShare(ShareChannel.WX.getValue());
			}
		}
		msg.setData(bnd);
		mBaseHandler.sendMessage(msg);

	}
	/**
	 * Only the local-gallery request is handled. A successful pick is passed to AvatarPicker with
	 * the Pic_Server_Bigpic code, and the Photo and Cut codes do nothing here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (PhotoAction.Photo.getValue() == requestCode) {

		} else if (PhotoAction.Cut.getValue() == requestCode) {
		} else if (PhotoAction.Local.getValue() == requestCode) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				new AvatarPicker(mContext).handleLocalResult(this,mToast,RequestCode.Pic_Server_Bigpic.getCode(),data);
				break;
			case Activity.RESULT_CANCELED:
				System.out.println("！！！您取消拉！！！");
				break;

			}
			return;
		}
	}
	
	@Override
	public void onClick(View view) {
		// Clicks that AppUtil.isFastClick reports as too quick are ignored entirely.
		if (!AppUtil.isFastClick()) {
			switch (view.getId()) {
			
			case  R.id.iv_pic_chose:
				//上传图片
				new AvatarPicker(mContext).showPickerDialog(RequestCode.Pic_Server_Bigpic.getCode());
				break;
			case R.id.Layout_record: //语音输入
				startVoiceInput();
				break;
			case R.id.ll_all_top:
				showKeyboard();
					break;
			case R.id.ll_hid_view:
				showKeyboard();
				topLayout.setVisibility(View.GONE);
			case R.id.iv_hid_view:
				showKeyboard();
				topLayout.setVisibility(View.GONE);
				break;
			// Lowers the heart bar by one tick while it stays at or above minHeartStep, and
			// otherwise sets it to 1. Either way the heart value counts as chosen.
			case R.id.tv_min:
				if(heartSeekBar!=null && heartStep!=0){
					heartSelected=true;
					if (heartTitle!=null) {
						heartTitle.setVisibility(View.VISIBLE);
					}
					if (heartSeekBar.getProgress() - 1 >= minHeartStep) {
						heartSeekBar.setProgress(heartSeekBar.getProgress()-1);
					}else{
						heartSeekBar.setProgress(1);//最小值
					}
				}
				break;
			case R.id.tv_max:
				if(heartSeekBar!=null && heartStep!=0){
					heartSelected=true;
					if (heartTitle!=null) {
						heartTitle.setVisibility(View.VISIBLE);
					}
					AppUtil.logMessage("hmservice", "i", "当前长="+heartSeekBar.getProgress() +"  最大长度=" +maxHeartCount+ " xbInterval 步长="+heartStep);
					// Example: with 4 ticks and progress 4, 5 <= 4 fails and the bar stays at 4.
					if (heartSeekBar.getProgress()+1<=maxHeartCount) {
						AppUtil.logMessage("hmservice", "i", heartSeekBar.getProgress()+heartStep+"  加长度");
						heartSeekBar.setProgress(heartSeekBar.getProgress()+1);
					}
					AppUtil.logMessage("hmservice", "i", heartSeekBar.getProgress()+"  长度");
				}
				break;
				
			case R.id.tv_min_time:
				AppUtil.logMessage("hmservice", "i", timeSeekBar.getProgress()+"  长度");
				if(timeSeekBar!=null && timeStep!=0){
					timeSelected=true;
					if (timeSeekBar.getProgress() - 1 >= minTimeStep) {
						timeSeekBar.setProgress(timeSeekBar.getProgress()-1);
					}else{
						// At the bottom, the bar goes to the minimum step and the time is set
						// directly to it. For example, with an interval of 30 and one step the
						// label reads "30.0" plus the unit, because timeStep is a float.
						timeSeekBar.setProgress(minTimeStep);
						serviceTime = (int) (minTimeStep * timeStep);//最小为一个步长
						if (timeTitle!=null) {
							timeTitle.setVisibility(View.VISIBLE);
							timeTitle.setText(minTimeStep * timeStep+timeUnit);
						}
					}
				}
				break;
			case R.id.tv_max_time:
				AppUtil.logMessage("hmservice", "i", timeSeekBar.getProgress()+"  长度");
				if(timeSeekBar!=null && timeStep!=0){
					timeSelected=true;
					if (timeTitle!=null) {
						timeTitle.setVisibility(View.VISIBLE);
					}
					// Raises the time bar one tick up to maxTimeCount and marks the time as
					// chosen. serviceTime itself is set by the seek listener.
					if (timeSeekBar.getProgress()+1<=maxTimeCount) {
						timeSeekBar.setProgress(timeSeekBar.getProgress()+1);
					}
				}
				break;
			case R.id.tv_service_send:
				submitForm();
			default:
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Closes any earlier instance of this screen before registering this one, so only one is
		// open at a time.
		AppSession.getInstance().finishByName(HmServiceActivity.class.getName());
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_service);
		AppUtil.logMessage("aggg", "i", "启动onCreate");
		// Unregistering before registering keeps a receiver from being registered twice for the
		// same action.
		unregisterCBroadcast2(this.receiverServerPub);
		unregisterCBroadcast2(this.receiverPicCut);
		unregisterCBroadcast2(this.receiverShareWx);
		initBroadcastReceiver2(this.receiverServerPub, HmAction.HM_ACTION_Server_pub.getValue());
		initBroadcastReceiver2(this.receiverPicCut, HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue());
		initBroadcastReceiver2(this.receiverShareWx, HmAction.HM_ACTION_ShareWXSuccess.getValue());
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		// initViews runs after setContentView and the receiver setup, because it looks up views
		// and may start requests at once.
		initViews();
	}
	@Override
	public void onDestroy() {
		// Frees the adapter, stops and clears the shared static voice player, deletes the
		// recording and unregisters the three long-lived receivers.
		super.onDestroy();
		
		if (adapter != null) {
			adapter.recycle();
		}
		finished = true;

		//强制关闭播放
		if (LocalVoicePlayer.instance!=null) {
			LocalVoicePlayer.instance.stopPlayback();
			LocalVoicePlayer.instance.setDisabled(true);
			LocalVoicePlayer.instance = null;
		}
		if (AppUtil.hasVoiceFile(mContext)) {
			AppUtil.deleteVoiceFile(mContext);
		}
		
		unregisterCBroadcast2(this.receiverServerPub);
		unregisterCBroadcast2(this.receiverPicCut);
		unregisterCBroadcast2(this.receiverShareWx);
	}
	/**
	 * 点击了返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press deletes the recording and then falls through to the default key handling.
		if (event.getKeyCode()== KeyEvent.KEYCODE_BACK) {
			if (AppUtil.hasVoiceFile(mContext)) {
				AppUtil.deleteVoiceFile(mContext);
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		
		super.onPause();
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The three receivers are re-registered here in the same unregister-then-register order as
		// in onCreate.
		unregisterCBroadcast2(this.receiverServerPub);
		unregisterCBroadcast2(this.receiverPicCut);
		unregisterCBroadcast2(this.receiverShareWx);
		initBroadcastReceiver2(this.receiverServerPub, HmAction.HM_ACTION_Server_pub.getValue());
		initBroadcastReceiver2(this.receiverPicCut, HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue());
		initBroadcastReceiver2(this.receiverShareWx, HmAction.HM_ACTION_ShareWXSuccess.getValue());
	}
	@Override
	public void onStop() {
		super.onStop();
		// Image memory caches are dropped whenever the screen stops, and again in onCreate.
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		
	}

	/**
	 * The static accessors from here to the end give the listener classes access to private
	 * members. Several names return the same object, and each returns activity.mContext, mToast,
	 * mBaseHandler or a field without copying it.
	 */
	public static Activity getContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getTipContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getTopContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getTimeTipContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getNetworkContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getSettingContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getServiceNetworkContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getServiceSettingContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getTabColorContext(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getTabColorContext2(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext1(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext2(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext3(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext4(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext5(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext6(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static Activity getAnalyticsContext7(HmServiceActivity activity) {
		return activity.mContext;
	}

	public static CCustomToast getToast(HmServiceActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getHintToast(HmServiceActivity activity) {
		return activity.mToast;
	}

	/**
	 * Both loading-dialog helpers show the base progress dialog with the given text.
	 */
	public static void showLoadingDialog(HmServiceActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void showLoadingDialog2(HmServiceActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void dismissLoadingDialog2(HmServiceActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissLoadingDialog3(HmServiceActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissVoiceDialog(HmServiceActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissVoiceDialog2(HmServiceActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Handler getBaseHandler(HmServiceActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getBaseHandler2(HmServiceActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getVoiceHandler(HmServiceActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getVoiceHandler2(HmServiceActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getVoiceHandler3(HmServiceActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getVoiceHandler4(HmServiceActivity activity) {
		return activity.mBaseHandler;
	}

	public static void loadServiceList2(HmServiceActivity activity) {
		activity.loadServiceList();
	}

	/**
	 * Despite its name, this starts the next-page request through loadMoreServices.
	 */
	public static void dismissLoadingDialog(HmServiceActivity activity) {
		activity.loadMoreServices();
	}

	/**
	 * Starts a pull-to-refresh request, and the reply arrives as message 600 or 601.
	 */
	public static void refreshServiceList2(HmServiceActivity activity) {
		activity.refreshServices();
	}

	public static void loadPindaoInfo2(HmServiceActivity activity) {
		activity.loadPindaoInfo();
	}

	public static SwipeRefreshLayout getRefreshLayout(HmServiceActivity activity) {
		return activity.refreshLayout;
	}

	/**
	 * Lets the tab listeners reset all tab colours before they highlight their own tab.
	 */
	public static void applyTabColorTo(HmServiceActivity activity, View categoryView) {
		activity.applyTabColor(categoryView);
	}

	public static TextView getSendText(HmServiceActivity activity) {
		return activity.sendText;
	}

	public static LinearLayout getTopLayout(HmServiceActivity activity) {
		return activity.topLayout;
	}

	public static String getTopicId(HmServiceActivity activity) {
		return activity.topicId;
	}

	public static String getTitle(HmServiceActivity activity) {
		return activity.title;
	}

	public static String getPicUrl3(HmServiceActivity activity) {
		return activity.picUrl;
	}

	public static String getAudioUrl2(HmServiceActivity activity) {
		return activity.audioUrl;
	}

	/**
	 * The setters write the fields that submitForm and submitService read, so they must be called
	 * before the send button is pressed.
	 */
	public static void setAudioUrl(HmServiceActivity activity, String audioUrl) {
		activity.audioUrl = audioUrl;
	}

	public static String getVoiceText(HmServiceActivity activity) {
		return activity.voiceText;
	}

	public static void setVoiceText(HmServiceActivity activity, String voiceText) {
		activity.voiceText = voiceText;
	}

	/**
	 * Returns the voice text stored at the last submitService call.
	 */
	public static String getSubmittedVoiceText(HmServiceActivity activity) {
		return activity.lastVoiceText;
	}

	public static int getHeartValue(HmServiceActivity activity) {
		return activity.heartValue;
	}

	public static void setHeartValue(HmServiceActivity activity, int heartValue) {
		activity.heartValue = heartValue;
	}

	public static int getServiceTime(HmServiceActivity activity) {
		return activity.serviceTime;
	}

	public static void setServiceTime(HmServiceActivity activity, int serviceTime) {
		activity.serviceTime = serviceTime;
	}

	/**
	 * Lets the confirm-dialog listener publish with explicit values, which also updates
	 * lastVoiceText.
	 */
	public static void submitServiceTo(HmServiceActivity activity, String topicIdStr, String title, String picUrl, String voiceText, String audioUrl, String heartStr, String timeStr) {
		activity.submitService(topicIdStr, title, picUrl, voiceText, audioUrl, heartStr, timeStr);
	}

	public static Dialog getSpeechDialog(HmServiceActivity activity) {
		return activity.recognizerDialog;
	}

	public static Dialog getSpeechDialogOwner(HmServiceActivity activity) {
		return activity.recognizerDialog;
	}

	public static ImageView getVoiceIcon(HmServiceActivity activity) {
		return activity.listenIcon;
	}

	/**
	 * Passes one recognizer result into handleRecognizer, which adds it to voiceResults and
	 * rebuilds voiceText.
	 */
	public static void handleVoiceResult(HmServiceActivity activity, RecognizerResult results) {
		activity.handleRecognizer(results);
	}

	/**
	 * Both view getters return topLayout.
	 */
	public static View getLeftView(HmServiceActivity activity) {
		return activity.topLayout;
	}

	public static View getRightView(HmServiceActivity activity) {
		return activity.topLayout;
	}

	/**
	 * Heart tick values come from applyCategoryConfig and stay 0 until a category with an interval
	 * is applied.
	 */
	public static float getMaxHeartCount(HmServiceActivity activity) {
		return activity.maxHeartCount;
	}

	public static int getMinHeartStep(HmServiceActivity activity) {
		return activity.minHeartStep;
	}

	public static float getHeartStep(HmServiceActivity activity) {
		return activity.heartStep;
	}

	public static SeekBar getHeartSeekBar(HmServiceActivity activity) {
		return activity.heartSeekBar;
	}

	public static TextView getHeartTitle(HmServiceActivity activity) {
		return activity.heartTitle;
	}

	public static void setHeartSelected(HmServiceActivity activity, boolean heartSelected) {
		activity.heartSelected = heartSelected;
	}

	/**
	 * Time tick values are computed the same way in applyCategoryConfig, and a timeStep of 0 makes
	 * the time buttons ignore clicks.
	 */
	public static float getMaxTimeCount(HmServiceActivity activity) {
		return activity.maxTimeCount;
	}

	public static int getMinTimeStep(HmServiceActivity activity) {
		return activity.minTimeStep;
	}

	public static float getTimeStep(HmServiceActivity activity) {
		return activity.timeStep;
	}

	public static TextView getTimeTitle(HmServiceActivity activity) {
		return activity.timeTitle;
	}

	public static String getTimeUnit(HmServiceActivity activity) {
		return activity.timeUnit;
	}

	public static LinearLayout getTimeView(HmServiceActivity activity) {
		return activity.timeView;
	}

	/**
	 * Setting this to true satisfies submitForm's time check even if the bar was never moved.
	 */
	public static void setTimeSelected(HmServiceActivity activity, boolean timeSelected) {
		activity.timeSelected = timeSelected;
	}
}
