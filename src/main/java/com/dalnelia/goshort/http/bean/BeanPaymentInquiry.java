/*
 * Holds five private payment-related values behind plain getters and setters, with no validation
 * or formatting.
 */
package com.dalnelia.goshort.http.bean;

public class BeanPaymentInquiry {
    private String currency;
    private int dramaId;
    private int episodeId;
    private String order_id;
    /**
     * A boxed Double, so it stays null until set, and unboxing getPrice() into a double on an
     * unset instance throws NullPointerException; the int ids default to 0 instead.
     */
    private Double price;

    public String getCurrency() {
        return currency;
    }

    public int getDramaId() {
        return dramaId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public Double getPrice() {
        return price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
