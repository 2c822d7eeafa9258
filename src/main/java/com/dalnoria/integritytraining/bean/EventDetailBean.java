/*
 * Holds an event-detail reply: a Status and Msg pair, a list of events and a list of enrolments.
 * It and every nested type implement Serializable; a field added with a type that is not
 * Serializable would make writing the object into an Intent fail at runtime. Unlike most beans
 * here it does not extend BaseBean, so it declares Status and Msg itself, with capitalised names.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Event detail with the enrolment list; travels whole in an Intent.
 */
public class EventDetailBean implements Serializable {

    /**
     * Capitalised names, unlike the lowercase fields of the nested types.
     */
    private String Status;
    private String Msg;
    private List<EventBean> event;
    private List<EnrolListBean> enrolList;

    public String getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * A list even for one event; code that shows a single event must handle a null or empty list.
     */
    public List<EventBean> getEvent() {
        return event;
    }

    public List<EnrolListBean> getEnrolList() {
        return enrolList;
    }

    /**
     * event_status: 0 over, 1 open, 2 closed, 3 full, 4 live.
     */
    public static class EventBean implements Serializable {

        private String event_id;
        private String title;
        private String final_call;
        private String image;
        private String event_date;
        private String event_week;
        private String event_time;
        private String address;
        private String desc;
        /**
         * apply_number and total_number are strings, so comparing them needs a numeric parse
         * first, and a non-numeric value would throw there.
         */
        private String apply_number;
        private String total_number;
        private String expire_date;
        private String event_type;
        private String live_image;
        private String enrol_status;
        /**
         * The only int field, so an event built without this value reads as 0, which the class
         * comment lists as over.
         */
        private int event_status;
        private String recordid;
        /**
         * live_sign and live_link are plain strings; nothing here ties them to event_status 4.
         */
        private String live_sign;
        private String live_link;

        public String getEvent_id() {
            return event_id;
        }

        public String getTitle() {
            return title;
        }

        public String getFinal_call() {
            return final_call;
        }

        public String getImage() {
            return image;
        }

        public String getEvent_date() {
            return event_date;
        }

        public String getEvent_week() {
            return event_week;
        }

        public String getEvent_time() {
            return event_time;
        }

        public String getAddress() {
            return address;
        }

        public String getDesc() {
            return desc;
        }

        public String getApply_number() {
            return apply_number;
        }

        public String getTotal_number() {
            return total_number;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getEvent_type() {
            return event_type;
        }

        public String getLive_image() {
            return live_image;
        }

        public String getEnrol_status() {
            return enrol_status;
        }

        public int getEvent_status() {
            return event_status;
        }

        public String getRecordid() {
            return recordid;
        }

        public String getLive_sign() {
            return live_sign;
        }

        public String getLive_link() {
            return live_link;
        }
    }

    /**
     * Enrolment rows of the detail reply; Serializable too, because they sit inside the same
     * payload.
     */
    public static class EnrolListBean implements Serializable {

        private String dateadded;
        private String remark;
        /**
         * A string here, unlike the int event_status.
         */
        private String status;
        private String relate_customer;
        private String name;

        public String getDateadded() {
            return dateadded;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getRelate_customer() {
            return relate_customer;
        }

        public String getName() {
            return name;
        }
    }
}
