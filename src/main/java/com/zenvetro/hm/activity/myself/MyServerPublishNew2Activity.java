/*
 * Runs the service-publishing form. initViews fills the sub-category grid, fee range, time unit,
 * trade type and region from the cached system-code map and stored values, and submitPublish
 * checks every field before sendPublish sends the request. The region, trade type, time unit and
 * intro screens send their results back indirectly: a broadcast arrives, handleCBroadcast turns
 * its action into a message code on mBaseHandler, and handleBaseMessage calls a restore method
 * that reads the value back from AnalyticsHelper under a server_pub_ key. A cropped picture's path
 * arrives the same way and is uploaded, and the returned URL is stored under server_pub_icon,
 * which submit requires. The publish reply also comes back as a broadcast and ends in a success
 * dialog or a toast.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ServerTypeItemClickListener;
import com.zenvetro.V100.ServerPublishUploadCallback;
import com.zenvetro.V100.ServerPublishPriceWatcher;
import com.zenvetro.V100.ServerPublishSuccessListener;
import com.zenvetro.V100.EmptyDialogClickListener;
import com.zenvetro.V100.IgnoreDialogClickListener;
import com.zenvetro.V100.ServerPublishSubmitListener;
import com.zenvetro.V100.ServerTypeAdapter2;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ServicePublishApi;
import com.zenvetro.V100.ServiceDataRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ChargeMode;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.OnlineFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.RegionBean;
import com.zenvetro.hm.model.bean.ServeContentFeeLimitBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.model.user.UserBO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * -个人中心-任务发布
 */
