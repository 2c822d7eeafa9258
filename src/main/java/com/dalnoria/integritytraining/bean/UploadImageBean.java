/*
 * Holds an image upload reply: a numeric status, a message and the returned image string.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;

public class UploadImageBean implements Serializable {


    /**
     * Status : 1
     * Msg : 成功:Success
     */

    private int Status;
    private String Msg;
    private String image;

    /**
     * Status is an int here, unlike the String status in the other beans, so an unset value reads
     * as 0 rather than null.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
