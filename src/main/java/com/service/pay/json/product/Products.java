/*
 * Serializable holder for one product of a service: an id, the day_num value kept as a string, a
 * currency, two float prices, and whether a coupon can be used along with that coupon's id. Every
 * field has a plain getter and setter. The two prices are also public fields, so other code can
 * read or write them without the accessors.
 */
package com.service.pay.json.product;

import java.io.Serializable;

/**
 * A product of a cloud service: its days and prices, and the coupon the user can apply to it.
 */
public class Products implements Serializable {
    private String id;
    private String day_num;
    private String currency;
    /**
     * Prices are floats, so an amount such as 9.99 is held only approximately; round or format it
     * before showing or comparing.
     */
    public float amount_usd;
    public float amount_cny;
    private boolean hasUsableCoupon;
    private String usableCouponId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDay_num() {
        return day_num;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getAmount_usd() {
        return amount_usd;
    }

    public void setAmount_usd(float amount_usd) {
        this.amount_usd = amount_usd;
    }

    public float getAmount_cny() {
        return amount_cny;
    }

    public void setAmount_cny(float amount_cny) {
        this.amount_cny = amount_cny;
    }

    public boolean isHasUsableCoupon() {
        return hasUsableCoupon;
    }

    public void setHasUsableCoupon(boolean hasUsableCoupon) {
        this.hasUsableCoupon = hasUsableCoupon;
    }

    public String getUsableCouponId() {
        return usableCouponId;
    }

    public void setUsableCouponId(String usableCouponId) {
        this.usableCouponId = usableCouponId;
    }
}
