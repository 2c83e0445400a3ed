/*
 * Lists the cities under one province so the user can pick one. On creation it reads the page mode
 * from the launching intent and takes that mode's stored province code and labels. It loads the
 * child regions of that province and posts a success message to the base handler. The handler then
 * calls showCities, which builds the displayed list and attaches a CityAdapter that is given the
 * same page mode. Only the HomeSX_pcity mode gets an extra all-cities row at the top.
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
import com.zenvetro.V100.CityAdapter;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.bean.RegionBean;
import com.zenvetro.hm.widgets.CListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择活动
 *
 */
public class MyServerPublishNew2_cityActivity extends CBaseActivity implements
        View.OnClickListener {
	/** 页面请求码. */
	private int pageType;
	/** 成功请求码. */
	private final char successCode = 200;
	/** 城市列表控件. */
	private CListView listView;
	/** 城市列表适配器. */
	private CityAdapter adapter;
	/** 所在地选中提示. */
	private TextView tipView;
	/** 所有城市列表. */
	private List<RegionBean> cityList = null;
	/** 展示用城市列表. */
	private List<RegionBean> displayList = null;
	/** 省份代码. */
	private String provCode = "0";
	
	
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
		// adapter stays null when no cities were loaded, because showCities never ran in that
		// case.
		if (adapter != null) {
			adapter.clear();
		}
	}


	/**
	 * 初始化数据.
	 */
	private void initViews() {
		// 左上导航栏
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_user_city);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		Intent mIntent = mContext.getIntent();
		pageType = mIntent.getIntExtra(ParamKey2.Pageid.getKey(),
				RequestCode.get_1.getCode());
		tipView = (TextView) findViewById(R.id.tip_tv);

		// Each of the three page modes reads its own pair of stored province and city labels, each
		// falling back to a single space. The pair is substituted as "province city" for the '#'
		// in the tip text, and the tip is then hidden in every branch.
		if (RequestCode.MyselfInfo_pcity.getCode() == pageType) {
            String code = (String) AnalyticsHelper.get(mContext,"myself_mod_prov_label"," ");
            String code2 = (String) AnalyticsHelper.get(mContext,"myself_mod_city_label"," ");
            String string=getString(R.string.hm_server_pub_select_pcity);
            string=string.replace("#",code+" "+code2);
			tipView.setText(string);
			tipView.setVisibility(View.GONE);
		} else if (RequestCode.HomeSX_pcity.getCode() == pageType) {
            String code = (String) AnalyticsHelper.get(mContext,"home_user_select_prov_label"," ");
            String code2 = (String) AnalyticsHelper.get(mContext,"home_user_select_city_label"," ");

            String string=getString(R.string.hm_server_pub_select_pcity);
            string=string.replace("#",code+" "+code2);

            tipView.setText(string);
			tipView.setVisibility(View.GONE);
		} else {
            String code = (String) AnalyticsHelper.get(mContext,"server_pub_prov_label"," ");
            String code2 = (String) AnalyticsHelper.get(mContext,"server_pub_city_label"," ");

            String string=getString(R.string.hm_server_pub_select_pcity);
            string=string.replace("#",code+" "+code2);
			tipView.setText(string);
			tipView.setVisibility(View.GONE);
		}

		listView = (CListView) findViewById(R.id.home_server_lv2);
		listView.onLoadmoreRemoveFooterView();
		
        // Picks the province whose cities are listed from the key that belongs to the current
        // mode; when nothing is stored, the RegionFilter.All_prov code is used.
        if (RequestCode.MyselfInfo_pcity.getCode() == pageType) {
            provCode = (String) AnalyticsHelper.get(mContext,"myself_mod_prov_code_NEW"
                    ,RegionFilter.All_prov.getCode());
        } else if (RequestCode.HomeSX_pcity.getCode() == pageType) {
            provCode = (String) AnalyticsHelper.get(mContext,"home_user_select_prov_code_NEW"
                    ,RegionFilter.All_prov.getCode());
        } else {
            provCode = (String) AnalyticsHelper.get(mContext,"server_pub_prov_code_NEW"
                    ,RegionFilter.All_prov.getCode());
        }
		
		
		loadCities();
	}

	/**
	 * 加载地区数据.
	 * 
	 */
	private void loadCities() {
		cityList = SysCodeHelper.getSubRegions2(mContext, String.valueOf(provCode));
		// With a null or empty result no message is sent, so showCities never runs, the list stays
		// empty and dismissProgressDialog is not called.
		if (cityList != null && cityList.size() > 0) {
			// Binding is deferred: the list is attached only when the handler delivers this
			// message to handleBaseMessage.
			Message msg = mBaseHandler.obtainMessage();
			msg.what = successCode;
			mBaseHandler.sendMessage(msg);
		}
	}

	/**
	 * 绑定城市数据.
	 * 
	 */
	private void showCities() {
		if (cityList != null && cityList.size() > 0) {
			displayList = new ArrayList<RegionBean>();
			RegionBean rb = new RegionBean();
			rb.setCode(RegionFilter.All_city.getCode());
			rb.setLabel(RegionFilter.All_city.getLabel());
			// Example: with 12 cities, HomeSX_pcity mode gives the adapter 13 rows with the
			// all-cities entry first; every other mode gives exactly the 12 loaded cities.
			if (RequestCode.HomeSX_pcity.getCode() == pageType) {
				displayList.add(rb);
				displayList.addAll(cityList);
			} else {
				displayList.addAll(cityList);
			}
			adapter = new CityAdapter(mContext, displayList, pageType);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Dismissed for any message, not only successCode.
		dismissProgressDialog();
		switch (msg.what) {
		// successCode is a final char with a constant initializer, so it is a compile-time
		// constant that a switch case accepts; it widens to the int in Message.what.
		case successCode:
			showCities();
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
