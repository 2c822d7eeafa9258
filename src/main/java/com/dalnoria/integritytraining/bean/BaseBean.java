/*
 * Shared base with a Msg and a Status string and plain accessors. CandidateFilterBean,
 * CandidateListBean, ContactBean and DocListBean inherit from it.
 */
package com.dalnoria.integritytraining.bean;

public class BaseBean {
    private String Msg;
    private String Status;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
