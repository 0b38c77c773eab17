/*
 * Carries the data for one ticket to be created: who submits it (partnerid, companyid, userid),
 * its title, content, type and source, contact emails and phones, attached image references, and a
 * list of custom field id/value pairs. Every field is a String or a list, held as a plain
 * reference with no checks. Unset fields stay null, so callers must fill what the receiving side
 * needs before the bean is sent on.
 */
package cn.sylato.bean.json.sobot;

import java.util.List;

public class TicketBean {


    /**
     * 渠道商id
     */
    private String partnerid;

    /**
     * 用户上传的图片信息，多个文件用‘|’分隔
     */

    private String file_str;
    /**
     * 企业id
     */
    private String companyid;
    /**
     * 工单标题
     */
    private String ticket_title;
    /**
     * 用户id
     */
    private  String userid;

    /**
     * 工单内容
     */
    private String ticket_content;
    /**
     * 工单类型
     */
    private String ticket_typeid;

    /**
     * 工单来源
     */
    private String ticket_from;



    /**
     * Kept as one String; setUser_emails does no format check, so the value goes on exactly as
     * given.
     */
    private String user_emails;


    private String user_tels;

    public String getUser_emails() {
        return user_emails;
    }

    public void setUser_emails(String user_emails) {
        this.user_emails = user_emails;
    }

    public String getUser_tels() {
        return user_tels;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getFile_str() {
        return file_str;
    }

    /**
     * The value is stored whole; splitting it on '|' and any trimming is left to whoever reads it.
     */
    public void setFile_str(String file_str) {
        this.file_str = file_str;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getTicket_title() {
        return ticket_title;
    }

    public void setTicket_title(String ticket_title) {
        this.ticket_title = ticket_title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTicket_content() {
        return ticket_content;
    }

    public void setTicket_content(String ticket_content) {
        this.ticket_content = ticket_content;
    }

    public String getTicket_typeid() {
        return ticket_typeid;
    }

    public void setTicket_typeid(String ticket_typeid) {
        this.ticket_typeid = ticket_typeid;
    }

    public String getTicket_from() {
        return ticket_from;
    }

    public void setTicket_from(String ticket_from) {
        this.ticket_from = ticket_from;
    }

    public List<ExtendFieldsBean> getExtend_fields() {
        return extend_fields;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * here; passing null leaves the extension fields unset.
     */
    public void setExtend_fields(List<ExtendFieldsBean> extend_fields) {
        this.extend_fields = extend_fields;
    }

    /**
     * 自定义工单扩展字段
     */
    private List<ExtendFieldsBean> extend_fields;
    /**
     * One custom field entry: fieldid names the field and field_value holds its value as text,
     * both null until set.
     */
    public static class ExtendFieldsBean {
        /**
         * 自定义工单字段
         */
        private String fieldid;

        /**
         * 自定义工单字段值
         */
        private String field_value;

        public String getFieldid() {
            return fieldid;
        }

        public void setFieldid(String fieldid) {
            this.fieldid = fieldid;
        }

        public String getField_value() {
            return field_value;
        }

        public void setField_value(String field_value) {
            this.field_value = field_value;
        }
    }
}
