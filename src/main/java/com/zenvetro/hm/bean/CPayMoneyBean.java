/*
 * Pairs a float money amount with its display label, and an int xb value with its own label. Each
 * label is set separately from its number, so nothing here keeps the two in step.
 */
package com.zenvetro.hm.bean;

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
