/*
 * Holds one invitation's progress reply on top of BaseBean: its id, date, invitation name, name
 * and recruit value, a data list of DataBean steps, and an exem_name list of strings. Each
 * DataBean is one status step with its colour, icon, remark and follow-up details, all as text.
 * Callers read the header fields and then iterate data. Both lists stay null until set.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

public class ProgressDetailBean extends BaseBean{


    private String in_id;
    private String invitation_date;
    private String invitation_name;
    private String name;
    /**
     * recruit stays plain text; nothing converts it to a flag or number.
     */
    private String recruit;
    private List<DataBean> data;
    /**
     * exem_name is independent of data, so its length need not match the number of steps.
     */
    private List<String> exem_name;


    public String getIn_id() {
        return in_id;
    }

    public void setIn_id(String in_id) {
        this.in_id = in_id;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public void setInvitation_date(String invitation_date) {
        this.invitation_date = invitation_date;
    }

    public String getInvitation_name() {
        return invitation_name;
    }

    public void setInvitation_name(String invitation_name) {
        this.invitation_name = invitation_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<String> getExem_name() {
        return exem_name;
    }

    public void setExem_name(List<String> exem_name) {
        this.exem_name = exem_name;
    }

    /**
     * Implements Serializable with only String fields, so a single step can be serialized without
     * the outer bean.
     */
    public static class DataBean implements Serializable {
        /**
         * status_id : 46
         * status_name : 預約面試
         * action : 3
         * status_color : 5abbb2
         * remark :
         * follow_up_date : 11/16/2018 12:00
         * status_step : 3
         */

        private String status_id;
        /**
         * status_name and status_id are separate from status_step. The sample pairs id 46 with
         * step 3, so the id cannot serve as the step's position.
         */
        private String status_name;
        /**
         * action is text (3 in the sample) and must be parsed before any numeric comparison.
         */
        private String action;
        /**
         * Stored exactly as given; the sample colour is six hex digits with no leading #.
         */
        private String status_color;
        private String remark;
        /**
         * follow_up_date holds date and time in one string in month/day/year form, so sorting
         * steps by it as text misorders dates across months and years.
         */
        private String follow_up_date;
        private String status_step;
        private String follow_up_name;
        private String icon;
        /**
         * follow_id is a separate identifier from status_id.
         */
        private String follow_id;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public String getStatus_id() {
            return status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }


        public String getStatus_color() {
            return status_color;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFollow_up_date() {
            return follow_up_date;
        }

        public void setFollow_up_date(String follow_up_date) {
            this.follow_up_date = follow_up_date;
        }

        public String getStatus_step() {
            return status_step;
        }

        public void setStatus_step(String status_step) {
            this.status_step = status_step;
        }

        public String getFollow_up_name() {
            return follow_up_name;
        }

        public void setFollow_up_name(String follow_up_name) {
            this.follow_up_name = follow_up_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
