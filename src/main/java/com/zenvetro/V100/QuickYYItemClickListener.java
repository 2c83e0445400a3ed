/*
 * Handles a choice in the quick booking price list: it closes the dialog first, stores the picked
 * entry as the activity's selected item, and shows that entry's range as the fee text.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

/**快速预约价格列表的选项事件
 * 
 *
 */
public class QuickYYItemClickListener implements AdapterView.OnItemClickListener {

	final QuickYYActivity activity;
	final Dialog dialog;
	
	public QuickYYItemClickListener(QuickYYActivity activity, Dialog dialog){
		super();
		this.activity=activity;
		this.dialog=dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		//先关闭面板
		dialog.dismiss();
		dialog.cancel();
		
		//再处理点击事件
		activity.selectedXb=activity.reserveXbList.get(position);
		if(activity.selectedXb!=null && StringUtils.isNotEmpty(activity.selectedXb.getMin()+"") && StringUtils.isNotEmpty(activity.selectedXb.getMax()+"")){
			// The range is written as min, a dash, max and the unit string, e.g. min 100 and max
			// 300 give "100-300" followed by hm_danwei.
			QuickYYActivity.getFeeText(activity).setText(activity.selectedXb.getMin()+"-"+activity.selectedXb.getMax()+activity.getString(R.string.hm_danwei));
		}

	}

}
