/*
 * Describes the app and device as five strings set through setters, and reads the answer through
 * Resp, whose DataBean gives the newest version and its release notes as text.
 */
package cn.sylato.bean.json;

/**
 * Request of app/version_check and its reply: the newest app version and its notes.
 */
public class VersionCheck {
    private String app;
    private String app_lang;
    /**
     * app_version and os_version are plain Strings, so any comparison with new_version is left to
     * the caller.
     */
    private String app_version;
    private String os;
    private String os_version;

    public void setApp(String app) {
        this.app = app;
    }

    public void setApp_lang(String app_lang) {
        this.app_lang = app_lang;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String new_version;
            private String release_info;

            public String getNew_version() {
                return new_version;
            }

            public String getRelease_info() {
                return release_info;
            }
        }
    }
}
