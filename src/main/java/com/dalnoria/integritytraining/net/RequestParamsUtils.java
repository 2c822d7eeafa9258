/*
 * Builds the signed parameter maps that this package's network requests start from. Each static
 * method takes one of the per-request key constants below and reads the current time in
 * milliseconds. It then adds a SHA1 signature over key, time and key again, and returns the three
 * entries in a new HashMap for the caller to extend with request fields. The methods differ only
 * in which constant they use and whether the key goes under the entry name "key" or "k". The time
 * always goes under "t" and the signature under "s".
 */
package com.dalnoria.integritytraining.net;

import com.dalnoria.integritytraining.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and the map builders keep nothing between calls. Each call therefore
 * recomputes its timestamp and signature, and two calls for the same key within one millisecond
 * return equal maps.
 */
public class RequestParamsUtils {

    // 版本更新
    public static final String KEY_VERSION = "and4d6&[*";

    /**
     * Each KEY_* value is sent as it is in the key entry and also forms both ends of the text
     * hashed into s. Changing one constant changes the key and the signature of every request
     * built from it.
     */
    public static final String KEY_LOGIN = "Login8759^#/[*"; // 登录
    public static final String KEY_INFO = "Id38759^#/[*"; // 个人主页
    public static final String KEY_BM_STATUS = "bms2w#6[*"; // BMStatus
    public static final String KEY_Late = "ar@3%da[*"; // 迟到
    public static final String KEY_PSW = "Pws4^#6[*"; // 修改密码
    /**
     * Both getTrainHomeParams and getTrainingHome read this constant, and KEY_TRAINING below holds
     * the same text, so all three routes give identical maps for an equal time.
     */
    public static final String KEY_TRAINING_HOME = "Hom7#4#&[*"; // training首页
    public static final String KEY_INTRODUCTION = "Id3REsum#/[*"; // 应聘人信息

    public static final String KEY_ACT_LIST = "HSe87#4#&[*"; // 法规列表
    public static final String KEY_HOME = "Home87#4#&[*"; // 主界面
    public static final String KEY_CLASS_CATEGORY = "Cate#4d6&[*"; // 课程类别
    /**
     * Holds the same text as KEY_CLASS_CATEGORY. getVideoCateParams and getClassCategory both send
     * it under "key", so their maps are equal for an equal time.
     */
    public static final String KEY_VIDEO_CATE = "Cate#4d6&[*"; // 视频类别
    public static final String KEY_VIDEO_LIST = "vide#4d6&[*"; // 视频列表
    public static final String KEY_VIDEO_DETAIL = "vided@4d6a[*"; // 视频详情
    public static final String KEY_VIDEO_SUCCESS = "C3V2s4^*%*"; // 视频播放成功
    public static final String KEY_STUDY_RECORD_LIST = "App#Dz6y!"; // 学习记录列表
    public static final String KEY_ENROL_CENCEL = "en@4%da[*"; // 活动取消报名
    public static final String KEY_ENROL_LIST = "Es%#!scQ"; // 活动报名列表
    public static final String KEY_EVENT_CATE = "Cate#4d6$#@"; // 活动类别
    public static final String KEY_EVENT_LIST = "eve@4d6a[*"; // 活动列表
    public static final String KEY_EVENT_DETAIL = "eved%&a[*"; // 活动详情
    public static final String KEY_ENROL_EVENT = "en@4ro6a[*"; // 活动报名
    public static final String KEY_EVENT = "eved%a[*"; // 活动信息

    /**
     * Holds the same text as KEY_ARTICLE_CATE. getInformationCategory sends it under "key", while
     * getArticleCateParms sends it under "k", so only the entry name tells the two maps apart.
     */
    public static final String KEY_INFORMATION_CATEGORY = "ACate#4d6&[*"; // 获取信息分类
    public static final String KEY_MESSAGE = "Mess#4d6&[*"; // 留言列表
    public static final String KEY_EXCHANGE = "EXgvf[%&#"; // 反馈交流
    public static final String KEY_ARTICLE = "AL#4d6*&*"; // 文章活动信息

    public static final String KEY_READ_ARTICLE = "Vi8759^#/[*"; // 阅读活动文章

    public static final String KEY_ARTICLE_CATE = "ACate#4d6&[*"; // 文章分类
    public static final String KEY_ARTICLE_LIST = "AA#4d6&[*"; // 文章列表

