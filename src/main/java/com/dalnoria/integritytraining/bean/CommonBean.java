/*
 * Response holder whose Status is an int, not a string like the other beans. Its message is
 * URL-decoded as UTF-8 each time it is read.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CommonBean implements Serializable {

    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Decoding happens on every call and leaves the stored Msg unchanged. For example, a stored
     * "a+b%21" is returned as "a b!". A null Msg returns null. A malformed escape such as "%zz"
     * throws IllegalArgumentException, which this catch does not handle.
     */
    public String getMsg() {
        try {
            return Msg == null ? null : URLDecoder.decode(Msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
