/*
 * Holds a balance or payment result: int values for totalBalances, coins, bonus and tickets, a
 * checkout counter type, a Double price with its currency, and order id and pay URL strings.
 * Values are stored as given, and totalBalances is a field of its own that is never computed from
 * coins and bonus here.
 */
package com.dalnelia.goshort.http.bean;

public class ResBalance {
    public int totalBalances, coins, bonus,checkoutCounterType,tickets;
    /**
     * price is a boxed Double and may be null, unlike the int counts, which default to 0.
     */
    public Double price;
    /**
     * order_id keeps its underscore in the field and accessor names (getOrder_id, setOrder_id), so
     * bean-style mapping by name expects that exact spelling.
     */
    public String currency,order_id,payUrl;

    public ResBalance(){
        super();
    }

    public int getBonus(){
        return this.bonus;
    }
    public int getCheckoutCounterType(){
        return this.checkoutCounterType;
    }
    public int getCoins(){
        return this.coins;
    }
    public String getCurrency(){
        return this.currency;
    }
    public String getOrder_id(){
        return this.order_id;
    }
    public String getPayUrl(){
        return this.payUrl;
    }
    public Double getPrice(){
        return this.price;
    }
    public int getTickets(){
        return this.tickets;
    }
    public int getTotalBalances(){
        return this.totalBalances;
    }

    public void setBonus(int bonus){
        this.bonus = bonus;
    }
    public void setCheckoutCounterType(int checkoutCounterType){
        this.checkoutCounterType = checkoutCounterType;
    }
    public void setCoins(int coins){
        this.coins = coins;
    }
    public void setCurrency(String currency){
        this.currency = currency;
    }
    public void setOrder_id(String order_id){
        this.order_id = order_id;
    }
    public void setPayUrl(String payUrl){
        this.payUrl = payUrl;
    }
    public void setPrice(Double price){
        this.price = price;
    }
    public void setTickets(int tickets){
        this.tickets = tickets;
    }
    public void setTotalBalances(int totalBalances){
        this.totalBalances = totalBalances;
    }

}
