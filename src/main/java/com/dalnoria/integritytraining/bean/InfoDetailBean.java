/*
 * Holds one profile: Status and Msg, then id, name, type, access right, telephone and email, all
 * strings with getters only. It declares Status and Msg itself instead of extending BaseBean, and
 * implements Serializable so it can be put whole into an Intent extra; any field added must be
 * Serializable too.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;

/**
 * Profile of the user or of a team member; travels whole in an Intent to InfoActivity.
 */
public class InfoDetailBean implements Serializable {

    private String Status;
    private String Msg;
    private String customer_id;
    private String customer_name;
    private String customer_type;
    private String access_right;
    private String telephone;
    private String email;

    public String getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public String getAccess_right() {
        return access_right;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }
}
