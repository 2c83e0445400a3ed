// Stand-in for the GPU filter renderer view: a plain image view that shows its picture
// unfiltered.
package com.picfilter.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