    public static final String KEY_DOC_CATE = "DCate#4d6&[*"; // 资料分类
    /**
     * KEY_ARTICLE_LIST, KEY_DOC_LIST and KEY_DOC_DETAIL all hold the same text, and their three
     * methods all use "k". For an equal time their maps are equal, so anything that separates
     * these requests must come from fields the caller adds.
     */
    public static final String KEY_DOC_LIST = "AA#4d6&[*"; // 资料列表
    public static final String KEY_DOC_DETAIL = "AA#4d6&[*"; // 资料详情

    public static final String KEY_NOTE_BY_MONTH = "NoDeMon@4d6a[*"; //按月获取笔记

    public static final String KEY_ADD_NOTE = "ADDN4#&[*"; // 添加笔记
    public static final String KEY_EDIT_NOTE = "EDTN4#&[*"; // 编辑笔记
    public static final String KEY_DELETE_NOTE = "DelId1@!a";

    // 笔记筛选与详情
    public static final String KEY_GET_NOTE_FILTER = "Bsa7#4#&[*";
    public static final String KEY_GET_NOTE_DETAIL = "NoDe@4d6a[*";

    public static final String KEY_PERSON_LIST = "FiElN4#&[*";
    public static final String KEY_NOTE_LIST = "NOiPs4#&[*";

    public static final String KEY_CUSTOMER_CATE = "customercate#4d6$#@";
    public static final String KEY_CUSTOMER_RESOURCE = "customer#4d6&[*";
    public static final String KEY_CUSTOMER_DETAIL = "customerd%&a[*";

    public static final String KEY_SEND_EMAIL = "send%&a[*";
    public static final String KEY_VISIT_REPORT = "reps#4d6&[*";

    // 拜访记录
    public static final String KEY_VISITLIST = "vids#4d6&[*";
    public static final String KEY_VISITBASE = "Pro87#4#&[*";
    public static final String KEY_ADD_VISIT = "V2s4^#/[*";
    public static final String KEY_VISIT_SINGLE = "vids*&6[*";
    public static final String KEY_EDIT_VISIT = "V3s4^#/[*";

    public static final String KEY_MEMBER_LIST = "4d6&[*mem";

    /**
     * Same text as KEY_DOC_CATE. getFileCategory puts it under "key", while getDocCateParms puts
     * it under "k".
     */
    public static final String KEY_FILE_CATEGORY = "DCate#4d6&[*";  // 获取文件分类

    //获取团队框架
    public static final String KEY_TEAM_FRAME_LIST = "custotre#4d6&[*";

    //Google
    public static final String KEY_APPLY_GOOGLE = "Golle@#D4746";
    public static final String KEY_APPLY_STOP_GOOGLE = "Golle@#D4246";

    //Candidate
    public static final String KEY_GET_CANDIDATE_FILTER = "ac2s4^#/[*";
    public static final String KEY_GET_CANDIDATE_LIST = "inteCEf&[*";
    public static final String KEY_ADD_CANDIDATE = "acinew4^#/[*";
    /**
     * Same text as KEY_ADD_CANDIDATE, and both methods use "key". addCandidate and editCandidate
     * therefore build identical maps for an equal time.
     */
    public static final String KEY_EDIT_CANDIDATE = "acinew4^#/[*";

    // 进度与打卡
    public static final String KEY_GET_PROGRESS_LIST = "@!getScheduleList$#!";
    public static final String KEY_ACTION_RECRUIT = "@!actionRecruit$#!";
    public static final String KEY_GET_PROGRESS_DETAIL = "@!getScheduleDetail$#!";
    /**
     * getClockInParams is the only method in this group of five that sends its key under "k"
     * rather than "key".
     */
    public static final String KEY_CLOCK_IN = "@!clockIn$#!";
    public static final String KEY_EDIT_SCHEDULE = "@!editSchedule$#!";

    public static final String KEY_HELP_CENTER = "Topent#&[*";
    public static final String KEY_CONTACT_US = "Toust#&[*";


    public static final String KEY_TRAINING = "Hom7#4#&[*";


