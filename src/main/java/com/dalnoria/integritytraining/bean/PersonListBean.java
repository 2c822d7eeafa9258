/*
 * Wraps the people list in data, each entry with id, name and a select flag. It does not extend
 * BaseBean and reads Status as an int, so a reply without Status reads as 0.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * People whose notes the user may view. Status is an int here.
 */
public class PersonListBean {

    private int Status;
    private List<DataBean> data;

    public int getStatus() {
        return Status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Defaults to false and changes only through setSelect.
         */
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
