/*
 * Wraps one category's customer resources, each an id, image, title, introduction and three tab
 * strings, all read through getters only.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Customer resources of one category.
 */
public class CustomerResourceListBean extends BaseBean {

    private List<CustomerRescourceBean> list;

    /**
     * Null unless set, since the field has no initializer.
     */
    public List<CustomerRescourceBean> getList() {
        return list;
    }

    /**
     * Spelled CustomerRescourceBean; every reference must use this exact name.
     */
    public static class CustomerRescourceBean {

        private String id;
        private String image;
        private String title;
        private String introduction;
        /**
         * Three separate tab fields rather than a list, so a fourth tab would need a new field and
         * getter.
         */
        private String tab1;
        private String tab2;
        private String tab3;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getTab1() {
            return tab1;
        }

        public String getTab2() {
            return tab2;
        }

        public String getTab3() {
            return tab3;
        }
    }
}
