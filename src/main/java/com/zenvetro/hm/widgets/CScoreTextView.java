package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示评分、签到天数等说明文字的 TextView。
 */
public class CScoreTextView extends TextView {

	public CScoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
