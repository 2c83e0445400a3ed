/*
 * Dialog button handler holding a DemoActivity whose onClick does nothing; other classes create it
 * only via the constructor that also takes a ConstructorTag, which is not kept.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.demo.activity.DemoActivity;

/**
 * 
 * @see {@link DemoActivity} 的内部类
 *
 */
public class DemoOkListener implements DialogInterface.OnClickListener {

	final DemoActivity activity;

	private DemoOkListener(DemoActivity activity) {
		this.activity = activity;
	}

	public DemoOkListener(DemoActivity activity, ConstructorTag tag) {
		this(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
