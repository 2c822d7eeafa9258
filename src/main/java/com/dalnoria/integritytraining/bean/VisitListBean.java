/*
 * Holds a parsed visit-record response: a list of visit items, where each item carries dates, a
 * remark, transaction figures, up to three image values and four lists of named entries. No
 * setters or constructors are declared, so whatever fills these objects must set the fields
 * directly. The item and name classes are Serializable, so an item and its nested name lists can
 * be placed in an Intent extra.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Visit records; an item travels in an Intent to AddRecordActivity.
 */
public class VisitListBean extends BaseBean {

    /**
     * May be null if never set; the getter returns this same list instance, not a copy.
     */
    private List<VisitListItemBean> visitList;

    public List<VisitListItemBean> getVisitList() {
        return visitList;
    }

    /**
     * visitdate is dd/MM/yyyy, transdate MM/yyyy.
     */
    public static class VisitListItemBean implements Serializable {

        /**
         * Every value is a String, so dates, rates and amounts arrive unparsed, and callers do any
         * conversion.
         */
        private String visitid;
        private String visitdate;
        private String remark;
        private String transrate;
        private String transdate;
        private String transamt;
        private String nextdate;
        private String img1;
        private String img2;
        private String img3;
        /**
         * The four name lists all reuse NameBean, which carries only a name, so topic, product,
         * next product and doc entries share one shape.
         */
        private List<NameBean> topic;
        private List<NameBean> product;
        private List<NameBean> nextproduct;
        private List<NameBean> doc;

        public String getVisitid() {
            return visitid;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public String getRemark() {
            return remark;
        }

        public String getTransrate() {
            return transrate;
        }

        public String getTransdate() {
            return transdate;
        }

        public String getTransamt() {
            return transamt;
        }

        public String getNextdate() {
            return nextdate;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public List<NameBean> getTopic() {
            return topic;
        }

        public List<NameBean> getProduct() {
            return product;
        }

        public List<NameBean> getNextproduct() {
            return nextproduct;
        }

        public List<NameBean> getDoc() {
            return doc;
        }
    }

    /**
     * Serializable because each Serializable item holds lists of these, and serializing the item
     * serializes them too.
     */
    public static class NameBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
