/*
 * Holds a watch-history reply: status, message and a watchList of WatchListBean entries, each with
 * a video name, watch date and video id. The outer bean and its entries both implement
 * Serializable, so the whole reply serializes as long as the list object assigned is itself
 * serializable.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 观看记录需要显示时间以及视频
 */

public class StudyRecordListBean implements Serializable {

    /**
     * Status : 1
     * Msg : 成功(Success)
     * watchList : [{"name":"v1","watchdate":"1112"},{"name":"v2","watchdate":"1112"},{"name":"v3","watchdate":"1112"}]
     */

    private String Status;
    private String Msg;
    private List<WatchListBean> watchList;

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

    public List<WatchListBean> getWatchList() {
        return watchList;
    }

    public void setWatchList(List<WatchListBean> watchList) {
        this.watchList = watchList;
    }

    public static class WatchListBean implements Serializable {
        /**
         * name : v1
         * watchdate : 1112
         */

        private String name;
        /**
         * The sample watchdate has four digits and no separator; nothing here parses it.
         */
        private String watchdate;
        /**
         * videoid does not appear in the sample and stays null when a reply lacks it.
         */
        private String videoid;

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWatchdate() {
            return watchdate;
        }

        public void setWatchdate(String watchdate) {
            this.watchdate = watchdate;
        }
    }
}
