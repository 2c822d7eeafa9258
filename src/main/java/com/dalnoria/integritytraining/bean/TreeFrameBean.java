/*
 * Holds one level of an organisation tree as a flat list of members. Each member has parent_id,
 * name, type, access right, offline_status and telephone as strings, plus a level number and an
 * offlineList of child members that starts empty.
 */
package com.dalnoria.integritytraining.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the organisation tree. level and offlineList are filled in locally.
 */
public class TreeFrameBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String parent_id;
        private String customer_name;
        private String customer_type;
        private String access_right;
        private String offline_status;
        private String telephone;
        /**
         * Defaults to 0 until setLevel is called.
         */
        private int level;
        /**
         * Starts as an empty ArrayList so children can be added at once; getOfflineList returns
         * this same list, so adding to the returned list changes this member.
         */
        private List<ListBean> offlineList = new ArrayList<>();

        public String getParent_id() {
            return parent_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getAccess_right() {
            return access_right;
        }

        public String getOffline_status() {
            return offline_status;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<ListBean> getOfflineList() {
            return offlineList;
        }
    }
}
