/*
 * Wraps one page of members; each MemberBean gives id, name, type, telephone, membership and
 * bm_name as strings.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Members list, paged.
 */
public class MemberListBean extends BaseBean {

    /**
     * Holds only the current page; nothing here records page numbers or totals, so paging state
     * sits with the caller.
     */
    private List<MemberBean> list;

    public List<MemberBean> getList() {
        return list;
    }

    public static class MemberBean {

        /**
         * A string, so ids compare with equals rather than ==.
         */
        private String customer_id;
        private String customer_name;
        private String customer_type;
        private String telephone;
        private String membership;
        private String bm_name;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMembership() {
            return membership;
        }

        public String getBm_name() {
            return bm_name;
        }
    }
}
