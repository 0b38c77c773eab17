package cn.sylato.bean.result;

import java.util.List;

/**
 * The support chat groups of a guest or user (usersupport/get_im_groups_info).
 */
public class ResultImGuestInfos {
    /**
     * Null when the reply has no groups; FeedbackListFragment checks for that before iterating.
     */
    private List<ResultImGroupsItem> ubia_groups_info;

    public List<ResultImGroupsItem> getUbia_groups_info() {
        return ubia_groups_info;
    }
}
