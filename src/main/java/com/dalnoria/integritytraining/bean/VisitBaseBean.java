/*
 * Holds the visit editor's option lists: customers with id and name, and products, topics, visit
 * dates, pct and documents that share OptionBean's id, title and check flag. The five empty
 * subclasses give each list its own element type while reusing one shape, so a change to
 * OptionBean reaches all five. Every type implements Serializable, so the whole object can go into
 * an Intent extra.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Option lists of the visit editor and filter; travels in an Intent. Status is an int here; check is local state.
 */
public class VisitBaseBean implements Serializable {

    /**
     * An int, so a reply without Status reads as 0.
     */
    private int Status;
    private List<CustomerBean> customer;
    private List<ProductBean> product;
    private List<TopicBean> topic;
    private List<VisitdateBean> visitdate;
    private List<PctBean> pct;
    private List<DocumentBean> document;

    public int getStatus() {
        return Status;
    }

    public List<CustomerBean> getCustomer() {
        return customer;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public List<VisitdateBean> getVisitdate() {
        return visitdate;
    }

    public List<PctBean> getPct() {
        return pct;
    }

    public List<DocumentBean> getDocument() {
        return document;
    }

    /**
     * Has no check flag, unlike the OptionBean lists.
     */
    public static class CustomerBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** One choice of the editor's and the filter's lists; the visit dates and probabilities carry no id. */
    public static class OptionBean implements Serializable {

        /**
         * Null for VisitdateBean and PctBean entries, per the class comment, so code that keys
         * entries by id must fall back on title for those two.
         */
        private String id;
        private String title;
        /**
         * Starts false; setCheck changes it, and nothing here limits how many entries are checked.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class ProductBean extends OptionBean {
    }

    public static class TopicBean extends OptionBean {
    }

    public static class VisitdateBean extends OptionBean {
    }

    public static class PctBean extends OptionBean {
    }

    public static class DocumentBean extends OptionBean {
    }
}
