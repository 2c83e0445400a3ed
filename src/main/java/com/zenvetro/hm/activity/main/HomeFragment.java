/*
 * Shows a pull-to-refresh, load-more list of published services, filtered by choices kept through
 * AnalyticsHelper, above a row of server-type tabs built from a system code map. Each request goes
 * out through ServerListRequest tagged with an action string. The reply arrives in
 * handleCBroadcast, which parses it and posts a message that handleBaseMessage routes to setList,
 * setList_Loadmore, setList_Refresh or setTitleView. The filter dialogs stage choices under plain
 * keys, and Submit or Reset writes the "_confim" keys that getList reads, then broadcasts a finish
 * action that triggers a reload. The first list load runs when the fragment first becomes visible,
 * and the code map is requested after the first list reply.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.common.activity.CBaseFragment.CBroadcastReceiver;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.model.YY.UserAndServerListBO;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.home.HomeSXNewActivity;
import com.zenvetro.hm.activity.myself.MyServerPublishNew1Activity;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.widgets.CListView;
import com.zenvetro.hm.widgets.CListView.OnLoadmoreListener;
import com.zenvetro.hm.widgets.CListView.OnRefreshListener;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.EmotionHeightFilter;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.FilterStatus;
import com.zenvetro.V100.HeightRange;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.UserConfigStore;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.ResponseParser;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.HomeServerSource;
import com.zenvetro.V100.ServerPairAdapter;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.ZeroOneLongOption;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends CBaseFragment implements View.OnClickListener {
	/**
	 * Message ids used as msg.what, each with a distinct value, and each fail id is one below its
	 * success id (0xc8 and 0xc9, for example). A char constant widens to int, so these work as
	 * switch cases against msg.what. MSG_ID_Show_Fail_VersionFlag has no case in handleBaseMessage
	 * and reaches the default branch.
	 */
	private final char MSG_ID_Show_Success = 0xc9;
	private final char MSG_ID_Show_Fail = 0xc8;
	private final char MSG_ID_Show_Loadmore_Success = 0x12d;
	private final char MSG_ID_Show_Loadmore_Fail = 0x12c;
	private final char MSG_ID_Show_Refresh_Success = 0x191;
	private final char MSG_ID_Show_Refresh_Fail = 0x190;
	private final char MSG_ID_Show_Success_SX_Finish = 0x1f4;
	private final char MSG_ID_Show_Success_SX_Finish_ResetALL = 0x1f5;
	private final char MSG_ID_Show_Success_VersionFlag = 0x259;
	private final char MSG_ID_Show_Fail_VersionFlag = 0x258;
	private final char MSG_ID_Sex_Type = 0x14e;
	private final char MSG_ID_Age_Type = 0x14f;
	private final char MSG_ID_ServerType_Type = 0x150;
	// 刷新加载
	CListView home_server_lv2;
	/**
	 * setList replaces this with a new instance on every full load. setList_Loadmore and
	 * setList_Refresh change the existing instance in place, so they need setList to have run
	 * first.
	 */
	private ServerPairAdapter adapter;
	private RelativeLayout payer_all_layout,buy_layout,sex_all_layout  ;
	private RelativeLayout sell_layout,sex_v_layout,sex_n_layout;

	/**
	 * The header's all tab, assigned in setTitleView. It stays null until the code map loads,
	 * which is why the caption methods check it first.
	 */
	TextView all ; 
	String sex, age, prov, city, payer, serve_content, height, emot;

	private LayoutInflater layoutInflater;
	private View mParentView;
	private ImageView sex_v_img,sex_n_img,buy_img,sell_img ;
	private TextView sex_v,sex_n,sex_all,buy,sell,payer_all;
	private ImageView sex_v_bottom_img,sex_n_bottom_img,sex_all_bottom_img,buy_bottom_img,sell_bottom_img,payer_all_bottom_img;
	private LinearLayout haoduo_loading_view, haoduo_no_data_view, haoduo_no_net_view;
	/**
	 * Registered in onActivityCreated for the Submit and Reset finish actions and released in
	 * onDestroyView. A null field means the receiver is not registered.
	 */
	private ThisBroadcastReceiver	thisBroadcastReceiver ;
	private ThisBroadcastReceiver_ALL	thisBroadcastReceiver_ALL ;
	/**
	 * Next-page cursor for loadmore, taken from getNtof of the last response; it equals
	 * ControlSignal.Stop when no further page exists.
	 */
	private int offset = FlagType.Default.value();
	/**
	 * Timestamp from the server that is sent only with load-more requests. Full loads and
	 * refreshes always send an empty string instead.
	 */
	private String latest_time = "";
	// 确保页面显示时再加载数据
	private boolean mHasLoadedOnce = false;
	/**
	 * Source of the options in showDialog_ServerType. While it is null that dialog lists no items.
	 */
	private List<ServerTypeContentBO> layoutList = null; 
	View headerView; 
	/**
	 * Stays true until a system code map reply succeeds, and while it is true every main-list
	 * reply calls getSystemCodeMap_first. onDestroyView sets it back to true, so a recreated view
	 * rebuilds its tab row.
	 */
	private boolean isLoad = true;
	/**
	 * Makes only the first load-more reply overwrite latest_time. setList and setList_Refresh
	 * still overwrite it on every successful reply.
	 */
	private boolean latest_time_isrecord = true;

	/**
	 * 重置所有筛选条件并通知刷新
	 * */
	final void Reset(){  
		
		// Writes the ALL value of every filter into the confirmed keys that getList reads, and
		// restores the header label and the first-level type to their all state.
		AnalyticsHelper.put(mContext, "home_user_select_sex_code_confim", GenderFilter.ALL.code());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label_confim", GenderFilter.ALL.label());
		// The payer filter is stored and compared by its label, not a code, here and in Submit,
		// getList and showDialog_shaixuan.
		AnalyticsHelper.put(mContext, "home_user_select_payer_code_confim", TradeTypeFilter.ALL.label());
		AnalyticsHelper.put(mContext, "home_user_select_all_label", FilterStatus.Have_ALL.label());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL.code());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL.label());
		AnalyticsHelper.put(mContext, "h_u_s_servertype2_code_newString_confim", ChatTypeOption.ALL.content());
		
		AnalyticsHelper.put(mContext, "home_user_select_age_code_confim", AgeRange.ALL.code());
		AnalyticsHelper.put(mContext, "home_user_select_age_label_confim", AgeRange.ALL.label());
		AnalyticsHelper.put(mContext, "home_user_select_height_code_confim", HeightRange.ALL.code());
		AnalyticsHelper.put(mContext, "home_user_select_height_label_confim", HeightRange.ALL.label());
		AnalyticsHelper.put(mContext, "home_user_select_emot_code_confim", EmotionHeightFilter.ALL.code());
		AnalyticsHelper.put(mContext, "home_user_select_emot_label_confim", EmotionHeightFilter.ALL.label());

		AnalyticsHelper.put(mContext, "home_user_select_prov_code_confim", RegionFilter.All_prov.code());
		AnalyticsHelper.put(mContext, "home_user_select_prov_label_confim", RegionFilter.All_prov.label());
		AnalyticsHelper.put(mContext, "home_user_select_city_code_confim", RegionFilter.All_city.code());
		AnalyticsHelper.put(mContext, "home_user_select_city_label_confim", RegionFilter.All_city.label());

		// Must be stored before the broadcast, because the reload it triggers reads this key.
		// HomeServer2SX makes getList take the second-level codes from
		// h_u_s_servertype2_code_newString_confim, which is set above to
		// ChatTypeOption.ALL.content().
		AnalyticsHelper.put(mContext, "home_user_select_servertype_code_iswho",
				HomeServerSource.HomeServer2SX.value());
		AppUtil.sendBroadcast(mContext,
				HmAction.VS_ACTION_Home_SX_Finish_ResetALL.value(),
				""); 
	}
	
	/**
	 * Copies staged dialog choices into the confirmed keys, then broadcasts the finish action that
	 * leads to changeALLColor and getList. Only sex, payer and the second-level server types are
	 * copied; the confirmed age, height, emotion and region keys keep their stored values. Each
	 * get falls back to the ALL value when nothing was staged.
	 */
	final void Submit(){
		AnalyticsHelper.put(mContext, "home_user_select_sex_code_confim", AnalyticsHelper.get(mContext, "home_user_select_sex_code",
					GenderFilter.ALL.code()));
		AnalyticsHelper.put(mContext, "home_user_select_sex_label_confim", AnalyticsHelper.get(mContext, "home_user_select_sex_label",
					GenderFilter.ALL.label()));
		AnalyticsHelper.put(mContext, "home_user_select_payer_code_confim", AnalyticsHelper.get(mContext, "home_user_select_payer_code",
					TradeTypeFilter.ALL.label()));
		AnalyticsHelper.put(mContext, "h_u_s_servertype2_code_newString_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype2_code_newString",
					ChatTypeOption.ALL.content()));
		AnalyticsHelper.put(mContext, "home_user_select_servertype_code_iswho",
				HomeServerSource.HomeServer2SX.value()); 
		AppUtil.sendBroadcast(mContext,
				HmAction.VS_ACTION_Home_SX_Finish.value(),
				"");
	}
	
	/**
	 * 改变筛选头标题
	 */
	private void changeALLColor() {
		// Clears the highlight on every header tab, then shows the filtered caption on the all tab
		// in the focus color, so the all tab ends up as the only highlighted tab.
		changeTextColorServer(headerView);
		if (all != null) {
			all.setText(getString(R.string.hm_home_top_right_sx_have)); 
			all.setTextColor(mContext.getResources().getColor(
					R.color.hm_tab_title_text_color_focus));
		}
	}
	/**
	 * 改变筛选头标题为ALL时
	 */
	private void changeALLColor_ResetALL() {
		// Same steps as changeALLColor, but the all tab shows the plain all caption because every
		// filter was reset.
		changeTextColorServer(headerView);
		if (all != null) {
			all.setText(getString(R.string.hms_all)); 
			all.setTextColor(mContext.getResources().getColor(
					R.color.hm_tab_title_text_color_focus));
		}
	}

	/**
	 * 改变服务头部筛选的二级类别颜色
	 */
	final void changeTextColorServer(View headerView) {
		// Sets the all tab and tabs server0 to server4 back to the normal color, and callers then
		// highlight the chosen tab. A null header, as before setTitleView runs, does nothing.
		if (headerView != null) {
			((TextView) headerView.findViewById(R.id.all)).setTextColor(mContext
					.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) headerView.findViewById(R.id.server0)).setTextColor(mContext
					.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) headerView.findViewById(R.id.server1)).setTextColor(mContext
					.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) headerView.findViewById(R.id.server2)).setTextColor(mContext
					.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) headerView.findViewById(R.id.server3)).setTextColor(mContext
					.getResources().getColor(R.color.hm_tab_title_text_color));
			((TextView) headerView.findViewById(R.id.server4)).setTextColor(mContext
					.getResources().getColor(R.color.hm_tab_title_text_color));
		}

	}

	/**
	 * Full reload from the first page using the confirmed filter keys.
	 */
	final void getList() {
		// The control that last set the filters decides both the progress dialog and which
		// server-type key is read. HomeMy is used when no source has been stored.
		String ServiceModeUser_current = (String) AnalyticsHelper.get(mContext,
				"home_user_select_servertype_code_iswho",
				HomeServerSource.HomeMy.value());
		// The dialog appears only after the first load, so the initial call from
		// setUserVisibleHint runs without it. handleBaseMessage dismisses it for every message.
		if (mHasLoadedOnce) { 
			if (HomeServerSource.HomeServer1SX.value().equals(ServiceModeUser_current)) { // 2级筛选时
				loadProgressDialog(getString(R.string.hm_SX_title));
			}else if (HomeServerSource.HomeServer2SX.value().equals(ServiceModeUser_current)) { // 3级筛选时
				loadProgressDialog(getString(R.string.hm_SX_title));
			}
		}

		String Action = HmAction.VS_ACTION_Home_Server_List.value();
		// The receiver is set up for the same action the request carries before the request is
		// sent, so the reply for this action can be received.
		initBroadcastReceiver(Action);
		// Each first assignment is overwritten on the next line; the default given to AnalyticsHelper.get is
		// the value that applies when nothing is stored.
		sex = GenderFilter.ALL.code();
		sex = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_sex_code_confim", GenderFilter.ALL.code()));
		age = AgeRange.ALL.code();
		age = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_age_code_confim", AgeRange.ALL.code()));
		height = HeightRange.ALL.code();
		height = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_height_code_confim", HeightRange.ALL.code()));
		emot = EmotionHeightFilter.ALL.code();
		emot = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_emot_code_confim", EmotionHeightFilter.ALL.code())); 
		// Server-type selection: HomeServer1SX (a header tab) reads the _HOME key that holds that
		// tab's sub-codes, and HomeServer2SX (the dialog or the all tab) reads the dialog's
		// confirmed key. Any other source sends ALL content.
		serve_content = String.valueOf(ChatTypeOption.ALL.content()); 
		if (HomeServerSource.HomeServer1SX.value().equals(ServiceModeUser_current)) { // 2级筛选时
			serve_content = String.valueOf(AnalyticsHelper.get(mContext, "h_u_s_servertype2_code_newString_confim_HOME", ChatTypeOption.ALL.content())); 
		} else if (HomeServerSource.HomeServer2SX.value().equals(ServiceModeUser_current)) { // 3级筛选时
			serve_content = String.valueOf(AnalyticsHelper.get(mContext, "h_u_s_servertype2_code_newString_confim", ChatTypeOption.ALL.content())); 
		} 
		// The payer default is the ALL label, matching the label-based values that setBuy, setSell
		// and setPayer_all stage.
		payer = TradeTypeFilter.ALL.label();
		payer = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_payer_code_confim", TradeTypeFilter.ALL.label()));
		
		// The province and city codes are converted to strings both for the default and for the
		// stored value, so the request always receives text.
		prov = String.valueOf(RegionFilter.All_prov.code());
		prov = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_prov_code_confim", RegionFilter.All_prov.code()));
		city = String.valueOf(RegionFilter.All_city.code());
		city = String.valueOf(AnalyticsHelper.get(mContext, "home_user_select_city_code_confim", RegionFilter.All_city.code())); 
		// This local offset hides the field, so a full load always starts at the default page. The
		// field changes only from replies.
		int offset = FlagType.Default.value();
		new ServerListRequest(mContext).send(mContext, Action, sex, age,height, emot,
				serve_content, prov, city, payer, offset, "");
	}

	/**
	 * Reuses the filter fields captured by the last getList instead of reading stored keys again,
	 * so staged changes apply only after a full load. Sends the field cursor and latest_time from
	 * earlier replies.
	 */
	final void getList_loadmore() {
		String Action = HmAction.VS_ACTION_Home_Server_List_Loadmore.value();
		initBroadcastReceiver(Action);
		new ServerListRequest(mContext).send(mContext, Action, sex, age,height, emot,
				serve_content, prov, city, payer, offset, latest_time);
	}

	final void getList_refresh() {

		// Starts again at the default page with an empty timestamp and reuses the filter fields
		// from the last getList. The reply replaces the rows in place through setList_Refresh.
		String Action = HmAction.VS_ACTION_Home_Server_List_Refresh
				.value();
		initBroadcastReceiver(Action);
		int offset = FlagType.Default.value();
		new ServerListRequest(mContext).send(mContext, Action, sex, age,height, emot,
				serve_content, prov, city, payer, offset, "");
	}

	/**
	 * 系统码mapcode获取
	 */
	private void getSystemCodeMap_first() {
		// Requests the system code map, whose reply arrives under VS_ACTION_Version_Flag.
		String Action = HmAction.VS_ACTION_Version_Flag.value();
		initBroadcastReceiver(Action);

		Long Default = Long.valueOf(ZeroOneLongOption.Default.value());
		// The stored version_flag must be a Long, or the cast throws. When nothing is stored, the
		// ZeroOneLongOption.Default value is used.
		Long version_flag = (Long) AnalyticsHelper.get(mContext, "version_flag", Default);

		new ServerListRequest(mContext).send(mContext, Action, version_flag);
	}

	/**
	 * Binds the title bar, status views and list callbacks. It finds every view through
	 * mParentView, which onActivityCreated sets first.
	 */
	private void initView() {
		initTitleNavBar(mParentView);
		initErrorTipBar(mParentView);

		mTitleTextView.setText(getString(R.string.hm_tab_home_text));
		showRightTxtBtn(getString(R.string.hm_home_top_right_sx));
		layoutInflater = LayoutInflater.from(mContext);
		haoduo_loading_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_loading_view);
		haoduo_no_data_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_data_view);
		haoduo_no_net_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_net_view);


		home_server_lv2 = (CListView) mParentView.findViewById(R.id.home_server_lv2);
		home_server_lv2.setCOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A rapid repeat calls onRefreshComplete instead of sending a request, so the
				// refresh still ends.
				if (!AppUtil.isFastClick()) {
					getList_refresh();
				} else {
					home_server_lv2.onRefreshComplete();
				}
			}
		});

		home_server_lv2.setCOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore() {
				// A rapid repeat is ignored and sends no load-more request.
				if (!AppUtil.isFastClick()) {
					getList_loadmore();
				}
			}
		});
		// Image loading through the shared BitmapUtils pauses while the list is flung, but not
		// during ordinary scrolling.
		home_server_lv2.setOnScrollListener(new PauseOnScrollListener(
				BitmapUtilsHolder.getBitmapUtils(mContext), false, true,
				home_server_lv2));
	}

	/**
	 * Listens for the action that Submit broadcasts, while registerThisReceiver_ALL covers Reset's
	 * action. Each registration is paired with an unregister call in onDestroyView.
	 */
	private void registerThisReceiver() { 
		String ApiAction = HmAction.VS_ACTION_Home_SX_Finish.value(); 
		IntentFilter mFilter = new IntentFilter(); 
		mFilter.addAction(ApiAction); 
		thisBroadcastReceiver = new ThisBroadcastReceiver(this);
		mContext.registerReceiver(thisBroadcastReceiver, mFilter);
	}
	
	private void registerThisReceiver_ALL() { 
		String ApiAction = HmAction.VS_ACTION_Home_SX_Finish_ResetALL.value(); 
		IntentFilter mFilter = new IntentFilter(); 
		mFilter.addAction(ApiAction); 
		thisBroadcastReceiver_ALL = new ThisBroadcastReceiver_ALL(this);
		mContext.registerReceiver(thisBroadcastReceiver_ALL, mFilter);
	}
	
	/**
	 * Stages buy as the payer under the unconfirmed key, and also marks the header as filtered
	 * with first-level type ALL_inline. Highlights only the buy row, using the views bound in
	 * showDialog_shaixuan, so it must run after that binding.
	 */
	final void setBuy() { 
		AnalyticsHelper.put(mContext, "home_user_select_all_label", FilterStatus.Have_SX.label());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL_inline.code());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.label());
		
		AnalyticsHelper.put(mContext, "home_user_select_payer_code", TradeTypeFilter.Buy.label());
		
		buy.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		buy_bottom_img.setVisibility(View.VISIBLE);
		sell.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sell_bottom_img.setVisibility(View.INVISIBLE);
		payer_all.setTextColor(mContext.getResources().getColor(R.color.c_black));
		payer_all_bottom_img.setVisibility(View.INVISIBLE);
	}

	/**
	 * Rebuilds the list from a full-load reply, and the offline check takes priority. Offline,
	 * only the no-network view is shown; tapping it retries, or opens network settings if still
	 * offline. With services, the cursor and timestamp are taken from the reply, and the footer is
	 * removed when ntof equals Stop. An empty list shows the no-data view and keeps the previous
	 * cursor. A null result or missing data installs an empty adapter and makes the no-data view
	 * retry on tap.
	 */
	private void setList(ResponseVO<UserAndServerListBO> result) {

		if (AppUtil.isNetworkConnected(mContext)) {
			if (result != null && result.getData() != null
					&& result.getData().getServices() != null) {
				if (!result.getData().getServices().isEmpty()) {
					// ntof is the next-page cursor. When it equals ControlSignal.Stop.value(), the
					// footer is removed and no further load-more is offered.
					offset = result.getData().getNtof();
					latest_time = result.getData().getLatest_time();
					adapter = new ServerPairAdapter(mContext, result.getData()
							.getServices());
					home_server_lv2.setAdapter(adapter);
					if (offset == ControlSignal.Stop.value()) {
						home_server_lv2.onLoadmoreRemoveFooterView();
					}
					haoduo_no_data_view.setVisibility(View.GONE);
					haoduo_no_net_view.setVisibility(View.GONE);
					home_server_lv2.setHSFragmentActivity(this);
				} else {
					adapter = new ServerPairAdapter(mContext, result.getData()
							.getServices());
					home_server_lv2.setAdapter(adapter);
					haoduo_no_data_view.setVisibility(View.VISIBLE);
				}
			} else {

				// MSG_ID_Show_Fail passes null, so this branch also covers failed replies and
				// replies without data.
				List<CBaseUserAndServerBean> list = new ArrayList<CBaseUserAndServerBean>();
				adapter = new ServerPairAdapter(mContext,
						list);
				home_server_lv2.setAdapter(adapter);
				haoduo_no_data_view.setVisibility(View.VISIBLE);

				haoduo_no_data_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getList();
					}
				});
				((TextView) mParentView.findViewById(R.id.haoduo_nodata_info))
						.setText(getString(R.string.hm_no_data));

			}
		} else {
			haoduo_no_net_view.setVisibility(View.VISIBLE);
			haoduo_no_net_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppUtil.isNetworkConnected(mContext))
						getList();
					else
						CStartActivity_Network_Setting(mContext);
				}
			});
		}
	}

	/**
	 * Appends a page to the existing adapter and moves the cursor forward. A reply without
	 * services still moves the cursor. A null result only ends the loading state, so the next
	 * load-more uses the same offset again.
	 */
	private void setList_Loadmore(ResponseVO<UserAndServerListBO> result) {

		if (result != null && result.getData() != null) {
			offset = result.getData().getNtof();
			// Only the first load-more reply after creation sets latest_time here, because the
			// flag is then cleared. Later pages keep the timestamp that setList or setList_Refresh
			// stored.
			if(latest_time_isrecord){
				latest_time = result.getData().getLatest_time();
				latest_time_isrecord=false;
			}
			if (result.getData().getServices() != null) { // 判断获取的列表是否有数据
				adapter.addNewsToEnd(result.getData().getServices());
				adapter.notifyDataSetChanged(); // 指出列表的数据适配器有所改变
			}
			if (offset == ControlSignal.Stop.value()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			} else {
				home_server_lv2.onLoadmoreComplete();
			}
		} else {
			home_server_lv2.onLoadmoreComplete();
		}
	}

	/**
	 * Replaces the adapter's rows in place with page one. The rows are cleared only when services
	 * is non-null, so a reply without services keeps the old rows. When more pages remain,
	 * onRefreshCompleteAddFooterView is called instead of removing the footer. onRefreshComplete
	 * runs in every case, including a null result.
	 */
	private void setList_Refresh(ResponseVO<UserAndServerListBO> result) {

		if (result != null && result.getData() != null) { 
			latest_time = result.getData().getLatest_time(); 
			offset = result.getData().getNtof();  
			if (result.getData().getServices() != null) {
				adapter.removeAllObj();
				adapter.addNewsToEnd(result.getData().getServices());
			}
			adapter.notifyDataSetChanged();
			if (offset == ControlSignal.Stop.value()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			} else {
				home_server_lv2.onRefreshCompleteAddFooterView();
			}
		}
		home_server_lv2.onRefreshComplete();
	}

	/**
	 * Stages ALL as the payer. Unlike setBuy and setSell, it leaves the header label and
	 * first-level type unchanged.
	 */
	final void setPayer_all() { 
		AnalyticsHelper.put(mContext, "home_user_select_payer_code", TradeTypeFilter.ALL.label());

		buy.setTextColor(mContext.getResources().getColor(R.color.c_black));
		buy_bottom_img.setVisibility(View.INVISIBLE);
		sell.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sell_bottom_img.setVisibility(View.INVISIBLE);
		payer_all.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		payer_all_bottom_img.setVisibility(View.VISIBLE);
	}

	final void setSell() { 
		AnalyticsHelper.put(mContext, "home_user_select_all_label", FilterStatus.Have_SX.label());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL_inline.code());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.label());
		
		AnalyticsHelper.put(mContext, "home_user_select_payer_code", TradeTypeFilter.Sell.label());
		
		buy.setTextColor(mContext.getResources().getColor(R.color.c_black));
		buy_bottom_img.setVisibility(View.INVISIBLE);
		sell.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sell_bottom_img.setVisibility(View.VISIBLE);
		payer_all.setTextColor(mContext.getResources().getColor(R.color.c_black));
		payer_all_bottom_img.setVisibility(View.INVISIBLE);
	}

	/**
	 * Stages the ALL sex code and does not mark the header as filtered, so restoring an unfiltered
	 * dialog through performClick leaves the header keys alone.
	 */
	final void setSex_all() { 
		AnalyticsHelper.put(mContext, "home_user_select_sex_code", GenderFilter.ALL.code());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.ALL.code());

		sex_v.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sex_v_bottom_img.setVisibility(View.INVISIBLE); 
		sex_n.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sex_n_bottom_img.setVisibility(View.INVISIBLE);
		sex_all.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sex_all_bottom_img.setVisibility(View.VISIBLE); 
	}

	/**
	 * Stages the Boy code and also marks the header as filtered with first-level type ALL_inline.
	 * When the dialog opens with Boy confirmed, performClick runs this method, so those header
	 * keys are rewritten even without a new choice.
	 */
	final void setSex_n() { 
		AnalyticsHelper.put(mContext, "home_user_select_all_label", FilterStatus.Have_SX.label());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL_inline.code());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.label());
		
		AnalyticsHelper.put(mContext, "home_user_select_sex_code", GenderFilter.Boy.code());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.Boy.code());
		
		sex_v.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sex_v_bottom_img.setVisibility(View.INVISIBLE); 
		sex_n.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sex_n_bottom_img.setVisibility(View.VISIBLE);
		sex_all.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sex_all_bottom_img.setVisibility(View.INVISIBLE);
	}

	/**
	 * Stages the Girl code, with the same header side effects as setSex_n. It also runs through
	 * performClick when the dialog opens with Girl confirmed.
	 */
	final void setSex_v() { 
		AnalyticsHelper.put(mContext, "home_user_select_all_label", FilterStatus.Have_SX.label());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL_inline.code());
		AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.label());
		
		AnalyticsHelper.put(mContext, "home_user_select_sex_code", GenderFilter.Girl.code());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.Girl.code());

		sex_v.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		sex_v_bottom_img.setVisibility(View.VISIBLE);
		sex_n.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sex_n_bottom_img.setVisibility(View.INVISIBLE);
		sex_all.setTextColor(mContext.getResources().getColor(R.color.c_black));
		sex_all_bottom_img.setVisibility(View.INVISIBLE);
	}

 

	/**
	 * Builds the server-type tab row from the code map's serve contents. A null map hides the row,
	 * and a null or empty content list leaves it as it is.
	 */
	private void setTitleView(SysCodeMapBO result) {
		if (result != null) {
			List<ServerTypeContentBO> list = result.getServeContents();
			if (list != null && !list.isEmpty()) {

				String ALL = (String) AnalyticsHelper.get(mContext, "home_user_select_all_label",
						FilterStatus.Have_ALL.label());
				// The stored first-level code must be an Integer for this cast. The tab listeners
				// and Reset store it through ChatTypeOption codes and getCode.
				int Code = (Integer) AnalyticsHelper.get(mContext, "home_user_select_servertype1_code",
						ChatTypeOption.ALL.code());
				headerView = mParentView.findViewById(R.id.hm_item_home_sx_firstserver_type);
				changeTextColorServer(headerView);
				all = (TextView) headerView.findViewById(R.id.all);
				all.setText(ALL);
				// The all tab counts as selected for both ALL and ALL_inline, because the filter
				// setters and the all tab store ALL_inline while Reset stores ALL.
				if (Code == ChatTypeOption.ALL.code() || Code == ChatTypeOption.ALL_inline.code()){
					all.setTextColor(mContext.getResources().getColor(
							R.color.hm_tab_title_text_color_focus));
				}
				
				all.setVisibility(View.VISIBLE);
				all.setOnClickListener(new myALL_OnClickListener(this,headerView));
				int size = list.size();
				// Tab i is bound by name to the views server_line i and server i. For example,
				// three contents make server0 to server2 and their lines visible and leave the
				// other tabs as they are.
				for (int i = 0; i < size; i++) {
					View view = AppUtil.findViewByName(mContext, "server_line" + i, headerView);
					TextView text = (TextView) AppUtil.findViewByName(mContext, "server" + i, headerView);
					ServerTypeContentBO u = (ServerTypeContentBO) list.get(i);
					if (u != null) {
						view.setVisibility(View.VISIBLE);
						text.setText(u.getLabel());
						text.setVisibility(View.VISIBLE);
						text.setOnClickListener(new myOnClickListener(this, u, headerView));
						// Highlights the tab whose code equals the stored first-level code.
						// changeTextColorServer ran first, so earlier highlights are already
						// cleared.
						if (Code == u.getCode()) {
							text.setTextColor(mContext.getResources().getColor(
									R.color.hm_tab_title_text_color_focus));
						}
					}
				}

			}

		} else {
			mParentView.findViewById(R.id.hm_item_home_sx_firstserver_type).setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the filter dialog from the right title button.
	 */
	private void shaixuan() { 
		showDialog_shaixuan(mContext, mBaseHandler);
	}

	/**
	 * Click handler for the all tab. It highlights only this tab, stores ALL_inline as the
	 * first-level type and HomeServer2SX as the source, then reloads, so getList uses the dialog's
	 * confirmed second-level codes.
	 */
	class myALL_OnClickListener implements View.OnClickListener {
		private View headerView ;

		public myALL_OnClickListener(HomeFragment fragment,View headerView) {
			this.headerView=headerView;
		}

		@Override
		public void onClick(View v) {
			// 传入的点击View を淡紅色にとする。
			changeTextColorServer(headerView);
			((TextView) v).setTextColor(mContext.getResources().getColor(
					R.color.hm_tab_title_text_color_focus));

			AnalyticsHelper.put(mContext, "home_user_select_servertype1_code",ChatTypeOption.ALL_inline.code());
			AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.label());

			AnalyticsHelper.put(mContext, "home_user_select_servertype_code_iswho",HomeServerSource.HomeServer2SX.value());
			getList();
		}
	}

	/**
	 * Click handler for one first-level tab. It stores the tab's code and label, saves the codes
	 * of its sub-contents as a JSON array under the _HOME key, marks the source as HomeServer1SX
	 * and reloads.
	 */
	class myOnClickListener implements View.OnClickListener {
		private ServerTypeContentBO bean = null;
		private View headerView ;

		public myOnClickListener(HomeFragment fragment, ServerTypeContentBO u,View headerView) {
			this.bean = u;
			this.headerView=headerView;
		}

		@Override
		public void onClick(View v) {
			// 传入的点击View を淡紅色にとする。
			changeTextColorServer(headerView);
			((TextView) v).setTextColor(mContext.getResources().getColor(
					R.color.hm_tab_title_text_color_focus));

			AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", bean.getCode());
			AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", bean.getLabel());

			List<Integer> list = new ArrayList<Integer>();
			List<ServerTypeContentBO> sublist = bean.getSubContents(); 
			if (sublist != null && !sublist.isEmpty()) {
				int sublist_size = sublist.size();
				for (int i = 0; i < sublist_size; i++) {
					ServerTypeContentBO ServerTypeContentBO = sublist.get(i);
					list.add(ServerTypeContentBO.getCode());
				}
			} 

			// For example, sub-contents with codes 3 and 7 are saved as "[3,7]". A tab without
			// sub-contents updates only the highlight and the stored code and label, and triggers
			// no reload.
			if (list != null && !list.isEmpty()) {
				String listJSONString = com.alibaba.fastjson.JSON.toJSONString(list);
				AnalyticsHelper.put(mContext, "h_u_s_servertype2_code_newString_confim_HOME", listJSONString);

				AnalyticsHelper.put(mContext, "home_user_select_servertype_code_iswho",HomeServerSource.HomeServer1SX.value());
				getList();
			}
		}
	}

	/**
	 * When logged in, opens the publishing screen. Otherwise it shows a message, clears the login
	 * state and goes to the start screen.
	 */
	@Override
	protected void HandleLeftNavBtn() {
		if (AppUtil.isLoggedIn(mContext) == true) {
			CStartActivity(mContext, MyServerPublishNew1Activity.class);
		} else {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			AppUtil.clearLoginState(mContext);
			CStartActivity(mContext, StartActivity.class);
		}
	}

	@Override
	protected void HandleRightNavBtn() {
		shaixuan();
	}

	/**
	 * Receives the messages posted by handleCBroadcast and by the selection dialogs.
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Dismisses the progress dialog for every message before dispatching, including the
		// selection messages.
		dismissProgressDialog();
		switch (msg.what) {
		case MSG_ID_Show_Success:
			setList((ResponseVO<UserAndServerListBO>) msg.obj);
			break;
		// The msg text carried by the failure is not used here; setList(null) shows the empty,
		// retryable state.
		case MSG_ID_Show_Fail: 
			setList(null);
			break;
		case MSG_ID_Show_Loadmore_Success:
			setList_Loadmore((ResponseVO<UserAndServerListBO>) msg.obj);
			break;
		// For a failed page, shows the server message and ends the loading state without changing
		// the cursor.
		case MSG_ID_Show_Loadmore_Fail:
			mToast.show(msg.getData().getString("msg")); 
			home_server_lv2.onLoadmoreComplete();
			break;
		case MSG_ID_Show_Refresh_Success:
			setList_Refresh((ResponseVO<UserAndServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Refresh_Fail:
			mToast.show(msg.getData().getString("msg")); 
			home_server_lv2.onRefreshComplete();
			break;
		// Submit path: the caption switches to filtered, then getList reloads using the confirmed
		// keys.
		case MSG_ID_Show_Success_SX_Finish:
			changeALLColor();
			getList();
			break;
		case MSG_ID_Show_Success_SX_Finish_ResetALL:
			changeALLColor_ResetALL();
			getList();
			break;
		case MSG_ID_Show_Success_VersionFlag:
			setTitleView((SysCodeMapBO)msg.obj);
			break;
		// The three selection cases only stage values under unconfirmed keys; none of them
		// triggers a reload.
		case MSG_ID_Sex_Type: 
			String sex_code = msg.getData().getString(ParamKey2.Sex_Code.value());
			String sex_label = msg.getData().getString(ParamKey2.Sex_Label.value());
			
			AnalyticsHelper.put(mContext, "home_user_select_sex_code", sex_code);
			AnalyticsHelper.put(mContext, "home_user_select_sex_label", sex_label);
			break;
		case MSG_ID_Age_Type: 
			String age_code = msg.getData().getString(ParamKey2.Age_Code.value());
			String age_label = msg.getData().getString(ParamKey2.Age_Label.value());
			
			AnalyticsHelper.put(mContext, "home_user_select_age_code", age_code);
			AnalyticsHelper.put(mContext, "home_user_select_age_label", age_label);
			break;
		case MSG_ID_ServerType_Type: 
			String servertype_code = msg.getData().getString(ParamKey2.Servertype_Code.value());
			String servertype_label = msg.getData().getString(ParamKey2.Servertype_Label.value());
			
			AnalyticsHelper.put(mContext, "home_user_select_servertype_code", servertype_code);
			AnalyticsHelper.put(mContext, "home_user_select_servertype_label", servertype_label);
			break;
		default:
			break;
		}
	}

	/**
	 * Turns each result broadcast into a handler message. The intent action picks the branch, and
	 * the msg extra holds the raw reply text. A message is sent for every action, and an unmatched
	 * one keeps the obtained message's default what, which reaches the default branch.
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		String ActionResult = intent.getStringExtra("msg");

		String ResultState = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		 
		if (HmAction.VS_ACTION_Home_Server_List.value().equals(
				ResultState)) { 
			ResponseVO<UserAndServerListBO> result =  new ResponseParser().parseUserAndServerList(
					context, ActionResult);
			if (result != null&&result.getStatus() ==ResultCode.Success.value()) {
				message.what = MSG_ID_Show_Success;
				message.obj = result;
			} else {
				message.what = MSG_ID_Show_Fail;
				data.putString("msg", result != null ? result.getMsg() : null);
			}
			
			// Requests the code map after every main-list reply, whether it succeeded or failed,
			// until one code-map reply succeeds and clears isLoad.
			if (isLoad) {
				getSystemCodeMap_first();
			}
		} else if (HmAction.VS_ACTION_Home_Server_List_Loadmore.value()
				.equals(ResultState)) { 
			ResponseVO<UserAndServerListBO> result =  new ResponseParser().parseUserAndServerList(
					context, ActionResult);
			if (result != null&&result.getStatus() ==ResultCode.Success.value()) {
				message.what = MSG_ID_Show_Loadmore_Success;
				message.obj = result;
			} else {
				message.what = MSG_ID_Show_Loadmore_Fail;
				data.putString("msg", result != null ? result.getMsg() : null);
			}
		} else if (HmAction.VS_ACTION_Home_Server_List_Refresh.value()
				.equals(ResultState)) { 
			ResponseVO<UserAndServerListBO> result =  new ResponseParser().parseUserAndServerList(
					context, ActionResult);
			if (result != null&&result.getStatus() ==ResultCode.Success.value()) {
				message.what = MSG_ID_Show_Refresh_Success;
				message.obj = result;
			} else {
				message.what = MSG_ID_Show_Refresh_Fail;
				data.putString("msg", result != null ? result.getMsg() : null);
			}
		} else if (HmAction.VS_ACTION_Version_Flag.value().equals(
				ResultState)) {
			ResponseVO<SysCodeMapBO> result = new ResponseVO<SysCodeMapBO>();
			result =  new ResponseParser().parseSysCodeMap(context,ActionResult) ;
			// Only a successful status with data caches the raw reply and its time, clears
			// AppSession's sysCodeMap and shows the tabs. A success with null data sends a message
			// that matches no case, and isLoad stays true.
			if(result != null&&result.getStatus() ==ResultCode.Success.value()){
				SysCodeMapBO bean= result.getData();
				if(bean!=null){
					AppSession.getInstance().sysCodeMap=null;
					SysCodeCache.put(mContext, "Key_syscodemap", ActionResult); 
					// The cached time keeps the date and hour and sets minutes and seconds to zero
					// by appending ":00:00".
					SysCodeCache.put(mContext, "Key_syscodemap_time", DateFormatUtil.formatNow("yyyy-MM-dd HH")+":00:00");
					message.what = MSG_ID_Show_Success_VersionFlag;
					message.obj = result.getData(); 
					isLoad = false;
				}
			}else{
				message.what = MSG_ID_Show_Fail_VersionFlag;
			} 
		} else if (HmAction.VS_ACTION_Home_SX_Finish.value().equals(
				ResultState)) { 
			message.what = MSG_ID_Show_Success_SX_Finish;
		} else if (HmAction.VS_ACTION_Home_SX_Finish_ResetALL.value().equals(
				ResultState)) { 
			message.what = MSG_ID_Show_Success_SX_Finish_ResetALL;
		}
		
		message.setData(data);
		mBaseHandler.sendMessage(message);
	}

	/**
	 * mParentView must be set before initView. The filter-finish receivers are registered here and
	 * released in onDestroyView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mParentView = getView();
		registerThisReceiver();
		registerThisReceiver_ALL();
		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Only checks for rapid clicks; no view id has a case.
	 */
	@Override
	public void onClick(View v) {
		if (!AppUtil.isFastClick()) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {  
		return inflater.inflate(R.layout.hm_fragment_home, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Releases the filter receivers, recycles the adapter and resets isLoad. mHasLoadedOnce keeps
	 * its value, so a recreated view gets no automatic first load from setUserVisibleHint.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// 注销广播接收器
		unregisterThisBroadcast();
		unregisterThisBroadcast_ALL();
		if (adapter != null) {
			adapter.recycle();
		}
		isLoad = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with TCAgent.onResume in onResume for page tracking.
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
		// Clears bitmaps from the shared BitmapUtils memory cache while the fragment is stopped.
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}

	/**
	 * 首次显示页面时初始化数据.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The flag is set after getList returns, so that first call sees it as false and skips the
		// progress dialog.
		if (isVisibleToUser && !mHasLoadedOnce) {
			getList();
			mHasLoadedOnce = true;
		}
	}

	/**
	 * Lists the layoutList entries with their codes converted to strings. Picking an entry or All
	 * posts MSG_ID_ServerType_Type to the given handler, which stages the choice under the
	 * home_user_select_servertype keys.
	 */
	public void showDialog_ServerType(final Activity activity, final Handler handler) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);

		View contentView = View.inflate(activity,
				R.layout.hm_typelayout_userinfo_age, null);

		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		ListView lv = (ListView) contentView.findViewById(R.id.hm_user_age_lv);
		Button btn_all = (Button) contentView.findViewById(R.id.vs_cannel_btn);
		btn_all.setText(activity.getString(R.string.hm_all));

		List<UserAgeBean> listItem = new ArrayList<UserAgeBean>(); 
		if(layoutList!=null){
			for (ServerTypeContentBO ServerTypeContentBO : layoutList) { 
				UserAgeBean UserServerType_CodeAndLabelBean1 = new UserAgeBean();
				UserServerType_CodeAndLabelBean1.code=(ServerTypeContentBO.getCode()+"");
				UserServerType_CodeAndLabelBean1.label=(ServerTypeContentBO.getLabel());
				listItem.add(UserServerType_CodeAndLabelBean1);
			} 
		} 
		lv.setAdapter(new AgeAdapter(activity, listItem));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_ServerType_Type;
				Bundle data = new Bundle();
				// The row id is cast to int and used as the adapter position to get the selected
				// bean.
				UserAgeBean bean = (UserAgeBean) parent.getAdapter().getItem(
						(int) id);
				data.putString(ParamKey2.Servertype_Code.value(),
						bean.code);
				data.putString(ParamKey2.Servertype_Label.value(),
						bean.label); 
				message.setData(data);
				handler.sendMessage(message);
			}
		});
		btn_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_ServerType_Type;
				Bundle data = new Bundle();

				data.putString(ParamKey2.Servertype_Code.value(),ChatTypeOption.ALL.code()+"");
				data.putString(ParamKey2.Servertype_Label.value(),ChatTypeOption.ALL.label()); 
				message.setData(data);
				handler.sendMessage(message);
			}
		});  
	}

	/**
	 * Offers three fixed age ranges plus All. The choice goes through MSG_ID_Age_Type and is
	 * staged under the home_user_select_age keys.
	 */
	public void showDialog_age(final Activity activity, final Handler handler) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);

		View contentView = View.inflate(activity,
				R.layout.hm_typelayout_userinfo_age, null);

		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		ListView lv = (ListView) contentView.findViewById(R.id.hm_user_age_lv);
		Button btn_all = (Button) contentView.findViewById(R.id.vs_cannel_btn);
		btn_all.setText(activity.getString(R.string.hm_all));

		List<UserAgeBean> listItem = new ArrayList<UserAgeBean>();
		UserAgeBean UserAgeBean1 = new UserAgeBean();
		UserAgeBean1.code=(AgeRange.Age18_25.code()+"");
		UserAgeBean1.label=(AgeRange.Age18_25.label());
		listItem.add(UserAgeBean1);

		UserAgeBean UserAgeBean2 = new UserAgeBean();
		UserAgeBean2.code=(AgeRange.Age25_35.code()+"");
		UserAgeBean2.label=(AgeRange.Age25_35.label());
		listItem.add(UserAgeBean2);

		UserAgeBean UserAgeBean3 = new UserAgeBean();
		UserAgeBean3.code=(AgeRange.Age35_60.code()+"");
		UserAgeBean3.label=(AgeRange.Age35_60.label());
		listItem.add(UserAgeBean3); 

		lv.setAdapter(new AgeAdapter(activity, listItem));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_Age_Type;
				Bundle data = new Bundle();
				UserAgeBean bean = (UserAgeBean) parent.getAdapter().getItem(
						(int) id);
				data.putString(ParamKey2.Age_Code.value(),
						bean.code);
				data.putString(ParamKey2.Age_Label.value(),
						bean.label);
				message.setData(data);
				handler.sendMessage(message);
			}
		});
		btn_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_Age_Type;
				Bundle data = new Bundle();

				data.putString(ParamKey2.Age_Code.value(),AgeRange.ALL.code());
				data.putString(ParamKey2.Age_Label.value(),AgeRange.ALL.label()); 
				message.setData(data);
				handler.sendMessage(message);
			}
		});  
	}

	/**
	 * Two buttons send the Boy or Girl code and label, and the All button sends GenderFilter.ALL.
	 * Each posts MSG_ID_Sex_Type, which stages the choice under the home_user_select_sex keys.
	 */
	public void showDialog_sex(final Activity activity, final Handler handler) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);

		View contentView = View.inflate(activity,
				R.layout.hm_typelayout_pub_server1, null);

		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		Button lv_sex_n = (Button) contentView.findViewById(R.id.hm_user_sex_n);
		lv_sex_n.setText(GenderFilter.Boy.label());
		Button lv_sex_v = (Button) contentView.findViewById(R.id.hm_user_sex_v);
		lv_sex_v.setText(GenderFilter.Girl.label());
		Button btn_all = (Button) contentView.findViewById(R.id.vs_cannel_btn);
		btn_all.setText(activity.getString(R.string.hm_all));

		lv_sex_n.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_Sex_Type;
				Bundle data = new Bundle();

				data.putString(ParamKey2.Sex_Code.value(),GenderFilter.Boy.code());
				data.putString(ParamKey2.Sex_Label.value(),GenderFilter.Boy.label()); 
				message.setData(data);
				handler.sendMessage(message);
			}
		});
		lv_sex_v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_Sex_Type;
				Bundle data = new Bundle();

				data.putString(ParamKey2.Sex_Code.value(),GenderFilter.Girl.code());
				data.putString(ParamKey2.Sex_Label.value(),GenderFilter.Girl.label()); 
				message.setData(data);
				handler.sendMessage(message);
			}
		});
		btn_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				Message message = new Message();
				message.what = MSG_ID_Sex_Type;
				Bundle data = new Bundle();

				data.putString(ParamKey2.Sex_Code.value(),GenderFilter.ALL.code());
				data.putString(ParamKey2.Sex_Label.value(),GenderFilter.ALL.label()); 
				message.setData(data);
				handler.sendMessage(message);
			}
		}); 
	}

	/**
	 * Full-screen filter sheet. It binds the sex and payer rows to fields and restores the
	 * confirmed choices through performClick. Cancel only closes the sheet, Submit and All call
	 * Submit and Reset, and the custom button opens HomeSXNewActivity.
	 */
	public void showDialog_shaixuan(final Activity activity,
			final Handler handler) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View rootView = View.inflate(activity,
				R.layout.hm_typelayout_homefilter_select_new, null);

		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
	     
	    //以下设置dialog位置和大小
	    win.setGravity(Gravity.TOP);
	    
	    // Screen size comes from stored strings, with "0" as the default. A non-numeric stored
	    // value makes parseInt throw. For example, a stored height of 1920 makes the window 1920
	    // px tall and slides its content up from 1920 px to 0 over 500 ms.
	    int screen_height =Integer.parseInt(String.valueOf(UserConfigStore.get(activity, "screen_height", "0")));
	    int screen_width =Integer.parseInt(String.valueOf(UserConfigStore.get(activity, "screen_width", "0")));
	    params.width = screen_width;
	    params.height = screen_height;  
	    params.alpha = 1.0f;
	    win.setAttributes(params); 
        //从下到上
	    TranslateAnimation animation = new TranslateAnimation(0, 0, screen_height, 0);
        animation.setDuration(500);
        rootView.startAnimation(animation);
	        
		
		dialog.show();
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		Button cancel_btn = (Button) rootView.findViewById(R.id.cancel_btn);
		Button submit_btn = (Button) rootView.findViewById(R.id.submit_btn);
		Button all_btn = (Button) rootView.findViewById(R.id.all_btn);
		Button userdefined_btn = (Button) rootView.findViewById(R.id.userdefined_btn);
		
		
		sex_v_layout = (RelativeLayout) rootView.findViewById(R.id.sex_v_layout ); 
		sex_v_img = (ImageView) rootView.findViewById(R.id.sex_v_img ); 
		sex_v = (TextView) rootView.findViewById(R.id.sex_v);
		sex_v_bottom_img= (ImageView) rootView.findViewById(R.id.sex_v_bottom_img );
		sex_n_layout = (RelativeLayout) rootView.findViewById(R.id.sex_n_layout ); 
		sex_n_img = (ImageView) rootView.findViewById(R.id.sex_n_img ); 
		sex_n = (TextView) rootView.findViewById(R.id.sex_n);
		sex_n_bottom_img= (ImageView) rootView.findViewById(R.id.sex_n_bottom_img );
		sex_all_layout= (RelativeLayout) rootView.findViewById(R.id.sex_all_layout );
		sex_all = (TextView) rootView.findViewById(R.id.sex_all);
		sex_all_bottom_img= (ImageView) rootView.findViewById(R.id.sex_all_bottom_img ); 
		sex_v_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setSex_v();
			}
		});
		sex_n_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setSex_n();
			}
		});
		sex_all_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setSex_all();
			}
		});
		// Restoring the row calls the set methods, which also rewrite the staged keys. An
		// unrecognized confirmed code leaves every sex row unhighlighted.
		String home_user_select_sex_code = (String) AnalyticsHelper.get(activity, "home_user_select_sex_code_confim", GenderFilter.ALL.code());
		if(home_user_select_sex_code.equals(GenderFilter.Girl.code())){
			sex_v_layout.performClick();
		}else if(home_user_select_sex_code.equals(GenderFilter.Boy.code())){
			sex_n_layout.performClick();
		}else if(home_user_select_sex_code.equals(GenderFilter.ALL.code())){
			sex_all_layout.performClick();
		}
		 
		
        
		buy_layout = (RelativeLayout) rootView.findViewById(R.id.buy_layout ); 
		buy = (TextView) rootView.findViewById(R.id.buy);
		buy_bottom_img= (ImageView) rootView.findViewById(R.id.buy_bottom_img );
		sell_layout = (RelativeLayout) rootView.findViewById(R.id.sell_layout ); 
		sell = (TextView) rootView.findViewById(R.id.sell);
		sell_bottom_img= (ImageView) rootView.findViewById(R.id.sell_bottom_img );
		payer_all_layout= (RelativeLayout) rootView.findViewById(R.id.payer_all_layout );
		payer_all = (TextView) rootView.findViewById(R.id.payer_all);
		payer_all_bottom_img= (ImageView) rootView.findViewById(R.id.payer_all_bottom_img ); 
		buy_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setBuy();
			}
		});
		sell_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setSell();
			}
		});
		payer_all_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setPayer_all();
			}
		});
		// Payer is restored the same way, matched by label. Opening the dialog on buy or sell
		// therefore marks the header keys as filtered through setBuy or setSell.
		String home_user_select_payer_code = (String) AnalyticsHelper.get(activity, "home_user_select_payer_code_confim", TradeTypeFilter.ALL.label());
		if(home_user_select_payer_code.equals(TradeTypeFilter.Buy.label())){
			buy_layout.performClick();
		}else if(home_user_select_payer_code.equals(TradeTypeFilter.Sell.label())){
			sell_layout.performClick();
		}else if(home_user_select_payer_code.equals(TradeTypeFilter.ALL.label())){
			payer_all_layout.performClick();
		}
		
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();

			}
		});
		submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();

				// Closes the dialog first, then promotes the staged values. The broadcast from
				// Submit then triggers the reload.
				Submit(); 
			}
		});
		all_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();

				Reset(); 
			}
		});
		userdefined_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				CStartActivity(activity,HomeSXNewActivity.class); 
			}
		});
		
	}

	/**
	 * headerView is assigned only in setTitleView, so both this method and showHeaderTitle expect
	 * the code map to have loaded.
	 */
	public void hideHeaderTitle() {
		if (headerView.getVisibility()==View.VISIBLE) {
			headerView.setVisibility(View.GONE);
		}
	}

	public void showHeaderTitle() {
		if (headerView.getVisibility()==View.GONE) {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clearing the field after unregistering turns a second call into a no-op.
	 */
	protected void unregisterThisBroadcast() {
		if (thisBroadcastReceiver != null) {
			mContext.unregisterReceiver(thisBroadcastReceiver);
			thisBroadcastReceiver = null;
		}
	}
	
	protected void unregisterThisBroadcast_ALL() {
		if (thisBroadcastReceiver_ALL != null) {
			mContext.unregisterReceiver(thisBroadcastReceiver_ALL);
			thisBroadcastReceiver_ALL = null;
		}
	}

	/**
	 * Separate receiver types, so the Submit and Reset actions can be registered and released
	 * independently. Each one is built with this fragment as its owner.
	 */
	public class ThisBroadcastReceiver extends CBroadcastReceiver {

		protected ThisBroadcastReceiver(HomeFragment owner) {
			super(owner);
		}
	}
	public class ThisBroadcastReceiver_ALL extends CBroadcastReceiver {

		protected ThisBroadcastReceiver_ALL(HomeFragment owner) {
			super(owner);
		}
	}
}
