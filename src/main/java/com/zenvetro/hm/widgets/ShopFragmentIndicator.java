/*
 * Three-tab header bar that inflates its layout into itself and binds each tab's container, marker
 * image, label and red badge. A tap on a container reports the tab index 0, 1 or 2 to the listener
 * and then moves the visible marker to that tab. The host can also call setIndicator directly to
 * keep the marker in step with page changes, and can show or hide each tab's badge on its own. A
 * listener must be set before the first tap, because onClick calls it without a check.
 */
package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * @ClassName: ShopFragmentIndicator
 * @Description: 店铺首页的tab界面（服务 美照 店铺信息）
 * 
 */
public class ShopFragmentIndicator extends LinearLayout implements
		View.OnClickListener {
	private Context mContext;

	/**
	 * Private, so any code that creates this view has to use the attribute constructor, which is
	 * the one layout inflation calls.
	 */
	private ShopFragmentIndicator(Context context) {
		super(context);
		this.mContext = context;
		initView(context);
	}

	public ShopFragmentIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView(context);
	}

	/**
	 * The inflated layout is attached as children of this view, so the findViewById calls below
	 * search those new children. Every view field is set before the click listeners are
	 * registered.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.hm_fragment_tab_homeshop, this, true);
		this.tab_server_layout_f = (View) findViewById(R.id.tab_server_layout_f);
		this.tab_server_iv = (ImageView) findViewById(R.id.tab_server_iv);
		this.tab_server_tv = (TextView) findViewById(R.id.tab_server_tv);
		this.tab_server_red = (ImageView) findViewById(R.id.tab_server_red);
		this.tab_photo_layout_f = (View) findViewById(R.id.tab_photo_layout_f);
		this.tab_photo_iv = (ImageView) findViewById(R.id.tab_photo_iv);
		this.tab_photo_tv = (TextView) findViewById(R.id.tab_photo_tv);
		this.tab_photo_red = (ImageView) findViewById(R.id.tab_photo_red);
		this.tab_sinfo_layout_f = (View) findViewById(R.id.tab_sinfo_layout_f);
		this.tab_sinfo_iv = (ImageView) findViewById(R.id.tab_sinfo_iv);
		this.tab_sinfo_tv = (TextView) findViewById(R.id.tab_sinfo_tv);
		this.tab_sinfo_red = (ImageView) findViewById(R.id.tab_sinfo_red);

		// All three containers share this instance as their listener, and onClick tells them apart
		// by view id.
		tab_server_layout_f.setOnClickListener(this);
		tab_photo_layout_f.setOnClickListener(this);
		tab_sinfo_layout_f.setOnClickListener(this);
	}

	private View tab_server_layout_f;
	private TextView tab_server_tv;
	private ImageView tab_server_iv;
	private ImageView tab_server_red;

	private View tab_photo_layout_f;
	private TextView tab_photo_tv;
	private ImageView tab_photo_iv;
	private ImageView tab_photo_red;

	private View tab_sinfo_layout_f;
	private TextView tab_sinfo_tv;
	private ImageView tab_sinfo_iv;
	private ImageView tab_sinfo_red;

	/**
	 * which is the tab index: 0 for service, 1 for photos, 2 for shop info, matching the order
	 * used in onClick.
	 */
	public interface OnIndicateListener {
		public void onIndicate(View v, int which);
	}

	private OnIndicateListener mOnIndicateListener;

	@Override
	public void onClick(View v) {
		// The listener is told first and the marker moves after it. A view id other than the three
		// containers is ignored.
		switch (v.getId()) {
		case R.id.tab_server_layout_f:
			mOnIndicateListener.onIndicate(v, 0);
			setIndicator(0);
			break;
		case R.id.tab_photo_layout_f:
			mOnIndicateListener.onIndicate(v, 1);
			setIndicator(1);
			break;
		case R.id.tab_sinfo_layout_f:
			mOnIndicateListener.onIndicate(v, 2);
			setIndicator(2);
			break;
		}
	}

	/**
	 * set the focus indicator
	 * 
	 * @param index
	 */
	public void setIndicator(int index) {
		// A valid index leaves exactly one marker visible. INVISIBLE keeps each hidden marker's
		// space, so the tabs do not shift. Any other index leaves all markers unchanged.
		switch (index) {
		case 0:
			tab_server_iv.setVisibility(View.VISIBLE);
			tab_photo_iv.setVisibility(View.INVISIBLE);
			tab_sinfo_iv.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tab_server_iv.setVisibility(View.INVISIBLE);
			tab_photo_iv.setVisibility(View.VISIBLE);
			tab_sinfo_iv.setVisibility(View.INVISIBLE);
			break;
		case 2:
			tab_server_iv.setVisibility(View.INVISIBLE);
			tab_photo_iv.setVisibility(View.INVISIBLE);
			tab_sinfo_iv.setVisibility(View.VISIBLE);
			break;
		}
	}

	// method of set listener
	public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
		this.mOnIndicateListener = onIndicateListener;
	}

	/**
	 * 改变服务tab提醒状态
	 * 
	 */
	public void showHideRed_home(boolean show) {
		// Does nothing if the layout has no badge view. False hides the badge but keeps its space.
		if (tab_server_red != null) {
			if (!show) {
				tab_server_red.setVisibility(View.INVISIBLE);
			} else {
				tab_server_red.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 改变美照tab提醒状态
	 * 
	 */
	public void showHideRed_imsg(boolean show) {
		// Same rule as the service badge, applied to the photo tab.
		if (tab_photo_red != null) {
			if (!show) {
				tab_photo_red.setVisibility(View.INVISIBLE);
			} else {
				tab_photo_red.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 改变店铺信息tab提醒状态
	 * 
	 */
	public void showHideRed_yy(boolean show) {
		// Same rule again, applied to the shop-info tab.
		if (tab_sinfo_red != null) {
			if (!show) {
				tab_sinfo_red.setVisibility(View.INVISIBLE);
			} else {
				tab_sinfo_red.setVisibility(View.VISIBLE);
			}
		}
	}
}
