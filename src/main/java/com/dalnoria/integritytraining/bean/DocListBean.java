/*
 * Holds a document list: the Status and Msg inherited from BaseBean, plus DocBean entries that
 * each have an id, name, download count and date as strings.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

public class DocListBean extends BaseBean{

    /**
     * Null until it is set. The getter returns the stored list itself.
     */
    private List<DocBean> list;

    public List<DocBean> getList() {
        return list;
    }

    public void setList(List<DocBean> list) {
        this.list = list;
    }


    /**
     * Serializable on its own, so a single entry can be passed between screens even though the
     * outer bean is not.
     */
    public static class DocBean implements Serializable{

        /**
         * Spelled documentsid, without the underscore used in DocDetail's documents_id, so values
         * have to be copied between the two types through their getters rather than matched by
         * name.
         */
        private String documentsid;
        private String name;
        private String download_times;
        private String date;

        public String getDocumentsid() {
            return documentsid;
        }

        public void setDocumentsid(String documentsid) {
            this.documentsid = documentsid;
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
