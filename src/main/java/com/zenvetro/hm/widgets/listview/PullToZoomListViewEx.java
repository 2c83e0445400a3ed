package com.zenvetro.hm.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.widgets.CListView;

/**
 * 头部是一张大图（id 为 imageView）的列表：在顶部下拉时放大头图，松手复原；
 * 头图滚出一半后让详情页换成白色标题栏。滚动到底加载更多同 CListView。
 */
public class PullToZoomListViewEx extends CListView {

	private final FrameLayout headerContainer;
	private int headerHeight;
	private boolean startRecorded = false;
	private float startY;
	private ServerDetailActivityNew activity;
	private Boolean darkMode;

	public PullToZoomListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs, false);
		headerContainer = new FrameLayout(context);
		ImageView zoomView = new ImageView(context);
		zoomView.setId(R.id.imageView);
		zoomView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		headerContainer.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		addHeaderView(headerContainer, null, false);
	}

	public void setServerDetailActivityNew(ServerDetailActivityNew activity) {
		this.activity = activity;
	}

	/** 头图的大小（放大后松手回到这个高度） */
	public void setHeaderLayoutParams(AbsListView.LayoutParams params) {
		headerHeight = params.height;
		headerContainer.setLayoutParams(params);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		lp.height = height;
		headerContainer.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRecorded = false;
			break;
		case MotionEvent.ACTION_MOVE:
			boolean atTop = getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0;
			if (!startRecorded && atTop) {
				startY = ev.getY();
				startRecorded = true;
			}
			if (startRecorded) {
				int pull = (int) (ev.getY() - startY) / 2;
				setHeaderHeight(headerHeight + Math.max(0, Math.min(pull, headerHeight)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startRecorded = false;
			setHeaderHeight(headerHeight);
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (activity != null) {
			boolean dark = firstVisibleItem > 0 || headerContainer.getBottom() < headerContainer.getHeight() / 2;
			if (darkMode == null || darkMode != dark) {
				darkMode = dark;
				activity.switchTitleMode(dark);
			}
		}
	}
}
