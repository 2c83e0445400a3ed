/*
 * Caches a sign-task row's picture, tip and button views so SignTaskAdapter can reuse rows.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.hm.widgets.CScoreTextView;

public class SignTaskViewHolder{
	ImageView picView;
	TextView btnView;
	CScoreTextView tipView;
}
