/*
 * Holder for Status and Msg strings plus a bm_status string, each returned exactly as set. It does
 * not extend BaseBean.
 */
package com.dalnoria.integritytraining.bean;

public class BMBean {

    private String Status;
    private String Msg;
    private String bm_status;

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

    public String getBm_status() {
        return bm_status;
    }

    public void setBm_status(String bm_status) {
        this.bm_status = bm_status;
    }
}
