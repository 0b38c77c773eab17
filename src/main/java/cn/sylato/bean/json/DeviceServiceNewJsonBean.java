/*
 * Holds a tree of plain values: a top-level reach-limit flag and a list of items, each with a uid,
 * a name, a trial flag and one services holder that points to up to five per-service records.
 * Every class down to the subscription entries is a non-static inner class. Each object therefore
 * keeps a hidden reference to the object that created it, and can only be built through an
 * instance of its enclosing class, for example top.new ItemsBean(). No method checks or converts
 * anything: each getter returns what its setter last stored, and fields never set stay false, 0 or
 * null.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes the serialization identifier from the class
 * shape. Adding, removing or renaming a field makes earlier serialized copies unreadable. Because
 * every nested class also implements Serializable and is an inner class, serializing any nested
 * object also writes the chain of enclosing objects above it.
 */
public class DeviceServiceNewJsonBean implements Serializable {

    /**
     * Snake_case and capitalised field names are kept as they stand. A mapper that binds by field
     * name would use them as keys, so renaming a field changes which key is read or written.
     */
    private boolean is_reach_limit;
    /**
     * Null until setItems is called, so callers must handle a null list as well as an empty one.
     */
    private List<ItemsBean> items;

    /**
     * The is_ prefix of the field is kept after the boolean getter's own "is". Bean introspection
     * reading isIs_reach_limit therefore reports a property named is_reach_limit.
     */
    public boolean isIs_reach_limit() {
        return is_reach_limit;
    }

