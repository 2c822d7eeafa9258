/*
 * Wraps a list of messages, each a title, content and date string with getters only.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * The user's messages.
 */
public class MessageBean extends BaseBean {

    /**
     * Null unless set, since there is no initializer.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String content;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
