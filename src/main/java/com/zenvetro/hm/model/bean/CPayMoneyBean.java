/*
 * Pairs a float money amount and an int xb amount, each with its own display label. The labels are
 * set separately and are not derived from the numbers.
 */
package com.zenvetro.hm.model.bean;

public class CPayMoneyBean {
	private float money;
	private String moneyLabel;
	private int xb;
	private String xbLabel;
	public float getMoney() {
		return money;
	}
	public String getMoneyLabel() {
		return moneyLabel;
	}
	public int getXb() {
		return xb;
	}
	public String getXbLabel() {
		return xbLabel;
	}
	public void setMoney(float money) {
		this.money = money;
	}
	public void setMoneyLabel(String moneyLabel) {
		this.moneyLabel = moneyLabel;
	}
	public void setXb(int xb) {
		this.xb = xb;
	}
	public void setXbLabel(String xbLabel) {
		this.xbLabel = xbLabel;
	}
}
