/*
 * Describes one IM group: the user and agent ids, the IM group id and type, tags, the device uid,
 * a state string, the registration time, and flags for a submitted issue and unclaimed coupons,
 * plus a discount rate. ResultImGuestInfo uses it as the type of ubia_group_info. Fields are read
 * and written only through the accessors, with no checks. No toString is declared.
 */
package cn.sylato.bean.result;

import java.util.List;

public class ResultImGroupsItem {

    private String user_id;
    private String agent_user_id;
    /**
     * An Integer, so it is null when unset, unlike the int coupon_discount_rate, which reads 0.
     */
    private Integer register_utc;
    private String openim_group_id;
    private String group_type;
    private List<String> tags;
    private String device_uid;
    private String state;

    private boolean is_submitted_issue;//ai客服提交了issue
    private boolean has_unclaimed_coupons;//是否有未领取的优惠券
    /**
     * A plain int with no range check; 0 is both the default and a possible real value.
     */
    private int coupon_discount_rate;

    public boolean isIs_submitted_issue() {
        return is_submitted_issue;
    }

    public void setIs_submitted_issue(boolean is_submitted_issue) {
        this.is_submitted_issue = is_submitted_issue;
    }

    public String getAgent_user_id() {
        return agent_user_id;
    }

    public void setAgent_user_id(String agent_user_id) {
        this.agent_user_id = agent_user_id;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getOpenim_group_id() {
        return openim_group_id;
    }

    public void setOpenim_group_id(String openim_group_id) {
        this.openim_group_id = openim_group_id;
    }

    public Integer getRegister_utc() {
        return register_utc;
    }

    public void setRegister_utc(Integer register_utc) {
        this.register_utc = register_utc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setHas_unclaimed_coupons(boolean has_unclaimed_coupons) {
        this.has_unclaimed_coupons = has_unclaimed_coupons;
    }

    /**
     * Uses get rather than is for a boolean. JavaBeans accepts both, but the style differs from
     * isIs_submitted_issue.
     */
    public boolean getHas_unclaimed_coupons() {
        return has_unclaimed_coupons;
    }

    public void setCoupon_discount_rate(int coupon_discount_rate) {
        this.coupon_discount_rate = coupon_discount_rate;
    }

    public int getCoupon_discount_rate() {
        return coupon_discount_rate;
    }
}
