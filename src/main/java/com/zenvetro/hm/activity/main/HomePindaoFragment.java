/*
 * Runs the home channel screen: a title bar, a channel list with an auto-scrolling ad carousel as
 * its header, and a floating animated red-packet icon. Loading is asynchronous. getList and getAd
 * ask PindaoRemoteService for data, and the results come back as broadcasts. handleCBroadcast
 * parses each broadcast with ChannelApi and posts a Message to mBaseHandler, and handleBaseMessage
 * then calls setList or setAd. initView looks up the views and starts the first requests, so every
 * result handler that touches those views runs after it. For the red packet, gotoRedpack runs
 * getRedpackCheck on a worker thread; that caches the server's settings and schedules a broadcast,
 * which initRedpack answers by showing the icon.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirevo.adapter.ImagePagerAdapter1;
import com.prirevo.utils.ListUtils;
import com.prirevo.widget.AutoScrollViewPager;
import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.ClickReportRequest;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.PindaoAdapter;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.RedpackCheckApi;
import com.zenvetro.V100.RedpackCheckService;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.SearchField;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ThresholdLevel;
import com.zenvetro.V100.TopicType;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.common.widgets.pushview.PullToRefreshScrollView;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.pindao.PdCreatePindao1Activity;
import com.zenvetro.hm.activity.pindao.PdSearchPindaoActivity;
import com.zenvetro.hm.model.Active.RedpackBean;
import com.zenvetro.hm.model.Active.RedpackVO;
import com.zenvetro.hm.model.Pindao.HomeAdBannerVO;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.Pindao.PindaoHomeVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.HomeAdBannerBean;
import com.zenvetro.hm.model.bean.LunboEntity;
import com.zenvetro.hm.widgets.CListView_NoHeader;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on CBaseFragment for mContext, mBaseHandler, imageLoader, the broadcast registration
 * helpers and the title-bar helpers.
 */
public class HomePindaoFragment extends CBaseFragment implements View.OnClickListener {

	/**
	 * These hold the start times of the latest list and ad requests. handleCBroadcast subtracts
	 * mStartTime_getList from the arrival time to log list latency; a request at t whose broadcast
	 * arrives at t+350 logs 350ms.
	 */
	long mStartTime_getList = System.currentTimeMillis();
	long mStartTime_getAd = System.currentTimeMillis();

	/* 数据声明 */
	private int offset = FlagType.Default.getValue();
	private String latest_time = "";
	private List<LunboEntity> listLunboEntity = new ArrayList<LunboEntity>();
	private List<PindaoHomeBO> pindaoBeans = new ArrayList<PindaoHomeBO>();
	/**
	 * Package-private so the page-change listener can read its size for the "n/total" label.
	 * setAdData replaces its contents as a whole.
	 */
	List<HomeAdBannerBean> homeAdBeans = new ArrayList<HomeAdBannerBean>();
	// 数据
	private PindaoAdapter pinDaoAdapter;
	/* 自定义UI组件 */
	private AutoScrollViewPager viewPager;// 广告viewPager
	/**
	 * Package-private because the page-change listener writes the banner counter here.
	 */
	TextView indexText;// 进度
	/* 框架组件 */
	private View headView;
	private View mParentView; // 父控件
	private LayoutInflater layoutInflater;// 布局管理器
	private CListView_NoHeader cListViewNoHeader;// 列表
	private LinearLayout relative_turn;
	PullToRefreshScrollView scrollview;
	SwipeRefreshLayout swipeRefreshLayout;
	private LinearLayout haoduo_loading_view;
	private LinearLayout haoduo_no_data_view;
	private LinearLayout haoduo_no_net_view;
	private RelativeLayout redpack_rl;
	private ImageView redpack_iv;
	AnimationDrawable red_animation;

