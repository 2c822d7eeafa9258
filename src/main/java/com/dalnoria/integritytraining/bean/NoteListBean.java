/*
 * Holds a note list grouped by day. The reply has status and message, then a data list of
 * DataBean, each with week and date labels and its own notelist of NotelistBean entries. Callers
 * walk two levels, data and then notelist, and each level can be null until its setter runs. None
 * of these classes implements Serializable.
 */
package com.dalnoria.integritytraining.bean;

import java.util.ArrayList;

public class NoteListBean {

    private String Status;
    private String Msg;
    /**
     * Declared as ArrayList, so setData accepts only that type and not any List.
     */
    private ArrayList<DataBean> data;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One day's group; week and date label the group, while each note inside also carries its own
     * noteweek and notedate.
     */
    public static class DataBean {

        private String week;
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }


        /**
         * Declared after the accessors above; field order here has no effect on behaviour.
         */
        private ArrayList<NotelistBean> notelist;

        public ArrayList<NotelistBean> getNotelist() {
            return notelist;
        }

        public void setNotelist(ArrayList<NotelistBean> notelist) {
            this.notelist = notelist;
        }


        /**
         * One note within a day, with time, customer and content held as text. A null notelist
         * throws on iteration, while an empty one just yields no notes.
         */
        public static class NotelistBean {

            private String noteweek;
            /**
             * notetime_end is held apart from notetime with no check that it comes later.
             */
            private String notetime_end;
            private String notetime;
            private String notedate;
            private String customer_name;
            private String work_content;
            private String customer_id;

            /**
             * noteid : 1
             */

            private String notecontent;
            private String noteid;

            public String getNoteid() {
                return noteid;
            }

            public void setNoteid(String noteid) {
                this.noteid = noteid;
            }

            public String getNotecontent() {
                return notecontent;
            }

            public void setNotecontent(String notecontent) {
                this.notecontent = notecontent;
            }

            public String getNoteweek() {
                return noteweek;
            }


            public void setNoteweek(String noteweek) {
                this.noteweek = noteweek;
            }

            public String getNotedate() {
                return notedate;
            }

            public void setNotedate(String notedate) {
                this.notedate = notedate;
            }

            public String getNotetime_end() {
                return notetime_end;
            }

            public void setNotetime_end(String notetime_end) {
                this.notetime_end = notetime_end;
            }

            public String getNotetime() {
                return notetime;
            }

            public void setNotetime(String notetime) {
                this.notetime = notetime;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getWork_content() {
                return work_content;
            }

            public void setWork_content(String work_content) {
                this.work_content = work_content;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }
        }
    }
}
