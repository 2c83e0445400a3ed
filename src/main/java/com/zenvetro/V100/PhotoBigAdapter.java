/*
 * Binds PhotoBean items to list rows that each show one picture, loaded from the item's URL
 * through xUtils BitmapUtils. A row is inflated once by PhotoItemViews, and its views are copied
 * into a PhotoViewHolder kept as the row's tag. That holder is reused whenever the list recycles
 * the row. The load callback gets this adapter and the row's holder, and fadeInBitmap crossfades
 * from the shared placeholder drawable to a loaded bitmap.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvetro.hm.model.bean.PhotoBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PhotoBigAdapter extends BaseListAdapter<PhotoBean> {
	
	Activity activity;
	private ColorDrawable placeholder;
	private int size;

	public PhotoBigAdapter(Activity activity, List<PhotoBean> photoList, int size) {
		super(activity, photoList);
		
		this.activity = activity;
		this.placeholder = new ColorDrawable(android.R.color.transparent);
		
		this.size = size;
	}
	
	// Fades the loaded bitmap in over the placeholder
	final void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
		// Layer 0 is the placeholder and layer 1 is the bitmap; startTransition(500) blends from
		// the first to the second over 500 milliseconds.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] { placeholder, new BitmapDrawable(imageView.getResources(), bitmap) });

		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PhotoViewHolder itemHolder = null;

		if (convertView == null) {
			
			itemHolder = new PhotoViewHolder(this);

			PhotoItemViews itemViews = new PhotoItemViews();
			convertView = itemViews.inflate3(activity);
			
			itemHolder.picView = itemViews.picView;
			itemHolder.tipView = itemViews.tipView;
			itemHolder.loadingBar = itemViews.loadingBar;
			
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (PhotoViewHolder) convertView.getTag();
		}

		// A row whose picture URL is empty is returned without its holder's views being touched.
		final PhotoBean bo = (PhotoBean) getItem(position);
		
		System.out.println("bo.getPicUrl()==" + bo.getPicUrl());

		if (StringUtils.isNotEmpty(bo.getPicUrl())) {
			
			BitmapUtils bitmapUtils = BitmapUtilsHolder.createBitmapUtils(activity, 1);
			bitmapUtils.display(itemHolder.picView, bo.getPicUrl(), new PhotoBigLoadCallback(this, itemHolder));

			itemHolder.picView.setVisibility(View.VISIBLE);
			itemHolder.tipView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
