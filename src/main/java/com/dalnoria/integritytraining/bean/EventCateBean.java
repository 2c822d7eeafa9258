/*
 * Carries the home screen's event categories and banner icons. Category entries implement
 * Serializable so they can be placed in fragment arguments, and each has a selector flag that
 * starts false and changes only through setSelector.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Event categories (home tabs) and the two banners.
 */
public class EventCateBean extends BaseBean {

    private List<BannerBean> banner;
    private List<CategoryBean> category;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class BannerBean {

        /**
         * Only the icon is kept for each banner.
         */
        private String icon;

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Passed to the home fragments in their arguments. selector is local state.
     */
    public static class CategoryBean implements Serializable {

        /**
         * The cateid and name come from the reply with getters only; selector is the sole mutable
         * field.
         */
        private String cateid;
        private String name;
        private boolean selector;

        public String getCateid() {
            return cateid;
        }

        public String getName() {
            return name;
        }

        public boolean getSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
