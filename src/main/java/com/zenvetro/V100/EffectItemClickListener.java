package com.zenvetro.V100;

import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.myself.picdeal.ClipImageNewActivity;

/**
 * 点了一个滤镜：滤镜条选中它，滤镜视图显示图片
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
	final ClipImageNewActivity activity;

	public EffectItemClickListener(ClipImageNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((EffectAdapter) parent.getAdapter()).setSelected(position);
		if (activity.decodedBitmap != null) {
			activity.getEffectView().setImageBitmap(activity.decodedBitmap);
		}
	}
}
