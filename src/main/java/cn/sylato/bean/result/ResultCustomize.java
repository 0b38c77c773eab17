package cn.sylato.bean.result;

/**
 * A custom chat message: data is the JSON text of a Type.
 */
public class ResultCustomize {
    /**
     * JSON text, not an object, so it needs a second parse into a Type.
     */
    private String data;

    public String getData() {
        return data;
    }

    /**
     * A custom event: its type (e.g. "ClaimCoupon", "ClearAllMessages", "GetFeedback") and content.
     */
    public class Type {
        private String type;
        /**
         * Its shape depends on type, hence Object.
         */
        private Object content;
        private boolean is_ui_display;

        public String getType() {
            return type;
        }

        public Object getContent() {
            return content;
        }

        public boolean isIs_ui_display() {
            return is_ui_display;
        }
    }
}
