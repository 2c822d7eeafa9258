/*
 * Holds a version response: Status and Msg strings plus a list of AnDetail entries, each with
 * version code, version number, version content and a url, all kept as strings. It is
 * Serializable, so it can be passed in an Intent or Bundle.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AnVersionBean implements Serializable {

    private String Status;
    private String Msg;
    /**
     * Null until it is set. The getter returns the stored list itself, so changes made by a caller
     * are seen by everyone who holds this bean.
     */
    private ArrayList<AnDetail> Detail;

    public ArrayList<AnDetail> getDetail() {
        return Detail;
    }

    public void setDetail(ArrayList<AnDetail> detail) {
        Detail = detail;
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



    /**
     * A non-static inner class, so each AnDetail keeps a hidden reference to its enclosing
     * AnVersionBean. Serializing an AnDetail on its own also writes that outer bean.
     */
    public class AnDetail implements Serializable {

        private String version_code;
        private String url;
        private String version_no;
        private String version_content;

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion_no() {
            return version_no;
        }

        public void setVersion_no(String version_no) {
            this.version_no = version_no;
        }

        public String getVersion_content() {
            return version_content;
        }

        public void setVersion_content(String version_content) {
            this.version_content = version_content;
        }
    }

}
