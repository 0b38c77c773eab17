/*
 * Sends a url, lang and content through write-only setters and reads the reply through Resp, whose
 * DataBean gives a country code, region name and third-party URL as strings.
 */
package cn.sylato.bean.json;

/**
 * Request of the IP-to-region lookup and its reply: the country and the region's third-party login
 * page.
 */
public class RegionJsonBean {
    private String url;
    private String lang;
    private String content;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Non-static, so a Resp exists only through a RegionJsonBean instance or a parser; its data
     * stays null until filled.
     */
    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String country_code;
            private String region_name;
            private String third_party_url;

            public String getCountry_code() {
                return country_code;
            }

            public String getRegion_name() {
                return region_name;
            }

            public String getThird_party_url() {
                return third_party_url;
            }
        }
    }
}
