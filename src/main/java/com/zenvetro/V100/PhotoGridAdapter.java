/*
 * Lays out a flat list of photos as a grid of rows, each holding up to three pictures side by
 * side. getCount turns the photo count into a row count. getView maps a row position to photo
 * indices position*3 through position*3+2, hides slots with no photo, starts image loads and
 * attaches click listeners carrying each photo's list index. Bitmaps for the second and third
 * slots come back through PhotoBitmapCallback, which calls showFadeImage here to fade them in.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.R;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 
 * @description PhotoGridAdapter   照片adapter，每行三张
 *
 */
public class PhotoGridAdapter extends BaseListAdapter<PhotoBean> {

	Activity activity;

	/**
	 * Held here because getCount and getView index this list directly rather than going through
	 * getItem.
	 */
	private List<PhotoBean> photos;

	public PhotoGridAdapter(Activity activity, List<PhotoBean> photoBeans) {
		super(activity, photoBeans);
		this.activity = activity;
		photos = photoBeans;
	}

	/**
	 * First layer of every fade transition, so each loaded image fades in from this drawable.
	 */
	private ColorDrawable placeholderDrawable = new ColorDrawable(android.R.color.transparent);

	/**
	 * Builds a two-layer TransitionDrawable from the placeholder to the loaded bitmap and runs it
	 * over 500 ms, so the picture fades in; called from PhotoBitmapCallback after a load
	 * completes.
	 */
	final void showFadeImage(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable new_d_avatar = new TransitionDrawable(new Drawable[] { placeholderDrawable, new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(new_d_avatar);
		new_d_avatar.startTransition(500);
	}

	/**
	 * Returns the number of rows, which is the photo count divided by three and rounded up: 0
	 * photos give 0 rows, 2 give 1, 9 give 3, and 10 give 3 + 1 = 4.
	 */
	@Override
	public int getCount() {
		int temp = 0;
		if (photos.size() < 3) {
			// fewer than three photos still fit in a single row
			temp = photos.size() == 0 ? 0 : 1;
		} else {
			temp = photos.size() / 3;
			if (photos.size() % 3 != 0)
				temp += 1;
		}
		return temp;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PhotoRowHolder holder = null;

		// The row is inflated and set up only when no recycled view is offered; the holder is
		// stored as the view's tag so reuse skips the findViewById calls.
		if (convertView == null) {
			holder = new PhotoRowHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.hm_item_photo_threelines, null);
			holder.rowLayout1 = (LinearLayout) convertView.findViewById(R.id.hm_layout);
			holder.picture1 = (ImageView) convertView.findViewById(R.id.pic);
			// Each picture is one third of the width AppUtil.getScreenWidth reports in height and
			// fills its slot's width; for example, a 1080-pixel width gives 360-pixel-tall
			// pictures.
			int width = AppUtil.getScreenWidth(activity) / 3;
			android.widget.LinearLayout.LayoutParams params1 = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, width);
			holder.picture1.setLayoutParams(params1);

			holder.rowLayout2 = (LinearLayout) convertView.findViewById(R.id.hm_layout_2);
			holder.picture2 = (ImageView) convertView.findViewById(R.id.pic_2);
			android.widget.LinearLayout.LayoutParams params2 = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, width);
			holder.picture2.setLayoutParams(params2);

			holder.rowLayout3 = (LinearLayout) convertView.findViewById(R.id.hm_layout_3);
			holder.picture3 = (ImageView) convertView.findViewById(R.id.pic_3);
			android.widget.LinearLayout.LayoutParams params3 = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, width);
			holder.picture3.setLayoutParams(params3);

			convertView.setTag(holder);
		} else {
			holder = (PhotoRowHolder) convertView.getTag();
		}

		// Photos for the three slots of this row; a slot left null is hidden below.
		PhotoBean photoBean1 = null;
		PhotoBean photoBean2 = null;
		PhotoBean photoBean3 = null;

		// List index of each slot's photo, -1 while the slot is empty; the click listeners receive
		// this index.
		int index1 = -1;
		int index2 = -1;
		int index3 = -1;

		// A full row has all three indices in range; for example, position 2 with 9 photos checks
		// 9 <= 9 and uses photos 6, 7 and 8.
		if (position * 3 + 3 <= photos.size()) {
			photoBean1 = photos.get(position * 3);
			photoBean2 = photos.get(position * 3 + 1);
			photoBean3 = photos.get(position * 3 + 2);
			index1 = position * 3;
			index2 = position * 3 + 1;
			index3 = position * 3 + 2;
		} else {
			// Last partial row with one or two leftover photos: 7 photos at position 2 gives 2*3+1
			// == 7, so only photo 6 is shown, while 8 photos fill the first two slots.
			if (position * 3 + 1 == photos.size()) {
				photoBean1 = photos.get(position * 3);
				index1 = position * 3;
			} else if (position * 3 + 2 == photos.size()) {
				photoBean1 = photos.get(position * 3);
				photoBean2 = photos.get(position * 3 + 1);
				index1 = position * 3;
				index2 = position * 3 + 1;
			}
		}

		// Visibility is set in both branches because a recycled row may still carry the state of
		// another position.
		if (photoBean1 != null) {
			holder.rowLayout1.setVisibility(LinearLayout.VISIBLE);
			// 图片
			if (StringUtils.isNotEmpty(photoBean1.getPicUrl())) {
				// The first slot is displayed without a callback, so it uses the library's default
				// display instead of showFadeImage.
				BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(activity);
				bitmapUtils.display(holder.picture1, photoBean1.getPicUrl());
			}
			if (index1 != -1)
				holder.rowLayout1.setOnClickListener(new PhotoGridClickListener(this, index1));
		} else {
			// INVISIBLE rather than GONE keeps the empty slot's space in the row layout.
			holder.rowLayout1.setVisibility(LinearLayout.INVISIBLE);
		}
		if (photoBean2 != null) {
			holder.rowLayout2.setVisibility(LinearLayout.VISIBLE);
			// 图片
			if (StringUtils.isNotEmpty(photoBean2.getPicUrl())) {
				BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(activity);
				// The second and third slots load through PhotoBitmapCallback, which fades the
				// bitmap in via showFadeImage.
				bitmapUtils.display(holder.picture2, photoBean2.getPicUrl(), new PhotoBitmapCallback(this));
			}
			if (index2 != -1)
				holder.rowLayout2.setOnClickListener(new PhotoGridClickListener(this, index2));
		} else {
			holder.rowLayout2.setVisibility(LinearLayout.INVISIBLE);
		}
		if (photoBean3 != null) {
			holder.rowLayout3.setVisibility(LinearLayout.VISIBLE);
			// 图片
			if (StringUtils.isNotEmpty(photoBean3.getPicUrl())) {
				BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(activity);

				bitmapUtils.display(holder.picture3, photoBean3.getPicUrl(), new PhotoBitmapCallback(this));
			}
			if (index3 != -1)
				holder.rowLayout3.setOnClickListener(new PhotoGridClickListener(this, index3));
		} else {
			holder.rowLayout3.setVisibility(LinearLayout.INVISIBLE);
		}

		return convertView;
	}
}
