/*
 * Wraps the article list as nested ArticleBean items, each carrying name, viewd, time, date, img
 * and articleid as strings with getters only.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Article list of the Training tab (v2/articlelist.php and articlelist.php).
 */
public class ArticleListBean extends BaseBean {

    private List<ArticleBean> list;

    /**
     * Returns null if nothing set the field, since it has no initializer.
     */
    public List<ArticleBean> getList() {
        return list;
    }

    /**
     * A nested type distinct from the top-level ArticleBean in this package; code that imports
     * both must qualify one of them.
     */
    public static class ArticleBean {

        private String name;
        private String viewd;
        private String time;
        private String date;
        private String img;
        private String articleid;

        public String getName() {
            return name;
        }

        public String getViewd() {
            return viewd;
        }

        public String getTime() {
            return time;
        }

        public String getDate() {
            return date;
        }

        public String getImg() {
            return img;
        }

        public String getArticleid() {
            return articleid;
        }
    }
}
