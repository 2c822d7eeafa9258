/*
 * Holds one page of candidates plus a total count. Each candidate has invitation_date, name,
 * invitation_name, a list of exem_name strings and a progress_list of steps; each step has show,
 * icon, status_name, status_color and follow_up_date.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Schedule overview of the candidates, paged.
 */
public class ProgressListBean extends BaseBean {

    /**
     * A string; deciding whether more pages remain needs a parse, and Integer.parseInt throws
     * NumberFormatException on a blank or non-numeric value.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String invitation_date;
        private String name;
        private String invitation_name;
        /**
         * A list, not one string, so joining the names for display is left to the caller.
         */
        private List<String> exem_name;
        private List<ProgressBean> progress_list;

        public String getInvitation_date() {
            return invitation_date;
        }

        public String getName() {
            return name;
        }

        public String getInvitation_name() {
            return invitation_name;
        }

        public List<String> getExem_name() {
            return exem_name;
        }

        public List<ProgressBean> getProgress_list() {
            return progress_list;
        }

        /**
         * show "1" marks a reached step; status_color is #RRGGBB.
         */
        public static class ProgressBean {

            /**
             * A string compared against "1", so "0", null or any other value all read as not
             * reached.
             */
            private String show;
            private String icon;
            private String status_name;
            /**
             * Turning this into a colour, as with Color.parseColor, works for "#1E88E5" but throws
             * on null or a value without the leading #.
             */
            private String status_color;
            private String follow_up_date;

            public String getShow() {
                return show;
            }

            public String getIcon() {
                return icon;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getFollow_up_date() {
                return follow_up_date;
            }
        }
    }
}
