/*
 * Describes a purchasable pack: a product id, a Double price with its currency and a formatted
 * price string, coins, bonus amounts, description texts, a gift ratio and a list of check-in
 * entries. Each field has a public getter and setter. checkInList starts as an empty ArrayList, so
 * on a new object it reads as an empty list, not null, until setCheckInList replaces it. Each
 * CheckIn entry holds a bonus, a checkIn number and a current flag.
 */
package com.dalnelia.goshort.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PremiumPackCheckIn implements Serializable {
    public int rechargeId, bonus, coins, totalCount,obtainedBonus;
    /**
     * price is a boxed Double, so it may be null, and unboxing a null price into a double throws
     * NullPointerException.
     */
    public Double price;
    public String androidProductId, currency, priceWithCurrency, descriptionTitle, descriptionContent, giftRatio;
    /**
     * setCheckInList keeps the list it is given, so passing null makes getCheckInList return null,
     * and later changes to the passed list show up here.
     */
    public List<CheckIn> checkInList = new ArrayList<>();

    public String getAndroidProductId() {
        return this.androidProductId;
    }

    public int getBonus() {
        return this.bonus;
    }

    public List<CheckIn> getCheckInList() {
        return this.checkInList;
    }

    public int getCoins() {
        return this.coins;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDescriptionContent() {
        return this.descriptionContent;
    }

    public String getDescriptionTitle() {
        return this.descriptionTitle;
    }

    public String getGiftRatio() {
        return this.giftRatio;
    }

    public int getObtainedBonus() {
        return this.obtainedBonus;
    }

    public Double getPrice() {
        return this.price;
    }

    public String getPriceWithCurrency() {
        return this.priceWithCurrency;
    }

    public int getRechargeId() {
        return this.rechargeId;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setAndroidProductId(String androidProductId) {
        this.androidProductId = androidProductId;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheckInList(List<CheckIn> checkInList) {
        this.checkInList = checkInList;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescriptionContent(String descriptionContent) {
        this.descriptionContent = descriptionContent;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setGiftRatio(String giftRatio) {
        this.giftRatio = giftRatio;
    }

    public void setObtainedBonus(int obtainedBonus) {
        this.obtainedBonus = obtainedBonus;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceWithCurrency(String priceWithCurrency) {
        this.priceWithCurrency = priceWithCurrency;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * CheckIn is an inner, non-static class, so each instance needs an enclosing
     * PremiumPackCheckIn object and is created as pack.new CheckIn().
     */
    public class CheckIn implements Serializable{
        public int bonus,checkIn;
        /**
         * current is a separate boolean on each entry; nothing in this class limits it to being
         * true on only one entry of the list.
         */
        public boolean current;

        public int getBonus(){
            return bonus;
        }
        public int getCheckIn(){
            return checkIn;
        }
        public boolean isCurrent(){
            return current;
        }

        public void setBonus(int bonus){
            this.bonus = bonus;
        }
        public void setCheckIn(int checkIn){
            this.checkIn = checkIn;
        }
        public void setCurrent(boolean current){
            this.current = current;
        }

    }
}
