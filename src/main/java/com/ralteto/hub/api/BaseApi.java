/*
 * Declares the app's server calls as a Retrofit service interface, where every method sends an
 * HTTP POST and returns an RxJava 2 Observable that emits the parsed reply. Sign-in and sign-up
 * calls send no Authorization header. Every other call takes the header value from its caller on
 * each invocation. Most arguments travel as URL query parameters. Only mailSignIn and mailSignUp
 * put a field in a form body, and the Multipart methods put files in a multipart body. Some
 * replies come wrapped in a BaseBean envelope and others are parsed straight into a bean, so each
 * caller must unwrap according to the declared type.
 */
package com.ralteto.hub.api;

import com.ralteto.hub.bean.AdvertBean;
import com.ralteto.hub.bean.AppconfBean;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.BlockBean;
import com.ralteto.hub.bean.ChatBean;
import com.ralteto.hub.bean.ChatsendBean;
import com.ralteto.hub.bean.CheckPayBean;
import com.ralteto.hub.bean.CoinAvailBean;
import com.ralteto.hub.bean.CoinRecordBean;
import com.ralteto.hub.bean.CommentBean;
import com.ralteto.hub.bean.CommentMsgBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.CupidCoinBean;
import com.ralteto.hub.bean.FollowCountBean;
import com.ralteto.hub.bean.GiftAvailBean;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.ralteto.hub.bean.IncomRecordBean;
import com.ralteto.hub.bean.InvitationBean;
import com.ralteto.hub.bean.NoticeNumBean;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.bean.PeopleBean;
import com.ralteto.hub.bean.ProfileUserBean;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.ShareInfoBean;
import com.ralteto.hub.bean.SimilarPeopleBean;
import com.ralteto.hub.bean.SkuBean;
import com.ralteto.hub.bean.TagBean;
import com.ralteto.hub.bean.UnlockBean;
import com.ralteto.hub.bean.UnreadBean;
import com.ralteto.hub.bean.UploadBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.UserUpdateBean;
import com.ralteto.hub.bean.VideoBean;
import com.ralteto.hub.bean.WhoLikeUserBean;
import com.ralteto.hub.bean.WithdrawBean;
import com.ralteto.hub.bean.WithdrawRecordBean;
import com.ralteto.hub.bean.defaultBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so an instance comes from
 * Retrofit.create and needs an RxJava 2 call adapter plus a converter for every return type used
 * below. Renaming a query key or path changes the request on the wire, while renaming a Java
 * parameter does not.
 */
public interface BaseApi {

    /**
     * All four values go in the query string, and a null argument drops its key from the URL
     * instead of failing. The reply is parsed directly into UserBean, unlike facebookv3.
     */
    @POST("icupid/v1/facebook")
    Observable<UserBean> facebook(@Query("uid") String uid,
                                  @Query("local") String local,
                                  @Query("dinfo") String dinfo,
                                  @Query("appid") String appid);

    /**
     * Sends the same four query keys as facebook to the v3 path, so callers must unwrap the
     * BaseBean envelope to reach the UserBean.
     */
    @POST("icupid/v1/facebookv3")
    Observable<BaseBean<UserBean>> facebookv3(@Query("uid") String uid,
                                              @Query("local") String local,
                                              @Query("dinfo") String dinfo,
                                              @Query("appid") String appid);

    /**
     * FormUrlEncoded puts the password in the request body as a form field, while email and local
     * stay in the URL query. Retrofit rejects a form-encoded method that declares no Field, so
     * this password field is what keeps the declaration valid.
     */
    @FormUrlEncoded
    @POST("icupid/v1/signin")
    Observable<UserBean> mailSignIn(@Query("email") String email,
                                    @Field("password") String password,
                                    @Query("local") String local);

    /**
     * Mirrors mailSignIn with an extra dinfo query key; only the password is placed in the form
     * body.
     */
    @FormUrlEncoded
    @POST("icupid/v1/signup")
    Observable<UserBean> mailSignUp(@Query("email") String email,
                                    @Field("password") String password,
                                    @Query("local") String local,
                                    @Query("dinfo") String dinfo);

