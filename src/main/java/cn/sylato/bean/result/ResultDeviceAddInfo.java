/*
 * Holds the list of guide items for adding a device. Each item gives a device model number, a
 * language, an image link with its tip text, and a demo video link. The list and each item's
 * fields are stored exactly as given and are null until set.
 */
package cn.sylato.bean.result;

import java.util.List;

public class ResultDeviceAddInfo {


    /*:items	list_object	向导项目列表
        -demo_video_url	string	演示视频的下载链接
        -img_url	string	图片下载链接
        -lang	string	图片说明对应的语言
        -model_num	string	设备型号
        -tip	string	图片说明*/
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One guide entry. lang and model_num are plain Strings, so picking the entries that match the
     * current device and language is done by whoever reads the list.
     */
    public static class ItemsBean {
        private String demo_video_url;
        private String img_url;
        private String lang;
        private String model_num;
        private String tip;

        public String getDemo_video_url() {
            return demo_video_url;
        }

        public void setDemo_video_url(String demo_video_url) {
            this.demo_video_url = demo_video_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getModel_num() {
            return model_num;
        }

        public void setModel_num(String model_num) {
            this.model_num = model_num;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
