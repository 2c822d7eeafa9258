/*
 * Plain holder for three strings, Status, Msg and Tip. It declares Status and Msg itself instead
 * of extending BaseBean.
 */
package com.dalnoria.integritytraining.bean;

public class ApplyGoogleBean {

    private String Status;
    private String Msg;
    private String Tip;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }
}
