package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvetro.R;
import com.zenvetro.hm.model.bean.PhotoBean;

import java.util.List;

/**
 * 相册（旧版页面）：每行三张
 */
public class PhotoListAdapter extends BaseListAdapter<PhotoBean> {
	private static final int[] PIC_IDS = { R.id.pic, R.id.pic_2, R.id.pic_3 };
	private static final int[] LAYOUT_IDS = { R.id.hm_layout, R.id.hm_layout_2, R.id.hm_layout_3 };

	public PhotoListAdapter(Activity activity, List<PhotoBean> photos) {
		super(activity, photos);
	}

	public void release() {
		recycle();
	}

	@Override
	public int getCount() {
		return (layoutList.size() + 2) / 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hm_item_photo_threelines, null);
		}
		for (int i = 0; i < 3; i++) {
			int index = position * 3 + i;
			View cell = convertView.findViewById(LAYOUT_IDS[i]);
			if (index < layoutList.size()) {
				cell.setVisibility(View.VISIBLE);
				String picUrl = layoutList.get(index).getPicUrl();
				if (StringUtils.isNotEmpty(picUrl)) {
					ImageLoader.getInstance().displayImage(picUrl, (ImageView) convertView.findViewById(PIC_IDS[i]));
				}
			} else {
				// 空格子保留位置，其余照片仍各占三分之一宽
				cell.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
}
