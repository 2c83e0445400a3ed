package com.zenvetro.V100;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.hm.activity.myself.picdeal.ClipImageNewActivity;

import java.util.List;

/**
 * 图片滤镜条：每项是示例图和名称，选中的一项名称高亮
 */
public class EffectAdapter extends BaseAdapter {
	private ClipImageNewActivity activity;
	private List<EffectItem> items;
	private int selected = 0;

	public EffectAdapter(ClipImageNewActivity activity, List<EffectItem> items) {
		this.activity = activity;
		this.items = items;
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout itemView = (LinearLayout) convertView;
		if (itemView == null) {
			itemView = new LinearLayout(activity);
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setGravity(Gravity.CENTER_HORIZONTAL);
			int padding = AppUtil.dpToPx(activity, 5f);
			itemView.setPadding(padding, padding, padding, padding);
			itemView.addView(new ImageView(activity));
			itemView.addView(new TextView(activity));
		}
		EffectItem item = items.get(position);
		((ImageView) itemView.getChildAt(0)).setImageResource(item.getIconRes());
		TextView name = (TextView) itemView.getChildAt(1);
		name.setText(item.getName());
		name.setTextColor(position == selected ? 0xffffd83a : Color.WHITE);
		return itemView;
	}
}
