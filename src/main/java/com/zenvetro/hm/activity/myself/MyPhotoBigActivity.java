/*
 * Shows the photos held in AppSession photos in a full-screen CGallery with a row of dots. It
 * starts on the item at AppSession photoIndex. Everything is built once, from onCreate. The
 * message and broadcast hooks do nothing beyond their base versions and dismissing the dialog.
 * Clicks do nothing past the double-click check.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.BigPhotoItemClickListener;
import com.zenvetro.V100.PhotoBigAdapter;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AppSession;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.widgets.CGallery;
import com.zenvetro.hm.widgets.CGalleryChangeListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery over the photo list that MyPhotoActivity keeps in AppSession. It reads that
 * list directly and does not make its own request.
 */
public class MyPhotoBigActivity extends CBaseActivity implements View.OnClickListener {

	private CGallery gallery;
	private LinearLayout indicatorLayout;
	private TextView indicatorText;

	private PhotoBigAdapter photoAdapter;

	/**
	 * This is always false in this class, so the AppSession photos are always shown if that list is
	 * present.
	 */
	private Boolean isLocalOnly = false;
	/**
	 * Read from the Pageid extra, defaulting to 0.
	 */
	private int startPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_photo_big);
		
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		initViews();
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText("");
		
		setTitleGone();

		// 从Intent中取得起始位置
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra(ParamKey2.Pageid.getKey())) {
			// The start position is handed only to the adapter. The first selection comes from
			// AppSession photoIndex.
			startPosition = intent.getIntExtra(ParamKey2.Pageid.getKey(), 0);
		}

		gallery = (CGallery) findViewById(R.id.home_server_lv2);
		indicatorLayout = (LinearLayout) findViewById(R.id.ViewGroup_layout);
		indicatorText = (TextView) findViewById(R.id.ViewGroup_layout_tv);

		setupGallery();
	}
	
	// 设置相片画布
	private void setupGallery() {
		// A new list is filled, so later changes to AppSession photos don't change the list the
		// adapter was given.
		List<PhotoBean> photoBeans = new ArrayList<PhotoBean>();
		if (!isLocalOnly && AppSession.getInstance().photos != null) {
			photoBeans.addAll(AppSession.getInstance().photos);
		}

		// 适配器
		photoAdapter = new PhotoBigAdapter(mContext, photoBeans, startPosition);
		gallery.setAdapter(photoAdapter);

		int pageid = AppSession.getInstance().photoIndex; // 设置第一张图片
		// Both branches select the value of pageid, since the else case runs only when pageid is
		// 0.
		if (pageid != 0) {
			gallery.setSelection(pageid);
		} else {
			gallery.setSelection(0);
		}

		// Dots are built only for two or more photos, one 8 by 8 view each. The dot at pageid gets
		// the focus drawable. Example: 3 photos with photoIndex 1 give normal, focus, normal. The
		// change listener that updates the dots and text is set only in this case.
		if (photoBeans != null && photoBeans.size() > 1) {
			int count = photoBeans.size();
			ImageView[] imageViews = new ImageView[count];

			for (int i = 0; i < count; i++) {
				ImageView imageView = new ImageView(mContext);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
				params.setMargins(5, 0, 5, 15);
				imageView.setLayoutParams(params);
				imageViews[i] = imageView;

				if (i == pageid) {
					imageViews[i].setBackgroundResource(R.drawable.hm_page_indicator_focus2);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.hm_page_indicator_normal2);
				}
				indicatorLayout.addView(imageViews[i]);
			}
			CGalleryChangeListener gjChangeListener = new CGalleryChangeListener(mContext, imageViews, indicatorText);
			gallery.setOnItemSelectedListener(gjChangeListener);
		}

		// 点击画布
		gallery.setOnItemClickListener(new BigPhotoItemClickListener(this));
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);

		dismissProgressDialog();

		int what = msg.what;
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
	}

	@Override
	public void onClick(View view) {
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

		view.getId();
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
		
		// Releases the adapter's resources; image caches are cleared separately in onStop.
		if (photoAdapter != null) {
			photoAdapter.recycle();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}
}
