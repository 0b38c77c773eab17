package cn.sylato.bean.result;

/**
 * The support chat group opened for the user (usersupport/get_im_group).
 */
public class ResultImUserInfos {
    /**
     * Null on a reply without a group; onAddDeviceid then opens no chat.
     */
    private ResultImGroupsItem ubia_group_info;

    public ResultImGroupsItem getUbia_group_info() {
        return ubia_group_info;
    }
}
