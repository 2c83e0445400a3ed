/*
 * Lists the regions returned by SysCodeHelper.getRegions so the user can pick a province. On
 * creation it reads the page mode from the launching intent and shows a tip built from the
 * province and city labels stored for that mode. It then loads the regions and posts a success
 * message. handleBaseMessage then calls showProvinces, which attaches a ProvinceAdapter that is
 * given the same page mode.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ProvinceAdapter;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.bean.RegionBean;
import com.zenvetro.hm.widgets.CListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在地选择活动
 * 
 *
 */
public class MyServerPublishNew2_provActivity extends CBaseActivity implements
		View.OnClickListener {
	/** 页面请求码. */
	private int pageType;
	/** 成功请求码. */
	private final char successCode = 200;
	
	/** 省份列表控件. */
	private CListView listView;
	/** 省份列表适配器. */
	private ProvinceAdapter adapter;
	
	/** 所在地选中提示. */
	private TextView tipView;
	
	/** 所有地区列表. */
	private List<RegionBean> provinces = null;
	/** 展示用地区列表. */
	private List<RegionBean> displayList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加Activity到堆栈
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_server_publish_new2_prov);
		initViews();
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
		if (adapter!=null) {
			adapter.clear();
		}
	}

	/**
	 * 初始化数据.
	 */
	private void initViews() {
		//左上导航栏
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_user_prov);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		Intent mIntent=mContext.getIntent();
		//获取页面请求码
		pageType=mIntent.getIntExtra(ParamKey2.Pageid.getKey(), RequestCode.get_1.getCode());
		tipView=(TextView)findViewById(R.id.tip_tv);
		// Each mode reads its own stored label pair, each defaulting to a single space, and
		// replaces '#' in the tip with "province city"; here the tip is left visible.
		if (RequestCode.MyselfInfo_pcity.getCode() == pageType) {
			String code = (String) AnalyticsHelper.get(mContext,"myself_mod_prov_label"," ");
			String code2 = (String) AnalyticsHelper.get(mContext,"myself_mod_city_label"," ");
			String string=getString(R.string.hm_server_pub_select_pcity);
			string=string.replace("#",code+" "+code2);
			tipView.setText(string);
			tipView.setVisibility(View.VISIBLE);
		} else if (RequestCode.HomeSX_pcity.getCode() == pageType) {
			String code = (String) AnalyticsHelper.get(mContext,"home_user_select_prov_label"," ");
			String code2 = (String) AnalyticsHelper.get(mContext,"home_user_select_city_label"," ");
			String string=getString(R.string.hm_server_pub_select_pcity);
			string=string.replace("#",code+" "+code2);
			tipView.setText(string);
			tipView.setVisibility(View.VISIBLE);
		}else{
			String code = (String) AnalyticsHelper.get(mContext,"server_pub_prov_label"," ");
			String code2 = (String) AnalyticsHelper.get(mContext,"server_pub_city_label"," ");
			String string=getString(R.string.hm_server_pub_select_pcity);
			string=string.replace("#",code+" "+code2);
			tipView.setText(string);
			tipView.setVisibility(View.VISIBLE);
		}
		listView = (CListView) findViewById(R.id.home_server_lv2);
		listView.onLoadmoreRemoveFooterView();
		// 加载省份数据.
		loadProvinces();
	}
	
	/**
	 * 加载地区数据.
	 * 
	 */
	private void loadProvinces() {
		provinces = SysCodeHelper.getRegions(mContext);
		// No message is sent for a null or empty list, so showProvinces never runs and adapter
		// stays null, which onDestroy checks for.
		if (provinces != null && provinces.size() > 0) {
			Message msg = mBaseHandler.obtainMessage();
			msg.what = successCode;
			mBaseHandler.sendMessage(msg);
		}
	}

	/**
	 * 绑定省份数据.
	 * 
	 */
	private void showProvinces() {
		if (provinces != null && provinces.size() > 0) {
			displayList = new ArrayList<RegionBean>();
			RegionBean rb = new RegionBean();
			rb.setCode(RegionFilter.All_prov.getCode());
			rb.setLabel(RegionFilter.All_prov.getLabel());
			// Only HomeSX_pcity mode puts an all-provinces entry built from RegionFilter.All_prov
			// first. For example, 30 regions become 31 rows there and stay 30 in every other mode.
			if(RequestCode.HomeSX_pcity.getCode()==pageType){
				displayList.add(rb);
				displayList.addAll(provinces);
			}else{
				displayList.addAll(provinces);
			}
			adapter = new ProvinceAdapter(mContext, displayList,pageType);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Dismissed for any message; the switch acts only on successCode, a final char constant
		// that a case label accepts.
		dismissProgressDialog();
		switch (msg.what) {
		case successCode:
			showProvinces();
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
	}

	@Override
	public void onClick(View v) {
		// Ignores taps that AppUtil.isFastClick reports as coming too quickly after the previous
		// one.
		if (AppUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		default:
			break;
		}
	}
}