	/* 配置常量 */
	private final char MSG_ID_Show_Success = 200;
	/**
	 * Handler message codes: the 20x pair carries list results and the 40x pair carries ad
	 * results. The char values widen to int when compared with msg.what.
	 */
	private final char MSG_ID_Show_Fail = 201;
	private final char MSG_ID_Show_Success_AD = 400;
	private final char MSG_ID_Show_Fail_AD = 401;
	private final char MSG_ID_RefreshComplete = 704;
	private final char MSG_ID_RefreshData = 705;

	/**
	 * 是否已加载过数据
	 */
	private boolean mHasLoadedOnce = false;

	public HomePindaoFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the layout inflated in onCreateView, and initView reads every view
		// through mParentView.
		mParentView = getView();
		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		// Taps that come too fast in a row are ignored. The icon container and its image both lead
		// to the same red-packet action.
		if (!AppUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.redpack_rl:
			case R.id.redpack_iv:
				gotoRedpack();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The list and ad receivers are registered with high priority, while the red-packet
		// receiver uses the plain registration. All three are removed in onDestroy.
		initBroadcastReceiver_needDefinePriority(cBroadcastReceiver_ad, HmAction.HM_ACTION_GET_AD_Flag.getValue(), ThresholdLevel.High.getValue());
		initBroadcastReceiver_needDefinePriority(cBroadcastReceiver_pindao, HmAction.HM_ACTION_GET_PINDAO_Flag.getValue(), ThresholdLevel.High.getValue());
		initBroadcastReceiver2(cBroadcastReceiver_RedpackCheck_OK, HmAction.HM_ACTION_RedpackCheck_OK.getValue());

		// The reload flag is cleared at creation, so the first onResume does not start a second
		// fetch on top of the one initView starts.
		AnalyticsHelper.put(mContext, "CKey_pindao_reload", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hm_fragment_pindao, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterCBroadcast2(cBroadcastReceiver_ad);
		unregisterCBroadcast2(cBroadcastReceiver_pindao);
		unregisterCBroadcast2(cBroadcastReceiver_RedpackCheck_OK);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(mContext);

		// getList runs while the flag is still true, so its loading view uses WRAP_CONTENT height.
		// The flag is cleared afterwards, so later resumes skip the fetch.
		if ((Boolean) AnalyticsHelper.get(mContext, "CKey_pindao_reload", false)) {
			getList();
			AnalyticsHelper.put(mContext, "CKey_pindao_reload", false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Unregisters and then registers the red-packet receiver again, so it is registered when
		// this call returns.
		unregisterCBroadcast2(cBroadcastReceiver_RedpackCheck_OK);
		initBroadcastReceiver2(cBroadcastReceiver_RedpackCheck_OK, HmAction.HM_ACTION_RedpackCheck_OK.getValue());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Rebuilds the list from up to three sections: recommended, new and my topics. The first item
	 * of each section carries the section name, and the first items of new and my topics also get
	 * a TopicType code. The last item of each section is marked with setLine(true). A null
	 * response shows the no-data view with tap-to-retry. With no network, the no-net view retries
	 * or opens network settings.
	 */
	private void setList(ResponseVO<PindaoHomeVO> responseVO) {
		haoduo_loading_view.setVisibility(View.GONE);
		// Connectivity is checked first, so even a successful response is not shown while offline.
		if (AppUtil.isNetworkConnected(mContext)) {
			haoduo_no_net_view.setVisibility(View.GONE);
			int count = 0;
			if (responseVO != null) {
				if (responseVO.getData() != null) {
					// Clearing here keeps pindaoBeans indexes in step with count, which the
					// setLine calls depend on.
					pindaoBeans.clear();
					if (responseVO.getData().getRecomTopics() != null) {
						if (responseVO.getData().getRecomTopics().getList() != null) {
							if (responseVO.getData().getRecomTopics().getList().size() > 0) {
								count += responseVO.getData().getRecomTopics().getList().size();

								responseVO.getData().getRecomTopics().getList().get(0).setTagName(responseVO.getData().getRecomTopics().getName());

								pindaoBeans.addAll(responseVO.getData().getRecomTopics().getList());

								// count is the running total, so count - 1 is this section's last
								// item. With 3 recommended, 2 new and 4 mine, the lines land on
								// indexes 2, 4 and 8.
								pindaoBeans.get(count - 1).setLine(true);
							}
							pinDaoAdapter.setItems(pindaoBeans);
						}
						// This check is nested inside the recomTopics null check, so new topics
						// are read only when recomTopics is non-null.
						if (responseVO.getData().getNewTopics() != null && responseVO.getData().getNewTopics().getList() != null) {
							if (responseVO.getData().getNewTopics().getList().size() > 0) {
								count += responseVO.getData().getNewTopics().getList().size();

								responseVO.getData().getNewTopics().getList().get(0).setTagName(responseVO.getData().getNewTopics().getName());

								responseVO.getData().getNewTopics().getList().get(0).setTagMore(TopicType.newTopic.getCode());

								pindaoBeans.addAll(responseVO.getData().getNewTopics().getList());

								pindaoBeans.get(count - 1).setLine(true);
							}
							pinDaoAdapter.setItems(pindaoBeans);
						}
					}
					// My topics are read whether or not recomTopics is present.
					if (responseVO.getData().getMyTopics() != null) {
						if (responseVO.getData().getMyTopics().getList() != null) {
							if (responseVO.getData().getMyTopics().getList().size() > 0) {
								count += responseVO.getData().getMyTopics().getList().size();

								responseVO.getData().getMyTopics().getList().get(0).setTagName(responseVO.getData().getMyTopics().getName());

								responseVO.getData().getMyTopics().getList().get(0).setTagMore(TopicType.myTopic.getCode());

								pindaoBeans.addAll(responseVO.getData().getMyTopics().getList());

								pindaoBeans.get(count - 1).setLine(true);
							}
							pinDaoAdapter.setItems(pindaoBeans);
						}
					}

					cListViewNoHeader.setVisibility(View.VISIBLE);
					haoduo_no_data_view.setVisibility(View.GONE);
				} else {
					// Sets an empty list so no rows from an earlier load remain behind the no-data
					// view.
					List<PindaoHomeBO> pindaoHomeBeans = new ArrayList<PindaoHomeBO>();
					pinDaoAdapter.setItems(pindaoHomeBeans);
					haoduo_no_data_view.setVisibility(View.VISIBLE);
					haoduo_no_data_view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getList();
						}
					});
					TextView haoduo_nodata_info = (TextView) mParentView.findViewById(R.id.haoduo_nodata_info);
					haoduo_nodata_info.setText(getString(R.string.hm_no_data));
				}
			} else {
				List<PindaoHomeBO> pindaoHomeBeans = new ArrayList<PindaoHomeBO>();
				pinDaoAdapter.setItems(pindaoHomeBeans);
				haoduo_no_data_view.setVisibility(View.VISIBLE);
				haoduo_no_data_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getList();
					}
				});
				TextView haoduo_nodata_info = (TextView) mParentView.findViewById(R.id.haoduo_nodata_info);
				haoduo_nodata_info.setText(getString(R.string.hm_no_data));
			}
		} else {
			haoduo_no_net_view.setVisibility(View.VISIBLE);
			haoduo_no_net_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The retry fetches again only if the network is back; otherwise it sends the
					// user to network settings.
					if (AppUtil.isNetworkConnected(mContext)) {
						getList();
					} else {
						CStartActivity_Network_Setting(mContext);
					}
				}
			});
		}
	}

	/**
	 * Sums the measured height of every row plus the dividers between them and sets that as the
	 * ListView height. The adapter must be a PindaoAdapter, and nothing changes when there is no
	 * adapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		PindaoAdapter listAdapter = (PindaoAdapter) listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is built with getView and no recycled view, then measured with both measure
		// specs at 0.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// There are count - 1 dividers between rows; three rows of 100px with a 2px divider give
		// 300 + 2 * 2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	private void setSwipeLayout()
	{
		// 设置刷新进度圈的大小
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		swipeRefreshLayout.setProgressBackgroundColor(R.color.hm_white_best);
		// 设置下拉刷新时的颜色值,颜色值需要定义在xml中
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light);
		// Implement SwipeRefreshLayout.OnRefreshListener
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				if (!AppUtil.isFastDoubleClick()) {
					getList_refresh();
					getAd();
					// The spinner is turned off right after the requests are sent, without waiting
					// for their results.
					swipeRefreshLayout.setRefreshing(false);
				} else {
					swipeRefreshLayout.setRefreshing(false);
				}
			}
		});
	}

	/**
	 * Only a fully populated, successful response while online reaches setAdData. Any other
	 * response, including null, leaves the current carousel in place.
	 */
	private void setAd(ResponseVO<HomeAdBannerVO> responseVO) {
		if (AppUtil.isNetworkConnected(mContext)) {
			if (responseVO != null) {
				if (responseVO.getData() != null) {
					if (responseVO.getData().getAdBanners() != null) {
						if (responseVO.getData().getAdBanners().getList() != null) {
							setAdData(responseVO.getData().getAdBanners().getList());
						}
					}
				}
			}
		}
	}

	@Override
	protected void HandleLeftNavBtn() {
		Intent intent = new Intent(mContext, PdCreatePindao1Activity.class);
		PdCreatePindao1Activity.pindaoName = "";
		mContext.startActivity(intent);
	}

	@Override
	protected void HandleRightNavBtn() {
		Intent intent = new Intent(mContext, PdSearchPindaoActivity.class);
		// The search screen is opened in name-search mode.
		intent.putExtra("searchType", SearchField.Name.getValue());
		mContext.startActivity(intent);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every message dismisses the progress dialog, including ones that fall to the default
		// branch.
		dismissProgressDialog();

		switch (msg.what) {
		case MSG_ID_Show_Success:// 获取成功
			setList((ResponseVO<PindaoHomeVO>) msg.obj);
			break;
		case MSG_ID_Show_Fail:// 获取失败
			setList(null);
			break;
		case MSG_ID_Show_Success_AD:
			setAd((ResponseVO<HomeAdBannerVO>) msg.obj);
			break;
		case MSG_ID_Show_Fail_AD:
			setAd(null);
			// An ad failure also posts RefreshComplete to end the scroll view's refresh state; a
			// list failure does not.
			mBaseHandler.sendEmptyMessage(MSG_ID_RefreshComplete);
			break;
		case MSG_ID_RefreshComplete: // 刷新完成
			if (scrollview != null) {
				scrollview.onRefreshComplete();
			}
			break;
		default:
			break;
		}
	}

	// 处理透传过来的广播
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		// The broadcast's MSG extra holds the raw response text that ChannelApi parses below.
		String msglog = intent.getStringExtra(ParamKey2.MSG.getKey());
		// 创建返回值
		String action = intent.getAction();
		// A message from obtainMessage starts with what = 0, so a red-packet broadcast sends a
		// message that matches no case and only dismisses the dialog.
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();

		if (HmAction.HM_ACTION_GET_PINDAO_Flag.getValue().equals(action)) {
			long mEndTime_getList = System.currentTimeMillis(); // 获取结束时间
			long costTime = (mEndTime_getList - mStartTime_getList); // 耗时
			AppUtil.logEvent("txTime", "e", "页面接收到 List花费时间:(" + costTime + "ms)");

			// 获取频道列表
			ResponseVO<PindaoHomeVO> responseVO = new ResponseVO<PindaoHomeVO>();
			// Parsing happens here in the receiver callback; the view update waits until the
			// handler runs setList.
			responseVO = new ChannelApi(context).fetchHomeChannels(msglog);
			if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success;
				msg.obj = responseVO;
			} else {
				msg.what = MSG_ID_Show_Fail;
			}
		}
		if (HmAction.HM_ACTION_GET_AD_Flag.getValue().equals(action)) {
			// 获取广告
			ResponseVO<HomeAdBannerVO> responseVO = new ResponseVO<HomeAdBannerVO>();
			responseVO = new ChannelApi(context).fetchHomeAds(msglog);
			if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success_AD;
				msg.obj = responseVO;
			} else {
				msg.what = MSG_ID_Show_Fail_AD;
			}
		}
		if (HmAction.HM_ACTION_RedpackCheck_OK.getValue().equals(action)) {
			initRedpack();
		}

		// 发送给handler
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	public void initPindao() {
		// The adapter starts empty and must exist before setList, which only calls setItems on it.
		pinDaoAdapter = new PindaoAdapter(mContext, new ArrayList<PindaoHomeBO>(), imageLoader, false);
		cListViewNoHeader.setAdapter(pinDaoAdapter);
	}

	/**
	 * Used for the first load and for retries. It shows the loading view that setList hides, and
	 * starts the timer that handleCBroadcast reads.
	 */
	final void getList() {
		mStartTime_getList = System.currentTimeMillis();
		String msg = HmAction.HM_ACTION_GET_PINDAO_Flag.getValue();
		// A normal load makes the loading view fill the screen. A reload through the flag keeps it
		// at content height over the existing list.
		if (!(Boolean) AnalyticsHelper.get(mContext, "CKey_pindao_reload", false)) {
			haoduo_loading_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			haoduo_loading_view.setVisibility(View.VISIBLE);
		} else {
			haoduo_loading_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			haoduo_loading_view.setVisibility(View.VISIBLE);
		}
		new PindaoRemoteService(mContext).requestHomePindaos(msg);
		// mHasLoadedOnce is set as soon as a request is sent, not when data arrives.
		mHasLoadedOnce = true;
	}

	/**
	 * The pull-to-refresh variant does not show the loading view, because the swipe spinner
	 * already gives feedback.
	 */
	final void getList_refresh() {
		mStartTime_getList = System.currentTimeMillis();
		String msg = HmAction.HM_ACTION_GET_PINDAO_Flag.getValue();
		new PindaoRemoteService(mContext).requestHomePindaos(msg);
		mHasLoadedOnce = true;
	}

	final void getAd() {
		mStartTime_getAd = System.currentTimeMillis();
		String msg = HmAction.HM_ACTION_GET_AD_Flag.getValue();
		new PindaoRemoteService(mContext).requestHomeAd(msg);
	}

	private void sendAdminNotifyClick(String uuid) {
		new ClickReportRequest(mContext).reportAdminNotifyClick(HmAction.get_1.getValue(), uuid);
	}

	/**
	 * Does network work and is called from a worker thread started in gotoRedpack. On a successful
	 * check, the server's red-packet settings are cached and a delayed RedpackCheck_OK broadcast
	 * may be scheduled; this fragment receives it and calls initRedpack.
	 */
	final void getRedpackCheck() {
		String msg = "";
		msg = new RedpackCheckService(mContext).getRedpackCheck(HmAction.get_1.getValue());
		if (StringUtils.isNotEmpty(msg)) {
			try {
				ResponseVO<RedpackVO> responseVO = new RedpackCheckApi(mContext).checkRedpack(msg);
				if (responseVO != null && (responseVO.getStatus() == ResultCode.Success.getCode()) && (responseVO.getData() != null)) {
					if (responseVO.getData().getRedpackStatus() != null) {
						RedpackBean tmp = responseVO.getData().getRedpackStatus();
						// The values are cached so the next gotoRedpack can read the link, title
						// and click-report settings without another request.
						SysCodeCache.put(mContext, "Key_redpack_show", tmp.isShow());
						SysCodeCache.put(mContext, "Key_redpack_canShowTime", tmp.getCanShowTime());
						SysCodeCache.put(mContext, "Key_redpack_linkPoint", tmp.getLinkPoint());
						SysCodeCache.put(mContext, "Key_redpack_headName", tmp.getHeadName());
						SysCodeCache.put(mContext, "Key_redpack_listenClick", tmp.isListenClick());
						SysCodeCache.put(mContext, "Key_redpack_reportContent", tmp.getReportContent());

						// If the icon should show now, the broadcast goes after 1 ms. Otherwise a
						// positive canShowTime delays it by that many milliseconds, so 60000 shows
						// it a minute later. With neither, the icon stays hidden.
						if (tmp.isShow()) {
							System.out.println("redpack11 CanShowTime::" + tmp.getCanShowTime());
							mBaseHandler.postDelayed(new Runnable() {
								public void run() {
									new Thread() {
										public void run() {
											// The worker thread prepares its own Looper and
											// quits it after sending, so the thread ends.
											Looper.prepare();
											AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_RedpackCheck_OK.getValue(), "");
											Looper.myLooper().quit();
										}
									}.start();
								}
							}, 1);
						} else if (tmp.getCanShowTime() > 0) {
							mBaseHandler.postDelayed(new Runnable() {
								public void run() {
									new Thread() {
										public void run() {
											Looper.prepare();
											AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_RedpackCheck_OK.getValue(), "");
											Looper.myLooper().quit();
										}
									}.start();
								}
							}, tmp.getCanShowTime());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hides and stops the icon, then starts a new check to schedule its next appearance. It
	 * reports the click when the cached settings ask for it and opens the cached link in the
	 * in-app browser. Nothing happens if the icon views were never found.
	 */
	private void gotoRedpack() {
		if (redpack_rl != null && redpack_iv != null) {
			if (red_animation != null) {
				red_animation.stop();
			}
			redpack_iv.clearAnimation();
			redpack_rl.setVisibility(View.GONE);
			// The check runs on a new thread because getRedpackCheck makes network calls.
			mBaseHandler.post(new Runnable() {
				@Override
				public void run() {
					new Thread() {
						public void run() {
							Looper.prepare();
							getRedpackCheck();
							Looper.myLooper().quit();
						}
					}.start();
				}
			});

			// A click is reported only when listenClick is cached as true and a non-empty report
			// id is stored.
			if ((Boolean) SysCodeCache.get(mContext, "Key_redpack_listenClick", false)) {
				String uuid = (String) SysCodeCache.get(mContext, "Key_redpack_reportContent", "");
				if (StringUtils.isNotEmpty(uuid)) {
					sendAdminNotifyClick(uuid);
				}
			}
			Intent intent = new Intent();
			intent.setClass(mContext, CBrowserActivity.class);

			String linkPoint = (String) SysCodeCache.get(mContext, "Key_redpack_linkPoint", "");
			// With no cached link, no browser opens, but the icon is still hidden and the check
			// still runs.
			if (StringUtils.isNotEmpty(linkPoint)) {
				RemoteRequest remoteRequest = new RemoteRequest(mContext);
				// The common request parameters are appended to the cached link as a query string.
				String url = linkPoint + remoteRequest.buildQueryUrl(remoteRequest.getCommonParams());
				intent.putExtra(ParamKey2.BrowsweUrl.getKey(), url);
				String headName = (String) SysCodeCache.get(mContext, "Key_redpack_headName", "活动");
				intent.putExtra(ParamKey2.BrowsweTitle.getKey(), headName);

				startActivity(intent);
			}
		}
	}

	/**
	 * Called through the handler-dispatched broadcast path. It shows the icon and plays its frame
	 * animation.
	 */
	private void initRedpack() {
		if (redpack_rl != null && redpack_iv != null) {
			redpack_rl.setVisibility(View.VISIBLE);

			// The animation resource becomes the image drawable, which is then cast to
			// AnimationDrawable so it can be started.
			redpack_iv.setImageResource(R.anim.hm_anim_redpack);
			red_animation = (AnimationDrawable) redpack_iv.getDrawable();
			red_animation.start();

		}
	}

	/**
	 * The title bar, state views, red-packet views, list header and swipe layout are set up before
	 * the adapter is created and the first ad and list requests are sent.
	 */
	private void initView() {
		initTitleNavBar(mParentView);
		mTitleTextView.setText(getString(R.string.hm_tab_home_text));
		showLeftNavBtn(R.drawable.hm_btn_addpindao_select);
		showRightNavBtn(R.drawable.hm_btn_search_select);

		LayoutInflater systemInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater = LayoutInflater.from(mContext);

		haoduo_loading_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_loading_view);
		haoduo_no_data_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_data_view);
		haoduo_no_net_view = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_net_view);

		redpack_rl = (RelativeLayout) mParentView.findViewById(R.id.redpack_rl);
		redpack_iv = (ImageView) mParentView.findViewById(R.id.redpack_iv);

		redpack_rl.setOnClickListener(this);
		redpack_iv.setOnClickListener(this);

		cListViewNoHeader = (CListView_NoHeader) mParentView.findViewById(R.id.listview_pindao);
		// The header is inflated without a parent, then added to the list before any adapter is
		// set.
		headView = systemInflater.inflate(R.layout.hm_home_pindao_head, null);
		relative_turn = (LinearLayout) headView.findViewById(R.id.relative_turn);
		relative_turn.setLayoutParams(LayoutUtils.scaleViewWidth(relative_turn, AppUtil.getScreenWidth(mContext), 1.0, 0.419));
		cListViewNoHeader.addHeaderView(headView);

		// 自定义进度
		indexText = (TextView) headView.findViewById(R.id.view_pager_index);
		swipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipe_container);
		setSwipeLayout();

		// The list's load-more footer is removed; this screen loads everything in one request.
		cListViewNoHeader.onLoadmoreRemoveFooterView();
		cListViewNoHeader.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext), false, true, cListViewNoHeader));

		// The adapter is created before the requests go out, so setList always finds it.
		initPindao();
		getAd();
		getList();
	}

	/**
	 * Each call builds a fresh AutoScrollViewPager in the header, replacing any earlier one. An
	 * empty list still installs a pager but skips positioning. A null list changes nothing.
	 */
	public void setAdData(List<HomeAdBannerBean> list) {
		if (list != null) {
			homeAdBeans.clear();
			homeAdBeans.addAll(list);
			relative_turn.removeAllViews();
			viewPager = new AutoScrollViewPager(mContext);
			viewPager.setSwipeRefreshLayout(swipeRefreshLayout);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			relative_turn.addView(viewPager, params);
			viewPager.setAdapter(new ImagePagerAdapter1(mContext, list).setInfiniteLoop(true));
			viewPager.startAutoScroll();
			viewPager.setStopScrollWhenTouch(true);
			// Pages advance every 3000 ms and stop while touched.
			viewPager.setInterval(3000);
			if (ListUtils.getSize(list) > 0) {
				// Starts near the middle of the infinite loop, on a multiple of the banner count,
				// so the first banner shows with room to scroll both ways. 1073741823 with four
				// banners becomes 1073741823 - 3 = 1073741820.
				viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(list));//初始值
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && mHasLoadedOnce) {

		}
	}

	/**
	 * These receivers are registered in onCreate and unregistered in onDestroy.
	 */
	CBroadcastReceiver cBroadcastReceiver_pindao = new CBroadcastReceiver();
	CBroadcastReceiver cBroadcastReceiver_ad = new CBroadcastReceiver();
	private CBroadcastReceiver cBroadcastReceiver_RedpackCheck_OK = new CBroadcastReceiver();

}
