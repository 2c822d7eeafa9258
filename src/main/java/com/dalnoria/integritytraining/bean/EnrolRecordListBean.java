/*
 * Wraps the user's enrolment records; each EnrolListBean describes one enrolment for an event,
 * with title, address, date, image, check-in state and times, add date and time, remark, status,
 * ids and event type, plus a GuestBean list for the guests tied to it. All values are strings
 * except gueststatus, an int, and the nested guest list. No field has a setter, so each comes only
 * from how the object is built.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * The user's enrolment records with their guests.
 */
public class EnrolRecordListBean extends BaseBean {

    private List<EnrolListBean> enrolList;

    public List<EnrolListBean> getEnrolList() {
        return enrolList;
    }

    public static class EnrolListBean {

        private String title;
        private String address;
        private String eventdate;
        private String image;
        private String checkin_status_name;
        private String checkin_status;
        /**
         * Null rather than empty when the field was never set; check before iterating.
         */
        private List<GuestBean> guest;
        private String add_date;
        private String add_time;
        private String checkin_date;
        private String checkin_time;
        private String remark;
        /**
         * status and status_num are separate strings, and nothing here keeps them consistent with
         * each other.
         */
        private String status;
        private String status_num;
        private String eventid;
        private String recordid;
        private String event_type;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getEventdate() {
            return eventdate;
        }

        public String getImage() {
            return image;
        }

        public String getCheckin_status_name() {
            return checkin_status_name;
        }

        public String getCheckin_status() {
            return checkin_status;
        }

        public List<GuestBean> getGuest() {
            return guest;
        }

        public String getAdd_date() {
            return add_date;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCheckin_date() {
            return checkin_date;
        }

        public String getCheckin_time() {
            return checkin_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_num() {
            return status_num;
        }

        public String getEventid() {
            return eventid;
        }

        public String getRecordid() {
            return recordid;
        }

        public String getEvent_type() {
            return event_type;
        }

        /**
         * gueststatus 0 is a cancelled guest.
         */
        public static class GuestBean {

            private String guestname;
            private String guesttel;
            /**
             * An int, so a guest built without this value reads as 0, which the class comment
             * treats as cancelled.
             */
            private int gueststatus;
            /**
             * Each guest carries its own recordid, held apart from the enclosing record's
             * recordid.
             */
            private String recordid;

            public String getGuestname() {
                return guestname;
            }

            public String getGuesttel() {
                return guesttel;
            }

            public int getGueststatus() {
                return gueststatus;
            }

            public String getRecordid() {
                return recordid;
            }
        }
    }
}
