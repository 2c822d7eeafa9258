/*
 * Holds one video's detail reply on top of BaseBean, all as text. The fields cover name, path,
 * date, image, introduction, document link and type, view and watch state, category with its
 * colour, and a watch date. It implements Serializable itself, so it serializes as long as
 * whatever BaseBean adds is serializable too. No field is parsed or checked.
 */
package com.dalnoria.integritytraining.bean;

import java.io.Serializable;

/**
 * 视频详情
 */
public class VideoDetailBean extends BaseBean implements Serializable{


    /**
     * videoName : 浙江视频
     * videoPath : https://media.w3.org/2010/05/sintel/trailer.mp4
     * videoDate : 2018.1.23
     * videoIntraduction : 视频简介
     * videoDocLink : http://www.baidu.com
     * videoType : 一份报纸
     * viewed
     */

    private String videoName;
    private String videoPath;
    /**
     * videoDate uses unpadded year.month.day text in the sample, so text order can differ from
     * date order. As text, a month of 2 sorts after a month of 10.
     */
    private String videoDate;
    private String videoImage;
    /**
     * videoIntraduction is spelled as in the sample key; renaming the field would also change its
     * getter and setter names.
     */
    private String videoIntraduction;
    private String videoDocLink;
    private String videoType;
    /**
     * viewed, videoEnrol and videoWatchStatus are separate strings; setting one leaves the others
     * as they were.
     */
    private String viewed;
    /**
     * cate_color goes with cate, but nothing here keeps the two consistent.
     */
    private String cate_color;
    private String cate;
    private String videoEnrol;
    private String videoWatchStatus;
    /**
     * watchdate is a separate date string, independent of videoDate.
     */
    private String watchdate;


    public String getVideoEnrol() {
        return videoEnrol;
    }

    public void setVideoEnrol(String videoEnrol) {
        this.videoEnrol = videoEnrol;
    }

    public String getVideoWatchStatus() {
        return videoWatchStatus;
    }

    public void setVideoWatchStatus(String videoWatchStatus) {
        this.videoWatchStatus = videoWatchStatus;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoDate() {
        return videoDate;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoIntraduction() {
        return videoIntraduction;
    }

    public void setVideoIntraduction(String videoIntraduction) {
        this.videoIntraduction = videoIntraduction;
    }

    public String getVideoDocLink() {
        return videoDocLink;
    }

    public void setVideoDocLink(String videoDocLink) {
        this.videoDocLink = videoDocLink;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String getCate_color() {
        return cate_color;
    }

    public void setCate_color(String cate_color) {
        this.cate_color = cate_color;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getWatchdate() {
        return watchdate;
    }

    public void setWatchdate(String watchdate) {
        this.watchdate = watchdate;
    }
}