    /**
     * Sends only the email as a query value, with no Authorization header, and expects the generic
     * defaultBean reply.
     */
    @POST("icupid/v1/sendoobcode")
    Observable<defaultBean> sendOobCode(@Query("email") String email);

    /**
     * Like facebook, sends uid, local, dinfo and appid as query values with no header and parses a
     * bare UserBean.
     */
    @POST("icupid/v1/google")
    Observable<UserBean> google(@Query("uid") String uid,
                                @Query("local") String local,
                                @Query("dinfo") String dinfo,
                                @Query("appid") String appid);

    /**
     * Adds an int provider to the google parameters; being a primitive it can never be omitted, so
     * a provider of 0 still appears as provider=0.
     */
    @POST("icupid/v1/googlev3")
    Observable<BaseBean<UserBean>> googlev3(@Query("uid") String uid,
                                            @Query("local") String local,
                                            @Query("dinfo") String dinfo,
                                            @Query("appid") String appid,
                                            @Query("provider") int provider);

    /**
     * Retrofit adds the caller's Authorization value as a header on each call, and a null value
     * leaves the header out rather than throwing.
     */
    @POST("icupid/v1/tags")
    Observable<BaseBean<ArrayList<TagBean>>> tags(@Header("Authorization") String auth);

    /**
     * tags is a single String, so a caller holding several tags must combine them into one value
     * first; gender and client are ints and are always sent.
     */
    @POST("icupid/v1/api/third/signup")
    Observable<BaseBean<UserBean>> thirdsignup(@Header("Authorization") String auth, @Query("name") String name,
                                               @Query("gender") int gender, @Query("tags") String tags,
                                               @Query("avatar") String avatar, @Query("client") int client);

    /**
     * Sends profile edits as query parameters and expects defaultBean. userUpdateNew adds wanna
     * and deviceinfo and returns UserUpdateBean instead.
     */
    @POST("icupid/v1/user/update")
    Observable<defaultBean> userUpdate(@Header("Authorization") String auth, @Query("name") String name,
                                       @Query("gender") int gender, @Query("age") int age,
                                       @Query("local") String local, @Query("about") String about);

    /**
     * Needs only the header and returns a bare UserBean with no envelope.
     */
    @POST("icupid/v1/user/profile")
    Observable<UserBean> profile(@Header("Authorization") String auth);

    /**
     * The floats are written with Java's String conversion, so a longitude of 121.5f is sent as
     * lon=121.5, and float precision limits how finely the position is carried.
     */
    @POST("icupid/v1/user/coordinate")
    Observable<defaultBean> user_coordinate(@Header("Authorization") String auth, @Query("lon") float lon,
                                            @Query("lat") float lat);

    /**
     * userList and near page through results by an int index that the caller advances, and both
     * parse into PeopleBean.
     */
    @POST("icupid/v1/api/active/new")
    Observable<PeopleBean> userList(@Header("Authorization") String auth, @Query("page") int page);

    @POST("icupid/v1/api/near")
    Observable<PeopleBean> near(@Header("Authorization") String auth, @Query("page") int page);

    @POST("icupid/v1/api/template")
    Observable<InvitationBean> api_template(@Header("Authorization") String auth);

    /**
     * Sends the target's fid and fuid together with int kind and status values and returns a
     * ContentBean in BaseBean. favoriteSomebody below sends only fid and status.
     */
    @POST("icupid/v1/favorite/content")
    Observable<BaseBean<ContentBean>> favorite(@Header("Authorization") String auth, @Query("fid") String fid,
                                               @Query("fuid") String fuid, @Query("kind") int kind,
                                               @Query("status") int status);

    @POST("icupid/v1/favorite/somebody")
    Observable<BaseBean<ContentBean>> favoriteSomebody(@Header("Authorization") String auth,
                                                       @Query("fid") String fid, @Query("status") int status);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the configured base URL, and the same holds for every path here that starts with
     * a slash. An unnamed Part must be a MultipartBody.Part that carries its own name and content
     * headers.
     */
    @Multipart
    @POST("/icupid/v1/chat/image")
    Observable<defaultBean> chat_upload(@Header("Authorization") String auth, @Part MultipartBody.Part image);

