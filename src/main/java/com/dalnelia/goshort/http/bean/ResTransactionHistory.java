/*
 * Holds one record in private fields reached through accessors. coins and rechargeAmount are kept
 * as Strings, so any arithmetic needs parsing first. rechargeDate is a primitive long that reads 0
 * when unset.
 */
package com.dalnelia.goshort.http.bean;

public class ResTransactionHistory {

    private String id;
    private String coins;
    private String rechargeAmount;
    private long rechargeDate;

    public String getCoins() {
        return coins;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public long getRechargeDate() {
        return rechargeDate;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeDate(long rechargeDate) {
        this.rechargeDate = rechargeDate;
    }
}
