package com.zenvetro.V100;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 时长滑块：标题跟着滑块移动并显示时长；低于最小格时退回最小格
 */
public class TimeSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final HmServiceActivity activity;

	public TimeSeekBarChangeListener(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
		int width = AppUtil.getViewWidth(HmServiceActivity.getTopLayout(activity));
		int seekBarLenth = width - AppUtil.dpToPx(HmServiceActivity.getActivityContext(activity), 44f + 88f);// 减去左右图片和padding长度
		int iStrength = seekBar.getProgress();// 获取当前滑动到第几格
		float fenLenth = 0.f;// 每一格的长度
		if (HmServiceActivity.getMaxTimeSteps(activity) != 0) {
			fenLenth = seekBarLenth / HmServiceActivity.getMaxTimeSteps(activity);
		}
		float margin = (float) (AppUtil.dpToPx(HmServiceActivity.getActivityContext(activity), 44f + 16f) + iStrength * fenLenth);
		if (iStrength < HmServiceActivity.getMinTimeSteps(activity)) {
			seekBar.setProgress(HmServiceActivity.getMinTimeSteps(activity));
		} else {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = (int) margin;// 设置title的x坐标
			if (StringUtils.isNotEmpty(HmServiceActivity.getTimeUnit(activity))) {
				HmServiceActivity.getTimeTitle(activity).setText(iStrength * HmServiceActivity.getTimeInterval(activity) + HmServiceActivity.getTimeUnit(activity));
			}
			HmServiceActivity.getTimeTitle(activity).setPadding(10, 5, 10, 20);
			HmServiceActivity.getTimeTitle(activity).setLayoutParams(lp);
			if (HmServiceActivity.getTimeLayout(activity).getVisibility() == View.VISIBLE) {
				HmServiceActivity.setServiceTime(activity, (int) (iStrength * HmServiceActivity.getTimeInterval(activity)));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		HmServiceActivity.getTimeTitle(activity).setVisibility(View.VISIBLE);
		HmServiceActivity.setTimeSelected(activity, true);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
