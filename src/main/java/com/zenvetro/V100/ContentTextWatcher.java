package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 标题有字时“发布”可点（红色），没字时不可点（灰色）；输入时展开上面的发布区
 */
public class ContentTextWatcher implements TextWatcher {
	final HmServiceActivity activity;

	public ContentTextWatcher(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			HmServiceActivity.getSendText(activity).setBackgroundResource(R.drawable.hm_service_sure_round_red);
			HmServiceActivity.getSendText(activity).setClickable(true);
			HmServiceActivity.getSendText(activity).setFocusable(true);
		} else {
			HmServiceActivity.getSendText(activity).setBackgroundResource(R.drawable.hm_service_sure_round_gray);
			HmServiceActivity.getSendText(activity).setClickable(false);
			HmServiceActivity.getSendText(activity).setFocusable(false);
		}
		if (HmServiceActivity.getTopLayout(activity).getVisibility() == View.GONE) {
			HmServiceActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
		}
	}
}
