/*
 * Holds the parsed notification details. items has one NotificationItem per entry, each with an
 * is_valid flag and a ShareDetail giving the share id, the sharing account and the device name.
 * There are getters only, so the values come from the parsed reply.
 */
package cn.sylato.bean.result;

import java.util.List;

/**
 * Details of the notifications ResultNotification listed; a share invitation has a share_detail.
 */
public class ResultNotificationDetail {
    private List<NotificationItem> items;

    public List<NotificationItem> getItems() {
        return items;
    }

    public class NotificationItem {
        private boolean is_valid;
        /**
         * Nothing here gives it a default, so it stays null when the reply leaves it out.
         */
        private ShareDetail share_detail;

        public ShareDetail getShare_detail() {
            return share_detail;
        }

        public boolean getIs_valid() {
            return is_valid;
        }

        public class ShareDetail {
            private String share_id;
            private String from_account;
            private String device_name;

            public String getShare_id() {
                return share_id;
            }

            public String getFrom_account() {
                return from_account;
            }

            public String getDevice_name() {
                return device_name;
            }
        }
    }
}
