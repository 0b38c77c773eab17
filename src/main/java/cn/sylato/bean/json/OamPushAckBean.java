/*
 * Assembles one acknowledgement: the sender's account, uuid, int channel and a mobile_info string,
 * plus a list of InfoBean, each naming a device uid with the push entries received for it. The
 * entries inside InfoBean are PushAckBean.ListBean, not this file's ListBean, so a stored ListBean
 * contributes only its type, event_time and uuid when placed in a report.
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * Acknowledges received pushes to the operations server: per device, the pushes
 * (PushAckBean.ListBean) it got.
 */
public class OamPushAckBean {
    private String account;
    private String uuid;
    private int channel;
    private String mobile_info;
    private List<InfoBean> infoList;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMobile_info(String mobile_info) {
        this.mobile_info = mobile_info;
    }

    public void setInfoList(List<InfoBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * Static, unlike ListBean, so it can be created on its own without an enclosing
     * OamPushAckBean.
     */
    public static class InfoBean {
        private String uid;
        /**
         * Shares the name infoList with the outer field but holds push entries, not InfoBean
         * objects.
         */
        private List<PushAckBean.ListBean> infoList;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setInfoList(List<PushAckBean.ListBean> infoList) {
            this.infoList = infoList;
        }
    }

    /**
     * A received push as kept in PushDB until acknowledged.
     */
    public class ListBean {
        /**
         * device_uid, channel and account are kept here but have no counterpart in
         * PushAckBean.ListBean, so they do not travel inside an InfoBean.
         */
        private String device_uid;
        private String type;
        private int event_time;
        private int channel;
        private String account;
        private String uuid;

        public String getDevice_uid() {
            return device_uid;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getEvent_time() {
            return event_time;
        }

        public void setEvent_time(int event_time) {
            this.event_time = event_time;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
