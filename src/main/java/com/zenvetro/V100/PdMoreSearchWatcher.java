package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvetro.R;
import com.zenvetro.hm.activity.pindao.PdMoreActivity;

/**
 * 更多频道的搜索框：记下输入的名字；有字时搜索按钮可点，清空时按钮不可点并隐藏列表。
 * 改了字就要重新点搜索，才会出现创建频道的提示
 */
public class PdMoreSearchWatcher implements TextWatcher {
	final PdMoreActivity activity;

	public PdMoreSearchWatcher(PdMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		PdMoreActivity.setSearchName(activity, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
		PdMoreActivity.setHasSearched(activity, false);
		if (s.length() > 0) {
			PdMoreActivity.getSearchOkView(activity).setEnabled(true);
			PdMoreActivity.getSearchOkView(activity).setImageResource(R.drawable.hm_pindao_search_icon_foucs);
		} else {
			PdMoreActivity.getSearchOkView(activity).setEnabled(false);
			PdMoreActivity.getSearchOkView(activity).setImageResource(R.drawable.hm_pindao_search_icon);
			PdMoreActivity.hideListViews(activity);
		}
	}
}
