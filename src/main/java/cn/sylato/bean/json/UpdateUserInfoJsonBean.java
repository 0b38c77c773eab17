/*
 * Carries only the new display name, set through its single setter.
 */
package cn.sylato.bean.json;

/**
 * Request of user/update_user_info.
 */
public class UpdateUserInfoJsonBean {
    private String display_name;

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
