/*
 * Ties the heart-value seek bar to its floating title: each change moves the title over the thumb,
 * shows the count with its unit and stores that count on the activity. Progress below the minimum
 * step is raised to it, and starting a drag shows the title.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServerStrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final HmServiceActivity activity;

    public ServerStrengthSeekBarListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        int width = AppUtil.getViewWidth(HmServiceActivity.getLeftView(this.activity));
        int seekBarLenth = width - AppUtil.dpToPx(HmServiceActivity.getContext(this.activity), 44f + 88f);// 减去左右图片和padding长度
        int iStrength = seekBar.getProgress();// 获取当前滑动到第几格
        float fenLenth = 0.f;// 每一格的长度
        // A zero maximum leaves the cell width at 0, so the title then stays at its fixed 60 dp
        // offset instead of dividing by zero.
        if (HmServiceActivity.getMaxHeartCount(this.activity) != 0) {
            fenLenth = seekBarLenth / HmServiceActivity.getMaxHeartCount(this.activity);
        }

        float margin;

        // Title x position is 60 dp (44 + 16) plus the cells already passed; for example, if 60 dp
        // is 180 px, cells are 40 px and progress is 3, the margin is 300 px.
        margin = (float)(AppUtil.dpToPx(HmServiceActivity.getTipContext(this.activity), 44f + 16f) + iStrength * fenLenth);
        if (i < HmServiceActivity.getHeartSeekBar(this.activity).getMax() / 2) {
        }

        AppUtil.logDebug(
                "taggg", 
                "i", 
                "心豆margin=="+ (float)margin
                 + " iStrength=="+iStrength
                 +"fenLenth="+fenLenth 
                 + "  seekBarLenth="+seekBarLenth);

        // setProgress fires this listener again with the raised value, and that call takes the
        // else branch to position and fill the title.
        if (iStrength < HmServiceActivity.getMinHeartStep(this.activity)) {
            seekBar.setProgress(HmServiceActivity.getMinHeartStep(this.activity));
        }
        else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int)margin;// 设置title的x坐标

            // Progress 4 with a step of 5 shows and stores 20.
            int count = (int)(iStrength * HmServiceActivity.getHeartStep(this.activity));
            HmServiceActivity.getHeartTitle(this.activity).setText(count + this.activity.getString(R.string.hm_danwei));
            HmServiceActivity.getHeartTitle(this.activity).setPadding(10, 5, 10, 20);
            HmServiceActivity.getHeartTitle(this.activity).setLayoutParams(lp);
            HmServiceActivity.setHeartValue(this.activity, (int)(iStrength * HmServiceActivity.getHeartStep(this.activity)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        HmServiceActivity.getHeartTitle(this.activity).setVisibility(View.VISIBLE);
        HmServiceActivity.setHeartSelected(this.activity, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
