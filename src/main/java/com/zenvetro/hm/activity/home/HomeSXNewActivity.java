/*
 * Lets the user edit home-list filters for gender, trade type (buy, sell or all) and a grid of
 * service sub-types, with a row that opens a separate screen for the remaining filters. Each tap
 * writes its choice at once to a pending AnalyticsHelper key. Finishing either copies the pending
 * values into the confirmed "_confim" keys through saveAndFinish, or, after a reset, only marks
 * the reset and broadcasts a different action. initViews restores the screen from the confirmed
 * keys by simulating clicks on the matching options. Sub-type toggles and the broadcast from the
 * other-filter screen reach handleBaseMessage as handler messages, which update the selected codes
 * or refresh the summary.
 */
package com.zenvetro.hm.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvetro.R;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.EmotionHeightFilter;
import com.zenvetro.V100.FilterStatus;
import com.zenvetro.V100.HeightRange;
import com.zenvetro.V100.HomeSXItemClickListener;
import com.zenvetro.V100.HomeServerSource;
import com.zenvetro.V100.IntegerListTypeReference;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.ServerTypeAdapter;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

import java.util.ArrayList;
import java.util.List;

public class HomeSXNewActivity extends CBaseActivity  implements View.OnClickListener  {
 	 private RelativeLayout sexVLayout,sexNLayout,sexAllLayout;
	 private ImageView  sexVImage, sexVBottomImage, sexNImage, sexNBottomImage, sexAllBottomImage;
	 private TextView   sexVText, sexNText,sexAllText;
	 /**
	  * Set to true only by resetAllFilters; every option selection and any non-empty summary
	  * refresh clear it. HandleRightNavBtn uses it to choose how to finish.
	  */
	 private boolean resetAll = false;//是否重置了所有过滤条件
	 /**
	  * handleBaseMessage switches on these two codes; a broadcast message whose what is never set
	  * matches neither.
	  */
	 private final char MSG_TYPE_SHOW_COUNT = '\u02bd';//刷新其他过滤条件简介的消息
	 private Button resetButton;
	private final char MSG_TYPE_TYPE2_ACTION = '\u02be';//服务产品选中状态变化的消息
	 private RelativeLayout buyLayout,sellLayout,payerAllLayout;
	 private ImageView  buyBottomImage, sellBottomImage, payerAllBottomImage;
	 private TextView   buyText, sellText, payerAllText;
	 private GridView typeGridView;
	 private ServerTypeAdapter  typeAdapter;
	 private List<ServerTypeContentBO> serverTypes;
	 private List<ServerTypeContentBO> subTypeContents;
	 private LinearLayout otherLayout;
	 private TextView  otherText;
	 /**
	  * Pending list: it starts as a copy of the confirmed codes and is changed by each toggle
	  * message, and after each change it is written back to the pending JSON key.
	  */
	 private List<Integer> selectedTypeCodes; //选中的产品动态代号
	 /**
	  * Confirmed codes parsed from the saved JSON; the grid adapter receives them so it can show
	  * which items were confirmed.
	  */
	 private List<Integer> savedTypeCodes; //已确认的产品动态代号
	 /**
	  * Registered for HM_ACTION_Home_SX_Finish_Other in onCreate and unregistered in onDestroy.
	  */
	 private CBroadcastReceiver broadcastReceiver = new CBroadcastReceiver(this);

	 /**
	  * selectedCount is private, so code outside the class reads and writes it through these
	  * static accessors.
	  */
	 public static int setSelectedCount(HomeSXNewActivity mSXNewActivity ,int count){
		  mSXNewActivity.selectedCount = count;
		 return mSXNewActivity.selectedCount;
	 }

	 public static List getSubTypeContents(HomeSXNewActivity mSXNewActivity ){
		 return mSXNewActivity.subTypeContents;
	 }

	private int selectedCount = 0;//第几个选中项

