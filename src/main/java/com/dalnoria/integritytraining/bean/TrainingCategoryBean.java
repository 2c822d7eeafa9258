/*
 * Holds one set of Training-tab categories, each with cateid, name, icon and a select flag that
 * starts false.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Class, information or file categories of the Training tab. select is local state.
 */
public class TrainingCategoryBean extends BaseBean {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String cateid;
        private String name;
        private String icon;
        /**
         * Toggled through setSelect; nothing here clears the other entries, so keeping a single
         * selection is up to the code that sets it.
         */
        private boolean select;

        public String getCateid() {
            return cateid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