    /**
     * Builds the clock-in map with KEY_CLOCK_IN under "k". Code that reads the key back from this
     * map must look for "k", not "key".
     */
    public static Map<String, String> getClockInParams() {
        // A new HashMap per call: the caller owns it and can add fields without touching maps
        // returned earlier.
        Map<String, String> params = new HashMap<>();
        String key = KEY_CLOCK_IN;
        params.put("k", key);
        // The clock is read once, and the same string feeds both t and s. A second read could fall
        // in a later millisecond and leave the signature out of step with t.
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        // The key wraps the time on both sides. With key "ab" and time "1000", the hashed text is
        // "ab1000ab".
        String s = key + time + key;
        // s is whatever CommonUtils.SHA1 returns for that text, so changing the key, the time or
        // their order changes s.
        params.put("s", CommonUtils.SHA1(s));
        // If a caller later puts its own "key", "t" or "s" entry, HashMap replaces the value here,
        // and s no longer matches the other two.
        return params;

    }

    /**
     * Same steps as getClockInParams, but KEY_EDIT_SCHEDULE goes under "key".
     */
    public static Map<String, String> editSchedule() {
        Map<String, String> params = new HashMap<>();
        String key = KEY_EDIT_SCHEDULE;
        params.put("key", key);
        // System.currentTimeMillis counts milliseconds from the epoch, and String.valueOf writes
        // it as plain decimal digits. One second after the epoch gives "1000".
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;

    }

    /**
     * Signs KEY_ACTION_RECRUIT. The result holds exactly key, t and s until the caller adds more.
     */
    public static Map<String, String> actionRecruit() {
        Map<String, String> params = new HashMap<>();
        String key = KEY_ACTION_RECRUIT;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;

    }

    /**
     * Signs KEY_GET_PROGRESS_DETAIL under "key". The schedule-detail map carries no record fields
     * of its own.
     */
    public static Map<String, String> getScheduleDetail() {
        Map<String, String> params = new HashMap<>();
        String key = KEY_GET_PROGRESS_DETAIL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;

    }

    /**
     * Signs KEY_GET_PROGRESS_LIST under "key", the same layout as the two schedule methods above.
     */
    public static Map<String, String> getProgressList() {
        Map<String, String> params = new HashMap<>();
        String key = KEY_GET_PROGRESS_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;

    }

