/*
 * Shows, for one step of publishing a service, either the list of transaction methods or the list
 * of time units of the selected service subcategory, chosen by the page id in the launching
 * intent. initPage reads that id, and on the transaction page also the stored fee payer, then
 * calls loadSubContents. loadSubContents looks the subcategory up in the system code map and, if
 * its list is non-empty, posts successCode to the base handler. handleBaseMessage answers that
 * message by calling showList, which builds a TranAdapter over the list; the adapter is kept so
 * onDestroy can clear it.
 */
package com.zenvetro.hm.activity.myself;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.TranAdapter;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.widgets.CListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布服务->交易方式/时间单位
 * 
 */
public class MyServerPublishNew2_tranActivity extends CBaseActivity implements OnClickListener
{
	/**
	 * A char constant so it can serve as a case label in handleBaseMessage; it widens to the int
	 * 200 when stored in message.what.
	 */
	private final char successCode = 200; // 获取数据
	private int pageId;
	private String payer;
	/**
	 * Filled only on the transaction page, while timeUnits is filled only on the time-unit page,
	 * so at most one of the two lists is non-null.
	 */
	private List<CSysCodeLabelBean> transTypes = null; // 交易方式
	private List<CSysCodeLabelBean> timeUnits = null; // 时间单位
	
	private TranAdapter adapter;
	private CListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		
		setContentView(R.layout.hm_activity_myself_server_publish_new2_prov);
		initPage();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if(adapter != null){
			adapter.clear();
		}
	}

	// 初始化
	@SuppressLint("CutPasteId")
	private void initPage()
	{
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_server_pub_tran); // 标题
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		// 页面跳转
		Intent intent = mContext.getIntent();
		// With no extra the id falls back to RequestCode.get_1's code; an id that matches neither
		// page code leaves both lists null and the screen empty.
		pageId = intent.getIntExtra(ParamKey2.Pageid.getKey(), RequestCode.get_1.getCode());
		// 交易添加
		if(RequestCode.ServerPublish2_tran.getCode() == pageId){
			// Read under the same condition that later fills transTypes, so showList filters by
			// payer only on the page where payer has been read.
			payer = (String) AnalyticsHelper.get(mContext, "server_pub_fee_payer", TradeTypeFilter.NoPayer.getCode());
		}
		// 时间单位添加
		else if(RequestCode.ServerPublish2_timeunit.getCode() == pageId){
			mTitleTextView.setText(R.string.hm_server_pub_time); // 标题
		}
		
		listView = (CListView)findViewById(R.id.home_server_lv2);
		// The list is filled once from local data and has no paging, so the load-more footer is
		// removed.
		listView.onLoadmoreRemoveFooterView();
		
		loadSubContents();
	}
	
	// 加载数据
	private void loadSubContents()
	{
		// Category and subcategory indexes stored under these keys; each defaults to 0, which
		// selects the first entry when nothing was stored.
		int type1 = (Integer) AnalyticsHelper.get(mContext, "server_pub_type1", 0);
		int type2 = (Integer) AnalyticsHelper.get(mContext, "server_pub_type2", 0);
		
		SysCodeMapBO bo = SysCodeHelper.getSysCodeMap(mContext);
		if(bo != null){	
			ServerTypeContentBO contentBO;
			// 交易方式
			if(RequestCode.ServerPublish2_tran.getCode() == pageId){
				contentBO = bo.getServeContents().get(type1).getSubContents().get(type2);
				transTypes = contentBO.getTransType();
			}
			// 时间单位
			else if(RequestCode.ServerPublish2_timeunit.getCode() == pageId){
				contentBO = bo.getServeContents().get(type1).getSubContents().get(type2);
				timeUnits = contentBO.getTimeUnits();
			}
		}
		
		// 交易方式
		if(transTypes != null && transTypes.size()>0){
			// The list is built later in handleBaseMessage rather than here. An empty or missing
			// list sends no message, so no adapter is ever set.
			Message message = mBaseHandler.obtainMessage();
			message.what = successCode;
			mBaseHandler.sendMessage(message);
		}
		// 时间单位
		if(timeUnits != null && timeUnits.size()>0){
			Message message = mBaseHandler.obtainMessage();
			message.what = successCode;
			mBaseHandler.sendMessage(message);
		}
	}
	
	// 显示列表
	private void showList()
	{
		// 交易方式
		if(transTypes != null && transTypes.size()>0){
			// Only entries whose payer equals the stored payer are shown; other entries are
			// dropped.
			List<CSysCodeLabelBean> list = new ArrayList<CSysCodeLabelBean>();
			// 根据付款方获取数据
			if(transTypes != null && !transTypes.isEmpty()){
				for(CSysCodeLabelBean bean : transTypes){
					if(payer.equals(bean.getPayer())){
						list.add(bean);
					}
				}
				// Example: with A and B for payer X and C for payer Y, payer X yields A, B and an
				// added ALL row carrying payer X. One match or three matches add no ALL row.
				if(list != null && !list.isEmpty() && list.size() == 2){
					CSysCodeLabelBean bean = new CSysCodeLabelBean();
					bean.setPayer(payer);
					bean.setCode(String.valueOf(ChatTypeOption.ALL.getValue()));
					bean.setLabel(ChatTypeOption.ALL.getLabel());
					list.add(bean);
				}
			}
			
			// Kept in the field so onDestroy can clear it.
			adapter = new TranAdapter(mContext, list, pageId);
			listView.setAdapter(adapter);
		}
		
		// 时间单位
		if(timeUnits != null && timeUnits.size()>0){
			adapter = new TranAdapter(mContext, timeUnits, pageId);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v)
	{
		// 如果处于响应点击状态，则直接返回
		if (AppUtil.isFastDoubleClick())
		{
			return;
		}
		
		switch (v.getId())
		{
		default:
			break;
		}
	}

	// 接口返回后处理
	@SuppressLint({ "CutPasteId", "ShowToast" })
	@Override
	protected void handleBaseMessage(Message msg)
	{
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		switch (msg.what)
		{
		// 成功
		case successCode:
			showList();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent)
	{
		super.handleCBroadcast(context, intent);
	}
	
}
