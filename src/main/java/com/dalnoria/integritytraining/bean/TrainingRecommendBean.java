/*
 * Defines a Serializable ArticleBean with articleid, name, img and viewd, each with a getter and a
 * setter so code can build one by hand; the outer class declares no fields of its own.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;

/**
 * Training home; its ArticleBean is also built locally for ArticleDetailActivity.
 */
public class TrainingRecommendBean extends BaseBean {

    /**
     * Distinct from the top-level ArticleBean and from ArticleListBean.ArticleBean, which share
     * its simple name; it is the only one of the three that is Serializable, so it can be placed
     * in an Intent or Bundle.
     */
    public static class ArticleBean implements Serializable {

        private String articleid;
        private String name;
        private String img;
        private String viewd;

        public String getArticleid() {
            return articleid;
        }

        public void setArticleid(String articleid) {
            this.articleid = articleid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getViewd() {
            return viewd;
        }

        public void setViewd(String viewd) {
            this.viewd = viewd;
        }
    }
}
