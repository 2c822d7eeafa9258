/*
 * Wraps one month's clock-in records, each a sign-in date and time kept as strings.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Clock-in records of one month.
 */
public class ClockInRecordBean extends BaseBean {

    private List<RecordBean> list;

    /**
     * Returns null when the field was never set; it has no initializer.
     */
    public List<RecordBean> getList() {
        return list;
    }

    public static class RecordBean {

        private String sign_in_date;
        private String sign_in_time;

        public String getSign_in_date() {
            return sign_in_date;
        }

        public String getSign_in_time() {
            return sign_in_time;
        }
    }
}
