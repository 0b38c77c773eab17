/*
 * Holds a brand, a platform_os string and a list of channel_name and token pairs; accessors only
 * store and return fields. PushChannelTokensBean is a non-static inner class, so each pair is made
 * from an existing bean, as in bean.new PushChannelTokensBean().
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

public class PushChannelBean {

    private String brand;
    private String platform_os;
    /**
     * Null until set and stored by reference, so callers should test for null before iterating.
     */
    private List<PushChannelTokensBean> push_channel_tokens;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPlatform_os() {
        return platform_os;
    }

    public void setPlatform_os(String platform_os) {
        this.platform_os = platform_os;
    }

    public List<PushChannelTokensBean> getPush_channel_tokens() {
        return push_channel_tokens;
    }

    public void setPush_channel_tokens(List<PushChannelTokensBean> push_channel_tokens) {
        this.push_channel_tokens = push_channel_tokens;
    }

    public class PushChannelTokensBean implements Serializable {
        private String channel_name;
        private String token;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
