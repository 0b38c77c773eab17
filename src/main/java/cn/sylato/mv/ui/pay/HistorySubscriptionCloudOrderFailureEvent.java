package cn.sylato.mv.ui.pay;

/**
 * A cloud subscription order from the history failed; carries its days, cycle and subject.
 */
public class HistorySubscriptionCloudOrderFailureEvent {
    private int days;
    private int cloudCycleDays;
    private String subject;

    /**
     * days and cloudCycleDays are both counts of days.
     */
    public HistorySubscriptionCloudOrderFailureEvent(int days, int cloudCycleDays, String subject) {
        this.days = days;
        this.cloudCycleDays = cloudCycleDays;
        this.subject = subject;
    }

    public int getDays() {
        return days;
    }

    public String getSubject() {
        return subject;
    }
}
