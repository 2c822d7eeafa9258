/*
 * Holds team members, each with name, type, access right, telephone, an open flag and an offline
 * list of downline members. Downline entries carry the same four strings but no list of their own,
 * so the nesting stops at two levels.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Team members with their downlines. open is local state.
 */
public class TeamFrameBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String customer_name;
        private String customer_type;
        private String access_right;
        private String telephone;
        /**
         * Defaults to false, so each member starts closed until setOpen(true) is called.
         */
        private boolean open;
        /**
         * Null rather than empty when not set; check before counting or showing downlines.
         */
        private List<OfflineBean> offline;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getAccess_right() {
            return access_right;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<OfflineBean> getOffline() {
            return offline;
        }

        /**
         * Has no open flag or offline list, so a downline entry cannot itself be opened.
         */
        public static class OfflineBean {

            private String customer_name;
            private String customer_type;
            private String access_right;
            private String telephone;

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_type() {
                return customer_type;
            }

            public String getAccess_right() {
                return access_right;
            }

            public String getTelephone() {
                return telephone;
            }
        }
    }
}
