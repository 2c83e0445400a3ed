/*
 * Holds a user's sign-in state: the two counters dayNum and signNum, whether the user has signed
 * in, and the attached RewardBean, all as plain fields with accessors.
 */
package com.zenvetro.hm.model.sign;

public class SignBO2 {

	/**
	 * 签到天数
	 */
	private int dayNum;

	/**
	 * 奖励
	 */
	private RewardBean reward;

	/**
	 * 是否已签到，true为已签到
	 */
	private boolean sign;

	/**
	 * 签到时间间隔
	 */
	private int signNum;

	public int getDayNum() {
		return dayNum;
	}

	public RewardBean getReward() {
		return reward;
	}

	public int getSignNum() {
		return signNum;
	}

	/**
	 * The boolean getter is named isSign, so the bean property is sign.
	 */
	public boolean isSign() {
		return sign;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	public void setReward(RewardBean reward) {
		this.reward = reward;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}

	public void setSignNum(int signNum) {
		this.signNum = signNum;
	}

}
