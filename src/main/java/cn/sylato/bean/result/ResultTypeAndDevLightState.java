/*
 * Holds the data used to describe device indicator lights and problem categories: LED state codes
 * as an int array, a list of light states and a list of issue types. Each list entry pairs an id
 * with display text in a given language.
 */
package cn.sylato.bean.result;

import java.util.List;

public class ResultTypeAndDevLightState {


    /**
     * The array is stored and returned by reference, so changing elements of a getter result
     * changes this bean too; null until set.
     */
    private int[] led_state;
    /*-dev_light_states	list_object	LED指示灯状态*/
    private List<DevDightStatesItem> dev_light_states;
    /*-issue_types	list_object	问题分类*/
    private List<IssueTypesItem> issue_types;

    public int[] getLed_state() {
        return led_state;
    }

    public void setLed_state(int[] led_state) {
        this.led_state = led_state;
    }

    /**
     * Returns the stored list itself; null when never set.
     */
    public List<DevDightStatesItem> getDev_light_states() {
        return dev_light_states;
    }

    public void setDev_light_states(List<DevDightStatesItem> dev_light_states) {
        this.dev_light_states = dev_light_states;
    }

    public List<IssueTypesItem> getIssue_types() {
        return issue_types;
    }

    public void setIssue_types(List<IssueTypesItem> issue_types) {
        this.issue_types = issue_types;
    }

    /*-issue_types	list_object	问题分类
        -language	string	语言代码
        -text_content	string	显示文本
        -type_id	string	问题分类ID*/
    public static class IssueTypesItem{
        /**
         * Nothing here groups entries by type_id or language; a caller picking a label has to
         * filter the list by language itself.
         */
        private String language;
        private String text_content;
        private String type_id;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getText_content() {
            return text_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }

    /*-dev_light_states	list_object	LED指示灯状态
        -language	string	语言代码
        -state_id	string	状态ID
        -text_content	string	显示文本*/
    public static class DevDightStatesItem{
        /**
         * Same shape as IssueTypesItem but keyed by state_id; the two lists are held separately
         * and this code does not link them.
         */
        private String language;
        private String state_id;
        private String text_content;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getState_id() {
            return state_id;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public String getText_content() {
            return text_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }
    }
}
