/*
 * Holds one article's name, date, viewd and content; each field has only a getter, so nothing here
 * changes it after the object is built.
 */
package com.dalnoria.integritytraining.bean;

/**
 * Response of articledetail.php: one article, content is HTML.
 */
public class ArticleBean extends BaseBean {

    private String name;
    private String date;
    private String viewd;
    private String content;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getViewd() {
        return viewd;
    }

    public String getContent() {
        return content;
    }
}
