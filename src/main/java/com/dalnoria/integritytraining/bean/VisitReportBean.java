/*
 * Holds a monthly visit-statistics response: a total kept as a string, plus a list of report
 * entries. Its nested VisitListBean is a separate class from the top-level bean.VisitListBean
 * despite the shared name. It adds newamt, lacks the visit id, dates and name lists, and is not
 * Serializable, so it cannot go into an Intent extra as it stands.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Monthly visit statistics.
 */
public class VisitReportBean extends BaseBean {

    private String total;
    /**
     * Refers to the nested VisitReportBean.VisitListBean, not the top-level class of the same
     * name.
     */
    private List<VisitListBean> visitList;

    public String getTotal() {
        return total;
    }

    public List<VisitListBean> getVisitList() {
        return visitList;
    }

    public static class VisitListBean {

        private String remark;
        private String transdate;
        private String transrate;
        private String transamt;
        private String newamt;
        private String img1;
        private String img2;
        private String img3;

        public String getRemark() {
            return remark;
        }

        public String getTransdate() {
            return transdate;
        }

        public String getTransrate() {
            return transrate;
        }

        public String getTransamt() {
            return transamt;
        }

        public String getNewamt() {
            return newamt;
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
    }
}
