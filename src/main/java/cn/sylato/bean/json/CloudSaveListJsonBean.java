/*
 * Shapes for listing cloud recordings and for deleting them. CloudList is filled through setters
 * and sent as a single page query. Its Result nests Data, which carries a total count, the storage
 * kind, a service flag and the page's recordings; each recording may carry an AI bird guess and
 * user tags. DeleteCloud has only getters and names one device and the recording uuids to remove.
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * The cloud recordings of devices (user/cloud_list) and deleting them (user/event_do).
 */
public class CloudSaveListJsonBean {

    /**
     * Request of one page of recordings between two times (timestamp = {start, end}).
     */
    public class CloudList {
        private String token;
        /**
         * An array, so one query can cover several devices; each returned recording names its own
         * device_uid, which tells them apart.
         */
        private String[] device_uid;
        /**
         * Whole seconds as int, the same width as each recording's event_time; nothing here checks
         * the array's length or that start comes before end.
         */
        private int[] timestamp;
        /**
         * page is the only paging input. Compare the recordings received so far with Count.total
         * to know whether another page is needed: for example, 20 received of a total of 45 means
         * more remain.
         */
        private int page;
        /**
         * Left unset, both flags read false and time_diff reads 0.
         */
        private boolean time_revised;
        private boolean summer_time;
        private int time_diff;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String[] device_uid) {
            this.device_uid = device_uid;
        }

        public void setTimestamp(int[] timestamp) {
            this.timestamp = timestamp;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTime_revised(boolean time_revised) {
            this.time_revised = time_revised;
        }

        public void setSummer_time(boolean summer_time) {
            this.summer_time = summer_time;
        }

        public void setTime_diff(int time_diff) {
            this.time_diff = time_diff;
        }

        public class Result {
            private Data data;

            public Data getData() {
                return data;
            }

            /**
             * cloud: 0 none, 1 cloud storage, 2 SD card; service: an active service.
             */
            public class Data {
                private Count count;
                /**
                 * DataList declares its own cloud field; the two are separate values, and nothing
                 * here links one to the other.
                 */
                private int cloud;
                private boolean service;
                /**
                 * Stays null when the reply has no dataList, so check it before iterating.
                 */
                private List<DataList> dataList;

                public Count getCount() {
                    return count;
                }

                public int getCloud() {
                    return cloud;
                }

                public boolean isService() {
                    return service;
                }

                public List<DataList> getDataList() {
                    return dataList;
                }

                public class Count {
                    private int total;

                    public int getTotal() {
                        return total;
                    }
                }

                /**
                 * One recording: img is its picture's cloud path, type the event type.
                 */
                public class DataList {
                    private int id;
                    private String uuid;
                    private String device_uid;
                    private int type;
                    private int status;
                    private int cp;
                    private int cloud;
                    private String img;
                    private String realname;
                    private String bucket_name;
                    private String end_point;
                    /**
                     * cloud_image_url arrives beside img, bucket_name and end_point; the getters
                     * return each one as received, and nothing here builds one from the others.
                     */
                    private String cloud_image_url;
                    private int event_time;
                    private String ai_flag_string;
                    /**
                     * ai_result and user_tag may be absent, and their getters then return null, so
                     * BirdType or the tag list can be reached only after a null check at each
                     * level.
                     */
                    private AiResult ai_result;
                    private UserTag user_tag;

                    public int getId() {
                        return id;
                    }

                    public String getUuid() {
                        return uuid;
                    }

                    public String getDevice_uid() {
                        return device_uid;
                    }

                    public int getType() {
                        return type;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public int getCp() {
                        return cp;
                    }

                    public int getCloud() {
                        return cloud;
                    }

                    public String getImg() {
                        return img;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public String getBucket_name() {
                        return bucket_name;
                    }

                    public String getEnd_point() {
                        return end_point;
                    }

                    public String getCloud_image_url() {
                        return cloud_image_url;
                    }

                    public int getEvent_time() {
                        return event_time;
                    }

                    public String getAi_flag_string() {
                        return ai_flag_string;
                    }

                    public AiResult getAi_result() {
                        return ai_result;
                    }

                    public UserTag getUser_tag() {
                        return user_tag;
                    }

                    public class AiResult {
                        private BirdType bird_type;

                        public BirdType getBird_type() {
                            return bird_type;
                        }

                        public class BirdType {
                            private String name;
                            private String wiki_url;
                            /**
                             * confidence is a number and confidence_level a text; neither is
                             * computed from the other here.
                             */
                            private double confidence;
                            private String confidence_level;

                            public String getName() {
                                return name;
                            }

                            public String getWiki_url() {
                                return wiki_url;
                            }

                            public double getConfidence() {
                                return confidence;
                            }

                            public String getConfidence_level() {
                                return confidence_level;
                            }
                        }
                    }

                    public class UserTag {
                        /**
                         * Each entry holds only a content string; the list is null when the reply
                         * has no tags.
                         */
                        private List<BirdTag> bird_tags;

                        public List<BirdTag> getBird_tags() {
                            return bird_tags;
                        }

                        public class BirdTag {
                            private String content;

                            public String getContent() {
                                return content;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Has getters but no setters or constructor, so it gets values only from deserialization; uuid
     * lists every recording of that one device to remove.
     */
    public class DeleteCloud {
        private String device_uid;
        private String[] uuid;

        public String getDevice_uid() {
            return device_uid;
        }

        public String[] getUuid() {
            return uuid;
        }
    }
}
