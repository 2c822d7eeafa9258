/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each method stands for one
 * POST and returns an unexecuted Call, whose response body the Retrofit instance's converter turns
 * into the named bean type. Every form-encoded method takes a shared field map, and Retrofit
 * writes its entries ahead of the method's own @Field values, in parameter order. Fixed paths
 * resolve against the Retrofit base URL. Methods taking @Url get their address from the caller on
 * each call. Nothing goes over the network until the caller executes or enqueues the returned
 * Call.
 */
package com.dalnoria.integritytraining.net;

import com.dalnoria.integritytraining.bean.AnVersionBean;
import com.dalnoria.integritytraining.bean.ApplyGoogleBean;
import com.dalnoria.integritytraining.bean.ArticleBean;
import com.dalnoria.integritytraining.bean.ArticleListBean;
import com.dalnoria.integritytraining.bean.BMBean;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.CandidateFilterBean;
import com.dalnoria.integritytraining.bean.CandidateListBean;
import com.dalnoria.integritytraining.bean.ClockInRecordBean;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.CommonCateBean;
import com.dalnoria.integritytraining.bean.ContactBean;
import com.dalnoria.integritytraining.bean.CustomerCateBean;
import com.dalnoria.integritytraining.bean.CustomerDetailBean;
import com.dalnoria.integritytraining.bean.CustomerResourceListBean;
import com.dalnoria.integritytraining.bean.DocDetailBean;
import com.dalnoria.integritytraining.bean.DocListBean;
import com.dalnoria.integritytraining.bean.EnrolRecordListBean;
import com.dalnoria.integritytraining.bean.EventBean;
import com.dalnoria.integritytraining.bean.EventCateBean;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.bean.EventListBean;
import com.dalnoria.integritytraining.bean.EventsListBean;
import com.dalnoria.integritytraining.bean.HelpCenterBean;
import com.dalnoria.integritytraining.bean.HomeBean;
import com.dalnoria.integritytraining.bean.InfoBean;
import com.dalnoria.integritytraining.bean.InfoDetailBean;
import com.dalnoria.integritytraining.bean.IntroductionBean;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.bean.MemberListBean;
import com.dalnoria.integritytraining.bean.MessageBean;
import com.dalnoria.integritytraining.bean.NoteByMonthBean;
import com.dalnoria.integritytraining.bean.NoteDetailBean;
import com.dalnoria.integritytraining.bean.NoteFilterBean;
import com.dalnoria.integritytraining.bean.NoteListBean;
import com.dalnoria.integritytraining.bean.PersonListBean;
import com.dalnoria.integritytraining.bean.ProgressDetailBean;
import com.dalnoria.integritytraining.bean.ProgressListBean;
import com.dalnoria.integritytraining.bean.SingleVisitBean;
import com.dalnoria.integritytraining.bean.StudyRecordListBean;
import com.dalnoria.integritytraining.bean.TeamFrameBean;
import com.dalnoria.integritytraining.bean.TrainingCategoryBean;
import com.dalnoria.integritytraining.bean.TrainingRecommendBean;
import com.dalnoria.integritytraining.bean.TreeFrameBean;
import com.dalnoria.integritytraining.bean.UploadImageBean;
import com.dalnoria.integritytraining.bean.VideoDetailBean;
import com.dalnoria.integritytraining.bean.VideoListBean;
import com.dalnoria.integritytraining.bean.VisitBaseBean;
import com.dalnoria.integritytraining.bean.VisitListBean;
import com.dalnoria.integritytraining.bean.VisitReportBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface RequestApi {

    @FormUrlEncoded
    @POST("login.php")
    Call<LoginBean> requestLogin(@FieldMap Map<String, String> base,
                                 @Field("loginname") String loginname,
                                 @Field("password") String password);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path. The same holds for every fixed path in this interface.
     */
    @FormUrlEncoded
    @POST("v2/notefilter.php")
    Call<PersonListBean> getPersonList(@FieldMap Map<String, String> base,
                                       @Field("id") String id);

    /**
     * Sends seven fields after the base map. Since limit is typed String, a caller holding a
     * number must convert it first; for example, 20 is passed as "20".
     */
    @FormUrlEncoded
    @POST("v2/notelist_v1.php")
    Call<NoteListBean> getNoteList(@FieldMap Map<String, String> base,
                                   @Field("id") String id,
                                   @Field("bm_id") String bm_id,
                                   @Field("filterdate") String filterdate,
                                   @Field("limit") String limit,
                                   @Field("filtercustomer") String filtercustomer,
                                   @Field("search") String search,
                                   @Field("type") String type);

    /**
     * Keeps id, bm_id, filterdate, filtercustomer and search from getNoteList, but swaps limit and
     * type for the filtertime1 and filtertime2 pair. Passing null for either time leaves that key
     * out entirely.
     */
    @FormUrlEncoded
    @POST("v2/getnotebymonth_v1.php")
    Call<NoteByMonthBean> getNoteByMonth(@FieldMap Map<String, String> base,
                                         @Field("id") String id,
                                         @Field("bm_id") String bm_id,
                                         @Field("filterdate") String filterdate,
                                         @Field("filtertime1") String filtertime1,
                                         @Field("filtertime2") String filtertime2,
                                         @Field("filtercustomer") String filtercustomer,
                                         @Field("search") String search);

    /**
     * Posts to notebase and parses into NoteFilterBean, while getPersonList is the one posting to
     * notefilter.
     */
    @FormUrlEncoded
    @POST("v2/notebase.php")
    Call<NoteFilterBean> getNoteFilter(@FieldMap Map<String, String> base,
                                       @Field("id") String id);

    /* 会议 */
    @FormUrlEncoded
    @POST("v2/cateevent_v1.php")
    Call<EventListBean> getEventList(@FieldMap Map<String, String> base,
                                     @Field("id") String id,
                                     @Field("cateid") String cateid);

    /* 获取单个会议信息 */
    @FormUrlEncoded
    @POST("getevent.php")
    Call<EventBean> getEventInfo(@FieldMap Map<String, String> base,
                                 @Field("id") String id,
                                 @Field("eventid") String eventid);

    /**
     * Parsed into CommonCateBean, the same type getDocCate returns.
     */
    @FormUrlEncoded
    @POST("articlecate.php")
    Call<CommonCateBean> getArticleCate(@FieldMap Map<String, String> base,
                                        @Field("id") String id);

    /**
     * Uses the unversioned path. getInformationList posts to v2/articlelist.php with type, search
     * and page, yet both methods parse into ArticleListBean.
     */
    @FormUrlEncoded
    @POST("articlelist.php")
    Call<ArticleListBean> getArticleList(@FieldMap Map<String, String> base,
                                         @Field("id") String id,
                                         @Field("cateid") String cateid);

    /**
     * The article is picked by list_id, whereas readArticle sends its id under articleid.
     */
    @FormUrlEncoded
    @POST("articledetail.php")
    Call<ArticleBean> getArticleInfo(@FieldMap Map<String, String> base,
                                     @Field("id") String id,
                                     @Field("list_id") String list_id);

    /**
     * Same single id field and CommonCateBean result as getArticleCate; only the path differs.
     */
    @FormUrlEncoded
    @POST("documentcate.php")
    Call<CommonCateBean> getDocCate(@FieldMap Map<String, String> base,
                                    @Field("id") String id);

    /**
     * Returns the same DocListBean as getFileList, which posts to the v2 path with type, search
     * and page as well.
     */
    @FormUrlEncoded
    @POST("documentlist.php")
    Call<DocListBean> getDocList(@FieldMap Map<String, String> base,
                                 @Field("id") String id,
                                 @Field("cateid") String cateid);

    /**
     * Despite the name, it posts to v2/pdflist.php. The documentid field selects the document, and
     * the reply parses as DocDetailBean.
     */
    @FormUrlEncoded
    @POST("v2/pdflist.php")
    Call<DocDetailBean> getDocDetail(@FieldMap Map<String, String> base,
                                     @Field("id") String id,
                                     @Field("documentid") String documentid);

    /**
     * The date bounds go as two separate fields, filterdate1 and filterdate2; a null for either
     * leaves that bound out of the body. The result type is EventsListBean, not the EventListBean
     * that getEventList returns.
     */
    @FormUrlEncoded
    @POST("v2/cateevent_v2.php")
    Call<EventsListBean> getEventsList(@FieldMap Map<String, String> base,
                                       @Field("id") String id,
                                       @Field("cateid") String cateid,
                                       @Field("filterdate1") String filterdate1,
                                       @Field("filterdate2") String filterdate2);

    /**
     * Pairs id with eventid, the same two fields getEventInfo sends to its unversioned path.
     */
    @FormUrlEncoded
    @POST("v2/eventdetail_v1.php")
    Call<EventDetailBean> getEventDetail(@FieldMap Map<String, String> base,
                                         @Field("id") String id,
                                         @Field("eventid") String eventid);

    /**
     * Posts six fields after the base map. Here method is just another form value and does not
     * change the HTTP verb, which stays POST.
     */
    @FormUrlEncoded
    @POST("enrolevent.php")
    Call<CommonBean> getEnrolEvent(@FieldMap Map<String, String> base,
                                   @Field("id") String id,
                                   @Field("eventid") String eventid,
                                   @Field("username") String username,
                                   @Field("telephone") String telephone,
                                   @Field("email") String email,
                                   @Field("method") String method);

    /**
     * Sends eventid and recordid together. getArrivelLate sends the same three keys plus remark.
     */
    @FormUrlEncoded
    @POST("cancelenrol.php")
    Call<CommonBean> getEnrolCancel(@FieldMap Map<String, String> base,
                                    @Field("id") String id,
                                    @Field("eventid") String eventid,
                                    @Field("recordid") String recordid);

    /**
     * Only id is added to the base map.
     */
    @FormUrlEncoded
    @POST("enrolrecord_v1.php")
    Call<EnrolRecordListBean> getEnrolRecordList(@FieldMap Map<String, String> base,
                                                 @Field("id") String id);

    /**
     * A multipart request with no base map, so any shared values must already be among the given
     * parts. Each MultipartBody.Part is written in list order.
     */
    @Multipart
    @POST("upimg.php")
    Call<UploadImageBean> uploadImage(@Part List<MultipartBody.Part> params);

    /**
     * Here visitid comes before id, the reverse of most methods, so callers must pass the
     * arguments in that order.
     */
    @FormUrlEncoded
    @POST("getvisit.php")
    Call<SingleVisitBean> getVisitRecordSingle(@FieldMap Map<String, String> base,
                                               @Field("visitid") String visitid,
                                               @Field("id") String id);

    /**
     * Fourteen fields follow the base map. img1 to img3 are plain form Strings, not file parts, so
     * this call carries no file data.
     */
    @FormUrlEncoded
    @POST("addvisitrecord.php")
    Call<CommonBean> addVisit(@FieldMap Map<String, String> base,
                              @Field("id") String id,
                              @Field("visitdate") String visitdate,
                              @Field("remark") String remark,
                              @Field("img1") String img1,
                              @Field("img2") String img2,
                              @Field("img3") String img3,
                              @Field("recoproduct") String recoproduct,
                              @Field("topic") String topic,
                              @Field("nextvisitdate") String nextvisitdate,
                              @Field("nextrecoproduct") String nextrecoproduct,
                              @Field("nextdoc") String nextdoc,
                              @Field("transrate") String transrate,
                              @Field("transmonth") String transmonth,
                              @Field("transamt") String transamt);

    /**
     * Takes the same fourteen fields as addVisit with visitid placed first. Because every argument
     * is a String, an off-by-one slip in this long list compiles and puts values under the wrong
     * keys.
     */
    @FormUrlEncoded
    @POST("editvisitrecord.php")
    Call<CommonBean> editVisit(@FieldMap Map<String, String> base,
                               @Field("visitid") String visitid,
                               @Field("id") String id,
                               @Field("visitdate") String visitdate,
                               @Field("remark") String remark,
                               @Field("img1") String img1,
                               @Field("img2") String img2,
                               @Field("img3") String img3,
                               @Field("recoproduct") String recoproduct,
                               @Field("topic") String topic,
                               @Field("nextvisitdate") String nextvisitdate,
                               @Field("nextrecoproduct") String nextrecoproduct,
                               @Field("nextdoc") String nextdoc,
                               @Field("transrate") String transrate,
                               @Field("transmonth") String transmonth,
                               @Field("transamt") String transamt);

    /* 情况列表+筛选 */
    @FormUrlEncoded
    @POST("visitlist.php")
    Call<VisitListBean> getVisitList(@FieldMap Map<String, String> base,
                                     @Field("id") String id,
                                     @Field("filtersales") String filtersales,
                                     @Field("filterkeyword") String filterkeyword,
                                     @Field("filterdate") String filterdate,
                                     @Field("filterdate2") String filterdate2,
                                     @Field("filterproduct") String filterproduct,
                                     @Field("filtertopic") String filtertopic,
                                     @Field("filternextdate") String filternextdate,
                                     @Field("filterpct") String filterpct);

    /**
     * Only id is added to the base map; the reply parses as VisitBaseBean.
     */
    @FormUrlEncoded
    @POST("v2/visitbase.php")
    Call<VisitBaseBean> getVisitBase(@FieldMap Map<String, String> base,
                                     @Field("id") String id);

    /**
     * Sends a single filterdate, unlike getVisitList, which sends filterdate and filterdate2.
     */
    @FormUrlEncoded
    @POST("visitreport.php")
    Call<VisitReportBean> getVisitReport(@FieldMap Map<String, String> base,
                                         @Field("id") String id,
                                         @Field("filterdate") String filterdate);

    /**
     * Only the base map is sent, with no id field, so the body holds just what the caller put in
     * base.
     */
    @FormUrlEncoded
    @POST("v2/customercate.php")
    Call<CustomerCateBean> getCustomerCate(@FieldMap Map<String, String> base);

    /**
     * The category is chosen by cateid, alongside id.
     */
    @FormUrlEncoded
    @POST("v2/customerlist.php")
    Call<CustomerResourceListBean> getCustomerResourceList(@FieldMap Map<String, String> base,
                                                           @Field("id") String id,
                                                           @Field("cateid") String cateid);

    /**
     * Uses the key customerid with no underscore, while getMessage, exchange and getIntroduction
     * send customer_id. Form keys must match exactly.
     */
    @FormUrlEncoded
    @POST("customerdetail.php")
    Call<CustomerDetailBean> getCustomerDetail(@FieldMap Map<String, String> base,
                                               @Field("id") String id,
                                               @Field("customerid") String customerid);

    /**
     * Posts to traininghome.php and parses into TrainingRecommendBean.
     */
    @FormUrlEncoded
    @POST("traininghome.php")
    Call<TrainingRecommendBean> getTraining(@FieldMap Map<String, String> base,
                                            @Field("id") String id);

    /**
     * Only id is added to the base map.
     */
    @FormUrlEncoded
    @POST("v2/home.php")
    Call<HomeBean> getHome(@FieldMap Map<String, String> base,
                           @Field("id") String id);

    /**
     * Here customer_id precedes id in the parameter list.
     */
    @FormUrlEncoded
    @POST("v2/messagelist.php")
    Call<MessageBean> getMessage(@FieldMap Map<String, String> base,
                                 @Field("customer_id") String customer_id,
                                 @Field("id") String id);

    /**
     * Only id is added; the reply parses as InfoBean.
     */
    @FormUrlEncoded
    @POST("v2/getinfo.php")
    Call<InfoBean> getInfo(@FieldMap Map<String, String> base,
                           @Field("id") String id);

    /**
     * Sends only id, the same single field as getInfo, yet parses into InfoDetailBean.
     */
    @FormUrlEncoded
    @POST("v2/infodetail.php")
    Call<InfoDetailBean> getInfoDetail(@FieldMap Map<String, String> base,
                                       @Field("id") String id);

    /**
     * Adds tree_id after id.
     */
    @FormUrlEncoded
    @POST("v2/memberframe.php")
    Call<TreeFrameBean> getTreeFrameList(@FieldMap Map<String, String> base,
                                         @Field("id") String id,
                                         @Field("tree_id") String tree_id);

    /**
     * Sends id and search and parses into TeamFrameBean from the membertree path.
     */
    @FormUrlEncoded
    @POST("v2/membertree.php")
    Call<TeamFrameBean> getTeamFrameList(@FieldMap Map<String, String> base,
                                         @Field("id") String id,
                                         @Field("search") String search);

    /**
     * search, limit and page all travel as Strings, so a number such as 2 must be passed as "2".
     */
    @FormUrlEncoded
    @POST("v2/memberlist.php")
    Call<MemberListBean> getMemberList(@FieldMap Map<String, String> base,
                                       @Field("id") String id,
                                       @Field("search") String search,
                                       @Field("limit") String limit,
                                       @Field("page") String page);

    /**
     * Sends customer_id and product_id together with id.
     */
    @FormUrlEncoded
    @POST("v2/exchange.php")
    Call<CommonBean> exchange(@FieldMap Map<String, String> base,
                              @Field("id") String id,
                              @Field("customer_id") String customer_id,
                              @Field("product_id") String product_id);

    /**
     * Posts to getresume and parses into IntroductionBean.
     */
    @FormUrlEncoded
    @POST("v2/getresume.php")
    Call<IntroductionBean> getIntroduction(@FieldMap Map<String, String> base,
                                           @Field("id") String id,
                                           @Field("customer_id") String customer_id);

    /**
     * Seven fields follow the base map. The result is a plain BaseBean, whose status and msg
     * RequestHandler.handleResponse checks.
     */
    @FormUrlEncoded
    @POST("v2/sendEmail.php")
    Call<BaseBean> sendEmail(@FieldMap Map<String, String> base,
                             @Field("id") String id,
                             @Field("customerid") String customerid,
                             @Field("message") String message,
                             @Field("email") String email,
                             @Field("telephone") String telephone,
                             @Field("name") String name,
                             @Field("comapny") String comapny);

    /**
     * Posts to homesearch_v1.php yet returns EventListBean, the same type as getEventList.
     */
    @FormUrlEncoded
    @POST("v2/homesearch_v1.php")
    Call<EventListBean> getActList(@FieldMap Map<String, String> base,
                                   @Field("id") String id,
                                   @Field("search") String search);

    /**
     * bm_status is sent as a String value; getBMStatus reads the state back as BMBean.
     */
    @FormUrlEncoded
    @POST("v2/editbmstatus.php")
    Call<CommonBean> openBm(@FieldMap Map<String, String> base,
                            @Field("id") String id,
                            @Field("bm_status") String bm_status);

    /**
     * Only id is added to the base map.
     */
    @FormUrlEncoded
    @POST("v2/getbmstatus.php")
    Call<BMBean> getBMStatus(@FieldMap Map<String, String> base,
                             @Field("id") String id);

    /**
     * Sends eventid with id and returns CommonBean.
     */
    @FormUrlEncoded
    @POST("v2/customersign.php")
    Call<CommonBean> signLive(@FieldMap Map<String, String> base,
                              @Field("id") String id,
                              @Field("eventid") String eventid);

    /**
     * newpwd comes before id and oldpwd, so mixing up the two password arguments compiles and
     * swaps their keys.
     */
    @FormUrlEncoded
    @POST("editpwd.php")
    Call<CommonBean> changePSW(@FieldMap Map<String, String> base,
                               @Field("newpwd") String newpwd,
                               @Field("id") String id,
                               @Field("oldpwd") String oldpwd);

    /**
     * Sends only the base map; the reply parses as AnVersionBean.
     */
    @FormUrlEncoded
    @POST("versionandroid.php")
    Call<AnVersionBean> getVersion(@FieldMap Map<String, String> base);

    /**
     * Date and time go as separate fields, notedate and notetime. The reply is a plain BaseBean.
     */
    @FormUrlEncoded
    @POST("v2/addnote_v1.php")
    Call<BaseBean> addNote(@FieldMap Map<String, String> base,
                           @Field("id") String id,
                           @Field("notedate") String notedate,
                           @Field("notetime") String notetime,
                           @Field("noteworkcontent") String noteworkcontent,
                           @Field("notecontent") String notecontent);

    /**
     * The same five fields as addNote, with noteid added last.
     */
    @FormUrlEncoded
    @POST("v2/editnote_v1.php")
    Call<BaseBean> editNote(@FieldMap Map<String, String> base,
                            @Field("id") String id,
                            @Field("notedate") String notedate,
                            @Field("notetime") String notetime,
                            @Field("noteworkcontent") String noteworkcontent,
                            @Field("notecontent") String notecontent,
                            @Field("noteid") String noteid);

    /**
     * Sends noteid with id; the reply is a plain BaseBean.
     */
    @FormUrlEncoded
    @POST("v2/delnote.php")
    Call<BaseBean> deleteNote(@FieldMap Map<String, String> base,
                              @Field("id") String id,
                              @Field("noteid") String noteid);

    /**
     * Uses the same id and noteid pair as deleteNote, posted to getnote_v1.php.
     */
    @FormUrlEncoded
    @POST("v2/getnote_v1.php")
    Call<NoteDetailBean> getNoteDetail(@FieldMap Map<String, String> base,
                                       @Field("id") String id,
                                       @Field("noteid") String noteid);

    @FormUrlEncoded
    @POST
    Call<ContactBean> contactUs(@Url String url,
                                @FieldMap Map<String, String> base,
                                @Field("contact_enter") String contact_enter,
                                @Field("contact_tel") String contact_tel,
                                @Field("contact_name") String contact_name,
                                @Field("contact_title") String contact_title,
                                @Field("contact_remark") String contact_remark);

    /**
     * Posts to watchrecord.php and parses into StudyRecordListBean.
     */
    @FormUrlEncoded
    @POST("watchrecord.php")
    Call<StudyRecordListBean> getStudyRecordList(@FieldMap Map<String, String> base,
                                                 @Field("id") String id);

    /**
     * Sends the same keys as getEnrolCancel plus remark.
     */
    @FormUrlEncoded
    @POST("arrivelate.php")
    Call<CommonBean> getArrivelLate(@FieldMap Map<String, String> base,
                                    @Field("id") String id,
                                    @Field("eventid") String eventid,
                                    @Field("recordid") String recordid,
                                    @Field("remark") String remark);

    /**
     * The article is named by articleid here, not by list_id as in getArticleInfo.
     */
    @FormUrlEncoded
    @POST("v2/addviewd.php")
    Call<CommonBean> readArticle(@FieldMap Map<String, String> base,
                                 @Field("id") String id,
                                 @Field("articleid") String articleid);

    /**
     * videoid and videoname come before id, and watchstatus goes as a String.
     */
    @FormUrlEncoded
    @POST("videorecord.php")
    Call<CommonBean> getVideoSuccess(@FieldMap Map<String, String> base,
                                     @Field("videoid") String videoid,
                                     @Field("videoname") String videoname,
                                     @Field("id") String id,
                                     @Field("watchstatus") String watchstatus);

    /**
     * Only the base map is sent.
     */
    @FormUrlEncoded
    @POST("v2/eventcate.php")
    Call<EventCateBean> getEventCate(@FieldMap Map<String, String> base);

    /**
     * Shares TrainingCategoryBean and the id and type fields with getClassCategory and
     * getFileCategory; the three differ only in path.
     */
    @FormUrlEncoded
    @POST("v2/articlecate_v1.php")
    Call<TrainingCategoryBean> getInformationCategory(@FieldMap Map<String, String> base,
                                                      @Field("id") String id,
                                                      @Field("type") String type);

    /**
     * Sends five fields after the base map, the same set as getClassList and getFileList.
     */
    @FormUrlEncoded
    @POST("v2/articlelist.php")
    Call<ArticleListBean> getInformationList(@FieldMap Map<String, String> base,
                                             @Field("id") String id,
                                             @Field("type") String type,
                                             @Field("cateid") String cateid,
                                             @Field("search") String search,
                                             @Field("page") String page);

    /**
     * Same fields and TrainingCategoryBean result as getInformationCategory, posted to
     * videocate.php.
     */
    @FormUrlEncoded
    @POST("v2/videocate.php")
    Call<TrainingCategoryBean> getClassCategory(@FieldMap Map<String, String> base,
                                                @Field("id") String id,
                                                @Field("type") String type);

    /**
     * Posts to videolist_v1.php and parses into VideoListBean.
     */
    @FormUrlEncoded
    @POST("v2/videolist_v1.php")
    Call<VideoListBean> getClassList(@FieldMap Map<String, String> base,
                                     @Field("id") String id,
                                     @Field("type") String type,
                                     @Field("cateid") String cateid,
                                     @Field("search") String search,
                                     @Field("page") String page);

    /**
     * videoid comes before id.
     */
    @FormUrlEncoded
    @POST("v2/videodetail.php")
    Call<VideoDetailBean> getVideoDetail(@FieldMap Map<String, String> base,
                                         @Field("videoid") String videoid,
                                         @Field("id") String id);

    /**
     * Same id and type fields as the other two category calls.
     */
    @FormUrlEncoded
    @POST("v2/documentcate_v1.php")
    Call<TrainingCategoryBean> getFileCategory(@FieldMap Map<String, String> base,
                                               @Field("id") String id,
                                               @Field("type") String type);

    /**
     * Parses into DocListBean, the same type as the unversioned getDocList.
     */
    @FormUrlEncoded
    @POST("v2/documentlist.php")
    Call<DocListBean> getFileList(@FieldMap Map<String, String> base,
                                  @Field("id") String id,
                                  @Field("type") String type,
                                  @Field("cateid") String cateid,
                                  @Field("search") String search,
                                  @Field("page") String page);

    /**
     * The url and base map are the only inputs.
     */
    @FormUrlEncoded
    @POST
    Call<HelpCenterBean> helpCenter(@Url String url,
                                    @FieldMap Map<String, String> base);

    /**
     * bm_id comes before id, followed by three further fields.
     */
    @FormUrlEncoded
    @POST
    Call<ApplyGoogleBean> applyGoogle(@Url String url,
                                      @FieldMap Map<String, String> base,
                                      @Field("bm_id") String bm_id,
                                      @Field("id") String id,
                                      @Field("gool_account") String gool_account,
                                      @Field("gool_pwd") String gool_pwd,
                                      @Field("gool_tel") String gool_tel);

    /**
     * Returns the same ApplyGoogleBean type as applyGoogle but sends only id.
     */
    @FormUrlEncoded
    @POST
    Call<ApplyGoogleBean> applyStopGoogle(@Url String url,
                                          @FieldMap Map<String, String> base,
                                          @Field("id") String id);

    /**
     * Sends one date field with id and returns a plain BaseBean.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> synchronizeGoogle(@Url String url,
                                     @FieldMap Map<String, String> base,
                                     @Field("id") String id,
                                     @Field("googl_date") String googl_date);

    /**
     * Sends sign_in_date and sign with id.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> clockIn(@Url String url,
                           @FieldMap Map<String, String> base,
                           @Field("id") String id,
                           @Field("sign_in_date") String sign_in_date,
                           @Field("sign") String sign);

    /**
     * Year and month go as separate Strings, filter_year and filter_month.
     */
    @FormUrlEncoded
    @POST
    Call<ClockInRecordBean> getClockInRecord(@Url String url,
                                             @FieldMap Map<String, String> base,
                                             @Field("id") String id,
                                             @Field("filter_year") String filter_year,
                                             @Field("filter_month") String filter_month);

    /**
     * Twenty-one fields follow the base map. The last four, the status_* fields, travel in the
     * same body as the in_* values.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> addCandidate(@Url String url,
                                @FieldMap Map<String, String> base,
                                @Field("id") String id,
                                @Field("in_dateadded") String in_dateadded,
                                @Field("in_name") String in_name,
                                @Field("in_tel") String in_tel,
                                @Field("in_gender") String in_gender,
                                @Field("in_age") String in_age,
                                @Field("in_education") String in_education,
                                @Field("in_job") String in_job,
                                @Field("in_industry") String in_industry,
                                @Field("in_salary") String in_salary,
                                @Field("in_marital_status") String in_marital_status,
                                @Field("in_child") String in_child,
                                @Field("in_child_age") String in_child_age,
                                @Field("exem") String exem,
                                @Field("in_invite") String in_invite,
                                @Field("in_district") String in_district,
                                @Field("in_files") String in_files,
                                @Field("status_follower") String status_follower,
                                @Field("status_step") String status_step,
                                @Field("status_remark") String status_remark,
                                @Field("status_date") String status_date);

    /**
     * Sends the same first seventeen fields as addCandidate, id through in_files, then in_id in
     * place of the four status_* fields. Those status_* fields appear instead in editSchedule and
     * addSchedule.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> editCandidate(@Url String url,
                                 @FieldMap Map<String, String> base,
                                 @Field("id") String id,
                                 @Field("in_dateadded") String in_dateadded,
                                 @Field("in_name") String in_name,
                                 @Field("in_tel") String in_tel,
                                 @Field("in_gender") String in_gender,
                                 @Field("in_age") String in_age,
                                 @Field("in_education") String in_education,
                                 @Field("in_job") String in_job,
                                 @Field("in_industry") String in_industry,
                                 @Field("in_salary") String in_salary,
                                 @Field("in_marital_status") String in_marital_status,
                                 @Field("in_child") String in_child,
                                 @Field("in_child_age") String in_child_age,
                                 @Field("exem") String exem,
                                 @Field("in_invite") String in_invite,
                                 @Field("in_district") String in_district,
                                 @Field("in_files") String in_files,
                                 @Field("in_id") String in_id);

    /**
     * A multipart request to v2/upinterview.php that returns the same UploadImageBean as
     * uploadImage, again with no base map.
     */
    @Multipart
    @POST("v2/upinterview.php")
    Call<UploadImageBean> uploadPhotos(@Part List<MultipartBody.Part> params);

    /**
     * The url and base map are the only inputs.
     */
    @FormUrlEncoded
    @POST
    Call<CandidateFilterBean> getCandidateFilter(@Url String url,
                                                 @FieldMap Map<String, String> base);

    /**
     * Uses the same five fields as getProgressList, which parses into a different bean.
     */
    @FormUrlEncoded
    @POST
    Call<CandidateListBean> getCandidateList(@Url String url,
                                             @FieldMap Map<String, String> base,
                                             @Field("id") String id,
                                             @Field("filter_search") String filter_search,
                                             @Field("filter_status") String filter_status,
                                             @Field("filter_range_id") String filter_range_id,
                                             @Field("page") String page);

    /**
     * Identifies the entry by status_id and sends no in_id.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> editSchedule(@Url String url,
                                @FieldMap Map<String, String> base,
                                @Field("id") String id,
                                @Field("status_id") String status_id,
                                @Field("status_follower") String status_follower,
                                @Field("status_remark") String status_remark,
                                @Field("status_date") String status_date);

    /**
     * Sends in_id and status_id together, plus status_step, which editSchedule lacks.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> addSchedule(@Url String url,
                               @FieldMap Map<String, String> base,
                               @Field("id") String id,
                               @Field("in_id") String in_id,
                               @Field("status_id") String status_id,
                               @Field("status_follower") String status_follower,
                               @Field("status_remark") String status_remark,
                               @Field("status_date") String status_date,
                               @Field("status_step") String status_step);

    /**
     * recruit goes as a String alongside in_id.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> actionRecruit(@Url String url,
                                 @FieldMap Map<String, String> base,
                                 @Field("id") String id,
                                 @Field("in_id") String in_id,
                                 @Field("recruit") String recruit);

    /**
     * The field set matches getCandidateList, but the reply parses into ProgressListBean.
     */
    @FormUrlEncoded
    @POST
    Call<ProgressListBean> getProgressList(@Url String url,
                                           @FieldMap Map<String, String> base,
                                           @Field("id") String id,
                                           @Field("filter_search") String filter_search,
                                           @Field("filter_status") String filter_status,
                                           @Field("filter_range_id") String filter_range_id,
                                           @Field("page") String page);

    /**
     * Selected by in_id together with id.
     */
    @FormUrlEncoded
    @POST
    Call<ProgressDetailBean> getProgressDetail(@Url String url,
                                               @FieldMap Map<String, String> base,
                                               @Field("id") String id,
                                               @Field("in_id") String in_id);

}
