package cn.sylato.activity.feedback;

/**
 * What the chat screen keeps on a message's ext: whether its time row shows and its AI rating
 * state.
 */
public class MsgExpand {
    public boolean isShowTime;
    /**
     * Stays null until something sets it.
     */
    public AiRateState aiRateState;
}
