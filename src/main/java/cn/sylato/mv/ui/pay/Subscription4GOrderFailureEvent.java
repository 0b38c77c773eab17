package cn.sylato.mv.ui.pay;

/**
 * A subscription order failed: cloud or 4G, its days and currency.
 */
public class Subscription4GOrderFailureEvent {
    /**
     * true for a cloud order, false for a 4G one.
     */
    private boolean cloud;
    private int days;
    private String currency;

    public Subscription4GOrderFailureEvent(boolean cloud, int days, String currency) {
        this.cloud = cloud;
        this.days = days;
        this.currency = currency;
    }

    public boolean isCloud() {
        return cloud;
    }

    public int getDays() {
        return days;
    }

    public String getCurrency() {
        return currency;
    }
}
