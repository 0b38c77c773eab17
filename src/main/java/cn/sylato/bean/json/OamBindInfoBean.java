/*
 * Builds one report of a binding event: the account and device ids, app and firmware versions, two
 * codes and a message for the outcome, and an EventContent with the device's network addresses.
 * Every field is set through its own setter and none can be read back, so the object only serves
 * to be serialized and sent. EventContent is a non-static inner class, so it is created through a
 * report, as in report.new EventContent(), and then attached with setEvent_content.
 */
package cn.sylato.bean.json;

/**
 * Report to the operations server of a failed device binding, with the device's network state.
 */
public class OamBindInfoBean {
    private String account;
    private String uid;
    private String tmp_token;
    private String channel;
    private String app_platform;
    private String app_version;
    private String firmware_ver;
    private String hardware_pkg;
    private String model_ver;
    private String event_type;
    /**
     * service_code and reason_code are ints, so a report that never sets them holds 0 for each
     * rather than null.
     */
    private int service_code;
    private int reason_code;
    private String err_msg;
    private EventContent event_content;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTmp_token(String tmp_token) {
        this.tmp_token = tmp_token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setApp_platform(String app_platform) {
        this.app_platform = app_platform;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public void setHardware_pkg(String hardware_pkg) {
        this.hardware_pkg = hardware_pkg;
    }

    public void setModel_ver(String model_ver) {
        this.model_ver = model_ver;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setService_code(int service_code) {
        this.service_code = service_code;
    }

    public void setReason_code(int reason_code) {
        this.reason_code = reason_code;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setEvent_content(EventContent event_content) {
        this.event_content = event_content;
    }

    public class EventContent {
        /**
         * These fields keep capitalised names such as IPAddr and DNSServer, and a name-based
         * serializer writes them with exactly that spelling.
         */
        private String IPAddr;
        private String NetMask;
        private String Gateway;
        private String DNSServer;
        private String MAC;
        private String portal_ipaddr;
        private String portal_default;

        public void setIPAddr(String IPAddr) {
            this.IPAddr = IPAddr;
        }

        public void setNetMask(String NetMask) {
            this.NetMask = NetMask;
        }

        public void setGateway(String Gateway) {
            this.Gateway = Gateway;
        }

        public void setDNSServer(String DNSServer) {
            this.DNSServer = DNSServer;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public void setPortal_ipaddr(String portal_ipaddr) {
            this.portal_ipaddr = portal_ipaddr;
        }

        public void setPortal_default(String portal_default) {
            this.portal_default = portal_default;
        }
    }
}
