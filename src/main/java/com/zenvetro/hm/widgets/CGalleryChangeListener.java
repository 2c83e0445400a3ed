package com.zenvetro.hm.widgets;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * 大图切换时更新下面的圆点（当前页高亮）和“第几张/共几张”文字。
 */
public class CGalleryChangeListener implements AdapterView.OnItemSelectedListener {

	private final ImageView[] dots;
	private final TextView indicator;

	public CGalleryChangeListener(Context context, ImageView[] dots, TextView indicator) {
		this.dots = dots;
		this.indicator = indicator;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(i == position ? R.drawable.hm_page_indicator_focus2 : R.drawable.hm_page_indicator_normal2);
		}
		if (indicator != null) {
			indicator.setText((position + 1) + "/" + dots.length);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
