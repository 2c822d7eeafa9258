/*
 * Groups a status, a message, a list of EventListBean.EventBean items and a list of
 * VideoListBean.VideoItemBean items, so changing those item types changes what this bean carries.
 */
package com.dalnoria.integritytraining.bean;

import java.util.List;

public class HomeBean {


    private String Status;
    private String Msg;
    private List<EventListBean.EventBean> event;
    private List<VideoListBean.VideoItemBean> video;



    public String getStatus() {
        return Status;
    }

    /**
     * The lower-case parameter lets the plain assignment reach the Status field; a parameter named
     * Status would assign to itself.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<EventListBean.EventBean> getEvent() {
        return event;
    }

    public void setEvent(List<EventListBean.EventBean> event) {
        this.event = event;
    }

    public List<VideoListBean.VideoItemBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoListBean.VideoItemBean> video) {
        this.video = video;
    }


}
