/*
 * Holds a list of candidate records plus a total, with Status and Msg inherited from BaseBean.
 * Each IntervieweeListBean stores personal details, status display values, three image name and
 * path pairs, and two lists exem_id and exem_name, all as strings. The getters return fields
 * exactly as stored, so any field absent from the data reads as null.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

public class CandidateListBean extends BaseBean {

    /**
     * Kept as a String. Arithmetic needs Integer.parseInt, which throws NumberFormatException on a
     * null or non-numeric value.
     */
    private String total;
    /**
     * Null until it is set. The getter hands out the stored list itself.
     */
    private List<IntervieweeListBean> intervieweeList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<IntervieweeListBean> getIntervieweeList() {
        return intervieweeList;
    }

    public void setIntervieweeList(List<IntervieweeListBean> intervieweeList) {
        this.intervieweeList = intervieweeList;
    }


    /**
     * Serializable so one record can be put in an Intent or Bundle. The two List fields are
     * declared by interface, so writing the object succeeds only if the list instances actually
     * assigned are serializable; otherwise ObjectOutputStream throws NotSerializableException.
     */
    public static class IntervieweeListBean implements Serializable{

        /**
         * in_id and in_invite_id are separate strings with separate accessors, and nothing here
         * links one to the other.
         */
        private String in_id;
        private String in_invite_id;
        private String in_name;
        private String in_education;
        private String in_education_code;
        private String in_job;
        private String in_tel;
        private String in_invite;
        /**
         * Age, gender, salary, child count and child age are all strings. Numeric use needs
         * parsing, and comparing them as strings orders "9" after "12".
         */
        private String in_age;
        private String in_gender;
        private String in_salary;
        private String in_child;
        private String in_child_age;
        private String in_marital_status;
        private String in_industry;
        private String in_district;
        private String in_dateadded;
        private String in_status;
        /**
         * in_status_icon and in_status_color travel with in_status, but no code here checks that
         * they match it.
         */
        private String in_status_icon;
        private String in_status_color;
        /**
         * Each imgN has its own imgN_path field and setter. Nothing ties the two together, so a
         * name and its path have to be updated together by the caller.
         */
        private String img1;
        private String img1_path;
        private String img2;
        private String img2_path;
        private String img3;
        private String img3_path;
        /**
         * exem_id and exem_name are independent lists. Nothing keeps them the same length or in
         * the same order, so code that pairs them by index should check both sizes first.
         */
        private List<String> exem_id;
        private List<String> exem_name;

        /**
         * Accessors do no trimming and no null-to-empty mapping.
         */
        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg1_path() {
            return img1_path;
        }

        public void setImg1_path(String img1_path) {
            this.img1_path = img1_path;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg2_path() {
            return img2_path;
        }

        public void setImg2_path(String img2_path) {
            this.img2_path = img2_path;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public String getImg3_path() {
            return img3_path;
        }

        public void setImg3_path(String img3_path) {
            this.img3_path = img3_path;
        }

        public String getIn_age() {
            return in_age;
        }

        public void setIn_age(String in_age) {
            this.in_age = in_age;
        }

        public String getIn_child() {
            return in_child;
        }

        public void setIn_child(String in_child) {
            this.in_child = in_child;
        }

        public String getIn_child_age() {
            return in_child_age;
        }

        public void setIn_child_age(String in_child_age) {
            this.in_child_age = in_child_age;
        }

        public String getIn_dateadded() {
            return in_dateadded;
        }

        public void setIn_dateadded(String in_dateadded) {
            this.in_dateadded = in_dateadded;
        }

        public String getIn_district() {
            return in_district;
        }

        public void setIn_district(String in_district) {
            this.in_district = in_district;
        }

        public String getIn_education() {
            return in_education;
        }

        public void setIn_education(String in_education) {
            this.in_education = in_education;
        }

        public String getIn_education_code() {
            return in_education_code;
        }

        public void setIn_education_code(String in_education_code) {
            this.in_education_code = in_education_code;
        }

        public String getIn_gender() {
            return in_gender;
        }

        public void setIn_gender(String in_gender) {
            this.in_gender = in_gender;
        }

        public String getIn_id() {
            return in_id;
        }

        public void setIn_id(String in_id) {
            this.in_id = in_id;
        }

        public String getIn_industry() {
            return in_industry;
        }

        public void setIn_industry(String in_industry) {
            this.in_industry = in_industry;
        }

        public String getIn_invite() {
            return in_invite;
        }

        public void setIn_invite(String in_invite) {
            this.in_invite = in_invite;
        }

        public String getIn_invite_id() {
            return in_invite_id;
        }

        public void setIn_invite_id(String in_invite_id) {
            this.in_invite_id = in_invite_id;
        }

        public String getIn_job() {
            return in_job;
        }

        public void setIn_job(String in_job) {
            this.in_job = in_job;
        }

        public String getIn_marital_status() {
            return in_marital_status;
        }

        public void setIn_marital_status(String in_marital_status) {
            this.in_marital_status = in_marital_status;
        }

        public String getIn_name() {
            return in_name;
        }

        public void setIn_name(String in_name) {
            this.in_name = in_name;
        }

        public String getIn_salary() {
            return in_salary;
        }

        public void setIn_salary(String in_salary) {
            this.in_salary = in_salary;
        }

        public String getIn_status() {
            return in_status;
        }

        public void setIn_status(String in_status) {
            this.in_status = in_status;
        }

        public String getIn_status_color() {
            return in_status_color;
        }

        public void setIn_status_color(String in_status_color) {
            this.in_status_color = in_status_color;
        }

        public String getIn_status_icon() {
            return in_status_icon;
        }

        public void setIn_status_icon(String in_status_icon) {
            this.in_status_icon = in_status_icon;
        }

        public String getIn_tel() {
            return in_tel;
        }

        public void setIn_tel(String in_tel) {
            this.in_tel = in_tel;
        }

        public List<String> getExem_id() {
            return exem_id;
        }

        public void setExem_id(List<String> exem_id) {
            this.exem_id = exem_id;
        }

        public List<String> getExem_name() {
            return exem_name;
        }

        public void setExem_name(List<String> exem_name) {
            this.exem_name = exem_name;
        }
    }
}
