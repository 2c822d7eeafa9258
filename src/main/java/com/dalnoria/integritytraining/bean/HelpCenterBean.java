/*
 * Holds the contact form's topics, each a title plus a select flag that starts false and is
 * toggled only through setSelect.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Topic checklist of the contact-us form. select is local state.
 */
public class HelpCenterBean extends BaseBean {

    /**
     * Null unless set; check before iterating.
     */
    private List<TopicBean> topic;

    public List<TopicBean> getTopic() {
        return topic;
    }

    public static class TopicBean {

        private String title;
        private boolean select;

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
