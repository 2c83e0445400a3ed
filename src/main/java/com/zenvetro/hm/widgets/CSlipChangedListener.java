package com.zenvetro.hm.widgets;

/**
 * CSlipButton 被用户拨动时回调：name 是注册时给的名字，checkState 是拨动后的状态。
 */
public interface CSlipChangedListener {
	void OnChanged(String name, boolean checkState);
}
