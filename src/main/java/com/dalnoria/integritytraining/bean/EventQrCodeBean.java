/*
 * Holds two string ids, admin_id and product_id, with plain accessors. Unlike the response beans
 * in this package, it has no Status or Msg.
 */
package com.dalnoria.integritytraining.bean;

public class EventQrCodeBean {

    private String admin_id;
    private String product_id;

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
