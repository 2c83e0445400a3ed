/*
 * Moves and fills the service-time seek bar's floating title on each progress change, measuring
 * the track from the right view, and raises progress below the minimum time step. Starting a drag
 * shows the title and marks the time as chosen.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServerTimeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final HmServiceActivity activity;

    public ServerTimeSeekBarListener(HmServiceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        float margin;
        int width = AppUtil.getViewWidth(HmServiceActivity.getRightView(this.activity));
        int seekBarLenth = width - AppUtil.dpToPx(HmServiceActivity.getTopContext(this.activity), 44f + 88f);// 减去左右图片和padding长度
        int iStrength = seekBar.getProgress();// 获取当前滑动到第几格
        float fenLenth = 0.f;// 每一格的长度
        // With a zero maximum count the cell width stays 0 and the title sits at its fixed 60 dp
        // offset.
        if (HmServiceActivity.getMaxTimeCount(this.activity) != 0) {
            fenLenth = seekBarLenth / HmServiceActivity.getMaxTimeCount(this.activity);
        }

        // For instance, with 60 dp at 180 px, 25 px cells and progress 6, the title's left margin
        // is 330 px.
        margin = (float)(AppUtil.dpToPx(HmServiceActivity.getTimeTipContext(this.activity), 44f + 16f) + iStrength * fenLenth);

        AppUtil.logDebug(
                "taggg", 
                "i", 
                "时间margin=="+(float)margin 
                + " iStrength=="+iStrength
                + "fenLenth="+fenLenth 
                + "  seekBarLenth="+seekBarLenth);

        if (iStrength < HmServiceActivity.getMinTimeStep(this.activity)) {
            // Re-enters this listener with the raised progress, which then places the title.
            seekBar.setProgress(HmServiceActivity.getMinTimeStep(this.activity));
        }
        else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int)margin;// 设置title的x坐标
            HmServiceActivity.getTimeTitle(this.activity).setLayoutParams(lp);
            // An empty unit leaves the title text unchanged, though the title is still moved; the
            // text is progress times the time step followed by the unit.
            if (StringUtils.isNotEmpty(HmServiceActivity.getTimeUnit(this.activity))) {
                HmServiceActivity.getTimeTitle(this.activity).setText(iStrength * HmServiceActivity.getTimeStep(this.activity)+ HmServiceActivity.getTimeUnit(this.activity));
            }
            HmServiceActivity.getTimeTitle(this.activity).setPadding(10, 5, 10, 20);
            HmServiceActivity.getTimeTitle(this.activity).setLayoutParams(lp);

            // While the time view is hidden the title still moves, but the stored service time
            // keeps its earlier value.
            if(HmServiceActivity.getTimeView(this.activity).getVisibility() == View.VISIBLE){
                HmServiceActivity.setServiceTime(this.activity, (int)(iStrength * HmServiceActivity.getTimeStep(this.activity)));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        HmServiceActivity.getTimeTitle(this.activity).setVisibility(View.VISIBLE);
        HmServiceActivity.setTimeSelected(this.activity, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
