/*
 * Supplies the editor's two option lists: time slots with a name and code, and note types with an
 * id and name. Both entry types carry a select flag, false by default and changed through
 * setSelect; nothing here limits it to one selection.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Option lists of the note editor. select is local state.
 */
public class NoteFilterBean extends BaseBean {

    private List<TimelistBean> timelist;
    private List<NoteTypeBean> note_type;

    public List<TimelistBean> getTimelist() {
        return timelist;
    }

    public List<NoteTypeBean> getNote_type() {
        return note_type;
    }

    public static class TimelistBean {

        private String time_name;
        private String time_code;
        private boolean select;

        public String getTime_name() {
            return time_name;
        }

        public String getTime_code() {
            return time_code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Separate from TimelistBean even though both hold a label and select flag, since slots key on
     * time_code and types on id.
     */
    public static class NoteTypeBean {

        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
