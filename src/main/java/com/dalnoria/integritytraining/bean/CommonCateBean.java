/*
 * Holds a category list where each entry pairs a cateid with a name; CustomerCateBean extends it
 * without adding anything.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Article or document categories (v1).
 */
public class CommonCateBean extends BaseBean {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * A plain id-and-name pair with getters only.
     */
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
