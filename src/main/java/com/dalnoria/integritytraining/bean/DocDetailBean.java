/*
 * Holds a response with Status, Msg and a list of DocDetail entries. Each entry pairs a pdf_id
 * with a documents_id and carries a name, download count, date and pdfPath, all as strings. Only
 * the nested DocDetail is Serializable, so a single entry can go into an Intent but the whole bean
 * cannot.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable and not a BaseBean subclass. Its Status and Msg are declared here instead.
 */
public class DocDetailBean   {

    private String Status;
    private String Msg;
    /**
     * Lower-case list, unlike the capitalised Status and Msg beside it. Anything that maps data
     * keys to field names must use this exact spelling.
     */
    private List<DocDetail> list;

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

    public List<DocDetail> getList() {
        return list;
    }

    public void setList(List<DocDetail> list) {
        this.list = list;
    }

    public static class DocDetail implements Serializable{

        private String pdf_id;
        private String documents_id;
        private String name;
        /**
         * A String, so counting or sorting by downloads requires parsing first.
         */
        private String download_times;
        private String date;
        /**
         * Written in camelCase while its neighbours use snake_case. Name-based mapping has to
         * match pdfPath exactly.
         */
        private String pdfPath;

        public String getPdfPath() {
            return pdfPath;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public String getPdf_id() {
            return pdf_id;
        }

        public void setPdf_id(String pdf_id) {
            this.pdf_id = pdf_id;
        }

        public String getDocuments_id() {
            return documents_id;
        }

        public void setDocuments_id(String documents_id) {
            this.documents_id = documents_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDownload_times() {
            return download_times;
        }

        public void setDownload_times(String download_times) {
            this.download_times = download_times;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