    public void setIs_reach_limit(boolean is_reach_limit) {
        this.is_reach_limit = is_reach_limit;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One entry of items. As a non-static inner class it must be created as outer.new ItemsBean(),
     * and holding an item keeps its enclosing bean reachable even after the item is removed from
     * the list.
     */
    public class ItemsBean implements Serializable {

        /**
         * Item-level trial flag, stored apart from the has_trial field inside each service record;
         * nothing here keeps the two in step.
         */
        private boolean has_trial;
        /**
         * Single holder for all service records of this item. It is null until set, so check it
         * before calling getAlexa or the other service getters.
         */
        private ServicesBean services;
        /**
         * uid and name are stored exactly as given, with no format, emptiness or uniqueness check
         * across items.
         */
        private String uid;
        private String name;

        public boolean isHas_trial() {
            return has_trial;
        }

        public void setHas_trial(boolean has_trial) {
            this.has_trial = has_trial;
        }

        public ServicesBean getServices() {
            return services;
        }

        public void setServices(ServicesBean services) {
            this.services = services;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Groups five service slots, one field each, and any of them may be null on its own. For
         * example, an item where only setAlexa was called returns null from getUcloud, getCloudV2,
         * getBirdDetection and getFaceID.
         */
        public class ServicesBean implements Serializable {
            private AlexaBean Alexa;
            private BirdDetectionBean BirdDetection;
            private FaceIDBean FaceID;
            /**
             * Ucloud and CloudV2 have distinct types, UcloudBean and UcloudV2Bean, even though
             * their fields match, so a record built for one slot cannot be stored in the other.
             */
            private UcloudBean Ucloud;
            private UcloudV2Bean CloudV2;

            public AlexaBean getAlexa() {
                return Alexa;
            }

            public void setAlexa(AlexaBean Alexa) {
                this.Alexa = Alexa;
            }

            public BirdDetectionBean getBirdDetection() {
                return BirdDetection;
            }

            public void setBirdDetection(BirdDetectionBean BirdDetection) {
                this.BirdDetection = BirdDetection;
            }

            public FaceIDBean getFaceID() {
                return FaceID;
            }

            public void setFaceID(FaceIDBean FaceID) {
                this.FaceID = FaceID;
            }

            public UcloudBean getUcloud() {
                return Ucloud;
            }

            public void setUcloud(UcloudBean Ucloud) {
                this.Ucloud = Ucloud;
            }

            /**
             * The getter and setter names follow the field name CloudV2, not the type name
             * UcloudV2Bean.
             */
            public UcloudV2Bean getCloudV2() {
                return CloudV2;
            }

            /**
             * Assigns without "this.", which works only because the parameter cloudV2 differs in
             * case from the field CloudV2. If the parameter were renamed to CloudV2, the line
             * would assign the parameter to itself and the field would stay unchanged.
             */
            public void setCloudV2(UcloudV2Bean cloudV2) {
                CloudV2 = cloudV2;
            }

            /**
             * Record for the Alexa slot. BirdDetectionBean, UcloudBean and UcloudV2Bean declare
             * the same twelve fields but are separate classes, so copying between them has to go
             * field by field.
             */
            public class AlexaBean implements Serializable {

                /**
                 * Stored independently of the other fields: a record with exist false can still
                 * carry dates, a status and a subscription list, and nothing here clears them.
                 */
                private boolean exist;
                private boolean has_trial;
                /**
                 * This flag and the auto_subscribe list are set separately. The flag can be true
                 * while the list is null or empty, and the reverse.
                 */
                private boolean is_auto_subscribe;
                private boolean is_lifetime_free_bird;
                private boolean is_prepaid;
                private String note;
                /**
                 * service_start and service_end are raw strings with no parsing or ordering check,
                 * so callers must parse them and cannot rely on start preceding end.
                 */
                private String service_end;
                private String service_ident;
                private String service_package;
                private String service_start;
                /**
                 * Raw integer code, 0 until set; this class attaches no meaning to particular
                 * values, and 0 reads the same as never set.
                 */
                private int status;
                /**
                 * Elements are the AutoSubscribeBean class declared inside AlexaBean; null until
                 * set.
                 */
                private List<AutoSubscribeBean> auto_subscribe;

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }

                public boolean isHas_trial() {
                    return has_trial;
                }

                public void setHas_trial(boolean has_trial) {
                    this.has_trial = has_trial;
                }

                public boolean isIs_auto_subscribe() {
                    return is_auto_subscribe;
                }

                public void setIs_auto_subscribe(boolean is_auto_subscribe) {
                    this.is_auto_subscribe = is_auto_subscribe;
                }

                public boolean isIs_lifetime_free_bird() {
                    return is_lifetime_free_bird;
                }

                public void setIs_lifetime_free_bird(boolean is_lifetime_free_bird) {
                    this.is_lifetime_free_bird = is_lifetime_free_bird;
                }

                public boolean isIs_prepaid() {
                    return is_prepaid;
                }

                public void setIs_prepaid(boolean is_prepaid) {
                    this.is_prepaid = is_prepaid;
                }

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns the live list, not a copy, so changes through it alter this record.
                 */
                public List<AutoSubscribeBean> getAuto_subscribe() {
                    return auto_subscribe;
                }

                public void setAuto_subscribe(List<AutoSubscribeBean> auto_subscribe) {
                    this.auto_subscribe = auto_subscribe;
                }



                /**
                 * One subscription entry, created as alexa.new AutoSubscribeBean(). It references
                 * its AlexaBean, which references its ServicesBean, and so on up to the root, so
                 * the whole chain stays reachable while the entry is held.
                 */
                public class AutoSubscribeBean implements Serializable {

                    private String channel;
                    /**
                     * Primitive int with no range check: 0 is both the default and a storable
                     * value, so an unset month cannot be told apart from an explicit 0.
                     */
                    private int cycle_month;
                    /**
                     * Primitive boolean, so a never-set value and false both read as false.
                     */
                    private boolean is_owner;
                    /**
                     * order_id, pay_id and product_id are separate strings; no check ties them to
                     * each other or to the enclosing record's service_ident.
                     */
                    private String order_id;
                    private String pay_id;
                    private String product_id;
                    /**
                     * Free-form string, unlike the int status of the enclosing record; the two are
                     * not kept consistent.
                     */
                    private String state;

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public int getCycle_month() {
                        return cycle_month;
                    }

                    public void setCycle_month(int cycle_month) {
                        this.cycle_month = cycle_month;
                    }

                    public boolean isIs_owner() {
                        return is_owner;
                    }

                    public void setIs_owner(boolean is_owner) {
                        this.is_owner = is_owner;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }

                    public String getPay_id() {
                        return pay_id;
                    }

                    public void setPay_id(String pay_id) {
                        this.pay_id = pay_id;
                    }

                    public String getProduct_id() {
                        return product_id;
                    }

                    public void setProduct_id(String product_id) {
                        this.product_id = product_id;
                    }

                    public String getState() {
                        return state;
                    }

                    public void setState(String state) {
                        this.state = state;
                    }
                }
            }

            /**
             * Same fields and accessors as AlexaBean, but its list holds AutoSubscribeBeanX, a
             * type of its own. A list taken from AlexaBean therefore cannot be passed to
             * setAuto_subscribe here.
             */
            public class BirdDetectionBean implements Serializable {

                private boolean exist;
                private boolean has_trial;
                private boolean is_auto_subscribe;
                /**
                 * Every service record has a field of this name, each storing its own value;
                 * setting it here does not affect the Alexa, Ucloud or CloudV2 records.
                 */
                private boolean is_lifetime_free_bird;
                private boolean is_prepaid;
                private String note;
                private String service_end;
                private String service_ident;
                private String service_package;
                private String service_start;
                private int status;
                /**
                 * Null until set; element type is the AutoSubscribeBeanX declared in this class.
                 */
                private List<AutoSubscribeBeanX> auto_subscribe;

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }

                public boolean isHas_trial() {
                    return has_trial;
                }

                public void setHas_trial(boolean has_trial) {
                    this.has_trial = has_trial;
                }

                public boolean isIs_auto_subscribe() {
                    return is_auto_subscribe;
                }

                public void setIs_auto_subscribe(boolean is_auto_subscribe) {
                    this.is_auto_subscribe = is_auto_subscribe;
                }

                public boolean isIs_lifetime_free_bird() {
                    return is_lifetime_free_bird;
                }

                public void setIs_lifetime_free_bird(boolean is_lifetime_free_bird) {
                    this.is_lifetime_free_bird = is_lifetime_free_bird;
                }

                public boolean isIs_prepaid() {
                    return is_prepaid;
                }

                public void setIs_prepaid(boolean is_prepaid) {
                    this.is_prepaid = is_prepaid;
                }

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns the stored list itself, so callers share it with this record.
                 */
                public List<AutoSubscribeBeanX> getAuto_subscribe() {
                    return auto_subscribe;
                }

                public void setAuto_subscribe(List<AutoSubscribeBeanX> auto_subscribe) {
                    this.auto_subscribe = auto_subscribe;
                }

                /**
                 * Same seven fields as AutoSubscribeBean but a distinct type, created through a
                 * BirdDetectionBean instance, for example bird.new AutoSubscribeBeanX().
                 */
                public class AutoSubscribeBeanX implements Serializable {
                    private String channel;
                    private int cycle_month;
                    private boolean is_owner;
                    private String order_id;
                    private String pay_id;
                    private String product_id;
                    private String state;

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public int getCycle_month() {
                        return cycle_month;
                    }

                    public void setCycle_month(int cycle_month) {
                        this.cycle_month = cycle_month;
                    }

                    public boolean isIs_owner() {
                        return is_owner;
                    }

                    public void setIs_owner(boolean is_owner) {
                        this.is_owner = is_owner;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }

                    public String getPay_id() {
                        return pay_id;
                    }

                    public void setPay_id(String pay_id) {
                        this.pay_id = pay_id;
                    }

                    public String getProduct_id() {
                        return product_id;
                    }

                    public void setProduct_id(String product_id) {
                        this.product_id = product_id;
                    }

                    public String getState() {
                        return state;
                    }

                    public void setState(String state) {
                        this.state = state;
                    }
                }
            }

            /**
             * Declares no fields or methods, so an instance records only that the FaceID slot is
             * non-null. It still holds its hidden ServicesBean reference and is serialized along
             * with it.
             */
            public class FaceIDBean implements Serializable {

            }

            /**
             * Same twelve fields as AlexaBean; its list element type is
             * UcloudBean.AutoSubscribeBeanXX.
             */
            public class UcloudBean implements Serializable {

                private boolean exist;
                private boolean has_trial;
                private boolean is_auto_subscribe;
                private boolean is_lifetime_free_bird;
                private boolean is_prepaid;
                private String note;
                private String service_end;
                private String service_ident;
                private String service_package;
                private String service_start;
                private int status;
                /**
                 * Null until set; getAuto_subscribe hands back this same reference.
                 */
                private List<AutoSubscribeBeanXX> auto_subscribe;

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }

                public boolean isHas_trial() {
                    return has_trial;
                }

                public void setHas_trial(boolean has_trial) {
                    this.has_trial = has_trial;
                }

                public boolean isIs_auto_subscribe() {
                    return is_auto_subscribe;
                }

                public void setIs_auto_subscribe(boolean is_auto_subscribe) {
                    this.is_auto_subscribe = is_auto_subscribe;
                }

                public boolean isIs_lifetime_free_bird() {
                    return is_lifetime_free_bird;
                }

                public void setIs_lifetime_free_bird(boolean is_lifetime_free_bird) {
                    this.is_lifetime_free_bird = is_lifetime_free_bird;
                }

                public boolean isIs_prepaid() {
                    return is_prepaid;
                }

                public void setIs_prepaid(boolean is_prepaid) {
                    this.is_prepaid = is_prepaid;
                }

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns the live list rather than a copy.
                 */
                public List<AutoSubscribeBeanXX> getAuto_subscribe() {
                    return auto_subscribe;
                }

                public void setAuto_subscribe(List<AutoSubscribeBeanXX> auto_subscribe) {
                    this.auto_subscribe = auto_subscribe;
                }

                /**
                 * A class with this simple name is also declared inside UcloudV2Bean, and the two
                 * are different types. Code outside must name them as
                 * UcloudBean.AutoSubscribeBeanXX or UcloudV2Bean.AutoSubscribeBeanXX, and their
                 * lists cannot be swapped between the two slots.
                 */
                public class AutoSubscribeBeanXX implements Serializable {
                    private String channel;
                    private int cycle_month;
                    private boolean is_owner;
                    private String order_id;
                    private String pay_id;
                    private String product_id;
                    private String state;

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public int getCycle_month() {
                        return cycle_month;
                    }

                    public void setCycle_month(int cycle_month) {
                        this.cycle_month = cycle_month;
                    }

                    public boolean isIs_owner() {
                        return is_owner;
                    }

                    public void setIs_owner(boolean is_owner) {
                        this.is_owner = is_owner;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }

                    public String getPay_id() {
                        return pay_id;
                    }

                    public void setPay_id(String pay_id) {
                        this.pay_id = pay_id;
                    }

                    public String getProduct_id() {
                        return product_id;
                    }

                    public void setProduct_id(String product_id) {
                        this.product_id = product_id;
                    }

                    public String getState() {
                        return state;
                    }

                    public void setState(String state) {
                        this.state = state;
                    }
                }
            }

            /**
             * Record for the CloudV2 slot, with the same twelve fields as UcloudBean but its own
             * nested subscription class.
             */
            public class UcloudV2Bean implements Serializable {

                private boolean exist;
                private boolean has_trial;
                private boolean is_auto_subscribe;
                private boolean is_lifetime_free_bird;
                private boolean is_prepaid;
                private String note;
                private String service_end;
                private String service_ident;
                private String service_package;
                private String service_start;
                private int status;
                /**
                 * Inside this class the simple name AutoSubscribeBeanXX means the class declared
                 * below. UcloudBean's class of the same name is not in scope here.
                 */
                private List<AutoSubscribeBeanXX> auto_subscribe;

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }

                public boolean isHas_trial() {
                    return has_trial;
                }

                public void setHas_trial(boolean has_trial) {
                    this.has_trial = has_trial;
                }

                public boolean isIs_auto_subscribe() {
                    return is_auto_subscribe;
                }

                public void setIs_auto_subscribe(boolean is_auto_subscribe) {
                    this.is_auto_subscribe = is_auto_subscribe;
                }

                public boolean isIs_lifetime_free_bird() {
                    return is_lifetime_free_bird;
                }

                public void setIs_lifetime_free_bird(boolean is_lifetime_free_bird) {
                    this.is_lifetime_free_bird = is_lifetime_free_bird;
                }

                public boolean isIs_prepaid() {
                    return is_prepaid;
                }

                public void setIs_prepaid(boolean is_prepaid) {
                    this.is_prepaid = is_prepaid;
                }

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns the stored list itself, so edits through it change this record.
                 */
                public List<AutoSubscribeBeanXX> getAuto_subscribe() {
                    return auto_subscribe;
                }

                public void setAuto_subscribe(List<AutoSubscribeBeanXX> auto_subscribe) {
                    this.auto_subscribe = auto_subscribe;
                }

                /**
                 * Created as v2.new AutoSubscribeBeanXX() from a UcloudV2Bean instance; its fields
                 * match the other subscription classes field for field.
                 */
                public class AutoSubscribeBeanXX implements Serializable {
                    private String channel;
                    private int cycle_month;
                    private boolean is_owner;
                    private String order_id;
                    private String pay_id;
                    private String product_id;
                    private String state;

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public int getCycle_month() {
                        return cycle_month;
                    }

                    public void setCycle_month(int cycle_month) {
                        this.cycle_month = cycle_month;
                    }

                    public boolean isIs_owner() {
                        return is_owner;
                    }

                    public void setIs_owner(boolean is_owner) {
                        this.is_owner = is_owner;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }

                    public String getPay_id() {
                        return pay_id;
                    }

                    public void setPay_id(String pay_id) {
                        this.pay_id = pay_id;
                    }

                    public String getProduct_id() {
                        return product_id;
                    }

                    public void setProduct_id(String product_id) {
                        this.product_id = product_id;
                    }

                    public String getState() {
                        return state;
                    }

                    public void setState(String state) {
                        this.state = state;
                    }
                }
            }
        }
    }
}
