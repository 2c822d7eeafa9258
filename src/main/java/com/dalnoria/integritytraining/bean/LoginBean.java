/*
 * Carries the login reply: status, message, three named URL strings, two URL lists and a list of
 * Customer entries. The nested Customer also implements Serializable, and ArrayList is
 * serializable, so the whole object graph can go through Java serialization.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginBean implements Serializable {

    /**
     * Status : 1
     * Msg : 成功(Success)
     * fxhURL : http://www.baidu.com
     * zthURL : http://www.baidu2.com
     * tjhdURL : http://www.baidu3.com
     */

    private String Status;
    private String Msg;
    private String fxhURL;
    private String zthURL;
    private String tjhdURL;
    /**
     * URL and SearchURL are declared as ArrayList rather than List, so their setters accept only
     * ArrayList instances. Both stay null until set.
     */
    private ArrayList<String> URL;
    private ArrayList<String> SearchURL;
    /**
     * The field shares its name with the nested Customer type. Java tells them apart by position:
     * in a type slot Customer means the class, and in an expression it means this field.
     */
    private ArrayList<Customer> Customer;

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

    public String getFxhURL() {
        return fxhURL;
    }

    public void setFxhURL(String fxhURL) {
        this.fxhURL = fxhURL;
    }

    public String getZthURL() {
        return zthURL;
    }

    public void setZthURL(String zthURL) {
        this.zthURL = zthURL;
    }

    public String getTjhdURL() {
        return tjhdURL;
    }

    public void setTjhdURL(String tjhdURL) {
        this.tjhdURL = tjhdURL;
    }

    public ArrayList<String> getURL() {
        return URL;
    }

    public void setURL(ArrayList<String> URL) {
        this.URL = URL;
    }

    public ArrayList<String> getSearchURL() {
        return SearchURL;
    }

    public void setSearchURL(ArrayList<String> SearchURL) {
        this.SearchURL = SearchURL;
    }

    public ArrayList<Customer> getCustomer() {
        return Customer;
    }

    /**
     * this.Customer is needed because the parameter of the same name hides the field.
     */
    public void setCustomer(ArrayList<Customer> Customer) {
        this.Customer = Customer;
    }

    /**
     * Keeps id, customer and group_id as strings, so ids are compared as text: "01" and "1" are
     * unequal.
     */
    public static class Customer implements Serializable{
        /**
         * id : 2
         */

        private String id;
        private String customer;
        private String group_id;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }
    }
}