    /**
     *  版本参数
     */
    public static Map<String, String> getVersionParams() {
        // From here on, each method repeats the same three steps with its own constant: store the
        // key, store the millisecond time as t, then store SHA1 of key + t + key as s.
        Map<String, String> params = new HashMap<>();
        String key = KEY_VERSION;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     *  添加登录参数
     */
    public static Map<String, String> getLoginParams() {
        // The login map holds only the three signing entries; no user fields are set here.
        Map<String, String> params = new HashMap<>();
        String key = KEY_LOGIN;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     *  添加首页参数
     */
    public static Map<String, String> getMainParams() {
        // Signs KEY_HOME. Its text differs from KEY_TRAINING_HOME, so main-screen and
        // training-home requests get different key and s values.
        Map<String, String> params = new HashMap<>();
        String key = KEY_HOME;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 视频类别
     */
    public static Map<String, String> getVideoCateParams() {
        // KEY_VIDEO_CATE shares its text with KEY_CLASS_CATEGORY, so this map equals
        // getClassCategory's when both are built in the same millisecond.
        Map<String, String> params = new HashMap<>();
        String key = KEY_VIDEO_CATE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 视频列表
     */
    public static Map<String, String> getVideoListParams() {
        // Signs KEY_VIDEO_LIST under "key". Paging or category fields, if any, are added by the
        // caller after this returns.
        Map<String, String> params = new HashMap<>();
        String key = KEY_VIDEO_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 视频详情
     */
    public static Map<String, String> getVideoDetail() {
        // Signs KEY_VIDEO_DETAIL under "key"; nothing identifying a video is set here.
        Map<String, String> params = new HashMap<>();
        String key = KEY_VIDEO_DETAIL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 视频播放成功
     */
    public static Map<String, String> getVideoSuccessParams() {
        // Signs KEY_VIDEO_SUCCESS under "key". Each call gets a fresh time, so building the map
        // again for a repeated report gives a new t and s.
        Map<String, String> params = new HashMap<>();
        String key = KEY_VIDEO_SUCCESS;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 学习记录列表
     */
    public static Map<String, String> getStudyRecordListParams() {
        // Signs KEY_STUDY_RECORD_LIST under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_STUDY_RECORD_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动报名列表
     */
    public static Map<String, String> getEnrolListParams() {
        // Signs KEY_ENROL_LIST under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_ENROL_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动类别
     */
    public static Map<String, String> getEventCateParams() {
        // Signs KEY_EVENT_CATE under "key". Its text is distinct from both category keys above
        // that share values.
        Map<String, String> params = new HashMap<>();
        String key = KEY_EVENT_CATE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动列表
     */
    public static Map<String, String> getEventListParams() {
        // Signs KEY_EVENT_LIST under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_EVENT_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动详情
     */
    public static Map<String, String> getEventDetailParams() {
        // Signs KEY_EVENT_DETAIL under "key". Its text differs from KEY_EVENT, which
        // getEventInfoParams signs under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_EVENT_DETAIL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动报名
     */
    public static Map<String, String> getEnrolEventParams() {
        // Signs KEY_ENROL_EVENT under "key". The enrol and cancel maps differ only by their
        // constants.
        Map<String, String> params = new HashMap<>();
        String key = KEY_ENROL_EVENT;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动取消报名
     */
    public static Map<String, String> getEnrolCancelParams() {
        // Signs KEY_ENROL_CENCEL, the cancel-enrolment constant, under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_ENROL_CENCEL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 个人主页
     */
    public static Map<String, String> getInfoParams() {
        // Signs KEY_INFO under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_INFO;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * BMStatus
     */
    public static Map<String, String> getBMStatus() {
        // Signs KEY_BM_STATUS under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_BM_STATUS;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 应聘人信息
     */
    public static Map<String, String> getIntroduction() {
        // Signs KEY_INTRODUCTION under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_INTRODUCTION;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * Training首页
     */
    public static Map<String, String> getTrainHomeParams() {
        // Uses KEY_TRAINING_HOME, the same constant as getTrainingHome below, so the two methods
        // are interchangeable.
        Map<String, String> params = new HashMap<>();
        String key = KEY_TRAINING_HOME;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 迟到
     */
    public static Map<String, String> getLateParams() {
        // Signs KEY_Late under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_Late;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 修改密码
     */
    public static Map<String, String> getEditPSWParams() {
        // Signs KEY_PSW under "key". Old and new password values are not part of this map.
        Map<String, String> params = new HashMap<>();
        String key = KEY_PSW;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * TrainingHome
     */
    public static Map<String, String> getTrainingHome() {
        // Same constant and entry name as getTrainHomeParams, so its output matches that method
        // for an equal time.
        Map<String, String> params = new HashMap<>();
        String key = KEY_TRAINING_HOME;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * visitList
     */
    public static Map<String, String> getVisitListParams() {
        // Signs KEY_VISITLIST under "key". It is the first of the visit-record methods, all of
        // which use "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_VISITLIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     *获取拜访基础信息
     */
    public static Map<String, String> getVisitBaseParams() {
        // Signs KEY_VISITBASE under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_VISITBASE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     *添加拜访记录
     */
    public static Map<String, String> getAddVisitParams() {
        // Signs KEY_ADD_VISIT under "key". Its text differs from KEY_EDIT_VISIT, so adding and
        // editing a visit produce different signatures.
        Map<String, String> params = new HashMap<>();
        String key = KEY_ADD_VISIT;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取拜访报表
     */
    public static Map<String, String> getVistiReportParams() {
        // Signs KEY_VISIT_REPORT under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_VISIT_REPORT;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取单个拜访记录
     */
    public static Map<String, String> getVisitRecordSingle() {
        // Signs KEY_VISIT_SINGLE under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_VISIT_SINGLE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 编辑拜访记录
     */
    public static Map<String, String> getEditVisitParams() {
        // Signs KEY_EDIT_VISIT under "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_EDIT_VISIT;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 反馈交流
     */
    public static Map<String, String> getExchangeParams() {
        // From here to getDocDetailParms, the key goes under "k" instead of "key". Keep the entry
        // name when copying this pattern, or the key lands under a different field.
        Map<String, String> params = new HashMap<>();
        String key = KEY_EXCHANGE;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 留言列表
     */
    public static Map<String, String> getMessageParams() {
        // Signs KEY_MESSAGE under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_MESSAGE;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动信息
     */
    public static Map<String, String> getEventInfoParams() {
        // Signs KEY_EVENT under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_EVENT;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 活动文章
     */
    public static Map<String, String> getArticleInfoParams() {
        // Signs KEY_ARTICLE under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_ARTICLE;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 阅读活动文章
     */
    public static Map<String, String> readArticleParams() {
        // Signs KEY_READ_ARTICLE under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_READ_ARTICLE;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 文章分类
     */
    public static Map<String, String> getArticleCateParms() {
        // KEY_ARTICLE_CATE has the same text as KEY_INFORMATION_CATEGORY, but this method stores
        // it under "k" where getInformationCategory uses "key".
        Map<String, String> params = new HashMap<>();
        String key = KEY_ARTICLE_CATE;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 文章列表
     */
    public static Map<String, String> getArticleListParms() {
        // KEY_ARTICLE_LIST shares its text with the two document keys, so this map equals
        // getDocListParms and getDocDetailParms when built in the same millisecond.
        Map<String, String> params = new HashMap<>();
        String key = KEY_ARTICLE_LIST;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 资料分类
     */
    public static Map<String, String> getDocCateParms() {
        // KEY_DOC_CATE shares its text with KEY_FILE_CATEGORY, and here it goes under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_DOC_CATE;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 资料列表
     */
    public static Map<String, String> getDocListParms() {
        // KEY_DOC_LIST has the same text as KEY_ARTICLE_LIST, and both use "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_DOC_LIST;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 资料详情
     */
    public static Map<String, String> getDocDetailParms() {
        // Last of the "k" methods. KEY_DOC_DETAIL has the same text as KEY_DOC_LIST, so list and
        // detail differ only by caller-added fields.
        Map<String, String> params = new HashMap<>();
        String key = KEY_DOC_DETAIL;
        params.put("k", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     *联系人列表
     */
    public static Map<String, String> getPersonListParams() {
        // Back to the "key" entry name, which every method from here to the end uses.
        Map<String, String> params = new HashMap<>();
        String key = KEY_PERSON_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 按月获取笔记
     */
    public static Map<String, String> getNoteByMonthParams() {
        // Signs KEY_NOTE_BY_MONTH. The month being asked for is not set here.
        Map<String, String> params = new HashMap<>();
        String key = KEY_NOTE_BY_MONTH;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 添加笔记
     */
    public static Map<String, String> addNote() {
        // Signs KEY_ADD_NOTE. Its text differs from KEY_EDIT_NOTE, so add and edit requests are
        // signed differently.
        Map<String, String> params = new HashMap<>();
        String key = KEY_ADD_NOTE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 编辑笔记
     */
    public static Map<String, String> editNote() {
        // Signs KEY_EDIT_NOTE.
        Map<String, String> params = new HashMap<>();
        String key = KEY_EDIT_NOTE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 删除笔记
     */
    public static Map<String, String> deleteNote() {
        // Signs KEY_DELETE_NOTE.
        Map<String, String> params = new HashMap<>();
        String key = KEY_DELETE_NOTE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 笔记筛选
     */
    public static Map<String, String> getNoteFilter() {
        // Signs KEY_GET_NOTE_FILTER.
        Map<String, String> params = new HashMap<>();
        String key = KEY_GET_NOTE_FILTER;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 笔记详情
     */
    public static Map<String, String> getNoteDetail() {
        // Signs KEY_GET_NOTE_DETAIL. Its text differs from KEY_NOTE_BY_MONTH.
        Map<String, String> params = new HashMap<>();
        String key = KEY_GET_NOTE_DETAIL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取客户分类
     */
    public static Map<String, String> getCustomerParams() {
        // Despite the method name, the constant signed here is KEY_CUSTOMER_CATE.
        Map<String, String> params = new HashMap<>();
        String key = KEY_CUSTOMER_CATE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取笔记列表
     */
    public static Map<String, String> getNoteListParams() {
        // Signs KEY_NOTE_LIST.
        Map<String, String> params = new HashMap<>();
        String key = KEY_NOTE_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取资源列表
     */
    public static Map<String, String> getCustomerResourceListParams() {
        // Signs KEY_CUSTOMER_RESOURCE.
        Map<String, String> params = new HashMap<>();
        String key = KEY_CUSTOMER_RESOURCE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 客户详情
     */
    public static Map<String, String> getCustomerDetailParams() {
        // Signs KEY_CUSTOMER_DETAIL.
        Map<String, String> params = new HashMap<>();
        String key = KEY_CUSTOMER_DETAIL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 发送邮件
     */
    public static Map<String, String> sendEmailParams() {
        // Signs KEY_SEND_EMAIL. Recipient and body fields are not set in this map.
        Map<String, String> params = new HashMap<>();
        String key = KEY_SEND_EMAIL;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * MemberList
     */
    public static Map<String, String> getMemberListParams() {
        // Signs KEY_MEMBER_LIST.
        Map<String, String> params = new HashMap<>();
        String key = KEY_MEMBER_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 课程类别
     */
    public static Map<String, String> getClassCategory() {
        // KEY_CLASS_CATEGORY has the same text as KEY_VIDEO_CATE, so this map equals
        // getVideoCateParams's for an equal time.
        Map<String, String> params = new HashMap<>();
        String key = KEY_CLASS_CATEGORY;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取信息分类
     */
    public static Map<String, String> getInformationCategory() {
        // KEY_INFORMATION_CATEGORY has the same text as KEY_ARTICLE_CATE. Here it goes under
        // "key", and there under "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_INFORMATION_CATEGORY;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 获取文件分类
     */
    public static Map<String, String> getFileCategory() {
        // KEY_FILE_CATEGORY has the same text as KEY_DOC_CATE. Here it goes under "key", and
        // getDocCateParms uses "k".
        Map<String, String> params = new HashMap<>();
        String key = KEY_FILE_CATEGORY;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 法规列表
     */
    public static Map<String, String> getActListParams() {
        // Signs KEY_ACT_LIST.
        Map<String, String> params = new HashMap<>();
        String key = KEY_ACT_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * 团队框架
     */
    public static Map<String, String> getTeamFrameListParams() {
        // Signs KEY_TEAM_FRAME_LIST.
        Map<String, String> params = new HashMap<>();
        String key = KEY_TEAM_FRAME_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * applyGoogle
     */
    public static Map<String, String> applyGoogleParams() {
        // Signs KEY_APPLY_GOOGLE. Its text differs from the stop key only in one digit, which is
        // enough to give a different s.
        Map<String, String> params = new HashMap<>();
        String key = KEY_APPLY_GOOGLE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * stopApplyGoogle
     */
    public static Map<String, String> applyGoogleStopParams() {
        // Signs KEY_APPLY_STOP_GOOGLE.
        Map<String, String> params = new HashMap<>();
        String key = KEY_APPLY_STOP_GOOGLE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * candidateFilter
     */
    public static Map<String, String> getCandidateFilter() {
        // Signs KEY_GET_CANDIDATE_FILTER.
        Map<String, String> params = new HashMap<>();
        String key = KEY_GET_CANDIDATE_FILTER;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * candidateList
     */
    public static Map<String, String> getCandidateList() {
        // Signs KEY_GET_CANDIDATE_LIST.
        Map<String, String> params = new HashMap<>();
        String key = KEY_GET_CANDIDATE_LIST;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * addCandidate
     */
    public static Map<String, String> addCandidate() {
        // KEY_ADD_CANDIDATE equals KEY_EDIT_CANDIDATE, so this map matches editCandidate's for the
        // same millisecond.
        Map<String, String> params = new HashMap<>();
        String key = KEY_ADD_CANDIDATE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * editCandidate
     */
    public static Map<String, String> editCandidate() {
        // Same text and entry name as addCandidate, so the signing entries alone cannot tell an
        // edit from an add.
        Map<String, String> params = new HashMap<>();
        String key = KEY_EDIT_CANDIDATE;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * helpCenter
     */
    public static Map<String, String> helpCenter() {
        // Signs KEY_HELP_CENTER.
        Map<String, String> params = new HashMap<>();
        String key = KEY_HELP_CENTER;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }

    /**
     * contactUs
     */
    public static Map<String, String> contactUs() {
        // Signs KEY_CONTACT_US, the last key in the class, with the same key, t and s layout as
        // the rest.
        Map<String, String> params = new HashMap<>();
        String key = KEY_CONTACT_US;
        params.put("key", key);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("t", time);
        String s = key + time + key;
        params.put("s", CommonUtils.SHA1(s));
        return params;
    }
}
