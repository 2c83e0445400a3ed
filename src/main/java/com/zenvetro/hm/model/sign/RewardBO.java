/*
 * Wraps one RewardBean; both classes are Serializable, so Java serialization of this object
 * includes the reward.
 */
package com.zenvetro.hm.model.sign;

import java.io.Serializable;

public class RewardBO implements Serializable {
	private RewardBean reward;

	public RewardBean getReward() {
		return reward;
	}

	public void setReward(RewardBean reward) {
		this.reward = reward;
	}
}
