package com.dalnoria.integritytraining.bean;

/**
 * Single visit record; Status is an int here.
 */
public class SingleVisitBean {

    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }
}