public class MyServerPublishNew2Activity extends CBaseActivity implements
		OnClickListener {
	
	/**
	 * 类别区域
	 */
	private GridView gridView;
	
	private ServerTypeAdapter2 typeAdapter;
	
	/**
	 * 标题区域
	 */
	private EditText titleEdit;
	
	private LinearLayout titlePicLayout;
	
	private ImageView titlePicView;
	/**
	 * 金额区域
	 */
	private EditText feeEdit;
	
	private EditText timeEdit;
	
	private TextView timeUnitView;
	
	/**
	 * 内容区域
	 */
	private LinearLayout introLayout;
	
	private TextView introView;
	
	private LinearLayout voiceLayout;
	
	private ImageView voiceView;
	
	/**
	 * 交易类型
	 */
	private LinearLayout transTypeLayout;
	
	private TextView transTypeView;
	
	/**
	 * 所在地区
	 */
	private LinearLayout cityLayout;
	
	private TextView provView;
	
	private TextView cityView;
	/**
	 * 提交
	 */
	private View submitLayout;
	
	private Button submitButton;
	
	/**
	 * charA and charB hold 200 and 201, the literal cases handleBaseMessage matches for the
	 * publish result. charC to charH are the other message codes. A char constant is a
	 * compile-time constant, so it can serve as a case label for msg.what.
	 */
	private final char charA = (char)200;
	private final char charB = (char)201;
	private final char charC = (char)701;
	private final char charD = (char)702;
	private final char charE = (char)703;
	private final char charF = (char)704;
	private final char charG = (char)705;
	private final char charH = (char)900;
	
	/**
	 * Index into subContents that initViews uses to pick the starting sub-category (0). It can be
	 * changed only through setSubIndex; handleBaseMessage uses a local of the same name.
	 */
	private int subIndex = 0;
	
	/**
	 * Starts as the NoNums value, which submitPublish rejects. initViews replaces it with the
	 * first sub-category's code, and setTypeCode can replace it again.
	 */
	private int typeCode = ChatTypeOption.NoNums.getValue();
	
	/**
	 * title through timeUnit and intro are filled in by submitPublish just before it sends or asks
	 * for confirmation, and the static getters at the end return these captured values.
	 */
	private String title;
	
	private String picUrl;
	
	private String fee;
	
	private String feePayer;
	
	private String time;
	
	private String timeUnit;
	
	private String intro;
	
	/**
	 * Starts at the OnlineFilter.No value that submitPublish rejects. submitPublish overwrites it
	 * with the trade type view's tag.
	 */
	private String transType = String.valueOf(OnlineFilter.No.getValue());
	
	/**
	 * prov and city briefly hold the on-screen labels while submitPublish checks them, and then
	 * the tag codes that are sent.
	 */
	private String prov = "";
	
	private String city = "";
	
	/**
	 * Set only by restoreIntro. sendPublish receives it even when no recording was stored.
	 */
	private String recordUrl;
	
	/**
	 * Fee rule of the current sub-category. The Instant code fixes the time to 1 and skips the
	 * buyer confirmation dialog.
	 */
	private String feeRule;
	
	/**
	 * Sub-categories of the type at typeIndex in the system-code map. It stays null when the map
	 * is missing, and then the form is never wired up.
	 */
	private List<ServerTypeContentBO> subContents = null;
	
	private List<RegionBean> regions = null;
	
	/**
	 * Full trade type list of the current sub-category, not filtered by payer. openTransTypeSelect
	 * only checks that this list is non-empty.
	 */
	private List<CSysCodeLabelBean> transTypes = null;
	
	private List<CSysCodeLabelBean> timeUnits = null;
	
	/**
	 * Fee range checked by submitPublish. It defaults to 0..50000 and is replaced by the first fee
	 * limit whose payer matches feePayer.
	 */
	private int minFee = 0;
	
	private int maxFee = 50000;
	
	/**
	 * Index into the map's serve contents, read from the stored server_pub_type1 value.
	 */
	private int typeIndex = ChatTypeOption.NoNums.getValue();
	
	private VoicePlayer voicePlayer;
	
	private boolean pending = false;

	/**
	 * Each receiver wraps this activity and is bound to one action in onCreate. The events it
	 * receives reach handleCBroadcast.
	 */
	private CBroadcastReceiver pcitySelectReceiver = new CBroadcastReceiver(this);
	
	private CBroadcastReceiver introWriteReceiver = new CBroadcastReceiver(this);
	
	private CBroadcastReceiver tranSelectReceiver = new CBroadcastReceiver(this);
	
	private CBroadcastReceiver timeUnitSelectReceiver = new CBroadcastReceiver(this);
	
	private CBroadcastReceiver picCutReceiver = new CBroadcastReceiver(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_server_publish_new2);

		// Each receiver is unregistered and then registered again for its action. initViews runs
		// last because its findViewById calls need the layout set just above.
		unregisterCBroadcast2(pcitySelectReceiver);
		unregisterCBroadcast2(introWriteReceiver);
		unregisterCBroadcast2(tranSelectReceiver);
		unregisterCBroadcast2(timeUnitSelectReceiver);
		unregisterCBroadcast2(picCutReceiver);
		
		initBroadcastReceiver2(pcitySelectReceiver, HmAction.HM_ACTION_Server_pub_pcity_select.getValue());
		initBroadcastReceiver2(introWriteReceiver, HmAction.HM_ACTION_Server_pub_intro_write.getValue());
		initBroadcastReceiver2(tranSelectReceiver, HmAction.HM_ACTION_Server_pub_tran_select.getValue());
		initBroadcastReceiver2(timeUnitSelectReceiver, HmAction.HM_ACTION_Server_pub_timeunit_select.getValue());
		initBroadcastReceiver2(picCutReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue());
		
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Repeats the unregister-then-register sequence from onCreate, so all five receivers are bound
	 * to the same actions again after state is saved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		unregisterCBroadcast2(pcitySelectReceiver);
		unregisterCBroadcast2(introWriteReceiver);
		unregisterCBroadcast2(tranSelectReceiver);
		unregisterCBroadcast2(timeUnitSelectReceiver);
		unregisterCBroadcast2(picCutReceiver);
		
		initBroadcastReceiver2(pcitySelectReceiver, HmAction.HM_ACTION_Server_pub_pcity_select.getValue());
		initBroadcastReceiver2(introWriteReceiver, HmAction.HM_ACTION_Server_pub_intro_write.getValue());
		initBroadcastReceiver2(tranSelectReceiver, HmAction.HM_ACTION_Server_pub_tran_select.getValue());
		initBroadcastReceiver2(timeUnitSelectReceiver, HmAction.HM_ACTION_Server_pub_timeunit_select.getValue());
		initBroadcastReceiver2(picCutReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue());
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Routes taps from the views initViews wired up. submit_layout and submit_btn share one case,
	 * so either one starts submitPublish.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_pic_layout: {
				// The picker is started with the ServerPublish2_tran request code. The chosen
				// image comes back through onActivityResult and then the crop-finish broadcast.
				new AvatarPicker(mContext).showPickerDialog(RequestCode.ServerPublish2_tran.getCode());
				break;
			}
			case R.id.time_unit_td: {
				openTimeUnitSelect();
				break;
			}
			case R.id.intro_layout: {
				openIntroEdit();
				break;
			}
			case R.id.transType_layout: {
				openTransTypeSelect();
				break;
			}
			case R.id.pcity_layout: {
				openProvSelect();
				break;
			}
			case R.id.submit_layout:
			case R.id.submit_btn: {
				submitPublish();
				break;
			}
		}
	}
	
	/**
	 * Builds the whole form from sub-category 0. If the system-code map or its sub-category list
	 * is missing, only timeUnitView and the two edit watchers are wired, and no submit listener is
	 * attached.
	 */
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_myself_server_pub);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		// A default of 0 selects the first entry of the map's serve contents. feePayer falls back
		// to the NoPayer code.
		typeIndex = (Integer) AnalyticsHelper.get(mContext, "server_pub_type1", 0);
		feePayer = (String) AnalyticsHelper.get(mContext, "server_pub_fee_payer", TradeTypeFilter.NoPayer.getCode());
		gridView = (GridView) findViewById(R.id.type_gv);
		titleEdit = (EditText) findViewById(R.id.title_edit);
		titlePicLayout = (LinearLayout) findViewById(R.id.title_pic_layout);
		titlePicView = (ImageView) findViewById(R.id.title_pic_td);
		feeEdit = (EditText) findViewById(R.id.fee_edit);
		feeEdit.addTextChangedListener(new ServerPublishPriceWatcher(MyServerPublishNew2Activity.this, feeEdit));
		timeEdit = (EditText) findViewById(R.id.time_edit);
		timeEdit.addTextChangedListener(new ServerPublishPriceWatcher(MyServerPublishNew2Activity.this, timeEdit));
		timeUnitView = (TextView) findViewById(R.id.time_unit_td);
		timeUnitView.setOnClickListener(MyServerPublishNew2Activity.this);
		introLayout = (LinearLayout) findViewById(R.id.intro_layout);
		introView = (TextView) findViewById(R.id.intro_td);
		voiceLayout = (LinearLayout) findViewById(R.id.intro_RecordVoice_ListenLayout);
		// The voice row stays hidden until restoreIntro finds a stored recording URL.
		voiceLayout.setVisibility(View.GONE);
		voiceView = (ImageView) findViewById(R.id.intro_RecordVoice_Listen);
		transTypeLayout = (LinearLayout) findViewById(R.id.transType_layout);
		transTypeView = (TextView) findViewById(R.id.transType_td);
		cityLayout = (LinearLayout) findViewById(R.id.pcity_layout);
		provView = (TextView) findViewById(R.id.prov_td);
		cityView = (TextView) findViewById(R.id.city_td);
		submitLayout = (View) findViewById(R.id.submit_layout);
		submitButton = (Button) findViewById(R.id.submit_btn);
		
		SysCodeMapBO map = SysCodeHelper.getSysCodeMap(mContext);
		if (null != map) {
			subContents = map.getServeContents().get(typeIndex).getSubContents();
			regions = map.getRegions();
		}
		if (null != subContents) {
			ServerTypeContentBO subContent = subContents.get(subIndex);
			if (null != subContent) {
				typeAdapter = new ServerTypeAdapter2(mContext,subContents);
				gridView.setAdapter(typeAdapter);
				gridView.setOnItemClickListener(new ServerTypeItemClickListener(MyServerPublishNew2Activity.this));
				// One column per sub-category, each 70 + 10.5 = 80.5 dp wide once converted to
				// pixels. With four sub-categories the grid is four cells in a row, 4 × 80.5 dp
				// wide, and it can scroll sideways inside its parent.
				int numColumns = subContents.size();
				gridView.setNumColumns(numColumns);
				int gridH = AppUtil.dip2px(mContext, 70 + 10.5f);
				int gridW = gridH * numColumns;
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(gridW, LinearLayout.LayoutParams.MATCH_PARENT);
				gridView.setLayoutParams(lp);
				
				// typeCode is set only here and by setTypeCode. applySubContent leaves it
				// unchanged.
				typeCode = subContent.getCode();
				
				// The picture row only becomes tappable when a sub-category exists, and
				// submitPublish requires a picture.
				titlePicLayout.setOnClickListener(MyServerPublishNew2Activity.this);
				// Only the first limit whose payer equals feePayer is used. For example, with
				// limits for two payers and feePayer equal to the second payer, minFee and maxFee
				// take the second payer's values. With no match they keep 0 and 50000.
				List<ServeContentFeeLimitBean> feeLimits = subContent.getFeeLimits();
				if (null != feeLimits && !feeLimits.isEmpty()) {
					for (ServeContentFeeLimitBean limit : feeLimits) {
						if (feePayer.equals(limit.getPayer())) {
							minFee = limit.getMinFee();
							maxFee = limit.getMaxFee();
							break;
						}
					}
				}
				
				// The first unit is preselected, and its code and label are also written to the
				// server_pub_timeunit keys that restoreTimeUnit reads. A single unit disables the
				// row, since there is nothing to choose.
				timeUnits = subContent.getTimeUnits();
				if (null != timeUnits && !timeUnits.isEmpty()) {
				
					AnalyticsHelper.put(mContext, "server_pub_timeunit_code", timeUnits.get(0).getCode());
					AnalyticsHelper.put(mContext, "server_pub_timeunit_label", timeUnits.get(0).getLabel());
					
					timeUnitView.setTag(timeUnits.get(0).getCode());
					timeUnitView.setText(timeUnits.get(0).getLabel());
					
					if(timeUnits.size()==1){
						timeUnitView.setEnabled(false);
						timeUnitView.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
					}
				}
				
				// Under the Instant fee rule the time is fixed at 1 and cannot be edited.
				// Otherwise the field stays editable.
				feeRule = subContent.getFeeRule();
				if (StringUtils.isNotEmpty(feeRule) && feeRule.equals(ChargeMode.Instant.getCode())) {
					timeEdit.setText("1");
					timeEdit.setEnabled(false);
				} else {
					timeEdit.setEnabled(true);
				}

				// Only trade types whose payer equals feePayer are counted. Two matches add an ALL
				// entry, preselect ALL and make the row tappable. One match is preselected and the
				// row is disabled. Zero or more than two matches leave the row with no selection.
				transTypes = subContent.getTransType();
				List<CSysCodeLabelBean> transTypeList = new ArrayList<CSysCodeLabelBean>();
				if(null != transTypes && !transTypes.isEmpty()) {
					for(CSysCodeLabelBean bean : transTypes) {
						if(feePayer.equals(bean.getPayer())) {
							transTypeList.add(bean);
						}
					}
					
					if(null != transTypeList && !transTypeList.isEmpty()) {
						//如果有多个交易类型，显示为默认值
						if(transTypeList.size()==2){
							CSysCodeLabelBean newbean = new CSysCodeLabelBean();
							newbean.setPayer(feePayer);
							newbean.setCode(String.valueOf(ChatTypeOption.ALL.getValue()));
							newbean.setLabel(ChatTypeOption.ALL.getLabel());
							transTypeList.add(newbean);
							
							transTypeLayout.setEnabled(true);
							transTypeLayout.setOnClickListener(MyServerPublishNew2Activity.this);
							AnalyticsHelper.put(mContext, "server_pub_tran_code", ChatTypeOption.ALL.getValue());
							AnalyticsHelper.put(mContext, "server_pub_tran_label", ChatTypeOption.ALL.getLabel());
							// In this branch the tag is the int value of ALL, while the one-match
							// branch stores a String code. submitPublish reads either through
							// String.valueOf.
							transTypeView.setTag(ChatTypeOption.ALL.getValue());
							transTypeView.setText(ChatTypeOption.ALL.getLabel());
		
						}else if(transTypeList.size()==1){
							// No click listener is set in this branch, and a disabled layout would
							// not deliver clicks anyway.
							transTypeLayout.setEnabled(false);
							transTypeLayout.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
							transTypeLayout.setPadding(AppUtil.dip2px(mContext, 10), 0, AppUtil.dip2px(mContext, 10), 0);
		
							AnalyticsHelper.put(mContext, "server_pub_tran_code", transTypeList.get(0).getCode());
							AnalyticsHelper.put(mContext, "server_pub_tran_label", transTypeList.get(0).getLabel());
							transTypeView.setTag(transTypeList.get(0).getCode());
							transTypeView.setText(transTypeList.get(0).getLabel());
						}
					}
				}

				// String.valueOf never returns null here. The All_prov default means no province
				// is stored, so the other user's province in AppSession is used if it has a code
				// and a resolvable label. A stored province is shown from its code and the
				// myself_mod_prov_label value, without writing to the server_pub keys.
				String provCode = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_prov_code_NEW", RegionFilter.All_prov.getCode()));
				if(StringUtils.isNotEmpty(provCode)) {
					if(provCode.equals(RegionFilter.All_prov.getCode())){
						if(null != AppSession.getInstance().otherUser) {
							UserBO user = AppSession.getInstance().otherUser;
							if(null != user.getProv() && StringUtils.isNotEmpty(user.getProv().getCode())) {
								String label = SysCodeHelper.getRegionLabel(mContext, user.getProv().getCode());
								if(StringUtils.isNotEmpty(label)) {
									provView.setTag(user.getProv().getCode());
									provView.setText(label);
									// The prov code is stored under this key, and restoreRegion
									// reads the key back with a String cast.
									AnalyticsHelper.put(mContext, "server_pub_prov_code_NEW", user.getProv().getCode());
									AnalyticsHelper.put(mContext, "server_pub_prov_label", label);
								}
							}
						}
					}else{
						provView.setTag(provCode);
						String label = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_prov_label", " "));
						provView.setText(label);
					}
				}
				
				// Same rule as the province above, for the city, with labels resolved through
				// getSubRegionLabel.
				String cityCode = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_city_code_NEW", RegionFilter.All_city.getCode()));
				if(StringUtils.isNotEmpty(cityCode)) {
					if(cityCode.equals(RegionFilter.All_city.getCode())){
						if(null != AppSession.getInstance().otherUser) {
							UserBO user = AppSession.getInstance().otherUser;
							if(null != user.getCity() && StringUtils.isNotEmpty(user.getCity().getCode())) {
								String label = SysCodeHelper.getSubRegionLabel(mContext, user.getCity().getCode());
								if(StringUtils.isNotEmpty(label)) {
									cityView.setTag(user.getCity().getCode());
									cityView.setText(label);
									AnalyticsHelper.put(mContext, "server_pub_city_code_NEW", user.getCity().getCode());
									AnalyticsHelper.put(mContext, "server_pub_city_label", label);
								}
							}
						}
					}else{
						cityView.setTag(cityCode);
						String label = String.valueOf(AnalyticsHelper.get(mContext, "myself_mod_city_label", " "));
						cityView.setText(label);
					}
				}
				// The region row is always tappable here, but openProvSelect does nothing unless
				// regions is non-empty.
				cityLayout.setOnClickListener(MyServerPublishNew2Activity.this);
				
				// The intro starts as the sub-category's description. submitPublish only requires
				// it to be non-empty, so this default text can be submitted unchanged.
				introView.setText(subContent.getDescript());
				introLayout.setOnClickListener(MyServerPublishNew2Activity.this);
				submitLayout.setOnClickListener(MyServerPublishNew2Activity.this);
				submitButton.setOnClickListener(MyServerPublishNew2Activity.this);
			}
		}
	}
	
	/**
	 * 应用二级分类信息
	 * @param index
	 */
	private void applySubContent(int index) {
		// Re-applies the per-sub-category time unit, fee rule, trade type, fee range and
		// description for index. Unlike initViews, it re-enables the time unit row when there are
		// several units. It leaves typeCode, the grid, the region and the click listeners as
		// initViews set them.
		if(null != subContents) {
			ServerTypeContentBO subContent = subContents.get(index);
			if(null != subContent) {
				timeUnits = subContent.getTimeUnits();
				if (null != timeUnits && !timeUnits.isEmpty()) {
					AnalyticsHelper.put(mContext, "server_pub_timeunit_code", timeUnits.get(0).getCode());
					AnalyticsHelper.put(mContext, "server_pub_timeunit_label", timeUnits.get(0).getLabel());
					
					timeUnitView.setTag(timeUnits.get(0).getCode());
					timeUnitView.setText(timeUnits.get(0).getLabel());
					
					if(timeUnits.size()==1){
						timeUnitView.setEnabled(false);
						timeUnitView.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
					}else{
						timeUnitView.setEnabled(true);
						timeUnitView.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_select);
					}
				}
				
				feeRule = subContent.getFeeRule();
				if (StringUtils.isNotEmpty(feeRule) && feeRule.equals(ChargeMode.Instant.getCode())) {
					timeEdit.setText("1");
					timeEdit.setEnabled(false);
				} else {
					timeEdit.setEnabled(true);
				}

				// A match count other than one or two leaves the trade type from the previous
				// sub-category on screen and in storage.
				transTypes = subContent.getTransType();
				List<CSysCodeLabelBean> transTypeList = new ArrayList<CSysCodeLabelBean>();
				if(null != transTypes && !transTypes.isEmpty()) {
					for(CSysCodeLabelBean bean : transTypes) {
						if(feePayer.equals(bean.getPayer())) {
							transTypeList.add(bean);
						}
					}
					
					if(null != transTypeList && !transTypeList.isEmpty()) {
						//如果有多个交易类型，显示为默认值
						if(transTypeList.size()==2){
							CSysCodeLabelBean newbean = new CSysCodeLabelBean();
							newbean.setPayer(feePayer);
							newbean.setCode(String.valueOf(ChatTypeOption.ALL.getValue()));
							newbean.setLabel(ChatTypeOption.ALL.getLabel());
							transTypeList.add(newbean);
							
							transTypeLayout.setEnabled(true);
							transTypeLayout.setOnClickListener(MyServerPublishNew2Activity.this);
							AnalyticsHelper.put(mContext, "server_pub_tran_code", ChatTypeOption.ALL.getValue());
							AnalyticsHelper.put(mContext, "server_pub_tran_label", ChatTypeOption.ALL.getLabel());
							transTypeView.setTag(ChatTypeOption.ALL.getValue());
							transTypeView.setText(ChatTypeOption.ALL.getLabel());
		
						}else if(transTypeList.size()==1){
							transTypeLayout.setEnabled(false);
							transTypeLayout.setBackgroundResource(R.drawable.hm_dialg_bg_mid_noround_focus);
							transTypeLayout.setPadding(AppUtil.dip2px(mContext, 10), 0, AppUtil.dip2px(mContext, 10), 0);
		
							AnalyticsHelper.put(mContext, "server_pub_tran_code", transTypeList.get(0).getCode());
							AnalyticsHelper.put(mContext, "server_pub_tran_label", transTypeList.get(0).getLabel());
							transTypeView.setTag(transTypeList.get(0).getCode());
							transTypeView.setText(transTypeList.get(0).getLabel());
						}
					}
				}
				
				// Without a payer match, the previous sub-category's minFee and maxFee stay in
				// force instead of resetting to 0 and 50000.
				List<ServeContentFeeLimitBean> feeLimits = subContent.getFeeLimits();
				if (null != feeLimits && !feeLimits.isEmpty()) {
					for (ServeContentFeeLimitBean limit : feeLimits) {
						if (feePayer.equals(limit.getPayer())) {
							minFee = limit.getMinFee();
							maxFee = limit.getMaxFee();
							break;
						}
					}
				}
				introView.setText(subContent.getDescript());
			}
		}
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		// The progress dialog is dismissed for every message. This includes the what-0 messages
		// that handleCBroadcast sends for the crop-finish action, which then fall through to
		// default.
		super.handleBaseMessage(msg);
		String info;
		dismissProgressDialog();
		switch (msg.what) {
		case 200:
			// After a successful publish the stored picture URL is dropped, and a dialog shows the
			// reply message with a continue-publishing choice and an OK choice.
			AnalyticsHelper.remove(mContext, "server_pub_icon");
			info = msg.getData().getString(ParamKey2.MSG.getKey());
			showYesNoDialog(getString(R.string.hms_prompt), info, getString(R.string.hms_gooning)+ getString(R.string.hm_myself_server_pub), getString(R.string.hms_ok),new IgnoreDialogClickListener(MyServerPublishNew2Activity.this, null),new ServerPublishSuccessListener(MyServerPublishNew2Activity.this, null), null);
			break;
		case 201:
			info = msg.getData().getString(ParamKey2.MSG.getKey());
			mToast.show(info);
			break;
		case charC:
			restoreRegion();
			break;
		case charD:
			restoreIntro();
			break;
		case charE:
			restoreTransType();
			break;
		case charF:
			restoreTimeUnit();
			break;
		case charG:
			// This local shadows the subIndex field, so the field keeps its value. A missing
			// type2_int extra applies sub-category 0.
			int subIndex = msg.getData().getInt("type2_int", 0);
			applySubContent(subIndex);
			break;
		case charH:
			// The message carries the upload reply text, which showPicture parses.
			info = msg.getData().getString(ParamKey2.MSG.getKey());
			showPicture(info);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		// Translates a broadcast into a message code posted on mBaseHandler, and handleBaseMessage
		// does the view work. The MSG extra carries the publish reply text for the publish action
		// and a file path for the crop-finish action.
		super.handleCBroadcast(context, intent);
		String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		if (HmAction.HM_ACTION_Server_pub.getValue().equals(action)) {
			ServicePublishApi service = new ServicePublishApi(context);
			ResponseVO<CBaseUserAndServerBean> vo = null;
			// The reply is parsed here. A null result or a non-success status becomes charB, with
			// the reply message or an empty string.
			vo = service.publishService(msg);
			if (null != vo && vo.getStatus() == ResultCode.Success.getCode()) {
				message.what = charA;
				data.putString(ParamKey2.MSG.getKey(), vo.getMsg());
			} else {
				message.what = charB;
				data.putString(ParamKey2.MSG.getKey(), null != vo ? vo.getMsg() : "");
			}
		} else if(HmAction.HM_ACTION_Server_pub_pcity_select.getValue().equals(action)) {
			message.what = charC;
		} else if(HmAction.HM_ACTION_Server_pub_intro_write.getValue().equals(action)) {
			message.what = charD;
		} else if(HmAction.HM_ACTION_Server_pub_tran_select.getValue().equals(action)) {
			message.what = charE;
		} else if(HmAction.HM_ACTION_Server_pub_timeunit_select.getValue().equals(action)) {
			message.what = charF;
		} else if (HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue().equals(action)) {
			// Only the upload starts here. message.what stays 0, so the message sent below does
			// nothing beyond dismissing the progress dialog.
			if (StringUtils.isNotEmpty(msg)) {
				uploadPicture(msg);
			}
		}
		// A message is sent for every action, including ones that set no code.
		message.setData(data);
		mBaseHandler.sendMessage(message);
	}
	
	private void uploadPicture(String info) {
		// When the session host equals the Test host, no request is made and a fixed success reply
		// with a picture URL is posted as a charH message. Otherwise the file at path info is
		// posted as the multipart body parameter file, and ServerPublishUploadCallback handles the
		// reply.
		if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
			dismissProgressDialog();
			Message message = mBaseHandler.obtainMessage();
			Bundle data = new Bundle();
			message.what = charH;
			data.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.demo.example/img/temp2/1/1.png\"} }");
			message.setData(data);
			mBaseHandler.sendMessage(message);
		} else {
			String url = ApiMethod.uploadPicture.getUrl();
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", new File(info));
			httpUtils.send(HttpMethod.POST, url, params, new ServerPublishUploadCallback(MyServerPublishNew2Activity.this));
		}
	}
	
	private void restoreRegion() {
		// Missing values fall back to the All_prov and All_city codes, which submitPublish
		// rejects. An unset region therefore still blocks publishing.
		String provCode = (String) AnalyticsHelper.get(mContext, "server_pub_prov_code_NEW", RegionFilter.All_prov.getCode());
		String provLabel = (String) AnalyticsHelper.get(mContext, "server_pub_prov_label", " ");
		provView.setTag(provCode);
		provView.setText(provLabel);
		String cityCode = (String) AnalyticsHelper.get(mContext, "server_pub_city_code_NEW", RegionFilter.All_city.getCode());
		String cityLabel = (String) AnalyticsHelper.get(mContext, "server_pub_city_label", " ");
		cityView.setTag(cityCode);
		cityView.setText(cityLabel);
	}
	
	private void restoreIntro() {
		// If no recording URL is stored, the voice row keeps its current visibility and any
		// earlier VoicePlayer stays bound to it.
		String msg = (String) AnalyticsHelper.get(mContext, "server_pub_intro", "");
		introView.setText(msg);		
		recordUrl = (String) AnalyticsHelper.get(mContext, "server_pub_recordVoiceUrl", "");
		
		if(StringUtils.isNotEmpty(recordUrl)){
			voicePlayer = new VoicePlayer(mContext, voiceView, recordUrl, R.drawable.hm_record_voice_play);
			voiceLayout.setOnClickListener(voicePlayer);
			
			voiceLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void restoreTransType() {
		// The tag becomes the stored String code, even where initViews had set an int tag.
		String code = (String) AnalyticsHelper.get(mContext, "server_pub_tran_code", "");
		String label = (String) AnalyticsHelper.get(mContext, "server_pub_tran_label", "");
		
		transTypeView.setTag(code);
		transTypeView.setText(label);
	}
	
	private void restoreTimeUnit(){
		String code = (String) AnalyticsHelper.get(mContext, "server_pub_timeunit_code", "");
		String label = (String) AnalyticsHelper.get(mContext, "server_pub_timeunit_label", "");
		
		timeUnitView.setTag(code);
		timeUnitView.setText(label);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for the Local request code that differs from the Photo and Cut codes is
		// handled. OK passes the picked data to AvatarPicker with the Pic_Server_Bigpic code;
		// cancel only logs.
		if (PhotoAction.Photo.getValue() != requestCode && PhotoAction.Cut.getValue() != requestCode
				&& PhotoAction.Local.getValue() == requestCode) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					new AvatarPicker(mContext).handleLocalResult(MyServerPublishNew2Activity.this, mToast, RequestCode.Pic_Server_Bigpic.getCode(), data);
					break;
				case Activity.RESULT_CANCELED:
					System.out.println("！！！您取消拉！！！");
					break;
				default:
					break;
			}
		}
	}

	private void showPicture(String info) {
		// SysCodeRequest.uploadPhoto parses info. Only a reply with a non-empty picUrl updates the
		// image and server_pub_icon. Any exception is dropped, so the previous picture and stored
		// URL stay as they were.
		try {
			ResponseVO<PhotoBO> vo = new ResponseVO<PhotoBO>();
			SysCodeRequest request = new SysCodeRequest(MyServerPublishNew2Activity.this);
			vo = request.uploadPhoto(info);
			if(null != vo && null != vo.getData() && StringUtils.isNotEmpty(vo.getData().getPicUrl())) {
				ImageLoader.getInstance().displayImage(vo.getData().getPicUrl(), titlePicView, AppUtil.getImageOptions());
				AnalyticsHelper.put(mContext, "server_pub_icon", vo.getData().getPicUrl());
			}
		} catch (Exception e) {
		}
	}
	
	private void openProvSelect() {
		// The region screen opens only when the system-code map supplied at least one region.
		if(null != regions && regions.size()>0) {
			CStartActivity(mContext, MyServerPublishNew2_provActivity.class);
		}
	}
	
	private void openTransTypeSelect() {
		// The same selection screen serves trade types and time units. The Pageid extra tells it
		// which list to use, and each opens only when its list is non-empty.
		if(null != transTypes && transTypes.size()>0) {
			Intent intent = new Intent(mContext, MyServerPublishNew2_tranActivity.class);
			intent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.ServerPublish2_tran.getCode());
			CStartActivity(mContext, intent);
		}
	}
	
	private void openTimeUnitSelect() {
		if(null != timeUnits && timeUnits.size()>0) {
			Intent intent = new Intent(mContext, MyServerPublishNew2_tranActivity.class);
			intent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.ServerPublish2_timeunit.getCode());
			CStartActivity(mContext, intent);
		}
	}
	
	private void openIntroEdit() {
		// The current intro text is passed in so the editor starts from what is shown. The edited
		// text comes back through the intro broadcast and restoreIntro.
		Intent intent = new Intent(mContext, MyServerPublishNew2_introActivity.class); 
		intent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.ServerPublish2.getCode());
		String info = String.valueOf(introView.getText());
		intent.putExtra(ParamKey2.IntroString.getKey(), info);
		CStartActivity(mContext, intent);
	}
	
	private void submitPublish() {
		// Repeated fast taps are ignored. Checks then run in a fixed order, and the first failure
		// shows a toast and returns, sometimes moving focus to the field.
		if(AppUtil.isFastDoubleClick()){
			return;
		}
		
		// String.valueOf of an int is never empty, so in practice only the NoNums check below can
		// reject the type.
		if(!StringUtils.isNotEmpty(String.valueOf(typeCode))){
			mToast.show(getString(R.string.hm_server_pub_type_nodata));
			return;
		}else{
			if(typeCode == ChatTypeOption.NoNums.getValue()){
				mToast.show(getString(R.string.hm_server_pub_type_nodata));
				return;
			}
		}
		
		title = String.valueOf(titleEdit.getText());
		if(!StringUtils.isNotEmpty(title)){
			mToast.show(getString(R.string.hm_server_pub_title_nodata));
			titleEdit.requestFocus();
			return;
		}

		// String.valueOf turns a missing value into text. The required picture check further down
		// reads the same key with a cast instead.
		picUrl = String.valueOf(AnalyticsHelper.get(mContext, "server_pub_icon", ""));
		
		fee = String.valueOf(feeEdit.getText());
		if(!StringUtils.isNotEmpty(fee)){
			mToast.show(getString(R.string.hm_server_pub_fee_nodata));
			feeEdit.requestFocus();
			return;
		}else{
			// The fee must parse as an int and lie within minFee..maxFee. For example, with limits
			// 10..500 an entry of 5 shows the range message with # replaced by 10 and $ by 500.
			int f = Integer.parseInt(fee);
			if((f < minFee) || (f > maxFee)){
				String msg = getString(R.string.hm_server_pub_fee_min_max).replace("#", String.valueOf(minFee)).replace("$", String.valueOf(maxFee));
				mToast.show(msg);
				feeEdit.requestFocus();
				return;
			}
		}
		
		time = String.valueOf(timeEdit.getText());
		if(!StringUtils.isNotEmpty(time)){
			mToast.show(getString(R.string.hm_server_pub_time_nodata));
			timeEdit.requestFocus();
			return;
		}
		
		// The visible label must be non-empty, but the tag's unit code is what gets sent.
		timeUnit = String.valueOf(timeUnitView.getText());
		if(!StringUtils.isNotEmpty(timeUnit)){
			mToast.show(getString(R.string.hm_server_pub_time_unit_nodata));
			return;
		}else{
			timeUnit = String.valueOf(timeUnitView.getTag());
		}
		
		// The labels are checked for emptiness and the tag codes for the "all" selection; the tag
		// codes are read again at the prov and city step below, for sending.
		prov = String.valueOf(provView.getText());
		city = String.valueOf(cityView.getText());
		if(!StringUtils.isNotEmpty(prov)){
			mToast.show(getString(R.string.hm_server_pub_pcity_nodata));
			return;
		}else{
			if(RegionFilter.All_prov.getCode().equals(String.valueOf(provView.getTag()))){
				mToast.show(getString(R.string.hm_server_pub_pcity_nodata));
				return;
			}
		}
		if(!StringUtils.isNotEmpty(city)){
			mToast.show(getString(R.string.hm_server_pub_pcity_nodata));
			return;
		}else{
			if(RegionFilter.All_city.getCode().equals(String.valueOf(cityView.getTag()))){
				mToast.show(getString(R.string.hm_server_pub_pcity_nodata));
				return;
			}
		}
		
		intro = String.valueOf(introView.getText());
		if(!StringUtils.isNotEmpty(intro)){
			mToast.show(getString(R.string.hm_server_pub_intro_nodata));
			return;
		}
		
		// The tag must be present and must not equal the OnlineFilter.No value, which is also this
		// field's starting value.
		transType = String.valueOf(transTypeView.getTag());
		if(!StringUtils.isNotEmpty(transType)){
			mToast.show(getString(R.string.hm_server_pub_tran_nodata));
			return;
		} else if (transType.equals(String.valueOf(OnlineFilter.No.getValue()))) {
			mToast.show(getString(R.string.hm_server_pub_tran_nodata));
			return;
		}
		
		// The region labels checked above are replaced by the tag codes, which are the values
		// sent.
		prov = String.valueOf(provView.getTag());
		city = String.valueOf(cityView.getTag());
		
		// A picture is required. Only a successful upload or the Test host path stores this key.
		String iconUrl = (String) AnalyticsHelper.get(mContext, "server_pub_icon", "");
		if(!StringUtils.isNotEmpty(iconUrl)){
			mToast.show(getString(R.string.hm_server_pub_pic_nodata));
			return;
		}
		
		// A buyer-paid fee under any non-Instant rule needs confirmation first. For example, fee
		// 30 fills # with 30 and appends the unit string. The fields assigned above stay available
		// to the listener through the static getters.
		if (TradeTypeFilter.Buy.getCode().equals(feePayer) && StringUtils.isNotEmpty(feeRule) && !feeRule.equals(ChargeMode.Instant.getCode())) {
			String msg = getString(R.string.hm_server_pub_fee_confim_money).replace("#", fee) + getString(R.string.hm_danwei);
			showYesNoDialog(getString(R.string.hms_prompt), msg, null,null,new ServerPublishSubmitListener(MyServerPublishNew2Activity.this, null), new EmptyDialogClickListener(MyServerPublishNew2Activity.this, null), null);
		} else {
			sendPublish(String.valueOf(typeCode), title, picUrl, fee, feePayer, time, timeUnit, intro, transType, prov, city, recordUrl);
		}
	}
	
	private void sendPublish(String typeCode, String title, String picUrl, String fee, String feePayer, String time,
			String timeUnit, String intro, String transType, String prov, String city, String recordUrl) {
		// The progress dialog is shown before the uid check. It is dismissed when the reply
		// message arrives in handleBaseMessage.
		loadProgressDialog(getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_Server_pub.getValue();
		// The receiver for the publish reply is registered before the request goes out.
		initBroadcastReceiver(action);
		Long uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		// With no stored uid, or only the default one, nothing is sent and the activity closes.
		if (null == uid || uid == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			finish();
		} else {
			new ServiceDataRequest(mContext).requestServerPubDetail(action,
					typeCode, title, picUrl, fee,
					feePayer, time, timeUnit, intro, transType,prov,city,recordUrl);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the stored picture and recording URLs before finishing, so the next form
		// starts without them. The event is still passed to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			AnalyticsHelper.remove(mContext, "server_pub_icon");
			AnalyticsHelper.remove(mContext, "server_pub_recordVoiceUrl");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void HandleLeftNavBtn() {
		// Same cleanup as the back key, for the title bar's left button.
		AnalyticsHelper.remove(mContext, "server_pub_icon");
		AnalyticsHelper.remove(mContext, "server_pub_recordVoiceUrl");
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The five selection receivers are unbound, and any static VoicePlayer instance is
		// stopped, disabled and cleared.
		unregisterCBroadcast2(pcitySelectReceiver);
		unregisterCBroadcast2(introWriteReceiver);
		unregisterCBroadcast2(tranSelectReceiver);
		unregisterCBroadcast2(timeUnitSelectReceiver);
		unregisterCBroadcast2(picCutReceiver);
		
		if(VoicePlayer.instance != null) {
			VoicePlayer.instance.stopPlayback();
			VoicePlayer.instance.setDisabled(true);
			VoicePlayer.instance = null;
		}
	}
	
	/* 获取Context */
	public static Activity getContext(MyServerPublishNew2Activity activity) {
		// The static methods from here on take the activity as an argument and return or call its
		// protected and private members, so helper classes that hold this activity can reach them.
		return activity.mContext;
	}
	
	/* 获取Toast实例 */
	public static CCustomToast getToast(MyServerPublishNew2Activity activity) {
		return activity.mToast;
	}
	
	/* 获取通用Handler实例 */
	public static Handler getHandler(MyServerPublishNew2Activity activity) {
		return activity.mBaseHandler;
	}
	
	/* 获取Context */
	public static Activity getBaseContext(MyServerPublishNew2Activity activity) {
		return activity.mContext;
	}
	
	/* 获取通用Handler实例 */
	public static Handler getBaseHandler(MyServerPublishNew2Activity activity) {
		return activity.mBaseHandler;
	}
	
	/* 获取通用Handler实例 */
	public static Handler getMessageHandler(MyServerPublishNew2Activity activity) {
		return activity.mBaseHandler;
	}
	
	/* 显示进度框 */
	public static void showProgress(MyServerPublishNew2Activity activity,String msg) {
		activity.loadProgressDialog(msg);
	}
	
	/* 隐藏进度框 */
	public static void hideProgress(MyServerPublishNew2Activity activity) {
		activity.dismissProgressDialog();
	}
	
	/* 隐藏进度框 */
	public static void hideProgressDialog(MyServerPublishNew2Activity activity) {
		activity.dismissProgressDialog();
	}
	
	public static void sendPublish(MyServerPublishNew2Activity activity,String typeCode,String title,String picUrl,String fee,String feePayer,String time,String timeUnit,String intro,String transType,String prov,String city, String recordUrl) {
		// Lets a holder of the activity trigger the same send as submitPublish, including the
		// progress dialog and the uid check.
		activity.sendPublish(typeCode, title, picUrl, fee, feePayer, time, timeUnit, intro, transType, prov, city, recordUrl);
	}
	
	public static int getTypeCode(MyServerPublishNew2Activity activity) {
		return activity.typeCode;
	}
	
	public static int setTypeCode(MyServerPublishNew2Activity activity,int typeCode) {
		// Returns the assigned value. This is the only way besides initViews to change typeCode.
		return activity.typeCode = typeCode;
	}
	
	public static String getTitle(MyServerPublishNew2Activity activity) {
		return activity.title;
	}
	
	public static String getPicUrl2(MyServerPublishNew2Activity activity) {
		return activity.picUrl;
	}
	
	public static String getFee(MyServerPublishNew2Activity activity) {
		return activity.fee;
	}
	
	public static String getFeePayer(MyServerPublishNew2Activity activity) {
		return activity.feePayer;
	}
	
	public static String getTime(MyServerPublishNew2Activity activity) {
		return activity.time;
	}
	
	public static String getTimeUnit(MyServerPublishNew2Activity activity) {
		return activity.timeUnit;
	}
	
	public static String getIntro(MyServerPublishNew2Activity activity) {
		return activity.intro;
	}
	
	public static String getTransType(MyServerPublishNew2Activity activity) {
		return activity.transType;
	}
	
	public static String getProv(MyServerPublishNew2Activity activity) {
		return activity.prov;
	}

	public static String getCity(MyServerPublishNew2Activity activity) {
		return activity.city;
	}
	
	public static String getRecordUrl(MyServerPublishNew2Activity activity) {
		return activity.recordUrl;
	}
	
	public static int getSubIndex(MyServerPublishNew2Activity activity) {
		return activity.subIndex;
	}
	
	public static int setSubIndex(MyServerPublishNew2Activity activity,int subIndex) {
		// Changes the field that initViews reads. applySubContent takes its index from the message
		// instead.
		return activity.subIndex = subIndex;
	}
	
	public static List getSubContents2(MyServerPublishNew2Activity activity) {
		// Returns the live list as a raw List, or null when initViews found no system-code data.
		return activity.subContents;
	}
}
