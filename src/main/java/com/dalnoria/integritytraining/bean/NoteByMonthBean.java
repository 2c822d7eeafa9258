/*
 * Holds one month's notes: status and message, a daydata string, a set of status, tip and account
 * fields, and currdata, the list of NoteBean entries. A caller reads the header fields and then
 * walks currdata. Each NoteBean keeps its date, start and end times, customer and text as separate
 * strings. The outer class is not Serializable but NoteBean is, so a single note can be serialized
 * on its own and this wrapper cannot.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按月显示笔记
 */

public class NoteByMonthBean {

    /**
     * Status : 1
     * Msg : 成功(Success)
     * daydata : 11高级
     * google_status : 1
     * google_tip :
     * support_tip
     */

    private String Status;
    private String Msg;
    private String daydata;
    /**
     * google_status, google_tip, gool_account and gool_dateadded are independent strings; nothing
     * checks that they agree.
     */
    private String google_status;
    /**
     * The sample shows google_tip with no value, so callers should handle empty text as well as
     * null.
     */
    private String google_tip;
    private String gool_account;
    private String gool_dateadded;
    private String support_tip;
    /**
     * Null until set, so callers must check before counting or iterating notes.
     */
    private List<NoteBean> currdata;

    public String getStatus() {
        return Status;
    }

    /**
     * Renaming the parameter to Status would turn this into a self-assignment and leave the field
     * unset.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getDaydata() {
        return daydata;
    }

    public void setDaydata(String daydata) {
        this.daydata = daydata;
    }

    public String getGoogle_status() {
        return google_status;
    }

    public void setGoogle_status(String google_status) {
        this.google_status = google_status;
    }

    public String getGoogle_tip() {
        return google_tip;
    }

    public void setGoogle_tip(String google_tip) {
        this.google_tip = google_tip;
    }

    public String getGool_account() {
        return gool_account;
    }

    public void setGool_account(String gool_account) {
        this.gool_account = gool_account;
    }

    public String getGool_dateadded() {
        return gool_dateadded;
    }

    public void setGool_dateadded(String gool_dateadded) {
        this.gool_dateadded = gool_dateadded;
    }

    public String getSupport_tip() {
        return support_tip;
    }

    public void setSupport_tip(String support_tip) {
        this.support_tip = support_tip;
    }

    public List<NoteBean> getCurrdata() {
        return currdata;
    }

    public void setCurrdata(List<NoteBean> currdata) {
        this.currdata = currdata;
    }

    /**
     * Implements Serializable with only String fields, so one note can be serialized without its
     * outer bean.
     */
    public static class NoteBean implements Serializable {

        /**
         * notecontent : asfdafsd
         * work_content : 谈保险
         * notetime : 11:14
         * notedate : 11/22
         * customer_id : 123
         */

        private String notecontent;
        private String customer_name;
        private String work_content;
        /**
         * notetime and notetime_end are separate strings, and nothing checks that the end follows
         * the start. Text comparison matches time order only when both use two-digit hours: "9:30"
         * sorts after "11:14", though "09:30" sorts before it.
         */
        private String notetime;
        private String notetime_end;
        /**
         * The sample notedate is month/day with no year, so notes from different years can share
         * the same value.
         */
        private String notedate;
        private String customer_id;
        /**
         * noteid identifies the note, while customer_id and customer_name are stored separately
         * with no check that they match.
         */
        private String noteid;

        public String getNoteid() {
            return noteid;
        }

        public void setNoteid(String noteid) {
            this.noteid = noteid;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getNotecontent() {
            return notecontent;
        }

        public void setNotecontent(String notecontent) {
            this.notecontent = notecontent;
        }

        public String getNotedate() {
            return notedate;
        }

        public void setNotedate(String notedate) {
            this.notedate = notedate;
        }

        public String getNotetime() {
            return notetime;
        }

        public void setNotetime(String notetime) {
            this.notetime = notetime;
        }

        public String getNotetime_end() {
            return notetime_end;
        }

        public void setNotetime_end(String notetime_end) {
            this.notetime_end = notetime_end;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getWork_content() {
            return work_content;
        }

        public void setWork_content(String work_content) {
            this.work_content = work_content;
        }
    }
}
