/*
 * Holds an int minimum and maximum fee. Both start at 0, and the setters store values as given,
 * with no ordering check.
 */
package com.zenvetro.hm.bean;

public class KitRule {

    private int maxFee;
    private int minFee;

    public int getMaxFee() {
        return maxFee;
    }

    public int getMinFee() {
        return minFee;
    }

    public void setMaxFee(int maxFee) {
        this.maxFee = maxFee;
    }

    public void setMinFee(int minFee) {
        this.minFee = minFee;
    }
}
