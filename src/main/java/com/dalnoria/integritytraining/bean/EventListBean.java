/*
 * Holds an event list response: Status and Msg strings plus a list of EventBean entries. Each
 * entry describes one event with a title, description, separate date, weekday and time strings, an
 * expiry date, status text and colour, image, address, id, total and applied counts, and a
 * final_call value. Every value is a plain string, stored and returned without parsing or checks.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Does not extend BaseBean and is not Serializable.
 */
public class EventListBean  {

    private String Status;
    private String Msg;
    /**
     * Null until it is set. The getter returns the stored list itself, so callers share one list.
     */
    private List<EventBean> event;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<EventBean> getEvent() {
        return event;
    }

    public void setEvent(List<EventBean> event) {
        this.event = event;
    }

    /**
     * Static nested and not Serializable, so an EventBean cannot be passed as a Serializable extra
     * without converting it first.
     */
    public static class EventBean {

        private String title;
        private String desc;
        /**
         * Date, weekday and time are kept as three separate strings with no combined timestamp.
         * Comparing or sorting events by time means building a value from these fields first.
         */
        private String event_date;
        private String event_week;
        private String event_time;
        private String expire_date;
        /**
         * status_color is stored beside event_status, but nothing here checks that the two agree.
         */
        private String event_status;
        private String status_color;
        private String image;
        private String address;
        private String event_id;
        /**
         * total_number and apply_number are strings. Comparing them needs both parsed first,
         * because as strings "9".compareTo("12") is positive.
         */
        private String total_number;
        private String apply_number;
        /**
         * Stored and returned as an uninterpreted string.
         */
        private String final_call;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getFinal_call() {
            return final_call;
        }

        public void setFinal_call(String final_call) {
            this.final_call = final_call;
        }
    }
}
