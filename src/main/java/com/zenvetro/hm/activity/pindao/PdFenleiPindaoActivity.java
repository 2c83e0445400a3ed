/*
 * Shows a pageable list of channel topics for one category, whose code, name and picture come from
 * a serialized extra in the launching intent. Each of the three requests (first page, load more
 * and refresh) first calls initBroadcastReceiver with its own action and then asks
 * PindaoRemoteService for data. The reply comes back as a broadcast, is parsed in handleCBroadcast
 * and turned into a handler message with a success or failure code, and handleBaseMessage routes
 * it to showFirstPage, appendPage or refreshPage. These share the paging cursor ntof, which every
 * reply with page info overwrites, and latestTime, which only a refresh sets and only load more
 * sends.
 */
package com.zenvetro.hm.activity.pindao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.SearchField;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.LoadmoreListener;
import com.zenvetro.V100.NoDataClickListener;
import com.zenvetro.V100.NoNetClickListener;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.PindaoAdapter;
import com.zenvetro.V100.RefreshListener;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.Pindao.PindaoSearchVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.widgets.CListViewPindaoMore;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PdFenleiPindaoActivity extends CBaseActivity implements View.OnClickListener {	
	private CListViewPindaoMore listView;
	private LinearLayout loadingView,noDataView,noNetView;
	private PindaoAdapter adapter;
	private ServeCatesBean serveCate;
	private int cateCode;
	// 各请求成功/失败的消息码
	private final char firstPageSuccess='\u00c9';
	private final char firstPageFail='\u00c8';
	private final char loadMoreSuccess='\u012d';
	private final char loadMoreFail='\u012c';
	private final char refreshSuccess='\u0191';
	private final char refreshFail='\u0190';
	
	/**
	 * The paging cursor from the server's last page info. loadMore sends it as the page number,
	 * and ControlSignal.Stop means there is nothing more to load.
	 */
	private int ntof=FlagType.Default.getValue();
	/**
	 * Starts empty, so a load more made before any successful refresh sends an empty time;
	 * first-page replies never change it.
	 */
	private String latestTime="";
	private ImageView photoView;
	private TextView nameView;
	private ThisBroadcastReceiver receiver;
	private ThisBroadcastReceiver_ALL receiverAll;

	/**
	 * These static helpers expose the private request methods and fields to code outside the class
	 * that holds only the activity reference.
	 */
	public static void startRefresh(PdFenleiPindaoActivity activity) {
		activity.refresh();
	}

	public static CListViewPindaoMore getListView(PdFenleiPindaoActivity activity) {
		return activity.listView;
	}

	public static void startLoadMore(PdFenleiPindaoActivity activity) {
		activity.loadMore();
	}

	public static void startLoadFirstPage(PdFenleiPindaoActivity activity) {
		activity.loadFirstPage();
	}

	public static Activity getActivityContext(PdFenleiPindaoActivity activity) {
		return activity.mContext;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_layout_pindao_fenlei);		
		registerReceiver();//注册本Activity需要监听的广播
		registerReceiverAll();
		initViews();
		// Must run after initViews, because it uses loadingView and cateCode set there; called
		// earlier it would hit a null view.
		loadFirstPage();
	}
	
	@Override
	protected void HandleLeftNavBtn()
	{
		if(adapter!=null)
		{
			adapter.clearItems();
		}
		finish();
	}
	
	@Override
	protected void HandleRightNavBtn()
	{
		
	}
	
	private void initViews(){		
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_selecter);
		mTitleTextView.setText("分类");
		
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
		listView=(CListViewPindaoMore) findViewById(R.id.list_pindao_more);

		 photoView = (ImageView) findViewById(R.id.iv_photo);
		 nameView = (TextView) findViewById(R.id.tv_name);
		 // Without the extra, or with a null bean, cateCode stays 0 and the requests are sent for
		 // category "0", while the title keeps the text set just above.
		 if(getIntent().hasExtra("ServeCatesBean")){
			 serveCate=(ServeCatesBean) getIntent().getSerializableExtra("ServeCatesBean");
			 if(serveCate!=null){
				 cateCode = serveCate.getCode();
				 if(StringUtils.isNotEmpty(serveCate.getName())){
					 nameView.setText(serveCate.getName());
					 mTitleTextView.setText(serveCate.getName());
				 }else{
					 nameView.setText("");
				 }
			 }
		 }
		 // The picture is loaded only when a bean with a non-empty picture URL came in; otherwise
		 // photoView is left untouched.
		 if(serveCate!=null && StringUtils.isNotEmpty(serveCate.getIntroActivePicUrl())){
			ImageLoader.getInstance().displayImage(serveCate.getIntroActivePicUrl(), photoView, AppUtil.getDisplayOptions());	 
		}
		
		 
		listView.setCOnRefreshListener(new RefreshListener(this));
		listView.setCOnLoadmoreListener(new LoadmoreListener(this));
		listView.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext) , false, true,listView));//快速滑动时暂停加载图片
		
		// Starts with an empty list, so the adapter exists before the first request is sent; every
		// reply then fills it through setItems or appendItems.
		adapter = new PindaoAdapter(mContext, new ArrayList<PindaoHomeBO>(), imageLoader,false);
		listView.setAdapter(adapter);
		
	}
	
	/**
	 * Sends page FlagType.Default with an empty time and shows the loading view, which
	 * showFirstPage hides on both success and failure.
	 */
	private void loadFirstPage()
	{
		String invokeAction =HmAction.HM_ACTION_PindaoFenlei_List.getAction();
		initBroadcastReceiver(invokeAction);// 设置每次请求的广播接收器
		int pageNumber=FlagType.Default.getValue();
		loadingView.setVisibility(View.VISIBLE);
		new PindaoRemoteService(mContext).requestPindaoSearch(invokeAction,cateCode+"",pageNumber,"", SearchField.Category.getType());
		
	}
	
	/**
	 * The network check comes first, so a parsed reply is still dropped for the no-network view if
	 * the device is offline when it is shown. When topics are present but their list is null, only
	 * the no-data view is revealed and the old items stay; a missing reply or missing topics
	 * empties the adapter and makes the no-data view clickable.
	 */
	private void showFirstPage(ResponseVO<PindaoSearchVO> response)
	{
		loadingView.setVisibility(View.GONE);
		if (AppUtil.isNetworkAvailable(mContext))
		{
			if (response != null && response.getData() != null && response.getData().getTopics() != null)
			{	
				if (response.getData().getTopics().getList() != null)
				{
					adapter.setItems(response.getData().getTopics().getList());
					noDataView.setVisibility(View.GONE);
					noNetView.setVisibility(View.GONE);
					
					
				} else
				{
					noDataView.setVisibility(View.VISIBLE);
				}
				// When page info is absent, ntof keeps its previous value, which is
				// FlagType.Default on the first load.
				if (response.getData().getTopics().getPage() != null)
				{
					ntof = response.getData().getTopics().getPage().getNtof();
					if(ntof == ControlSignal.Stop.getValue())
					{
						listView.onLoadmoreRemoveFooterView();	
					}
					
				}
			} else
			{
				ArrayList<PindaoHomeBO> list = new ArrayList<PindaoHomeBO>();
				adapter.setItems(list);
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setOnClickListener(new NoDataClickListener(this));
				((TextView) findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
			}
		} else
		{
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new NoNetClickListener(this));
		}
	}
	
	/**
	 * Sends the cursor from the last reply as the page number, together with the time kept from
	 * the last refresh.
	 */
	private void loadMore()
	{		
		String invokeAction = HmAction.HM_ACTION_PindaoFenlei_List_Loadmore.getAction();
		initBroadcastReceiver(invokeAction);// 设置每次请求的广播接收器
		new PindaoRemoteService(mContext).requestPindaoSearch(invokeAction,cateCode+"",ntof,latestTime, SearchField.Category.getType());
	}
	
	
	/**
	 * A reply without topics, including the null passed on failure, only ends the load-more state
	 * and leaves ntof unchanged, so the next load more asks for the same page again.
	 */
	private void appendPage(ResponseVO<PindaoSearchVO> response)
	{
		if (response != null&&response.getData()!=null&&response.getData().getTopics() != null)
		{			
			if (response.getData().getTopics().getList() != null)
			{
				adapter.appendItems(response.getData().getTopics().getList());
			}
			if (response.getData().getTopics().getPage() != null)
			{
				ntof = response.getData().getTopics().getPage().getNtof();
				if(ntof == ControlSignal.Stop.getValue())
				{
					listView.onLoadmoreRemoveFooterView();	
				}else{
					listView.onLoadmoreComplete();
				}
			}
		} else
		{
			listView.onLoadmoreComplete();			
		}		
	}
	private void refresh()
	{		

		String invokeAction = HmAction.HM_ACTION_PindaoFenlei_List_Refresh.getAction();
		initBroadcastReceiver(invokeAction);// 设置每次请求的广播接收器
		int pageNumber=FlagType.Default.getValue();
		new PindaoRemoteService(mContext).requestPindaoSearch(invokeAction,cateCode+"",pageNumber,"", SearchField.Category.getType());
	}
	
	/**
	 * For example, a reply whose page info carries Stop removes the footer, while any other cursor
	 * calls onRefreshCompleteAddFooterView. In every case, including the null passed after a
	 * failure, the pull-to-refresh state is ended at the end.
	 */
	private void refreshPage(ResponseVO<PindaoSearchVO> response)
	{
		if (response != null &&response.getData()!=null &&response.getData().getTopics() != null)
		{			
			if (response.getData().getTopics().getList() != null)
			{
				adapter.setItems(response.getData().getTopics().getList());
				
			}
			if (response.getData().getTopics().getPage() != null)
			{
				ntof = response.getData().getTopics().getPage().getNtof();
				latestTime = response.getData().getTopics().getPage().getLatestTime();
				if(ntof == ControlSignal.Stop.getValue())
				{
					listView.onLoadmoreRemoveFooterView();	
				}else{
					listView.onRefreshCompleteAddFooterView();
				}
					
			}
		}
		listView.onRefreshComplete();		
	}
	
	
	/**
	 * Codes pair up per request: 201/200 for the first page, 301/300 for load more and 401/400 for
	 * refresh, with the higher one meaning success. Only the refresh failure shows the server
	 * message as a toast; the other failures pass null on. The progress dialog is dismissed for
	 * every message, including unknown codes.
	 */
	@Override
	protected void handleBaseMessage(Message msg)
	{
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		switch (msg.what)
		{
			case 401:
				refreshPage((ResponseVO<PindaoSearchVO>) msg.obj);
				break;
			case 400:
				mToast.show(msg.getData().getString("msg"));
				refreshPage(null);
				break;
			case 301:
				appendPage((ResponseVO<PindaoSearchVO>) msg.obj);
				break;
			case 300:
				appendPage(null);
				break;
			case 201:
				
				showFirstPage((ResponseVO<PindaoSearchVO>) msg.obj);
				
				break;
			case 200:
				
				showFirstPage(null);
				break;
			
			default:
				break;
		}
	}

	/**
	 * The intent action is compared against the three request actions to tell which request this
	 * reply answers. Each branch parses the MSG extra with ChannelApi and counts the reply as a
	 * success only when its status equals ResultCode.Success. On failure, the server message goes
	 * into the bundle under "msg", or an empty string if parsing gave null.
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent)
	{
		super.handleCBroadcast(context, intent);
		String result = intent.getStringExtra(ParamKey2.MSG.getKey());
		String invokeAction = intent.getAction();
		// An action matching none of the three branches leaves what at its default 0, which
		// handleBaseMessage ignores apart from dismissing the dialog.
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if (HmAction.HM_ACTION_PindaoFenlei_List.getAction().equals(invokeAction))
		{
			ResponseVO<PindaoSearchVO> res = new ResponseVO<PindaoSearchVO>() ;
			ChannelApi parser = new ChannelApi(context);
			res = parser.searchChannels(result);
			if (res != null && res.getStatus() == ResultCode.Success.getCode())
			{
				msg.what = 201;
				msg.obj = res;
			} else
			{
				msg.what = 200;
				bundle.putString("msg", res != null ? res.getMsg() : "");
			}
		}else if (HmAction.HM_ACTION_PindaoFenlei_List_Loadmore.getAction().equals(invokeAction))
		{
			ResponseVO<PindaoSearchVO> res = new ResponseVO<PindaoSearchVO>() ;
			ChannelApi parser = new ChannelApi(context);
			res = parser.searchChannels(result);
			if (res != null && res.getStatus() == ResultCode.Success.getCode())
			{
				msg.what = 301;
				msg.obj = res;
			} else
			{
				msg.what = 300;
				bundle.putString("msg", res != null ? res.getMsg() : "");
			}
		}else if (HmAction.HM_ACTION_PindaoFenlei_List_Refresh.getAction().equals(invokeAction))
		{
			ResponseVO<PindaoSearchVO> res = new ResponseVO<PindaoSearchVO>() ;
			ChannelApi parser = new ChannelApi(context);
			res = parser.searchChannels(result);
			if (res != null && res.getStatus() == ResultCode.Success.getCode())
			{
				msg.what = 401;
				msg.obj = res;
			} else
			{
				msg.what = 400;
				bundle.putString("msg", res != null ? res.getMsg() : "");
			}
		}
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
		
	}
	
	@Override
	public void onClick(View v) {
		// Ignores taps that come too soon after the previous one.
		if (AppUtil.isFastDoubleClick()) return;
		switch (v.getId()) {
		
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
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver();//注销广播
		unregisterReceiverAll();
		if(adapter!=null)
		{
			adapter.clearItems();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Frees the shared bitmap memory cache each time the screen stops being visible.
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}
	
	/**
	 * Sets the field to null after unregistering, so a second call does nothing instead of failing
	 * on an already unregistered receiver.
	 */
	protected void unregisterReceiver(){
		if(receiver!=null){
			mContext.unregisterReceiver(receiver);
			receiver=null;
		}
	}
	
	protected void unregisterReceiverAll()
	{
		if(receiverAll!=null)
		{
			mContext.unregisterReceiver(receiverAll);
			receiverAll=null;
		}
	}
	
	/**
	 * Registers one action on mContext for the activity's whole life, paired with the unregister
	 * call in onDestroy; registerReceiverAll does the same for a second action with its own
	 * receiver.
	 */
	private void registerReceiver()
	{
		String action="";
		action = HmAction.VS_ACTION_Home_SX_Finish.getAction();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		receiver = new ThisBroadcastReceiver();
		mContext.registerReceiver(receiver, intentFilter);		
	}
	private void registerReceiverAll()
	{
		String action="";
		action = HmAction.VS_ACTION_Home_SX_Finish_ResetALL.getAction();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		receiverAll = new ThisBroadcastReceiver_ALL();
		mContext.registerReceiver(receiverAll, intentFilter);		
	}
	
	/**
	 * Adds no code of its own; the two receivers act as CBroadcastReceiver and differ only in the
	 * action each is registered for.
	 */
	public class ThisBroadcastReceiver extends  CBroadcastReceiver{
		protected ThisBroadcastReceiver(){
			super();
		}
	}
	
	public class ThisBroadcastReceiver_ALL extends  CBroadcastReceiver{
		protected ThisBroadcastReceiver_ALL(){
			super();
		}
	}
}
