package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetro.hm.activity.main.HomeFragment;

/**
 * 列表：顶部下拉刷新，滚动到底部加载更多。
 * 列表自己就是滚动监听，外面换监听时要把它作为转发对象传入（如 PauseOnScrollListener）。
 */
public class CListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadmoreListener {
		void onLoadmore();
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指下拉距离与头部露出高度之比 */
	private static final int RATIO = 2;

	/** 底部“加载更多”已移除（没有更多数据） */
	public boolean isRemoveFooterView = false;

	private OnRefreshListener refreshListener;
	private OnLoadmoreListener loadmoreListener;

	private LinearLayout headerView;
	private TextView headerTip;
	private ProgressBar headerProgress;
	private int headerHeight;
	private int state = DONE;
	private boolean startRecorded = false;
	private float startY;

	private View footerView;
	private boolean isLoadingMore = false;

	private HomeFragment homeFragment;

	public CListView(Context context, AttributeSet attrs) {
		this(context, attrs, true);
	}

	/** withHeader 为 false 时没有下拉刷新头部 */
	protected CListView(Context context, AttributeSet attrs, boolean withHeader) {
		super(context, attrs);
		int rowHeight = (int) (50 * getResources().getDisplayMetrics().density);
		if (withHeader) {
			headerHeight = rowHeight;
			headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			headerTip = new TextView(context);
			headerView = row(context, headerProgress, headerTip, 0);
			headerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			showState(DONE);
			addHeaderView(headerView, null, false);
		}
		TextView footerTip = new TextView(context);
		footerTip.setText("正在加载…");
		footerView = row(context, new ProgressBar(context, null, android.R.attr.progressBarStyleSmall), footerTip, rowHeight);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	private static LinearLayout row(Context context, View progress, TextView tip, int height) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		layout.addView(progress);
		layout.addView(tip);
		return layout;
	}

	public void setCOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setCOnLoadmoreListener(OnLoadmoreListener listener) {
		loadmoreListener = listener;
	}

	/** 首页列表：滚过顶部时收起筛选头，回到顶部时再显示 */
	public void setHSFragmentActivity(HomeFragment fragment) {
		homeFragment = fragment;
	}

	public void onRefreshComplete() {
		if (headerView != null) {
			showState(DONE);
		}
	}

	public void onLoadmoreComplete() {
		isLoadingMore = false;
	}

	/** 没有更多数据：移除底部视图 */
	public void onLoadmoreRemoveFooterView() {
		isLoadingMore = false;
		if (!isRemoveFooterView) {
			removeFooterView(footerView);
			isRemoveFooterView = true;
		}
	}

	/** 刷新后又有更多数据：底部视图已移除时加回 */
	public void onRefreshCompleteAddFooterView() {
		isLoadingMore = false;
		if (isRemoveFooterView) {
			addFooterView(footerView, null, false);
			isRemoveFooterView = false;
		}
	}

	private void showState(int newState) {
		state = newState;
		int height;
		if (state == DONE) {
			height = 0;
		} else if (state == REFRESHING) {
			height = headerHeight;
		} else {
			height = headerView.getLayoutParams().height;
		}
		setHeaderHeight(height);
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		headerTip.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : state == REFRESHING ? "正在刷新…" : "下拉刷新");
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerView != null && refreshListener != null && state != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRecorded = false;
				break;
			case MotionEvent.ACTION_MOVE:
				boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
				if (!startRecorded && atTop) {
					startY = ev.getY();
					startRecorded = true;
				}
				if (startRecorded) {
					int pull = (int) (ev.getY() - startY) / RATIO;
					if (pull > 0 && atTop) {
						setHeaderHeight(pull);
						showState(pull >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						break;
					}
					if (state != DONE) {
						showState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startRecorded = false;
				if (state == RELEASE_TO_REFRESH) {
					showState(REFRESHING);
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					showState(DONE);
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (homeFragment != null) {
			if (firstVisibleItem > 0) {
				homeFragment.hideHeaderTitle();
			} else {
				homeFragment.showHeaderTitle();
			}
		}
		// 有数据行且最后一行（底部视图）露出时加载更多；回调放到布局之后，以便回调里可移除底部视图
		if (loadmoreListener != null && !isLoadingMore && !isRemoveFooterView
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			isLoadingMore = true;
			post(new Runnable() {
				@Override
				public void run() {
					loadmoreListener.onLoadmore();
				}
			});
		}
	}
}
