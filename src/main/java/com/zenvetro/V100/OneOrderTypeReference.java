/*
 * Typed fastjson reference that keeps the generic OneOrderBO type at runtime for parsing JSON into
 * that class; the activity is only stored.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;
import com.zenvetro.hm.model.YY.OneOrderBO;

public class OneOrderTypeReference extends TypeReference<OneOrderBO> {
	final QuickYYActivity activity;
	public OneOrderTypeReference(QuickYYActivity activity){
		super();
		this.activity=activity;
	}
}
