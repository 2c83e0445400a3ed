/*
 * Shows the user's photos as a grid of three per list row. getCount turns the photo count into a
 * row count, and getView maps each row position to up to three photo indices. Each filled cell
 * loads its picture through BitmapUtilsHolder and gets a PhotoClickListener and a
 * PhotoLongClickListener built with this adapter and the photo's list index. The long-press path
 * calls back into photoActivity, which setPhotoActivity supplies. Unfilled cells of the last row
 * are made INVISIBLE rather than GONE, so they keep their space in the row.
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
import com.zenvetro.hm.activity.myself.MyPhotoActivity;
import com.zenvetro.hm.model.bean.PhotoBean;

import java.util.List;

public class MyPhotoAdapter extends BaseListAdapter<PhotoBean> {
	/**
	 * First layer of the fade in showBitmap; this one instance is shared by every transition.
	 */
	private ColorDrawable placeholder = new ColorDrawable(android.R.color.transparent);
	MyPhotoActivity photoActivity;
	Activity activity;
	public List<PhotoBean> photos;
	/**
	 * 加载图片
	 * @param imageView
	 * @param bitmap
	 */
	final void showBitmap(ImageView imageView, Bitmap bitmap) {
		TransitionDrawable td = new TransitionDrawable(new Drawable[]{placeholder, new BitmapDrawable(imageView.getResources(), bitmap)});
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	/**
	 * 构造
	 * @param activity
	 * @param photos
	 */
	public MyPhotoAdapter(Activity activity, List<PhotoBean> photos) {
		super(activity,photos);
		this.activity=activity;
		this.photos=photos;
	}

	public void setPhotoActivity(MyPhotoActivity photoActivity) {
		this.photoActivity = photoActivity;
	}

	@Override
	public int getCount(){
		// 行数：每行三张
		int size;
		// Rows are the photo count divided by three, rounded up: 0 photos give 0 rows, 1 or 2 give
		// 1, and 7 give 7/3 = 2 plus 1 for the remainder, so 3 rows.
		if(photos.size()<3){
			size=photos.size()>0?1:0;
		}else{
			size=photos.size()/3;
			if(photos.size()%3 !=0){
				size+=1;
			}
		}
		return size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		PhotoItemHolder holder;
		if (convertView == null) {
			holder = new PhotoItemHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.hm_item_photo_threelines, null);
			holder.hmLayout = (LinearLayout) convertView.findViewById(R.id.hm_layout);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			// Each picture is one third of the screen width tall, e.g. 360 px on a 1080 px wide
			// screen; this is set only when the row is first inflated.
			int canvasHeigh= AppUtil.getScreenWidth(activity);
			int heigh=canvasHeigh/3;
			holder.pic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heigh));

			holder.hmLayout2 = (LinearLayout) convertView.findViewById(R.id.hm_layout_2);
			holder.pic2 = (ImageView) convertView.findViewById(R.id.pic_2);
			holder.pic2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heigh));

			holder.hmLayout3 = (LinearLayout) convertView.findViewById(R.id.hm_layout_3);
			holder.pic3 = (ImageView) convertView.findViewById(R.id.pic_3);
			holder.pic3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heigh));

			convertView.setTag(holder);
		} else {
			holder = (PhotoItemHolder) convertView.getTag();
		}
		PhotoBean lisItem=null;
		PhotoBean lisItem2=null;
		PhotoBean lisItem3=null;
		// 各项在列表中的下标，-1 表示无
		int flag=-1;
		int flag2=-1;
		int flag3=-1;
		// A full row has all three indices inside the list; otherwise the list size tells how many
		// cells the last row holds. With 7 photos, row 2 would need index 8, so it falls through;
		// 2*3+1 = 7 matches the size, giving only photo 6.
		if(position*3+3 <= photos.size()){
			lisItem=photos.get(position*3);
			lisItem2=photos.get(position*3+1);
			lisItem3=photos.get(position*3+2);
			flag=position*3;
			flag2=position*3+1;
			flag3=position*3+2;
		}else{
			int upper=position*3+1;
			if(upper ==  photos.size()){
				lisItem=photos.get(position*3);
				flag=position*3;
			}else if((position*3+2) ==  photos.size()){
				lisItem=photos.get(position*3);
				lisItem2=photos.get(position*3+1);
				flag=position*3;
				flag2=position*3+1;
			}
		}

		if(lisItem!= null){
			holder.hmLayout.setVisibility(View.VISIBLE);
			if(StringUtils.isNotEmpty(lisItem.getPicUrl())){
				BitmapUtilsHolder.getBitmapUtils(activity).display(holder.pic,lisItem.getPicUrl());
			}
			if(flag !=-1){
				holder.hmLayout.setOnClickListener(new PhotoClickListener(this,flag));
				holder.hmLayout.setOnLongClickListener(new PhotoLongClickListener(this,lisItem,flag));
			}
		}else{
			holder.hmLayout.setVisibility(View.INVISIBLE);
		}

		if(lisItem2!= null){
			holder.hmLayout2.setVisibility(View.VISIBLE);
			if(StringUtils.isNotEmpty(lisItem2.getPicUrl())){
				BitmapUtilsHolder.getBitmapUtils(activity).display(holder.pic2, lisItem2.getPicUrl(), new PhotoLoadCallback(this));
			}
			if(flag2 !=-1){
				holder.hmLayout2.setOnClickListener(new PhotoClickListener(this,flag2));
				holder.hmLayout2.setOnLongClickListener(new PhotoLongClickListener(this,lisItem2,flag2));
			}
		}else{
			holder.hmLayout2.setVisibility(View.INVISIBLE);
		}

		if(lisItem3!= null){
			holder.hmLayout3.setVisibility(View.VISIBLE);
			if(StringUtils.isNotEmpty(lisItem3.getPicUrl())){
				BitmapUtilsHolder.getBitmapUtils(activity).display(holder.pic3, lisItem3.getPicUrl(), new PhotoLoadCallback(this));
			}
			if(flag3 !=-1){
				holder.hmLayout3.setOnClickListener(new PhotoClickListener(this,flag3));
				holder.hmLayout3.setOnLongClickListener(new PhotoLongClickListener(this,lisItem3,flag3));
			}
		}else{
			holder.hmLayout3.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
