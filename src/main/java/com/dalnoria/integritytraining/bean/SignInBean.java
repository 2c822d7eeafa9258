package com.dalnoria.integritytraining.bean;

/**
 * Content of a clock-in QR code, parsed with Gson; sign_in_date is yyyy-MM-dd.
 */
public class SignInBean {

    private String sign_in_date;
    private String type;
    private String sign;

    public String getSign_in_date() {
        return sign_in_date;
    }

    public String getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }
}
