/*
 * Holds one user's profile reply: status, message, contact details, two code strings, a parent
 * name, an access right and bm_id, all as text. It implements Serializable and has only String
 * fields, so the whole object can pass through Java serialization.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;

public class InfoBean implements Serializable{

    /**
     * Status : 0
     * Msg : 问题(Error)
     * qrcode
     */

    private String Status;
    /**
     * Msg and Status start with capitals, and their setters take lower-case parameters so the
     * plain assignment reaches the field.
     */
    private String Msg;
    private String customer;
    private String telephone;
    private String email;
    /**
     * qrcode and card_qrcode are independent; setting one leaves the other unchanged.
     */
    private String qrcode;
    private String card_qrcode;
    private String parent_name;
    /**
     * access_right is raw text; any rights check must compare or parse it elsewhere.
     */
    private String access_right;
    private String bm_id;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCard_qrcode() {
        return card_qrcode;
    }

    public void setCard_qrcode(String card_qrcode) {
        this.card_qrcode = card_qrcode;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getAccess_right() {
        return access_right;
    }

    public void setAccess_right(String access_right) {
        this.access_right = access_right;
    }

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }
}
