/*
 * Holds the parsed agent query reply: Resp wraps ItemBean, whose admin_list has one AdminListBean
 * per agent with the ids of that agent's groups. There are getters only, so every value comes from
 * the parsed reply.
 */
package cn.sylato.bean.json.sobot;

import java.util.List;

/**
 * Reply of the support desk's agent query: the agents on duty and their groups.
 */
public class AgentBean {

    public class Resp {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public class ItemBean {
            /**
             * admin_size is kept as sent and is not checked against admin_list's length.
             */
            private int admin_size;
            private List<AdminListBean> admin_list;

            public int getAdmin_size() {
                return admin_size;
            }

            public List<AdminListBean> getAdmin_list() {
                return admin_list;
            }

            public class AdminListBean {
                private List<String> groupid;

                public List<String> getGroupid() {
                    return groupid;
                }
            }
        }
    }
}