	/**
	 * The pending sex and payer values are copied into their confirmed keys, falling back to the
	 * ALL codes if nothing pending was stored. The pending servertype2 JSON is confirmed the same
	 * way. servertype1 is fixed to ALL_inline, and the source is marked as HomeServer2SX.
	 */
	private void saveAndFinish(){
		AnalyticsHelper.put(mContext, "home_user_select_sex_code_confim",    AnalyticsHelper.get(mContext,"home_user_select_sex_code"   ,GenderFilter.ALL.getCode()));
		AnalyticsHelper.put(mContext, "home_user_select_sex_label_confim",    AnalyticsHelper.get(mContext,"home_user_select_sex_label"   ,GenderFilter.ALL.getLabel()));
		AnalyticsHelper.put(mContext, "home_user_select_payer_code_confim", AnalyticsHelper.get(mContext,"home_user_select_payer_code",TradeTypeFilter.ALL.getCode()));
		AnalyticsHelper.put(mContext, "home_user_select_all_label",FilterStatus.Have_SX.getLabel());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code",ChatTypeOption.ALL_inline.getValue());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.getLabel());
		AnalyticsHelper.put(mContext, "h_u_s_servertype2_code_newString_confim",AnalyticsHelper.get(mContext,"home_user_select_servertype2_code_newString", ChatTypeOption.ALL.getExtra()));
		AnalyticsHelper.put(mContext, "home_user_select_servertype_code_iswho",HomeServerSource.HomeServer2SX.getValue());
		// The finish broadcast goes out only after every key is written, so receivers reading the
		// confirmed keys see the new values.
		AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Home_SX_Finish.getValue(),"");
		finish();
	}

	/**
	 * Adds or removes one sub-type code from the pending list and then stores the whole list as
	 * JSON under the pending key.
	 */
	private void updateTypeSelection(int type2Code, boolean isActive){
		// The list is created lazily, because a toggle message may arrive before bindServerTypes
		// has run or after onDestroy has cleared the list.
		if(selectedTypeCodes==null){
			selectedTypeCodes =new ArrayList<Integer>();
		}
		if(selectedTypeCodes.contains(type2Code)&&!isActive){
			// Boxing the code makes remove match the value, not an index; remove(int) would treat
			// a code such as 5 as a position.
			selectedTypeCodes.remove(Integer.valueOf(type2Code)); //按对象删除
		}else{
			selectedTypeCodes.add(type2Code);
		}

		// Example: the list [3, 7] is stored as the JSON text [3,7].
		String serverTypeString=JSON.toJSONString(selectedTypeCodes);
		AnalyticsHelper.put(mContext, "home_user_select_servertype2_code_newString",serverTypeString);
	}

	/**
	 * 展示服务器产品列表
	 * @param serverTypes 一级服务器产品列表, 非空
	 */
	private void bindServerTypes(List<ServerTypeContentBO> serverTypes ){
		if(savedTypeCodes==null){
			savedTypeCodes =new ArrayList<Integer>();
		}

		// Seeds both lists from the confirmed JSON, which defaults to
		// ChatTypeOption.ALL.getExtra().
		String serverTypeString=(String) AnalyticsHelper.get(mContext, "h_u_s_servertype2_code_newString_confim", ChatTypeOption.ALL.getExtra());
		// The confirmed JSON is parsed into a List<Integer> through IntegerListTypeReference,
		// which replaces the list created just above.
		savedTypeCodes =JSONObject.parseObject(serverTypeString, new IntegerListTypeReference(HomeSXNewActivity.this));
		// Copying the confirmed string into the pending key means that saving without any toggle
		// writes the same codes back.
		AnalyticsHelper.put(mContext, "home_user_select_servertype2_code_newString",serverTypeString);
		if(selectedTypeCodes==null){
			selectedTypeCodes =new ArrayList<Integer>();
		}
		// Because addAll appends, this relies on bindServerTypes running only once, from
		// initViews.
		selectedTypeCodes.addAll(savedTypeCodes); //默认选中已确认的类型
		subTypeContents= new ArrayList<ServerTypeContentBO>();
		// Only second-level entries appear in the grid; each first-level type adds all of its sub
		// contents in order.
		for(ServerTypeContentBO type1: serverTypes){
			subTypeContents.addAll(type1.getSubContents());
		}
		typeAdapter = new ServerTypeAdapter(mContext, subTypeContents,savedTypeCodes);
		typeGridView.setAdapter(typeAdapter);
		typeGridView.setNumColumns(4);
		int typeSize = subTypeContents.size();
		// The row count is rounded up for a partial last row; for example, 10 items give 10 % 4 =
		// 2, so 10 / 4 + 1 = 3 rows.
		int rowNumberToShow = typeSize % 4==0 ? typeSize / 4 : typeSize / 4 +1;
		// The grid is given a fixed height of rows × 80.5 dp, so every row is laid out at once;
		// for example, 3 rows take 241.5 dp.
		int heightPx = rowNumberToShow * AppUtil.dpToPx(mContext, 80.5f);  //每行占80.5dp
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,heightPx);
		typeGridView.setLayoutParams(params);
		// The listener is built with this activity; HandleRightNavBtn and saveAndFinish rely on
		// toggles reaching updateTypeSelection through MSG_TYPE_TYPE2_ACTION.
		typeGridView.setOnItemClickListener(new HomeSXItemClickListener(HomeSXNewActivity.this));

	}

	public static boolean setResetAll(HomeSXNewActivity mSXNewActivity  ,boolean resetAll){
		mSXNewActivity.resetAll = resetAll;
		return mSXNewActivity.resetAll;
	}
	public static int getSelectedCount(HomeSXNewActivity HomeSXNewActivity){
		return HomeSXNewActivity.selectedCount;
	}


	/**
	 * Writes default values straight into the confirmed keys, and for servertype2 into the pending
	 * key as well, so the reset applies even though saveAndFinish is skipped.
	 */
	private void resetAllFilters(){
		AnalyticsHelper.put(mContext, "home_user_select_sex_code_confim",  GenderFilter.ALL.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label_confim",  GenderFilter.ALL.getLabel());
		AnalyticsHelper.put(mContext, "home_user_select_payer_code_confim", TradeTypeFilter.ALL.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code",ChatTypeOption.ALL.getValue());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL.getLabel());
		AnalyticsHelper.put(mContext, "h_u_s_servertype2_code_newString_confim",ChatTypeOption.ALL.getExtra());
		AnalyticsHelper.put(mContext, "home_user_select_servertype2_code_newString",ChatTypeOption.ALL.getExtra());
		AnalyticsHelper.put(mContext, "home_user_select_age_code_confim", AgeRange.ALL.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_age_label_confim", AgeRange.ALL.getLabel());
		AnalyticsHelper.put(mContext, "home_user_select_height_code_confim", HeightRange.ALL.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_height_label_confim", HeightRange.ALL.getLabel());
		AnalyticsHelper.put(mContext, "home_user_select_emot_code_confim" , EmotionHeightFilter.ALL.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_emot_label_confim" ,  EmotionHeightFilter.ALL.getLabel());
		AnalyticsHelper.put(mContext, "home_user_select_prov_code_confim_NEW" ,  RegionFilter.All_prov.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_prov_label_confim" ,  RegionFilter.All_prov.getLabel());
		AnalyticsHelper.put(mContext, "home_user_select_city_code_confim_NEW" ,  RegionFilter.All_city.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_city_label_confim" ,  RegionFilter.All_city.getLabel());
		// Simulated clicks move the highlight to the ALL options and also write the pending sex
		// and payer keys, but they clear resetAll as a side effect.
		sexAllLayout.performClick();
		payerAllLayout.performClick();
		// 上面的点击会把resetAll置为false，所以在其后标记
		resetAll = true;
		// The summary is set to the same AgeRange.ALL label that refreshFilterSummary shows when
		// no other filter is set.
		otherText.setText(AgeRange.ALL.getLabel());
	}


	/**
	 * Exposes the private base handler so code outside the class can post messages to this screen.
	 */
	public static	Handler getHandler(HomeSXNewActivity homeSXNewActivity){
		return homeSXNewActivity.mBaseHandler;
	}
	
	@SuppressWarnings("deprecation")
	private void initViews(){
		initTitleNavBar();
		mTitleTextView.setText(R.string.hms_user_defined);
		showLeftNavBtn(R.drawable.hm_d_title_back_select); 
		showRightTxtBtn(getString(R.string.hms_finish_hint)); 
		//性别选择
		sexVLayout = (RelativeLayout) findViewById(R.id.sex_v_layout);
		sexVImage = (ImageView) findViewById(R.id.sex_v_img);
		sexVText = (TextView) findViewById(R.id.sex_v);
		sexVBottomImage = (ImageView) findViewById(R.id.sex_v_bottom_img);
		sexNLayout = (RelativeLayout) findViewById(R.id.sex_n_layout);
		sexNImage = (ImageView) findViewById(R.id.sex_n_img);
		sexNText = (TextView) findViewById(R.id.sex_n);
		sexNBottomImage = (ImageView) findViewById(R.id.sex_n_bottom_img);
		sexAllLayout  = (RelativeLayout) findViewById(R.id.sex_all_layout);
		sexAllText = (TextView) findViewById(R.id.sex_all);
		sexAllBottomImage = (ImageView) findViewById(R.id.sex_all_bottom_img);
		sexVLayout.setOnClickListener(this);
		sexNLayout.setOnClickListener(this);
		sexAllLayout.setOnClickListener(this);
		// The confirmed code decides which option is clicked; a value that matches none of the
		// three leaves every option unhighlighted.
		String sexCodeConfirmed = (String) AnalyticsHelper.get(mContext, "home_user_select_sex_code_confim", GenderFilter.ALL.getCode());
		if (sexCodeConfirmed.equals(GenderFilter.Girl.getCode())) {
			sexVLayout.performClick();
		} else if (sexCodeConfirmed.equals(GenderFilter.Boy.getCode())) {
			sexNLayout.performClick();
		} else if (sexCodeConfirmed.equals(GenderFilter.ALL.getCode())) {
			sexAllLayout.performClick();
		} 
		//有无交易产品
		buyLayout = (RelativeLayout) findViewById(R.id.buy_layout);
		buyText = (TextView) findViewById(R.id.buy);
		buyBottomImage = (ImageView) findViewById(R.id.buy_bottom_img);
		sellLayout = (RelativeLayout) findViewById(R.id.sell_layout);
		sellText= (TextView) findViewById(R.id.sell);
		sellBottomImage= (ImageView) findViewById(R.id.sell_bottom_img);
		payerAllLayout = (RelativeLayout) findViewById(R.id.payer_all_layout);
		payerAllText = (TextView) findViewById(R.id.payer_all);
		payerAllBottomImage = (ImageView) findViewById(R.id.payer_all_bottom_img);

		buyLayout.setOnClickListener(this);
		sellLayout.setOnClickListener(this);
		payerAllLayout.setOnClickListener(this);
		
		// The same restoration as for gender; payerAllLayout must be assigned before
		// resetAllFilters can click it later.
		String payCodeConfirmed = (String) AnalyticsHelper.get(mContext, "home_user_select_payer_code_confim", TradeTypeFilter.ALL.getCode());
		if (payCodeConfirmed.equals(TradeTypeFilter.Buy.getCode())) {
			buyLayout.performClick();
		} else if (payCodeConfirmed.equals(TradeTypeFilter.Sell.getCode())) {
			sellLayout.performClick();
		} else if (payCodeConfirmed.equals(TradeTypeFilter.ALL.getCode())){
			payerAllLayout.performClick();
		}
		//详细服务产品选择
		typeGridView = (GridView) findViewById(R.id.type_gv);
        // If the list is null or empty, bindServerTypes is skipped and the grid has no adapter;
        // toggle messages still create selectedTypeCodes lazily.
        serverTypes = SysCodeHelper.getServeContents(mContext);
		if (serverTypes != null && !serverTypes.isEmpty()) {
			bindServerTypes(serverTypes);
		}
		//其他，点击进入其他二级过滤页面
		otherLayout = (LinearLayout) findViewById(R.id.other_layout);
		otherText = (TextView) findViewById(R.id.other_td);
		refreshFilterSummary();
		otherLayout.setOnClickListener(this);
		//重置所有过滤条件
		resetButton = (Button) findViewById(R.id.reset_btn);
		resetButton.setOnClickListener(this);	
	}
	
	private void openOtherActivity(){
		Intent h_u_s_borderIntent = new Intent(mContext, HomeSXNewOtherActivity.class);
		CStartActivity(mContext, h_u_s_borderIntent);
	}
	
	/**
	 * 展示其他过滤条件的简介
	 */
	private void refreshFilterSummary(){
		// Builds "label > " for each confirmed filter that is set and not its ALL default, in the
		// order height, city, emotion, age.
		String filterSummary = "";
		String heightLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_height_label_confim", "");
		String defaultLabel =  HeightRange.ALL.getLabel();
		if(StringUtils.isNotEmpty(heightLabel) && !heightLabel.equals(defaultLabel)){
			filterSummary =heightLabel+" > ";
		}

		String cityLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_city_label_confim", "");
		defaultLabel = RegionFilter.All_city.getLabel();
		if(StringUtils.isNotEmpty(cityLabel) && !cityLabel.equals(defaultLabel) ){
			filterSummary += cityLabel+" > ";
		}
		
		String emotLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_emot_label_confim", "");
		defaultLabel = EmotionHeightFilter.ALL.getLabel();
		if(StringUtils.isNotEmpty(emotLabel) && !emotLabel.equals(defaultLabel) ){
			filterSummary += emotLabel+" > ";
		} 
		
		String ageLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_age_label_confim", "");
		defaultLabel = AgeRange.ALL.getLabel();
		if(StringUtils.isNotEmpty(ageLabel)  && !ageLabel.equals(defaultLabel) ){
			filterSummary += ageLabel+" > ";
		}  
		// The last two characters are cut off; for example, "H > C > " becomes "H > C ". A
		// non-empty summary also clears resetAll.
		if (StringUtils.isNotEmpty(filterSummary)) {
			resetAll = false;
			filterSummary = filterSummary.substring(0, filterSummary.length() - 2); 
			otherText.setText(filterSummary);
		} else {
			// When no filter is set, the ALL age label is shown as the summary.
			filterSummary = AgeRange.ALL.getLabel();
			 otherText.setText(filterSummary);
		}
	}
	
	/**
	 * Each of the three gender selectors writes its code to the pending keys, highlights its own
	 * text and underline, and greys out the other two.
	 */
	private void selectSexGirl() {
		resetAll = false;
		AnalyticsHelper.put(mContext, "home_user_select_sex_code",  GenderFilter.Girl.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label",  GenderFilter.Girl.getCode());
		sexVText.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sexVBottomImage.setVisibility(View.VISIBLE);
		sexNText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sexNBottomImage.setVisibility(View.INVISIBLE);
  		sexAllText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
  		sexAllBottomImage.setVisibility(View.INVISIBLE);
	}
	
	private void selectSexBoy() {
		resetAll  = false;
		AnalyticsHelper.put(mContext, "home_user_select_sex_code",    GenderFilter.Boy.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label",  GenderFilter.Boy.getCode());
		sexVText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sexVBottomImage.setVisibility(View.INVISIBLE);
		sexNText.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sexNBottomImage.setVisibility(View.VISIBLE);
		sexAllText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sexAllBottomImage.setVisibility(View.INVISIBLE);
	} 
	
	private void selectSexAll() {
		resetAll  = false;
		AnalyticsHelper.put(mContext, "home_user_select_sex_code",    GenderFilter.ALL.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.ALL.getCode());
		sexVText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sexVBottomImage.setVisibility(View.INVISIBLE);
 		sexNText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sexNBottomImage.setVisibility(View.INVISIBLE);
  		sexAllText.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
  		sexAllBottomImage.setVisibility (View.VISIBLE);
	}

	
	/**
	 * The payer selectors follow the same pattern, writing only the pending payer code.
	 */
	private void selectPayerBuy() {
		resetAll = false;
		AnalyticsHelper.put(mContext, "home_user_select_payer_code", TradeTypeFilter.Buy.getCode());
		buyText.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		buyBottomImage.setVisibility(View.VISIBLE);
		sellText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sellBottomImage.setVisibility(View.INVISIBLE);
  		payerAllText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		payerAllBottomImage.setVisibility(View.INVISIBLE);
	}
		
	private void selectPayerSell() {
		resetAll = false;
		AnalyticsHelper.put(mContext, "home_user_select_payer_code", TradeTypeFilter.Sell.getCode());
		buyText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		buyBottomImage.setVisibility(View.INVISIBLE);
		sellText.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sellBottomImage.setVisibility(View.VISIBLE);
  		payerAllText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		payerAllBottomImage.setVisibility(View.INVISIBLE);
	}
		
	private void selectPayerAll() {
		resetAll  = false;
		AnalyticsHelper.put(mContext, "home_user_select_payer_code", TradeTypeFilter.ALL.getCode());
		buyText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		buyBottomImage.setVisibility(View.INVISIBLE);
		sellText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		sellBottomImage.setVisibility(View.INVISIBLE);
  		payerAllText.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		payerAllBottomImage.setVisibility(View.VISIBLE);
	}
		
	@Override
	protected void HandleLeftNavBtn() {
		finish();
	}
	
	@Override
	protected void HandleRightNavBtn() {//完成
		 // After a reset the confirmed keys were already written by resetAllFilters, so only the
		 // status label and source are stored before the reset broadcast.
		 if(resetAll){
			AnalyticsHelper.put(mContext, "home_user_select_all_label",FilterStatus.Have_ALL.getLabel());
			AnalyticsHelper.put(mContext, "home_user_select_servertype_code_iswho",HomeServerSource.HomeServer2SX.getValue());
			AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Home_SX_Finish_ResetALL.getValue(),"");
			finish();
		}else{
			//保存设置，固定所有选项
			saveAndFinish();
		}
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		switch (msg.what) {
		case MSG_TYPE_SHOW_COUNT:
			refreshFilterSummary(); // 其他过滤条件信息
			break;
		case MSG_TYPE_TYPE2_ACTION:
			//服务器动态产品动态代码
			int type2Code = msg.getData().getInt("type2_code");
			boolean isActive= msg.getData().getBoolean("isActive");
			updateTypeSelection(type2Code, isActive);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 其他过滤条件设置完成后刷新简介
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent  intent) {
		super.handleCBroadcast(context, intent);
		final String action = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		final Bundle data = new Bundle();
		// Only the other-filter finish action sets what; the summary refresh then runs on the
		// handler instead of inside the receiver callback.
		if (HmAction.HM_ACTION_Home_SX_Finish_Other.getValue().equals(action)) {
			message.what =MSG_TYPE_SHOW_COUNT;
		}
		message.setData(data);
		mBaseHandler.sendMessage(message);
	}
	
	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.sex_v_layout:
			selectSexGirl();
			break;
		case R.id.sex_n_layout: 
			selectSexBoy();
			break;
		case R.id.sex_all_layout: 
			selectSexAll();
			break;
		case R.id.payer_all_layout:
			selectPayerAll();
			break;
		case R.id.buy_layout: 
			selectPayerBuy();
			break;
		case R.id.sell_layout: 
			selectPayerSell();
			break;
		case R.id.other_layout:
			openOtherActivity();
			break;
		case R.id.reset_btn:
			resetAllFilters();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_home_sx_new);
  		// The receiver is registered before initViews, so a finish broadcast from the other-filter
  		// screen is caught as soon as this screen exists.
  		initBroadcastReceiver2(broadcastReceiver, HmAction.HM_ACTION_Home_SX_Finish_Other.getValue());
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
  		// Clearing the lists lets any later toggle message start from a fresh empty list.
  		unregisterCBroadcast2(broadcastReceiver);
		savedTypeCodes = null;
		selectedTypeCodes = null;
  	}
}
