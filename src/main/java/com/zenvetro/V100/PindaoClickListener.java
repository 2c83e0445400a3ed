/*
 * Opens HmServiceActivity for the clicked item and passes its id as topicId. When the item has a
 * payer, it also passes whether that payer resolves to the Buy trade type.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.bean.PayerBean;

class PindaoClickListener implements View.OnClickListener{

	final PindaoAdapter adapter;
	final PindaoHomeBO item;
	PindaoClickListener(PindaoAdapter adapter, PindaoHomeBO item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, HmServiceActivity.class);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(ParamKey2.topicId.getKey(), item.getId());
		
		if (item.getPayer() != null) {
			
			boolean isBuy = false;
			String code = item.getPayer().getCode();
			
			if (StringUtils.isNotEmpty(code)) {
				
				PayerBean payer = SysCodeHelper.findPayer(adapter.context, code);
				
				if (payer != null) {
					
					if (TradeTypeFilter.Buy.getCode().equals(payer.getCode())) {
						isBuy = true;
					} 
				}
			}
			// isBuy is sent only when a payer exists; it stays false if the code is empty or the
			// lookup finds nothing.
			intent.putExtra(ParamKey2.isBuy.getKey(), isBuy);
		}
		
		LayoutUtils.startActivityWithAnim(adapter.context, intent, false);
	}

}
