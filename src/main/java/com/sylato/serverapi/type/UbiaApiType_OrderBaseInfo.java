/*
 * Holds one order's summary as plain public fields: ids, state, timestamps, pay channel, amounts
 * in CNY, USD and the order currency, paid and refunded flags, Apple and Google Play billing
 * details, and applied coupons.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_OrderBaseInfo {
	public String order_id;
	public String user_id;
	public String ubia_pay_id;
	public String state;
	public Long create_utc;  // 创建时间
	public Long paid_utc; // 支付完成时间
	public Long refunded_utc; // 退款时间
	public Integer pay_channel; // 支付渠道
	public Double amount_cny; 
	public Double amount_usd;
	public Double order_amount;
	public String order_currency;
	public Boolean is_paid;
    public Boolean is_refunded;
    
    public Boolean is_apple_iap; 
    public Boolean is_apple_ctc;
    public String  ctc_storefront; 
    public Boolean is_apple_non_iap;
    public String app_account_token; // apple需要的字段，供关联用户和支付
    
    public List<UbiaApiType_OrderCouponInfo> coupon_discounts; // 订单中使用的优惠券折扣列表
    public String coupon_id; // 订单中使用的优惠券 id 
    /**
     * Unlike the Double amount fields, this discount is a String, so it must be parsed before any
     * arithmetic.
     */
    public String coupon_discount_amount; // 优惠金额，nullable
    
    public UbiaApiType_GooglePlayBillingInfo google_play;
    
    // iap_change_subscription 是一段文本，代表订阅变更的相关操作
    public String iap_change_subscription;
    
    public Boolean is_upgrade;
    
}
