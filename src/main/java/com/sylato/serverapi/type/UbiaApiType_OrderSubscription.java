/*
 * Holds a subscription record: payment id and next charge time, channel product and cycle,
 * lifecycle timestamps, state, per-item detail rows, change history and covered device ids.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_OrderSubscription {
    // 支付用的字段
    public String pay_id; // nullable
    public Long next_pay_time_utc_ms;
    
    public String order_id;
    
    /**
     * Boxed, so it may be null as well as true or false, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean is_cancelable;
    
    public String channel_product_id;
    public String subscribe_channel;
    public Long subscribe_cycle_month;
    public String channel_subscribe_id;
    public Long pay_count;
    
    public String product_category;
    public Long start_time_utc_ms;
    public Long cancel_time_utc_ms;
    public Long suspend_time_utc_ms;
    public String state;
    public Long updated_time_utc_ms;
    public Long created_time_utc_ms;
    public List<UbiaApiType_OrderSubscriptionDetail> details;
    
    public List<UbiaApiType_OrderSubscriptionChangeHistory> history;
    public List<String> device_ids;
    
    
}
