/*
 * Adds a Tip string to the Status and Msg inherited from BaseBean.
 */
package com.dalnoria.integritytraining.bean;

public class ContactBean extends BaseBean{

    private String Tip;

    public String getTip() {
        return Tip;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }
}
