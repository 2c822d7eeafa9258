package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Customer-resource categories; cateid goes to CustomerResourceFragment.
 */
public class CustomerCateBean extends BaseBean {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String cateid;
        private String name;

        public String getCateid() {
            return cateid;
        }

        public String getName() {
            return name;
        }
    }
}
