/*
 * Holds the state of a feedback rating for one message: a like or dislike choice, the reason lists
 * offered for each choice, the picked reason with its time, and lock and submit flags.
 * getCurrentReasons selects the reason list that matches feedbackType, and findReason searches
 * only that list. copy builds a separate instance that other code can change without touching this
 * one.
 */
package cn.sylato.activity.feedback;

import java.util.ArrayList;
import java.util.List;

public class AiRateState {
    public static final String FEEDBACK_LIKE = "like";
    public static final String FEEDBACK_DISLIKE = "dislike";

    public static final String TYPE_PENDING_RATE = "PendingRate";
    public static final String TYPE_RATE_TYPE = "RateType";
    public static final String TYPE_RATE_REASON = "RateReason";

    public String forMessageId;
    public boolean locked;

    public List<Reason> likeReasons = new ArrayList<>();
    public List<Reason> dislikeReasons = new ArrayList<>();

    public String feedbackType;
    public long feedbackTypeTime;

    public String reasonId;
    public String reasonText;
    public long reasonTime;

    public boolean submitting;

    public static class Reason {
        public String reasonId;
        public String reasonText;

        public Reason(String reasonId, String reasonText) {
            this.reasonId = reasonId;
            this.reasonText = reasonText;
        }
    }

    /**
     * When feedbackType is null or any other value, a fresh empty list is returned, so items added
     * to that result are not kept in this state.
     */
    public List<Reason> getCurrentReasons() {
        if (FEEDBACK_LIKE.equals(feedbackType)) {
            return likeReasons;
        }
        if (FEEDBACK_DISLIKE.equals(feedbackType)) {
            return dislikeReasons;
        }
        return new ArrayList<>();
    }

    /**
     * A null id, or an id that is not in the list for the current feedback type, gives null.
     */
    public Reason findReason(String id) {
        if (id == null) {
            return null;
        }
        for (Reason r : getCurrentReasons()) {
            if (id.equals(r.reasonId)) {
                return r;
            }
        }
        return null;
    }

    public AiRateState copy() {
        AiRateState state = new AiRateState();
        state.forMessageId = forMessageId;
        // New lists are made, so adding or removing reasons on the copy leaves this state alone,
        // but both lists still point to the same Reason objects.
        state.likeReasons = new ArrayList<>(likeReasons);
        state.dislikeReasons = new ArrayList<>(dislikeReasons);
        state.feedbackType = feedbackType;
        state.feedbackTypeTime = feedbackTypeTime;
        state.reasonId = reasonId;
        state.reasonText = reasonText;
        state.reasonTime = reasonTime;
        state.locked = locked;
        state.submitting = submitting;
        return state;
    }
}