    /**
     * The Java parameter fid is sent under the query key cid, so the Java name and the wire name
     * differ.
     */
    @POST("/icupid/v1/moment/photo/del")
    Observable<defaultBean> photo_del(@Header("Authorization") String auth, @Query("cid") String fid,
                                      @Query("kind") int kind);

    /**
     * deviceinfo travels as a query value like the other fields and is URL-encoded with them;
     * wanna and age are ints and always present.
     */
    @POST("icupid/v1/user/update/new")
    Observable<UserUpdateBean> userUpdateNew(@Header("Authorization") String auth, @Query("name") String name,
                                             @Query("gender") int gender, @Query("age") int age,
                                             @Query("wanna") int wanna, @Query("local") String local,
                                             @Query("about") String about,
                                             @Query("deviceinfo") String deviceinfo);


    /**
     * Needs only the header and returns defaultBean.
     */
    @POST("icupid/v1/api/cancel")
    Observable<defaultBean> api_cancel(@Header("Authorization") String auth);

    /**
     * The reply is parsed straight into a LinkedList of BlockBean, with no BaseBean envelope.
     */
    @POST("icupid/v1/block/list")
    Observable<LinkedList<BlockBean>> block_list(@Header("Authorization") String auth, @Query("page") int page);


    /**
     * op is an int chosen by the caller. block_do and report_do both name the other user by the
     * bid key.
     */
    @POST("icupid/v1/block/do")
    Observable<defaultBean> block_do(@Header("Authorization") String auth, @Query("bid") String bid,
                                     @Query("op") int op);

    @POST("icupid/v1/block/report")
    Observable<defaultBean> report_do(@Header("Authorization") String auth, @Query("bid") String bid,
                                      @Query("rtype") int rtype, @Query("reason") int reason);

    /**
     * hotList, photoList and videoList share one shape: a page index goes in and a bare ArrayList
     * of VideoBean comes out.
     */
    @POST("icupid/v1/snap/hot")
    Observable<ArrayList<VideoBean>> hotList(@Header("Authorization") String auth, @Query("page") int page);

    @POST("icupid/v1/snap/list/photo")
    Observable<ArrayList<VideoBean>> photoList(@Header("Authorization") String auth, @Query("page") int page);

