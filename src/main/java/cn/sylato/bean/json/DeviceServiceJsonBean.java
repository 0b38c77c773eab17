/*
 * Models a device-service listing reply and a request object for one service. The reply carries
 * code, msg and a Data page, and Data holds a total and a list of SList entries. Each entry
 * describes one device: its uid, name, id, bind count and a Service block. Service groups three
 * per-feature records, Alexa, FacedID and UCloud, each with the same six strings for note,
 * identity, package, start, end and status; UCloud adds an auto-subscribe flag and
 * AutoSubscribeBean entries. Request is a separate holder for a device uid, a service identifier
 * and a token, and every nested class is non-static.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

public class DeviceServiceJsonBean implements Serializable{

        /**
         * These fields, like most in the nested classes, have package access, so other classes in
         * cn.sylato.bean.json can read and write them without the accessors.
         */
        int code;
        Data data;
        String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Data is an inner class, so creating one outside a parsed reply needs an enclosing
         * instance, as in reply.new Data(). The same holds for every class nested below it.
         */
        public class Data implements Serializable{
            List<SList> list;
            /**
             * total is stored as given and never compared with list.size(). A reply could hold
             * total 25 while list has 10 entries, and nothing here would notice.
             */
            int total;

            public List<SList> getList() {
                return list;
            }

            public void setList(List<SList> list) {
                this.list = list;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Each entry has a hidden reference to its enclosing Data. All enclosing classes up to
             * DeviceServiceJsonBean implement Serializable, so serializing one entry also writes
             * its Data and the whole reply through those references.
             */
            public class SList implements Serializable{
                String uid;
                String name;
                /**
                 * The field is named services while its accessors are getService and setService.
                 * Binding by field name therefore matches the key services, whereas binding by
                 * bean property matches service.
                 */
                Service services;
                /**
                 * bind_times and id are ints, so they read 0 when the value was never set.
                 */
                int bind_times;
                int id;

                public int getBind_times() {
                    return bind_times;
                }

                public void setBind_times(int bind_times) {
                    this.bind_times = bind_times;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Service getService() {
                    return services;
                }

                public void setService(Service services) {
                    this.services = services;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public class Service implements Serializable{
                    /**
                     * The Alexa field has the same simple name as the Alexa type. In expressions
                     * Java resolves that name to the field, which is why setAlexa's assignment
                     * updates the field; in type positions, such as the getter's return type, it
                     * names the class. FaceID is declared with type FacedID, and Ucloud with type
                     * UCloud.
                     */
                    Alexa Alexa;
                    FacedID FaceID;
                    UCloud Ucloud;

                    public Alexa getAlexa() {
                        return Alexa;
                    }

                    public void setAlexa(Alexa alexa) {
                        Alexa = alexa;
                    }

                    public FacedID getFaceID() {
                        return FaceID;
                    }

                    public void setFaceID(FacedID id) {
                        FaceID = id;
                    }

                    public UCloud getUcloud() {
                        return Ucloud;
                    }

                    public void setUcloud(UCloud cloud) {
                        Ucloud = cloud;
                    }

                    /**
                     * All six values stay plain strings: service_start and service_end are not
                     * parsed as times, and status is not interpreted in this class.
                     */
                    public class Alexa implements Serializable{
                        String note;
                        String service_end;
                        String service_ident;
                        String service_package;
                        String service_start;
                        String status;

                        public String getNote() {
                            return note;
                        }

                        public void setNote(String note) {
                            this.note = note;
                        }

                        public String getService_end() {
                            return service_end;
                        }

                        public void setService_end(String service_end) {
                            this.service_end = service_end;
                        }

                        public String getService_ident() {
                            return service_ident;
                        }

                        public void setService_ident(String service_ident) {
                            this.service_ident = service_ident;
                        }

                        public String getService_package() {
                            return service_package;
                        }

                        public void setService_package(String service_package) {
                            this.service_package = service_package;
                        }

                        public String getService_start() {
                            return service_start;
                        }

                        public void setService_start(String service_start) {
                            this.service_start = service_start;
                        }

                        public String getStatus() {
                            return status;
                        }

                        public void setStatus(String status) {
                            this.status = status;
                        }
                    }

                    /**
                     * Carries the same six fields as Alexa under a separate type, with the setters
                     * listed before the getters. The two share no superclass, so a change to one
                     * record's shape has to be repeated in the other and in UCloud.
                     */
                    public class FacedID implements Serializable{
                        String note;
                        String service_end;
                        String service_ident;
                        String service_package;
                        String service_start;
                        String status;

                        public void setNote(String note) {
                            this.note = note;
                        }

                        public void setService_end(String service_end) {
                            this.service_end = service_end;
                        }

                        public void setService_ident(String service_ident) {
                            this.service_ident = service_ident;
                        }

                        public void setService_package(String service_package) {
                            this.service_package = service_package;
                        }

                        public void setService_start(String service_start) {
                            this.service_start = service_start;
                        }

                        public void setStatus(String status) {
                            this.status = status;
                        }

                        public String getNote() {
                            return note;
                        }

                        public String getService_end() {
                            return service_end;
                        }

                        public String getService_ident() {
                            return service_ident;
                        }

                        public String getService_package() {
                            return service_package;
                        }

                        public String getService_start() {
                            return service_start;
                        }

                        public String getStatus() {
                            return status;
                        }
                    }

                    /**
                     * Repeats the six strings of Alexa and FacedID and adds is_auto_subscribe plus
                     * the auto_subscribe list. The flag and the list are independent here, so the
                     * flag can be true while the list is null or empty.
                     */
                    public class UCloud implements Serializable{
                        boolean is_auto_subscribe;
                        /**
                         * Private, unlike its sibling fields, so it is reached only through
                         * getAuto_subscribe and setAuto_subscribe. The getter returns the stored
                         * list itself, so changes made to that list show up in this object.
                         */
                        private List<AutoSubscribeBean> auto_subscribe;
                        String note;
                        String service_end;
                        String service_ident;
                        String service_package;
                        String service_start;
                        String status;

                        public String getNote() {
                            return note;
                        }

                        public void setNote(String note) {
                            this.note = note;
                        }

                        public String getService_end() {
                            return service_end;
                        }

                        public void setService_end(String service_end) {
                            this.service_end = service_end;
                        }

                        public String getService_ident() {
                            return service_ident;
                        }

                        public void setService_ident(String service_ident) {
                            this.service_ident = service_ident;
                        }

                        public String getService_package() {
                            return service_package;
                        }

                        public void setService_package(String service_package) {
                            this.service_package = service_package;
                        }

                        public String getService_start() {
                            return service_start;
                        }

                        public void setService_start(String service_start) {
                            this.service_start = service_start;
                        }

                        public String getStatus() {
                            return status;
                        }

                        public void setStatus(String status) {
                            this.status = status;
                        }

                        /**
                         * Boolean getter for a field whose name already begins with is_, which
                         * gives the doubled isIs_ prefix; it returns false when the flag was never
                         * set.
                         */
                        public boolean isIs_auto_subscribe() {
                            return is_auto_subscribe;
                        }

                        public void setIs_auto_subscribe(boolean is_auto_subscribe) {
                            this.is_auto_subscribe = is_auto_subscribe;
                        }

                        public List<AutoSubscribeBean> getAuto_subscribe() {
                            return auto_subscribe;
                        }

                        public void setAuto_subscribe(List<AutoSubscribeBean> auto_subscribe) {
                            this.auto_subscribe = auto_subscribe;
                        }

                        /**
                         * One auto-subscription record with all fields private. cycle_month reads
                         * 0 and is_owner reads false when they were never set, and the four
                         * strings stay null.
                         */
                        public class AutoSubscribeBean implements Serializable{

                            private int cycle_month;
                            private boolean is_owner;
                            private String product_id;
                            private String channel;
                            private String state;
                            private String pay_id;
                            private String order_id;

                            public int getCycle_month() {
                                return cycle_month;
                            }

                            public void setCycle_month(int cycle_month) {
                                this.cycle_month = cycle_month;
                            }

                            /**
                             * Same doubled prefix as isIs_auto_subscribe, because the field itself
                             * is named is_owner.
                             */
                            public boolean isIs_owner() {
                                return is_owner;
                            }

                            public void setIs_owner(boolean is_owner) {
                                this.is_owner = is_owner;
                            }

                            public String getProduct_id() {
                                return product_id;
                            }

                            public void setProduct_id(String product_id) {
                                this.product_id = product_id;
                            }

                            public String getChannel() {
                                return channel;
                            }

                            public void setChannel(String channel) {
                                this.channel = channel;
                            }

                            public String getState() {
                                return state;
                            }

                            public void setState(String state) {
                                this.state = state;
                            }

                            public String getPay_id() {
                                return pay_id;
                            }

                            public void setPay_id(String pay_id) {
                                this.pay_id = pay_id;
                            }

                            public String getOrder_id() {
                                return order_id;
                            }

                            public void setOrder_id(String order_id) {
                                this.order_id = order_id;
                            }
                        }

                    }
                }

            }

        }

    /**
     * Unlike the reply classes, Request does not implement Serializable. As an inner class it
     * still needs an enclosing object, for example new DeviceServiceJsonBean().new Request().
     */
    public class Request {

        String device_uid;
        String service_ident;
        /**
         * Plain string that nothing in this class fills in; it stays null until setToken is
         * called.
         */
        String token;

        public String getDevice_uid() {
            return device_uid;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public String getService_ident() {
            return service_ident;
        }

        public void setService_ident(String service_ident) {
            this.service_ident = service_ident;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
