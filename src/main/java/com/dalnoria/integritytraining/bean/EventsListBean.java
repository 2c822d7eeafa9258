/*
 * Holds one day's list of events. The outer bean adds daydata and the event list to whatever
 * BaseBean provides, and each nested EventBean keeps an event's fields as raw strings. Callers get
 * the list and then read each item's getters. No field is parsed, checked or given a default.
 * Every value, counts and dates included, stays null until its setter runs, and the caller must
 * convert it.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

public class EventsListBean extends BaseBean{


    /**
     * Kept exactly as given; nothing here splits or parses it.
     */
    private String daydata;
    /**
     * Null rather than empty until setEvent runs, so callers must check it before iterating.
     */
    private List<EventBean> event;

    public String getDaydata() {
        return daydata;
    }

    public void setDaydata(String daydata) {
        this.daydata = daydata;
    }

    public List<EventBean> getEvent() {
        return event;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getEvent.
     */
    public void setEvent(List<EventBean> event) {
        this.event = event;
    }

    /**
     * Does not implement Serializable, so Java serialization of an instance fails with
     * NotSerializableException.
     */
    public static class EventBean {

        private String address;
        private String title;
        private String final_call;
        /**
         * event_date, event_week, event_time and expire_date are separate strings; nothing ties
         * them together or checks their format.
         */
        private String event_date;
        private String desc;
        private String event_week;
        private String event_time;
        private String expire_date;
        /**
         * event_status, status_color, event_status_icon and event_status_id are set one by one, so
         * changing one does not update the others.
         */
        private String event_status;
        private String status_color;
        private String event_status_icon;
        private String event_id;
        private String category_name;
        private String event_type;
        /**
         * total_number and apply_number are counts held as text and must be parsed before
         * comparing. As text "10" sorts before "9", while as numbers 9 comes first.
         */
        private String total_number;
        private String apply_number;
        private String event_status_id;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFinal_call() {
            return final_call;
        }

        public void setFinal_call(String final_call) {
            this.final_call = final_call;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEvent_date() {
            return event_date;
        }

        public void setEvent_date(String event_date) {
            this.event_date = event_date;
        }

        public String getEvent_week() {
            return event_week;
        }

        public void setEvent_week(String event_week) {
            this.event_week = event_week;
        }

        public String getEvent_time() {
            return event_time;
        }

        public void setEvent_time(String event_time) {
            this.event_time = event_time;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public String getEvent_status() {
            return event_status;
        }

        public void setEvent_status(String event_status) {
            this.event_status = event_status;
        }

        public String getStatus_color() {
            return status_color;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public String getEvent_status_icon() {
            return event_status_icon;
        }

        public void setEvent_status_icon(String event_status_icon) {
            this.event_status_icon = event_status_icon;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getApply_number() {
            return apply_number;
        }

        public void setApply_number(String apply_number) {
            this.apply_number = apply_number;
        }

        public String getEvent_status_id() {
            return event_status_id;
        }

        public void setEvent_status_id(String event_status_id) {
            this.event_status_id = event_status_id;
        }
    }
}