    @POST("icupid/v1/snap/list/video")
    Observable<ArrayList<VideoBean>> videoList(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * snapFollowing and recent return ContentBean lists inside BaseBean, unlike the VideoBean
     * lists above.
     */
    @POST("icupid/v1/snap/following")
    Observable<BaseBean<ArrayList<ContentBean>>> snapFollowing(@Header("Authorization") String auth,
                                                               @Query("page") int page);

    @POST("icupid/v1/snap/recent")
    Observable<BaseBean<ArrayList<ContentBean>>> recent(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * Although it takes a page index, popular is declared to parse a single VideoBean, not a list.
     */
    @POST("icupid/v1/popular")
    Observable<VideoBean> popular(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * Each text value is a named RequestBody part whose content type comes from how the caller
     * builds it, and the Java parameter type is sent as the part named kind. file and cover are
     * unnamed raw parts, and Retrofit skips a null part, so cover can be passed as null.
     */
    @Multipart
    @POST("icupid/v1/moment/pub")
    Observable<defaultBean> upload(@Header("Authorization") String auth, @Part("text") RequestBody text,
                                   @Part("slot") RequestBody slot, @Part("kind") RequestBody type,
                                   @Part("local") RequestBody local, @Part("ltime") RequestBody ltime,
                                   @Part MultipartBody.Part file, @Part MultipartBody.Part cover);

    /**
     * uid selects whose info is returned, and the HomePeopleBean arrives inside BaseBean.
     */
    @POST("icupid/v1/user/info")
    Observable<BaseBean<HomePeopleBean>> user_info(@Header("Authorization") String auth, @Query("uid") String uid);

    /**
     * verifyAvatar is sent as a String query value under the key verify_avatar.
     */
    @POST("icupid/v1/user/verify")
    Observable<defaultBean> user_verify(@Header("Authorization") String auth,
                                        @Query("verify_avatar") String verifyAvatar);

    /**
     * gift_list is paged and wrapped in BaseBean, while gift_available below returns a bare
     * GiftAvailBean.
     */
    @POST("icupid/v1/gift/list")
    Observable<BaseBean<ArrayList<GiftBean>>> gift_list(@Header("Authorization") String auth, @Query("page") int page);

    @POST("icupid/v1/gift/available")
    Observable<GiftAvailBean> gift_available(@Header("Authorization") String auth);

    /**
     * Pages through chat rooms. chatcontectdelete, chatlist, chat_send and chat_read all address a
     * conversation by a roomid query value.
     */
    @POST("icupid/v1/chat/contect/new")
    Observable<BaseBean<ArrayList<RoomBean>>> chatcontect(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * Returns a bare UnreadBean using only the header.
     */
    @POST("icupid/v1/chat/contect/unread")
    Observable<UnreadBean> contect_unread(@Header("Authorization") String auth);

    @POST("icupid/v1/chat/contect/delete")
    Observable<defaultBean> chatcontectdelete(@Header("Authorization") String auth, @Query("roomid") String roomid);

    /**
     * Names the conversation both by roomid and by tuid; either may be null, and that key is then
     * left out of the URL.
     */
    @POST("icupid/v1/chat/list/new")
    Observable<BaseBean<ArrayList<ChatBean>>> chatlist(@Header("Authorization") String auth,
                                                       @Query("roomid") String roomid, @Query("tuid") String tuid,
                                                       @Query("page") int page);

    /**
     * Takes only tuid and returns a single ChatBean rather than a list.
     */
    @POST("icupid/v1/chat/checknew")
    Observable<ChatBean> checknew(@Header("Authorization") String auth, @Query("tuid") String tuid);

    /**
     * The message content is sent in the query string, so it is URL-encoded into the URL itself. A
     * null gid drops that key, while the int source is always sent.
     */
    @POST("icupid/v1/chat/send")
    Observable<ChatsendBean> chat_send(@Header("Authorization") String auth, @Query("roomid") String roomid,
                                       @Query("content") String content, @Query("tuid") String tuid,
                                       @Query("gid") String gid, @Query("source") int source);

    /**
     * Marks a room read using the same roomid and tuid pair that chatlist takes.
     */
    @POST("icupid/v1/chat/read")
    Observable<defaultBean> chat_read(@Header("Authorization") String auth, @Query("roomid") String roomid,
                                      @Query("tuid") String tuid);

    /**
     * token and vtoken both go in the query, and passing null for one omits only that key.
     */
    @POST("icupid/v1/device/token")
    Observable<defaultBean> device_token(@Header("Authorization") String auth, @Query("token") String token,
                                         @Query("vtoken") String vtoken);

    /**
     * The reply is declared as a String, so the registered converter must be able to produce a
     * plain String from the body.
     */
    @POST("icupid/v1/feedback/send")
    Observable<String> feedback(@Header("Authorization") String auth, @Query("content") String content);

    /**
     * getAdmire, getMoment and getFavorite page a user's content by muid and return bare VideoBean
     * lists. Their "new" counterparts return ContentBean lists in BaseBean.
     */
    @POST("icupid/v1/moment/admire")
    Observable<ArrayList<VideoBean>> getAdmire(@Header("Authorization") String auth, @Query("muid") String muid,
                                               @Query("page") int page);

    @POST("icupid/v1/moment/list")
    Observable<ArrayList<VideoBean>> getMoment(@Header("Authorization") String auth, @Query("muid") String muid,
                                               @Query("page") int page);

    /**
     * The Java parameter origin is sent under the query key from.
     */
    @POST("icupid/v1/moment/profile/new")
    Observable<BaseBean<ProfileUserBean>> moment_profile(@Header("Authorization") String auth,
                                                         @Query("muid") String muid, @Query("from") String origin);

    @POST("icupid/v1/moment/list/new")
    Observable<BaseBean<ArrayList<ContentBean>>> getMomentNew(@Header("Authorization") String auth,
                                                              @Query("muid") String muid, @Query("page") int page);

    /**
     * Retrofit adds each element of the files list as its own part in list order, so one request
     * can carry several files plus a cover, and a null cover is skipped.
     */
    @Multipart
    @POST("/icupid/v1/moment/send")
    Observable<defaultBean> uploads(@Header("Authorization") String auth, @Part("text") RequestBody text,
                                    @Part("local") RequestBody local, @Part("ltime") RequestBody ltime,
                                    @Part List<MultipartBody.Part> files, @Part MultipartBody.Part cover);

    /**
     * Posts to the same path as upload, but the text fields travel in the query string and only
     * file and cover go in the multipart body. kind is an int here rather than a RequestBody.
     */
    @Multipart
    @POST("icupid/v1/moment/pub")
    Observable<defaultBean> upload_new(@Header("Authorization") String auth, @Query("text") String text,
                                       @Query("kind") int type, @Query("local") String local,
                                       @Query("ltime") String ltime, @Part MultipartBody.Part file,
                                       @Part MultipartBody.Part cover);

    @POST("icupid/v1/moment/favorite")
    Observable<ArrayList<VideoBean>> getFavorite(@Header("Authorization") String auth, @Query("muid") String muid,
                                                 @Query("page") int page);

    @POST("icupid/v1/moment/favorite/new")
    Observable<BaseBean<ArrayList<ContentBean>>> getFavoriteNew(@Header("Authorization") String auth,
                                                                @Query("muid") String muid, @Query("page") int page);

    /**
     * Returns PeopleBean, the same type that userList and near parse.
     */
    @POST("icupid/v1/moment/following")
    Observable<PeopleBean> getFollowed(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * Sends invitecode paired with mid. api_invitecode below sends an invitecode paired with
     * deviceid instead.
     */
    @POST("icupid/v1/api/recommend")
    Observable<defaultBean> api_recommend(@Header("Authorization") String auth, @Query("invitecode") String invitecode,
                                          @Query("mid") String mid);

    /**
     * ftype is a String passed through unchanged alongside the page index, and the reply is a
     * UserBean list in BaseBean.
     */
    @POST("icupid/v1/friendships/follow")
    Observable<BaseBean<ArrayList<UserBean>>> follow(@Header("Authorization") String auth, @Query("muid") String muid,
                                                     @Query("ftype") String ftype, @Query("page") int page);

    /**
     * Takes no page parameter, so each call returns one bare list for the keyword.
     */
    @POST("icupid/v1/search")
    Observable<ArrayList<UserBean>> userSearch(@Header("Authorization") String auth, @Query("keyword") String keyword);

    /**
     * verifygoogle and verifygoogleproduct send identical query keys to different paths, and the
     * Java parameter subscriptionId maps to the lowercase key subscriptionid.
     */
    @POST("icupid/v1/receipt/verifygoogle")
    Observable<defaultBean> verifygoogle(@Header("Authorization") String auth,
                                         @Query("subscriptionid") String subscriptionId,
                                         @Query("utoken") String utoken, @Query("source") String source);

    @POST("icupid/v1/receipt/verifygoogleproduct")
    Observable<defaultBean> verifygoogleproduct(@Header("Authorization") String auth,
                                                @Query("subscriptionid") String subscriptionId,
                                                @Query("utoken") String utoken, @Query("source") String source);

    /**
     * Takes the same three values as the verify calls but returns a CheckPayBean in BaseBean;
     * CheckRenewGoogle needs only the header.
     */
    @POST("icupid/v1/play/checkpaygoogle")
    Observable<BaseBean<CheckPayBean>> CheckPayGoogle(@Header("Authorization") String auth,
                                                      @Query("subscriptionid") String subscriptionId,
                                                      @Query("utoken") String utoken, @Query("source") String source);

    @POST("icupid/v1/play/checkrenewgoogle")
    Observable<BaseBean<CheckPayBean>> CheckRenewGoogle(@Header("Authorization") String auth);

    /**
     * The comment calls address the target by oid. comment_reply adds the parent cid, and
     * comment_delete needs only that cid.
     */
    @POST("/icupid/v1/comment/pub")
    Observable<defaultBean> comment_pub(@Header("Authorization") String auth, @Query("oid") String oid,
                                        @Query("tuid") String tuid, @Query("content") String content);

    /**
     * Pages a comment list for one oid and returns CommentBean items in BaseBean.
     */
    @POST("/icupid/v1/commentlist")
    Observable<BaseBean<ArrayList<CommentBean>>> comment_list(@Header("Authorization") String auth,
                                                              @Query("oid") String oid, @Query("page") int page);

    @POST("/icupid/v1/comment/reply")
    Observable<defaultBean> comment_reply(@Header("Authorization") String auth, @Query("oid") String oid,
                                          @Query("cid") String cid, @Query("tuid") String tuid,
                                          @Query("content") String content);

    @POST("/icupid/v1/replylist")
    Observable<defaultBean> comment_replylist(@Header("Authorization") String auth, @Query("cid") String cid,
                                              @Query("page") int page);

    @POST("/icupid/v1/comment/delete")
    Observable<defaultBean> comment_delete(@Header("Authorization") String auth, @Query("cid") String cid);


    /**
     * Uses oid together with the same fid and fuid keys as favorite, plus an int status.
     */
    @POST("/icupid/v1/comment/like")
    Observable<defaultBean> comment_like(@Header("Authorization") String auth, @Query("oid") String oid,
                                         @Query("fid") String fid, @Query("fuid") String fuid,
                                         @Query("status") int status);

    /**
     * Deletes by oid alone, on a host-root path like the other slash-prefixed calls.
     */
    @POST("/icupid/v1/moment/delete/new")
    Observable<defaultBean> moment_del(@Header("Authorization") String auth, @Query("oid") String oid);


    /**
     * The api/v7 paths have no leading slash, so they resolve under the base URL like the
     * icupid/v1 ones. This call sends lastseqid and reqnum ints instead of the page index most
     * list calls here use, along with step.
     */
    @POST("api/v7/recommend/v8list")
    Observable<BaseBean<HomeWhoLikeUserBean>> recommend_list(@Header("Authorization") String auth,
                                                             @Query("lastseqid") int lastseqid,
                                                             @Query("reqnum") int reqnum, @Query("step") int step);

    /**
     * uids, puids and suids are each a single String, so a caller holding several ids must combine
     * them before the call; step is always sent.
     */
    @POST("api/v7/recommend/read")
    Observable<BaseBean<String>> recommend_read(@Header("Authorization") String auth, @Query("uids") String uids,
                                                @Query("puids") String puids, @Query("suids") String suids,
                                                @Query("step") int step);

    /**
     * Sends two ints, op and kind, and receives an OpBean inside BaseBean.
     */
    @POST("icupid/v1/user/bean")
    Observable<BaseBean<OpBean>> user_bean(@Header("Authorization") String auth, @Query("op") int op,
                                           @Query("kind") int kind);

    /**
     * Returns an Integer inside BaseBean, so the converter must map the payload to a boxed
     * Integer.
     */
    @POST("icupid/v1/share/callback")
    Observable<BaseBean<Integer>> share_callback(@Header("Authorization") String auth);

    @POST("icupid/v1/share/info")
    Observable<BaseBean<ShareInfoBean>> share_info(@Header("Authorization") String auth);

    /**
     * The Java names invitecode and deviceid match their query keys directly, and the reply is
     * defaultBean.
     */
    @POST("icupid/v1/share/invite")
    Observable<defaultBean> api_invitecode(@Header("Authorization") String auth, @Query("invitecode") String invitecode,
                                           @Query("deviceid") String deviceid);

    /**
     * Needs only the header, like api_cancel, and returns defaultBean.
     */
    @POST("icupid/v1/user/destroy")
    Observable<defaultBean> destroy(@Header("Authorization") String auth);

    @POST("icupid/v1/relation/visitor/list")
    Observable<BaseBean<WhoLikeUserBean>> visitor_list(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * seq is a named RequestBody part while file and cover are raw parts, and the reply carries an
     * UploadBean in BaseBean.
     */
    @Multipart
    @POST("icupid/v1/storage/upload")
    Observable<BaseBean<UploadBean>> storage_upload(@Header("Authorization") String auth, @Part("seq") RequestBody text,
                                                    @Part MultipartBody.Part file, @Part MultipartBody.Part cover);

    /**
     * interaction_guider and interaction_log both return BaseBean<String>, taking an int step and
     * a String code respectively.
     */
    @POST("api/v7/interaction/guider")
    Observable<BaseBean<String>> interaction_guider(@Header("Authorization") String auth, @Query("step") int step);

    @POST("api/v7/interaction/log")
    Observable<BaseBean<String>> interaction_log(@Header("Authorization") String auth, @Query("code") String code);

    @POST("icupid/v1/coins/sku")
    Observable<BaseBean<ArrayList<SkuBean>>> coins_sku(@Header("Authorization") String auth);

    /**
     * coins_record, income_record and withdraw_record all page with an int index and return lists
     * inside BaseBean.
     */
    @POST("icupid/v1/coins/record")
    Observable<BaseBean<ArrayList<CoinRecordBean>>> coins_record(@Header("Authorization") String auth,
                                                                 @Query("page") int page);

    @POST("icupid/v1/qbitcoins/income/record")
    Observable<BaseBean<ArrayList<IncomRecordBean>>> income_record(@Header("Authorization") String auth,
                                                                   @Query("page") int page);

    @POST("icupid/v1/withdraw/record")
    Observable<BaseBean<ArrayList<WithdrawRecordBean>>> withdraw_record(@Header("Authorization") String auth,
                                                                        @Query("page") int page);

    @POST("icupid/v1/snap/following/unread")
    Observable<BaseBean<FollowCountBean>> following_unread(@Header("Authorization") String auth);


    /**
     * people_list and people_rolllist share parameters and reply type and differ only by path;
     * filter is an int and is always sent.
     */
    @POST("icupid/v1/api/people/list")
    Observable<BaseBean<HomeWhoLikeUserBean>> people_list(@Header("Authorization") String auth,
                                                          @Query("filter") int filter, @Query("page") int page);

    @POST("icupid/v1/api/people/rolllist")
    Observable<BaseBean<HomeWhoLikeUserBean>> people_rolllist(@Header("Authorization") String auth,
                                                              @Query("filter") int filter, @Query("page") int page);

    @POST("icupid/v1/coins/available")
    Observable<BaseBean<CoinAvailBean>> coins_availabl(@Header("Authorization") String auth);

    /**
     * dollar and local are floats written via String conversion, so 4.99f becomes dollar=4.99. The
     * string values drop out of the URL when null.
     */
    @POST("icupid/v1/coins/android/buy")
    Observable<BaseBean<String>> coins_buy(@Header("Authorization") String auth, @Query("purchasetoken") String token,
                                           @Query("tid") String tid, @Query("sku") String sku,
                                           @Query("quantity") int quantity, @Query("dollar") float dollar,
                                           @Query("local") float local, @Query("currency") String currency);

    @POST("icupid/v1/qbitcoins/available")
    Observable<BaseBean<CupidCoinBean>> qbitcoins_available(@Header("Authorization") String auth);

    /**
     * amount is a float, so the value is carried at float precision; for example, 10.1f is written
     * as amount=10.1.
     */
    @POST("icupid/v1/qbitcoins/withdraw")
    Observable<BaseBean<WithdrawBean>> qbitcoins_withdraw(@Header("Authorization") String auth,
                                                           @Query("account") String account,
                                                           @Query("amount") float amount);

    @POST("icupid/v1/api/recommend/op")
    Observable<BaseBean<String>> recommend_op(@Header("Authorization") String auth, @Query("action") String action);

    /**
     * Takes the same filter and page ints as people_list but returns a list of SimilarPeopleBean.
     */
    @POST("icupid/v1/api/people/similar")
    Observable<BaseBean<ArrayList<SimilarPeopleBean>>> people_similar(@Header("Authorization") String auth,
                                                                      @Query("filter") int filter,
                                                                      @Query("page") int page);

    /**
     * Adds limit to the usual kind and page values, and all three ints are always sent.
     */
    @POST("icupid/v1/favorite/lists")
    Observable<BaseBean<ArrayList<HomePeopleBean>>> getFavoriteLists(@Header("Authorization") String auth,
                                                                     @Query("kind") int kind, @Query("page") int page
            , @Query("limit") int limit);

    /**
     * Returns a bare AppconfBean rather than an envelope.
     */
    @POST("icupid/v1/init")
    Observable<AppconfBean> app_init(@Header("Authorization") String auth);

    /**
     * The Java parameter target_uid is sent under the key tuid, while quantity and type are ints.
     */
    @POST("icupid/v1/virtual/exchange")
    Observable<defaultBean> virtual_exchange(@Header("Authorization") String auth, @Query("quantity") int quantity,
                                             @Query("type") int type, @Query("tuid") String target_uid);

    /**
     * Returns a bare CoinAvailBean, while coins_availabl wraps the same type in BaseBean.
     */
    @POST("icupid/v1/virtual/available")
    Observable<CoinAvailBean> virtual_available(@Header("Authorization") String auth);

    @POST("icupid/v1/notice/alert")
    Observable<BaseBean<NoticeNumBean>> notice_alert(@Header("Authorization") String auth);

    /**
     * ntype picks which notice list to page. notice_received below takes an id, an int kind and a
     * cid.
     */
    @POST("icupid/v1/notice/list")
    Observable<BaseBean<ArrayList<CommentMsgBean>>> notice_list(@Header("Authorization") String auth,
                                                                @Query("ntype") int ntype, @Query("page") int page);

    @POST("icupid/v1/notice/received")
    Observable<BaseBean<String>> notice_received(@Header("Authorization") String auth, @Query("id") String id,
                                                 @Query("kind") int kind, @Query("cid") String cid);

    /**
     * Sends an image part like chat_upload, but its path has no leading slash, so it resolves
     * under the base URL's path.
     */
    @Multipart
    @POST("icupid/v1/chat/image/new")
    Observable<defaultBean> chat_image_new(@Header("Authorization") String auth,
                                           @Part MultipartBody.Part image);

    /**
     * Returns HomeWhoLikeUserBean in BaseBean, the same reply type as recommend_list and
     * people_list.
     */
    @POST("icupid/v1/api/recommend/top")
    Observable<BaseBean<HomeWhoLikeUserBean>> recommend_top(@Header("Authorization") String auth);

    /**
     * Takes a cid on a host-root path and returns a bare UnlockBean.
     */
    @POST("/icupid/v1/chat/unlock")
    Observable<UnlockBean> chat_unlock(@Header("Authorization") String auth, @Query("cid") String cid);

    /**
     * Returns the UserBean inside BaseBean for the int type given.
     */
    @POST("icupid/v1/user/vvip")
    Observable<BaseBean<UserBean>> vvip(@Header("Authorization") String auth, @Query("type") int type);

    @POST("icupid/v1/advert")
    Observable<BaseBean<AdvertBean>> advert(@Header("Authorization") String auth);

    /**
     * Sends kind and quantity as ints and expects defaultBean.
     */
    @POST("icupid/v1/store/expend")
    Observable<defaultBean> storeExpend(@Header("Authorization") String auth, @Query("kind") int kind, @Query("quantity") int quantity);

    /**
     * Returns an Integer in BaseBean, alongside recommend_top, which returns the
     * HomeWhoLikeUserBean envelope.
     */
    @POST("icupid/v1/api/recommend/top/count")
    Observable<BaseBean<Integer>> recommend_top_count(@Header("Authorization") String auth);
}
