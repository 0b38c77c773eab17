package cn.sylato.bean.json.sobot;

/**
 * Reply of a ticket file upload: the uploaded file's URL.
 */
public class UploadBean {

    public class Resp {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public class ItemBean {
            /**
             * Null unless the reply fills it, and item itself may be null.
             */
            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
