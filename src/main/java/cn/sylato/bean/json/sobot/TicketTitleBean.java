package cn.sylato.bean.json.sobot;

/**
 * Request of the ticket titles and its reply, the titles to pick from.
 */
public class TicketTitleBean {
    private int app_type;
    private String lang;

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The reply half: data stays null when the reply carries no titles.
     */
    public class Resp {
        private String[] data;

        public String[] getData() {
            return data;
        }
    }
}
