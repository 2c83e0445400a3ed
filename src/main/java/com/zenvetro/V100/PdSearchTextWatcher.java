/*
 * Drives the channel search page from its input box. onTextChanged stores each new text in the
 * activity, logs it, and when it is non-empty passes it to the adapter as keyword and starts a
 * search. afterTextChanged then clears the searching flag and sets the search icon's state from
 * the text length.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvetro.R;
import com.zenvetro.hm.activity.pindao.PdSearchPindaoActivity;

/**频道搜索输入框的文本变化监听类
 * 
 *
 */
public class PdSearchTextWatcher implements TextWatcher{
	
	final PdSearchPindaoActivity activity;
	
	public PdSearchTextWatcher(PdSearchPindaoActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String name=s.toString();
		PdSearchPindaoActivity.setSearching(activity, false);
		
		// Any character enables the icon and shows its focused image; empty text disables it,
		// shows the plain image and clears the result list.
		if(name.length()>0){
			PdSearchPindaoActivity.getSearchIcon(activity).setEnabled(true);
			PdSearchPindaoActivity.getSearchIcon(activity).setImageResource(R.drawable.hm_pindao_search_icon_foucs);
		}
		else{
			PdSearchPindaoActivity.getSearchIcon(activity).setEnabled(false);
			PdSearchPindaoActivity.getSearchIcon(activity).setImageResource(R.drawable.hm_pindao_search_icon);
			PdSearchPindaoActivity.clearSearchResults(activity);				
		}
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,int count, int after) {
		//NOP
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start,int before, int count) {
		String name=s.toString();
		PdSearchPindaoActivity.setSearchName(activity, name);
		AppUtil.log("taglte", "d", "填写的字是search_name="+PdSearchPindaoActivity.getSearchName(activity));
		// Checks the stored name rather than the local string, so the adapter keyword and the
		// search always use the value just saved.
		if(StringUtils.isNotEmpty(PdSearchPindaoActivity.getSearchName(activity))){
			PdSearchPindaoActivity.getSearchAdapter(activity).setKeyword(PdSearchPindaoActivity.getSearchName(activity));
			PdSearchPindaoActivity.searchPindao(activity);
		}

	}
}
