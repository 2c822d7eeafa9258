/*
 * Holds a response with Msg, Status and a list of ListBean items. Each item carries an id, title,
 * description and three tab strings, and the class does not extend BaseBean even though it has the
 * same two fields. All values are strings returned as stored.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

public class CustomerDetailBean {

    private String Msg;
    private String Status;
    /**
     * The field is named List, like its type. Java keeps variable names and type names apart, so
     * List in a type position inside this class still means java.util.List.
     */
    private List<ListBean> List;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<ListBean> getList() {
        return List;
    }

    /**
     * The parameter is also named List, so this.List on the next line is what selects the field.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * tab1, tab2 and tab3 are independent strings. The order in which they are declared and their
     * accessors are written carries no meaning.
     */
    public static class ListBean {

        private String id;
        private String tab1;
        private String description;
        private String title;
        private String tab3;
        private String tab2;

        public String getTab3() {
            return tab3;
        }

        public void setTab3(String tab3) {
            this.tab3 = tab3;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTab1() {
            return tab1;
        }

        public void setTab1(String tab1) {
            this.tab1 = tab1;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTab2() {
            return tab2;
        }

        public void setTab2(String tab2) {
            this.tab2 = tab2;
        }
    }
}
