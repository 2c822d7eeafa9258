/*
 * Wraps a page of videos; each VideoItemBean carries img, icon, new_call, name, cate and
 * cate_color, watchstatus and watchdate, date, viewed and videoid, all strings with getters only.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

/**
 * Video list, paged; VideoItemBean is also used by HomeBean.
 */
public class VideoListBean extends BaseBean {

    /**
     * Named videoList, not list as in the other list beans here.
     */
    private List<VideoItemBean> videoList;

    public List<VideoItemBean> getVideoList() {
        return videoList;
    }

    public static class VideoItemBean {

        private String img;
        private String icon;
        private String new_call;
        private String name;
        private String cate;
        /**
         * A string; turning it into a colour needs parsing, which fails on null or a badly formed
         * value.
         */
        private String cate_color;
        private String watchstatus;
        private String watchdate;
        private String date;
        /**
         * Spelled viewed here but viewd in the article beans.
         */
        private String viewed;
        private String videoid;

        public String getImg() {
            return img;
        }

        public String getIcon() {
            return icon;
        }

        public String getNew_call() {
            return new_call;
        }

        public String getName() {
            return name;
        }

        public String getCate() {
            return cate;
        }

        public String getCate_color() {
            return cate_color;
        }

        public String getWatchstatus() {
            return watchstatus;
        }

        public String getWatchdate() {
            return watchdate;
        }

        public String getDate() {
            return date;
        }

        public String getViewed() {
            return viewed;
        }

        public String getVideoid() {
            return videoid;
        }
    }
}
