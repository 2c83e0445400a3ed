package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 大图浏览用的 Gallery。
 */
@SuppressWarnings("deprecation")
public class CGallery extends Gallery {

	public CGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
