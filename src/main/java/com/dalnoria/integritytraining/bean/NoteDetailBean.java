/*
 * Wraps one note in a data object holding its date, time, content text and a list of work entries
 * that carry only a work_id.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * One note for the editor; notedate is dd/MM/yyyy.
 */
public class NoteDetailBean extends BaseBean {

    /**
     * Null unless set, so check it before reading the note.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String notedate;
        private String notetime;
        /**
         * Entries carry only ids; any names shown for them must come from elsewhere.
         */
        private List<NoteworkcontentBean> noteworkcontent;
        private String notecontent;

        public String getNotedate() {
            return notedate;
        }

        public String getNotetime() {
            return notetime;
        }

        public List<NoteworkcontentBean> getNoteworkcontent() {
            return noteworkcontent;
        }

        public String getNotecontent() {
            return notecontent;
        }

        public static class NoteworkcontentBean {

            private String work_id;

            public String getWork_id() {
                return work_id;
            }
        }
    }
}
