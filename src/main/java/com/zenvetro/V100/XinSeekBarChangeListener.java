package com.zenvetro.V100;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 心豆滑块：标题跟着滑块移动并显示心豆数；低于最小格时退回最小格
 */
public class XinSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final HmServiceActivity activity;

	public XinSeekBarChangeListener(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
		int width = AppUtil.getViewWidth(HmServiceActivity.getTopLayout(activity));
		int seekBarLenth = width - AppUtil.dpToPx(HmServiceActivity.getActivityContext(activity), 44f + 88f);// 减去左右图片和padding长度
		int iStrength = seekBar.getProgress();// 获取当前滑动到第几格
		float fenLenth = 0.f;// 每一格的长度
		if (HmServiceActivity.getMaxXinSteps(activity) != 0) {
			fenLenth = seekBarLenth / HmServiceActivity.getMaxXinSteps(activity);
		}
		float margin = (float) (AppUtil.dpToPx(HmServiceActivity.getActivityContext(activity), 44f + 16f) + iStrength * fenLenth);
		if (iStrength < HmServiceActivity.getMinXinSteps(activity)) {
			seekBar.setProgress(HmServiceActivity.getMinXinSteps(activity));
		} else {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = (int) margin;// 设置title的x坐标
			int count = (int) (iStrength * HmServiceActivity.getXinInterval(activity));
			HmServiceActivity.getXinTitle(activity).setText(count + activity.getString(R.string.hm_danwei));
			HmServiceActivity.getXinTitle(activity).setPadding(10, 5, 10, 20);
			HmServiceActivity.getXinTitle(activity).setLayoutParams(lp);
			HmServiceActivity.setHeartCount(activity, count);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		HmServiceActivity.getXinTitle(activity).setVisibility(View.VISIBLE);
		HmServiceActivity.setXinSelected(activity, true);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
