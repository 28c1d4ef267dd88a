/*
 * Groups purchase offers: one GiftPack, a list of Refill entries and a list of PremiumPackCheckIn
 * entries. The accessors neither copy nor check any value. The outer class and both inner records
 * implement Serializable. Because the inner records are non-static, constructing one needs an
 * outer instance, and serializing one also writes its enclosing ResRechargePackage. Serialization
 * succeeds only if every list element is itself serializable. With no explicit serialVersionUID,
 * the runtime derives one from the class structure, so adding or removing fields changes it and
 * stops older serialized data from loading.
 */
package com.dalnelia.goshort.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResRechargePackage implements Serializable {
    /**
     * Null until set, unlike the two lists, so callers must check it before reading its fields.
     */
    public GiftPack giftPack;
    public List<Refill> refills = new ArrayList<>();
    public List<PremiumPackCheckIn> premiumPacks = new ArrayList<>();

    public GiftPack getGiftPack() {
        return giftPack;
    }

    public List<PremiumPackCheckIn> getPremiumPacks() {
        return premiumPacks;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<Refill> getRefills() {
        return refills;
    }

    public void setGiftPack(GiftPack giftPack) {
        this.giftPack = giftPack;
    }

    public void setPremiumPacks(List<PremiumPackCheckIn> premiumPacks) {
        this.premiumPacks = premiumPacks;
    }

    public void setRefills(List<Refill> refills) {
        this.refills = refills;
    }

    /**
     * A single offer that has an end time and a title. price is a boxed Double, so it can be null,
     * and unboxing it to double then throws NullPointerException. currency and priceWithCurrency
     * are separate fields, and nothing here derives one from the other.
     */
    public class GiftPack implements Serializable{
        public String androidProductId;
        public int bonus;
        public int coins;
        public String currency;
        /**
         * A primitive long, so an unset value reads 0 rather than null.
         */
        public long offerEndTime;
        public Double price;
        public String priceWithCurrency;
        public int rechargeId;
        public String title;

        public String getAndroidProductId() {
            return androidProductId;
        }

        public int getBonus() {
            return bonus;
        }

        public int getCoins() {
            return coins;
        }

        public String getCurrency() {
            return currency;
        }

        public long getOfferEndTime() {
            return offerEndTime;
        }

        public Double getPrice() {
            return price;
        }

        public String getPriceWithCurrency() {
            return priceWithCurrency;
        }

        public int getRechargeId() {
            return rechargeId;
        }

        public String getTitle() {
            return title;
        }

        public void setAndroidProductId(String androidProductId) {
            this.androidProductId = androidProductId;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setOfferEndTime(long offerEndTime) {
            this.offerEndTime = offerEndTime;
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

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same product, bonus, coin, price and recharge fields as GiftPack but no end time or
     * title, and adds a String giftRatio and a select flag. The two classes are unrelated types,
     * so code that handles both must treat them separately.
     */
    public class Refill implements Serializable{
        public String androidProductId;
        public int bonus;
        public int coins;
        public String currency;
        public Double price;
        public String priceWithCurrency;
        public int rechargeId;
        public String giftRatio;
        /**
         * Explicitly false, which matches the boolean default. It changes only through setSelect,
         * and because it is not transient it is written out when the object is serialized.
         */
        public boolean select = false;

        public String getAndroidProductId() {
            return androidProductId;
        }

        public int getBonus() {
            return bonus;
        }

        public int getCoins() {
            return coins;
        }

        public String getCurrency() {
            return currency;
        }

        public Double getPrice() {
            return price;
        }

        public String getPriceWithCurrency() {
            return priceWithCurrency;
        }

        public int getRechargeId() {
            return rechargeId;
        }

        public String getGiftRatio() {
            return giftRatio;
        }

        public void setGiftRatio(String giftRatio) {
            this.giftRatio = giftRatio;
        }

        public boolean isSelect() {
            return select;
        }

        public void setAndroidProductId(String androidProductId) {
            this.androidProductId = androidProductId;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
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

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
