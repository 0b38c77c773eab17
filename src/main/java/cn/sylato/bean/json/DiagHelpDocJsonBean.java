/*
 * Mirrors the reply as Resp, then DataBean, then a list of DiagHelpDocsBean entries, each pairing
 * a status string with a tip; the outer class itself declares no request fields.
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * Request of user/device/get_dev_diag_help_doc and its reply: tips on why a device is offline.
 */
public class DiagHelpDocJsonBean {

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            /**
             * Returned as held, and null until the reply fills it.
             */
            private List<DiagHelpDocsBean> diag_help_docs;

            public List<DiagHelpDocsBean> getDiag_help_docs() {
                return diag_help_docs;
            }

            public class DiagHelpDocsBean {
                private String status;
                private String tip;

                public String getStatus() {
                    return status;
                }

                public String getTip() {
                    return tip;
                }
            }
        }
    }
}
