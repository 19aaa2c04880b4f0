/*
 * Wraps a Retrofit-generated API service in one lazily created shared instance and exposes one
 * method per backend call, each returning an RxJava Observable. Most methods pass an authorization
 * value built from the signed-in user in DataCreate.me. Sign-in and upload calls also pass a
 * country code taken from the device locale. The upload methods do local file work before building
 * the request: they read picked media, re-encode still images to WEBP files in a directory the
 * caller supplies, and sometimes extract a video frame. They then assemble multipart file parts
 * and plain-text fields for the service call.
 */
package com.ralteto.hub.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.huantansheng.easyphotos.models.album.entity.Photo;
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
import com.ralteto.hub.bean.DataCreate;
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
import com.ralteto.hub.httpserver.CommonParamsInterceptor;
import com.ralteto.hub.httpserver.RetrofitWrapper;
import com.ralteto.hub.utils.AppUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every public method delegates to the single service proxy built in the private constructor, so
 * all calls share that proxy and the interceptor list it was created with.
 */
public class BaseModel {

    /**
     * Assigned once in the constructor and never reassigned; every wrapper method reads it.
     */
    private BaseApi mApiService;
    public final static String BASE_URL = "https://api.backend.example";
    /**
     * Null until the first getInstance call, which fills it.
     */
    private static BaseModel model = null;

    /**
     * The first call runs the constructor, which builds the HTTP stack; later calls return the
     * stored object without rebuilding anything.
     */
    public static BaseModel getInstance() {
        if (model == null) {
            model = new BaseModel();
        }
        return model;
    }

    private BaseModel() {
        // The interceptor receives the app version name and a fixed app label, and it is the only
        // entry in the list handed to the wrapper.
        Interceptor commonParamsInterceptor = new CommonParamsInterceptor(AppUtils.getAppVersionName(), "CupidHub");
        ArrayList<Interceptor> mInterceptors = new ArrayList<>();
        mInterceptors.add(commonParamsInterceptor);
        // The wrapper instance is obtained for BASE_URL with that one-element interceptor list,
        // and the API proxy is created from it.
        RetrofitWrapper mRetrofit = RetrofitWrapper.getInstance(BASE_URL, mInterceptors);

        mApiService = mRetrofit.create(BaseApi.class);
    }

    /**
     * Older sign-in calls send the provider token, the country code from getLocal, the language
     * and a fixed "super" value, and they expect a bare UserBean rather than a BaseBean envelope.
     */
    public Observable<UserBean> facebook(String accessToken, String lang) {
        return mApiService.facebook(accessToken, getLocal(), lang, "super");
    }
    public Observable<UserBean> google(String accessToken, String lang) {
        return mApiService.google(accessToken, getLocal(), lang, "super");
    }
    /**
     * The v3 sign-ins return the BaseBean envelope and pass an empty string where the older calls
     * pass "super"; googlev3 also forwards the location integer unchanged.
     */
    public Observable<BaseBean<UserBean>> facebookv3(String accessToken, String lang) {
        return mApiService.facebookv3(accessToken, getLocal(), lang, "");
    }
    public Observable<BaseBean<UserBean>> googlev3(String accessToken, String lang, int location) {
        return mApiService.googlev3(accessToken, getLocal(), lang, "",location);
    }
    //邮箱登陆
    public Observable<UserBean> mailSignIn(String accessToken, String lang) {
        // No bearer value is sent here, and the language is forwarded before the country code, the
        // reverse of the social sign-in calls.
        return mApiService.mailSignIn(accessToken, lang, getLocal());
    }
    //邮箱注册
    public Observable<UserBean> mailSignUp(String email, String password, String nickname) {
        // Sign-up sends the email, the password, the country code and the nickname in that order,
        // without a bearer value.
        return mApiService.mailSignUp(email, password, getLocal(), nickname);
    }
    public Observable<BaseBean<UserBean>> thirdsignup(String flag, int action,String nickname,String avatar) {
        // This call sends the bearer value from getToken, so it expects DataCreate.me to hold a
        // user already; the trailing 2 is a fixed argument sent on every call.
        return mApiService.thirdsignup(getToken(), flag, action,nickname, avatar,2);
    }
    //注销
    public Observable<defaultBean> destroy() {
        return mApiService.destroy(getToken());
    }

    //反馈
    public Observable<String> feedback( String accessToken) {
        return mApiService.feedback(getToken(), accessToken);
    }

    public Observable<BaseBean<ContentBean>> favorite(String modelId, String flag, int action, int app) {
        return mApiService.favorite(getToken(), modelId, flag, action, app);
    }

    public Observable<PeopleBean> follow(int page) {
        return mApiService.getFollowed(getToken(), page);
    }

    /**
     * Selects the endpoint from flag. Moments, Favorites and Admires fetch per-user lists using
     * uid and action, the remaining branches fetch general lists by action only, and any flag that
     * matches no branch falls back to hotList.
     */
    public Observable<ArrayList<VideoBean>> getList(String flag, int action, HashMap<String, String> params) {
        // uid stays "" only when params is null; if params exists but has no "uid" key, get
        // returns null and that null is forwarded.
        String uid = "";
        if (params != null) {
            uid = params.get("uid");
        }
        String token = getToken();
        if (flag.equals("Moments")) {
            return mApiService.getMoment(token, uid, action);
        } else if (flag.equals("Favorites")) {
            return mApiService.getFavorite(token, uid, action);
        } else if (flag.equals("Admires")) {
            return mApiService.getAdmire(token, uid, action);
        } else if (flag == "Home") {
            return mApiService.hotList(token, action);
        } else if (flag == "Video") {
            return mApiService.videoList(token, action);
        } else if (flag == "Video") {
            return mApiService.videoList(token, action);
        } else if (flag == "Photo") {
            return mApiService.photoList(token, action);
        } else {
            return mApiService.hotList(token, action);
        }

    }
    /**
     * Only Moments and Favorites are handled; any other flag returns null instead of an
     * Observable, so a caller must check the result before subscribing.
     */
    public Observable<BaseBean<ArrayList<ContentBean>>> getFeedList(String flag, int action, HashMap<String, String> params) {
        String uid = "";
        if (params != null) {
            uid = params.get("uid");
        }
        String token = getToken();
        if (flag.equals("Moments")) {
            return mApiService.getMomentNew(token, uid, action);
        } else if (flag.equals("Favorites")) {
            return mApiService.getFavoriteNew(token, uid, action);
        }else {
            return null;
        }
    }
    public Observable<BaseBean<ArrayList<ContentBean>>> getContentList(String flag, int action, HashMap<String, String> params) {
        String uid = "";
        if (params != null) {
            uid = params.get("uid");
        }
        String token = getToken();
        // The Following branch uses snapFollowing; every other flag uses recent, and both page by
        // action alone.
        if (flag == "Following") {
            return mApiService.snapFollowing(token, action);
        } else {
            return mApiService.recent(token, action);
        }

    }
    /**
     * 查询用户
     * @param keyword String-非必须，关键字，可为ID、nickname
     */
    public Observable<ArrayList<UserBean>> search(String keyword) {
        return mApiService.userSearch(getToken(), keyword);
    }

    /**
     * This overload differs from follow(int page) by its arguments: it sends a flag, a target and
     * an app code, and returns a list of users in a BaseBean.
     */
    public Observable<BaseBean<ArrayList<UserBean>>> follow(String flag, String target, int app) {
        return mApiService.follow(getToken(), flag, target, app);
    }

    public Observable<BaseBean<WhoLikeUserBean>> visitor_list(int page ) {
        return mApiService.visitor_list(getToken(), page);
    }

    public Observable<BaseBean<HomeWhoLikeUserBean>> people_list(int last_id, int num) {
        // The wrapper takes last_id first but forwards num first. people_rolllist and
        // people_similar forward in the same order, while recommend_list forwards last_id first.
        return mApiService.people_list(getToken(), num,last_id);
    }
    public Observable<BaseBean<HomeWhoLikeUserBean>> recommend_list(int last_id, int num, int mode) {
        return mApiService.recommend_list(getToken(), last_id, num,mode);
    }
    public Observable<BaseBean<HomeWhoLikeUserBean>> recommend_top() {
        return mApiService.recommend_top(getToken());
    }
    public Observable<BaseBean<Integer>> recommend_top_count() {
        return mApiService.recommend_top_count(getToken());
    }

    public Observable<BaseBean<String>> recommend_read(String momentId, String uid,String target,int show_no) {
        return mApiService.recommend_read(getToken(), momentId,uid,target,show_no);
    }
    public Observable<BaseBean<String>> recommend_op(String op) {
        return mApiService.recommend_op(getToken(), op);
    }
    public Observable<BaseBean<String>> interaction_log(String log) {
        return mApiService.interaction_log(getToken(), log);
    }
    public Observable<BaseBean<String>> interaction_guider(int type) {
        return mApiService.interaction_guider(getToken(), type);
    }

    public Observable<BaseBean<HomeWhoLikeUserBean>> people_rolllist(int last_id, int num) {
        return mApiService.people_rolllist(getToken(), num,last_id);
    }

    public Observable<BaseBean<ArrayList<SimilarPeopleBean>>> people_similar(int last_id, int num) {
        return mApiService.people_similar(getToken(), num,last_id);
    }

    public Observable<PeopleBean> userList(int page) {
        return mApiService.userList(getToken(),  page);
    }

    public Observable<PeopleBean> near(int page) {
        return mApiService.near(getToken(),  page);
    }

    public Observable<VideoBean> popular(int page) {
        return mApiService.popular(getToken(), page);
    }

    /**
     * Makes the same service call as the four-argument favorite above; only the position of action
     * in this method's parameter list differs.
     */
    public Observable<BaseBean<ContentBean>> favorite(int action, String modelId, String flag, int app) {
        return mApiService.favorite(getToken(), modelId, flag, action, app);
    }

    public Observable<BaseBean<ContentBean>> favoriteSomebody( String id, int action) {
        return mApiService.favoriteSomebody(getToken(), id, action);
    }

    public Observable<defaultBean> userUpdate(String id, int action, int method, String age, String gender) {
        return mApiService.userUpdate(getToken(), id, action, method, age, gender);
    }

    public Observable<UserBean> profile() {
        return mApiService.profile(getToken());
    }

    public Observable<BaseBean<CheckPayBean>> checkRenewGoogle() {
        return mApiService.CheckRenewGoogle(getToken());
    }

    public Observable<BaseBean<CheckPayBean>> checkPayGoogle(String id, String orderID, String submissionID) {
        return mApiService.CheckPayGoogle(getToken(), id, orderID, submissionID);
    }

    public Observable<defaultBean> storeExpend(int howMany, int itemNumber) {
        return mApiService.storeExpend(getToken(), howMany, itemNumber);
    }

    public Observable<BaseBean<HomePeopleBean>> user_info(String flag) {
        return mApiService.user_info(getToken(), flag);
    }

    public Observable<defaultBean> user_verify( String photoVerfication) {
        return mApiService.user_verify(getToken(), photoVerfication);
    }

    public Observable<BaseBean<ProfileUserBean>> momentProfile(String id, String momentId) {
        return mApiService.moment_profile(getToken(), id, momentId);
    }

    public Observable<defaultBean> sendOobCode(String email) {
        return mApiService.sendOobCode(email);
    }

    public Observable<defaultBean> userEdit(String nickname, int age, int height, String bio, String nationality) {
        // Reuses the userUpdate endpoint with a different argument set: nickname, height, age, the
        // device country code and bio, in that order.
        return mApiService.userUpdate(getToken(), nickname, height, age, getLocal(), bio);
    }


    public Observable<UserUpdateBean> userUpdateNew(String nickname,int age, int gender, int height, String city, String tags,String avatar) {
        return mApiService.userUpdateNew(getToken(), nickname,age,gender,height,city,tags,avatar);
    }
    public Observable<BaseBean<UserBean>> vvip(int id) {
        return mApiService.vvip(getToken(), id);
    }

    public Observable<defaultBean> chat_upload(LocalMedia images) {
        // The media type comes from substrings of the file name found after index 0. For example,
        // "a.png" gives image/png, "b.gif" gives image/gif, "c.jpeg" gives image/jpeg, and
        // "d.webp" or "e.jpg" gives image/jpg. The raw file at getRealPath is sent without
        // re-encoding.
        RequestBody requestFile =
                RequestBody.create(new File(images.getRealPath()), MediaType.parse(images.getFileName().indexOf("png") > 0 ? "image/png" : images.getFileName().indexOf("gif") > 0 ? "image/gif" : images.getFileName().indexOf("jpeg") > 0 ? "image/jpeg" : "image/jpg"));

        MultipartBody.Part photo =
                MultipartBody.Part.createFormData("uploadFileName", images.getFileName(), requestFile);
        return mApiService.chat_image_new(getToken(), photo);
    }

    /**
     * Writes the bitmap to paths/name.webp at the given quality and returns that File, or null
     * after an IOException. A null bitmap throws a NullPointerException from the first log call,
     * which is not caught here.
     */
    public File saveTo(Bitmap mixmap, File paths, String name, Bitmap.CompressFormat
            format, int quality) {

        // The extension is always .webp whatever format is passed; every caller in this class
        // passes WEBP.
        File fileName = new File(paths.toString()+"/"+name+".webp");
        BufferedOutputStream os = null;
        try {

            // The existing file is deleted first because createNewFile does not overwrite. As a
            // result, repeated names such as "img" or "video" replace earlier output in the same
            // directory.
            if (fileName.exists()){
                fileName.delete();
            }
            fileName.createNewFile();
            os = new BufferedOutputStream(
                    new FileOutputStream(fileName));
            // Logs byte count, height and width at error level, tagged with the name, both before
            // and after compressing.
            Log.e(name,String.valueOf(mixmap.getByteCount()+","+mixmap.getHeight()+","+mixmap.getWidth()));
            mixmap.compress(format, quality, os);
            os.flush();
            os.close();
            Log.e(name,String.valueOf(mixmap.getByteCount()+","+mixmap.getHeight()+","+mixmap.getWidth()));
            // The bitmap is recycled after writing, so callers must not use it again; the
            // isRecycled check avoids a second recycle.
            if (!mixmap.isRecycled()) {
                mixmap.recycle();
            }
        } catch (IOException e) {
            // On an IOException the partly written file is removed and null is returned.
            e.printStackTrace();
            // Closes the stream before the partial file is deleted; the finally block closes it
            // again, and closeQuietly swallows an IOException from either close.
            closeQuietly(os);
            fileName.delete();
            return null;
        } finally {
            closeQuietly(os);
        }
        return fileName;
    }
    /**
     * Builds one multipart request for a batch of picked media. In video mode only the first entry
     * is sent, as "video", plus a WEBP thumbnail. Otherwise each entry is re-encoded to WEBP and
     * sent as a "photo" part. The root directory receives the temporary WEBP files.
     */
    public Observable<defaultBean> uploads(List<Photo> photos,String appVersion,boolean isVideo,File root) {
        getLocal();
        // The part named id carries the upper-case country code from getLocal.
        RequestBody id = RequestBody.create(getLocal(), MediaType.parse("text/plain"));
        SimpleDateFormat ft = new SimpleDateFormat();
        ft.applyPattern("yyyy-MM-dd HH:mm:ss");
        ft.format(new Date());
        // The part named token carries the current local time formatted as yyyy-MM-dd HH:mm:ss,
        // for example "2000-01-31 14:05:09". The bearer value is passed separately through
        // getToken.
        RequestBody token = RequestBody.create( ft.format(new Date()), MediaType.parse("text/plain"));
        RequestBody version = RequestBody.create( appVersion, MediaType.parse("text/plain"));
        ArrayList<MultipartBody.Part> arrlist= new ArrayList<MultipartBody.Part>();
        if (isVideo){
            MultipartBody.Part video = null;
            URLConnection.getFileNameMap();
            RequestBody photo2 =
                    RequestBody.create(new File(photos.get(0).path),MediaType.parse("multipart/form-data"));
            video =
                    MultipartBody.Part.createFormData("video", photos.get(0).name, photo2);
            MediaMetadataRetriever media = null;
            try {
                media = new MediaMetadataRetriever();
                media.setDataSource(photos.get(0).path);
                // getFrameAtTime with no argument returns a representative frame, which is saved
                // as root/video.webp at quality 80 and added as the "photo" part. If any step
                // throws, the message is logged and the request carries only the video part.
                File img = saveTo(media.getFrameAtTime(), root,"video", Bitmap.CompressFormat.WEBP,80);
                arrlist.add(MultipartBody.Part.createFormData("photo","video.webp",RequestBody.create(img,MediaType.parse("multipart/form-data;charset=UTF-8"))));
            } catch (Exception e) {
                Log.e("upload", String.valueOf(e.getMessage()));
            } finally {
                // The retriever is released whether or not frame extraction succeeded.
                releaseRetriever(media);
            }
            return mApiService.uploads(getToken(),version,id,token,arrlist,video);
        }else {
           // Each image is decoded to a full bitmap, re-encoded to root/img{i}.webp and added as a
           // "photo" part. For example, three photos produce img0.webp, img1.webp and img2.webp. A
           // failure on one entry is printed and that entry is skipped, so the list can hold fewer
           // parts than photos.
           for (int i =0 ;i<photos.size();i++){
               RequestBody photo = null;
               FileInputStream inputStream = null;
               try {
                   inputStream = new FileInputStream(photos.get(i).path);
                   Bitmap bitmap  = BitmapFactory.decodeStream(inputStream);
                   String imgname = "img"+i;
                   File img = saveTo(bitmap, root,imgname, Bitmap.CompressFormat.WEBP,80);
                   photo =
                           RequestBody.create(img,
                                   MediaType.parse("multipart/form-data"));
                   MultipartBody.Part e = MultipartBody.Part.createFormData("photo",imgname+".webp", photo);
                   arrlist.add(e);
                   // The explicit close is repeated by closeQuietly in finally, which also covers
                   // the paths where an exception skipped this line.
                   inputStream.close();

               } catch (FileNotFoundException e) {
                   e.printStackTrace();
               } catch (Exception e) {
                   e.printStackTrace();
               } finally {
                   closeQuietly(inputStream);
               }

           }
        }

        // This return is reached only in image mode and sends a null video part.
        return mApiService.uploads(getToken(),version,id,token,arrlist,null);
    }
    /**
     * Sends one item. A positive duration marks it as video: the raw file goes out as "video" and
     * photo stays null. Otherwise the image is re-encoded to root/img.webp and goes out as "photo"
     * with video null, so exactly one of the two parts is set.
     */
    public Observable<defaultBean> upload(Photo photos,String appVersion,int type,File root) {
        getLocal();
        RequestBody id = RequestBody.create(getLocal(), MediaType.parse("text/plain"));
        SimpleDateFormat ft = new SimpleDateFormat();
        ft.applyPattern("yyyy-MM-dd HH:mm:ss");
        ft.format(new Date());
        RequestBody token = RequestBody.create( ft.format(new Date()), MediaType.parse("text/plain"));
        RequestBody version = RequestBody.create( appVersion, MediaType.parse("text/plain"));
        MultipartBody.Part photo = null;
        RequestBody mimeType = null;
        RequestBody photo2 =
                RequestBody.create(new File(photos.path),MediaType.parse("multipart/form-data"));

        MultipartBody.Part video;
        if (photos.duration>0){
            //视频
            video =
                    MultipartBody.Part.createFormData("video", photos.name, photo2);
            // mimeType uses numeric codes: "3" for video, "2" for an image when type is 0, and "1"
            // for an image with any other type value.
            mimeType = RequestBody.create("3", MediaType.parse("text/plain"));
            MediaMetadataRetriever media = null;
            try {
                media = new MediaMetadataRetriever();
                media.setDataSource(photos.path,new HashMap<String,String>());
                media.getFrameAtTime();
            } catch (Exception e) {
                Log.e("upload", String.valueOf(e.getMessage()));
            } finally {
                releaseRetriever(media);
            }
        }else {
            //图片
            video =null;
            // fileName and photo2 start as the original name and file. They are replaced by
            // img.webp only if decoding and re-encoding succeed, so after a failure the original
            // file is sent under its original name.
            String fileName = photos.name;
            if (type==0){
                mimeType = RequestBody.create("2", MediaType.parse("text/plain"));
            }else {
                mimeType = RequestBody.create("1", MediaType.parse("text/plain"));
            }
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(photos.path);
                Bitmap bitmap  = BitmapFactory.decodeStream(inputStream);
                String imgname = "img";
                File img = saveTo(bitmap, root,imgname, Bitmap.CompressFormat.WEBP,80);
                photo2 = RequestBody.create(img,
                        MediaType.parse("multipart/form-data"));
                fileName = img.getName();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
            }
            photo = MultipartBody.Part.createFormData("photo", fileName, photo2);
        }
        // levels is always "2" in this method, and it is passed before version in the service
        // call.
        RequestBody levels = RequestBody.create("2", MediaType.parse("text/plain"));
        return mApiService.upload(getToken(), levels, version, mimeType, id, token, photo, video);
    }
    /**
     * Follows the same flow as upload but reads the path, name and duration from LocalMedia. The
     * caller's levels value is sent as a decimal string, so 5 becomes "5".
     */
    public Observable<defaultBean> uploadV13(LocalMedia photos, String appVersion,int levels,int type,File root) {
        getLocal();
        RequestBody id = RequestBody.create(getLocal(), MediaType.parse("text/plain"));
        SimpleDateFormat ft = new SimpleDateFormat();
        ft.applyPattern("yyyy-MM-dd HH:mm:ss");
        ft.format(new Date());
        RequestBody token = RequestBody.create( ft.format(new Date()), MediaType.parse("text/plain"));
        RequestBody version = RequestBody.create( appVersion, MediaType.parse("text/plain"));
        MultipartBody.Part photo = null;
        RequestBody mimeType = null;
        RequestBody photo2 =
                RequestBody.create(new File(photos.getRealPath()),MediaType.parse("multipart/form-data"));

        MultipartBody.Part video;
        if (photos.getDuration()>0){
            //视频
            video =
                    MultipartBody.Part.createFormData("video", photos.getFileName(), photo2);
            mimeType = RequestBody.create("3", MediaType.parse("text/plain"));
            MediaMetadataRetriever media = null;
            try {
                media = new MediaMetadataRetriever();
                media.setDataSource(photos.getRealPath(),new HashMap<String,String>());
                media.getFrameAtTime();
            } catch (Exception e) {
                Log.e("upload", String.valueOf(e.getMessage()));
            } finally {
                releaseRetriever(media);
            }
        }else {
            //图片
            video =null;
            String fileName = photos.getFileName();
            if (type==0){
                mimeType = RequestBody.create("2", MediaType.parse("text/plain"));
            }else {
                mimeType = RequestBody.create("1", MediaType.parse("text/plain"));
            }
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(photos.getRealPath());
                Bitmap bitmap  = BitmapFactory.decodeStream(inputStream);
                String imgname = "img";
                File img = saveTo(bitmap, root,imgname, Bitmap.CompressFormat.WEBP,80);
                photo2 = RequestBody.create(img,
                        MediaType.parse("multipart/form-data"));
                fileName = img.getName();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
            }
            photo = MultipartBody.Part.createFormData("photo", fileName, photo2);
        }
        RequestBody status = RequestBody.create(String.valueOf(levels), MediaType.parse("text/plain"));
        // Here the service call receives version first and status second, with the remaining
        // arguments in the same order as in upload.
        return mApiService.upload(getToken(), version, status, mimeType, id, token, photo, video);
    }
    /**
     * Uploads one item to the storage endpoint without the country or time fields. A video goes
     * raw as "video"; an image is re-encoded to root/img.webp and goes as "photo", with the
     * original file kept if re-encoding fails.
     */
    public Observable<BaseBean<UploadBean>> storage_upload(Photo photos,File root) {
        // The part named appVersion carries a fresh random UUID string on each call.
        RequestBody appVersion = RequestBody.create(UUID.randomUUID().toString(), MediaType.parse("text/plain"));
        MultipartBody.Part photo = null;
        MultipartBody.Part video;
        RequestBody photo2 =
                RequestBody.create(new File(photos.path),MediaType.parse("multipart/form-data"));
        if (photos.duration>0){
            //视频
            video =
                    MultipartBody.Part.createFormData("video", photos.name, photo2);
        }else {
            //图片
            video =null;
            String fileName = photos.name;
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(photos.path);
                Bitmap bitmap  = BitmapFactory.decodeStream(inputStream);
                String imgname = "img";
                File img = saveTo(bitmap, root,imgname, Bitmap.CompressFormat.WEBP,80);
                photo2 = RequestBody.create(img,
                        MediaType.parse("multipart/form-data"));
                fileName = img.getName();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
            }
            photo = MultipartBody.Part.createFormData("photo", fileName, photo2);
        }
        return mApiService.storage_upload(getToken(), appVersion, photo, video);
    }
    /**
     * Sends the file at photos.path unchanged under its own name as the "photo" part, with no
     * re-encoding and no video part.
     */
    public Observable<BaseBean<UploadBean>> storage_webp(Photo photos) {
        RequestBody appVersion = RequestBody.create(UUID.randomUUID().toString(), MediaType.parse("text/plain"));
        MultipartBody.Part photo = null;
        RequestBody photo2 =
                RequestBody.create(new File(photos.path),MediaType.parse("multipart/form-data"));
        photo2 = RequestBody.create(new File(photos.path),MediaType.parse("multipart/form-data"));
        photo = MultipartBody.Part.createFormData("photo", photos.name, photo2);
        return mApiService.storage_upload(getToken(), appVersion, photo, null);
    }
    /**
     * Returns "Bearer " followed by the stored user token, for example "Bearer abc" for a token
     * "abc", or "" when no user is stored in DataCreate.me. The same value is read again on every
     * call, so a later sign-in takes effect without recreating this object.
     */
    private String getToken(){
        String token = "";
        if (DataCreate.me != null) {
            token = "Bearer " + DataCreate.me.getToken();

        }
        return token;
    }
    /**
     * Uses the default locale's country, upper-cased; for example, a German locale gives "DE". A
     * locale with no country yields "", which becomes "US".
     */
    private String getLocal() {
        String local = Locale.getDefault().getCountry();
        if (local == null || "".equals(local)) {
            local = "US";
        }
        local=local.toUpperCase();
        return local;
    }
    /**
     * Closes c while ignoring null and printing any IOException, so cleanup inside finally blocks
     * cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Releases the retriever while ignoring null and printing any exception, for the same reason
     * as closeQuietly.
     */
    private static void releaseRetriever(MediaMetadataRetriever media) {
        if (media != null) {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public Observable<GiftAvailBean> gift_available() {
        return mApiService.gift_available(getToken());
    }
    public Observable<CoinAvailBean> virtual_available() {
        return mApiService.virtual_available(getToken());
    }

    /**
     * Forwards method, alipay and smsCode unchanged along with the bearer value.
     */
    public Observable<defaultBean> virtual_exchange(int method,int alipay,String smsCode) {
        return mApiService.virtual_exchange(getToken(),method,alipay,smsCode);
    }

    /**
     * Forwards page, action and type unchanged and returns the list inside a BaseBean.
     */
    public Observable<BaseBean<ArrayList<HomePeopleBean>>> getFavoriteLists(int page, int action,int type) {
        return mApiService.getFavoriteLists(getToken(), page, action,type);
    }

    //聊天记录
    public Observable<BaseBean<ArrayList<ChatBean>>> chatlist(String targetId,String roomId,int status) {
        // Forwards targetId, roomId and status unchanged with the bearer value.
        return mApiService.chatlist(getToken(), targetId, roomId, status);
    }

    //聊天联系人
    public Observable<BaseBean<ArrayList<RoomBean>>> chatcontect(int status) {
        return mApiService.chatcontect(getToken(), status);
    }

    //删除聊天联系人
    public Observable<defaultBean> chatcontectdelete(String status) {
        return mApiService.chatcontectdelete(getToken(), status);
    }

    //联系列表数据更新
    public Observable<ChatBean> checknew(String roomId){
        return mApiService.checknew(getToken(),roomId);
    }

    //发送消息
    public Observable<ChatsendBean> chat_send(String targetId,String content,String msgId,String roomId,int msgType) {
        // Forwards msgId and msgType with the content, target and room unchanged.
        return mApiService.chat_send(getToken(), targetId, content,msgId,roomId,msgType);
    }

    //消息已读
    public Observable<defaultBean> chat_read(String roomId,String msgId) {
        return mApiService.chat_read(getToken(), roomId, msgId);
    }

    //未读数量要求
    public Observable<UnreadBean> contect_unread() {
        return mApiService.contect_unread(getToken());
    }

    //购买联系方式
    public Observable<UnlockBean> chat_unlock(String id) {
        return mApiService.chat_unlock(getToken(), id);
    }
    //上报推送设备
    public Observable<defaultBean> device_token(String clientId ,String platform) {
        return mApiService.device_token(getToken(), clientId,platform);
    }

    /**
     * app初始化数据
     * @return
     */
    public Observable<AppconfBean> app_init() {
        return mApiService.app_init(getToken());
    }

    /**
     * 广告
     * @return
     */
    public Observable<BaseBean<AdvertBean>> advert() {
        return mApiService.advert(getToken());
    }

    /**
     * 位置上报
     * @return
     */
    public Observable<defaultBean> user_coordinate(float lon, float lat) {
        // Longitude is passed before latitude, matching this method's parameter order.
        return mApiService.user_coordinate(getToken(), lon,lat);
    }
    //谷歌支付校验
    public Observable<defaultBean> verifygoogle(String id, String orderID, String submissionID) {
        // verifygoogle and verifygoogleproduct take the same three strings and differ only in the
        // endpoint they call.
        return mApiService.verifygoogle(getToken(), id, orderID, submissionID);
    }
    //谷歌支付校验
    public Observable<defaultBean> verifygoogleproduct(String id, String orderID, String submissionID) {
        return mApiService.verifygoogleproduct(getToken(), id, orderID, submissionID);
    }
    /**
     * 获取邀请模板
     * @return
     */
    public Observable<InvitationBean> api_template() {
        return mApiService.api_template(getToken());
    }
    /**
     * 邀请拉新
     * @return
     */
    public Observable<defaultBean> api_recommend(String id,String code) {
        // The wrapper takes id then code but forwards code then id; api_invitecode does the same.
        return mApiService.api_recommend(getToken(), code,id);
    }
    /**
     * 绑定邀请码
     * @return
     */
    public Observable<defaultBean> api_invitecode(String id, String code) {
        return mApiService.api_invitecode(getToken(), code,id);
    }
    /**
     * 注销
     * @return
     */
    public Observable<defaultBean> api_cancel() {
        return mApiService.api_cancel(getToken());
    }
    /**
     * 黑名单
     * @return
     */
    public Observable<LinkedList<BlockBean>> block_list(int page) {
        // This call returns a LinkedList of BlockBean directly rather than a BaseBean envelope.
        return mApiService.block_list(getToken(), page);
    }
    public Observable<BaseBean<ArrayList<CommentBean>>> comment_list(String id, int page) {
        return mApiService.comment_list(getToken(), id, page);
    }
    public Observable<defaultBean> photo_del(String id, int position) {
        return mApiService.photo_del(getToken(), id, position);
    }
    public Observable<defaultBean> comment_pub(String momentId, String content, String uid) {
        return mApiService.comment_pub(getToken(), momentId, content, uid);
    }
    public Observable<defaultBean> moment_del(String momentId) {
        return mApiService.moment_del(getToken(), momentId);
    }
    public Observable<defaultBean> comment_reply(String commentId, String content, String uid, String momentId) {
        return mApiService.comment_reply(getToken(), commentId, content, uid, momentId);
    }
    public Observable<defaultBean> comment_replylist(String commentId, int page) {
        return mApiService.comment_replylist(getToken(), commentId, page);
    }
    public Observable<defaultBean> comment_like(String commentId, String momentId, String uid, int action) {
        return mApiService.comment_like(getToken(), commentId, momentId, uid, action);
    }
    public Observable<defaultBean> comment_delete(String commentId) {
        return mApiService.comment_delete(getToken(), commentId);
    }
    public Observable<BaseBean<ArrayList<CommentMsgBean>>> notice_list(int page,int pageSize) {
        // page and pageSize are forwarded in that order with the bearer value.
        return mApiService.notice_list(getToken(), page,pageSize);
    }
     public Observable<BaseBean<NoticeNumBean>> notice_alert() {
        return mApiService.notice_alert(getToken());
    }
    public Observable<BaseBean<String>> notice_received(String modelId, int action,String params) {
        // modelId, action and params are forwarded unchanged.
        return mApiService.notice_received(getToken(), modelId, action,params);
    }

    /**
     * 探探币明细
     * @return
     */
    public Observable<BaseBean<OpBean>> user_bean(int page,int pageSize) {
        return mApiService.user_bean(getToken(), page,pageSize);
    }

    public Observable<BaseBean<FollowCountBean>> following_unread() {
        return mApiService.following_unread(getToken());
    }

    //账号限制
    public Observable<defaultBean> block_do(String uid,int type) {
        return mApiService.block_do(getToken(),uid,type);
    }

    //举报内容
    public Observable<defaultBean> report_do(String uid,int type,int proof) {
        return mApiService.report_do(getToken(),uid,type,proof);
    }

    public Observable<BaseBean<ArrayList<GiftBean>>> gift_list(int number) {
        return mApiService.gift_list(getToken(),number);
    }
    public Observable<BaseBean<CoinAvailBean>> coins_availabl() {
        return mApiService.coins_availabl(getToken());
    }
    //购买接口 交易流水
    public Observable<BaseBean<String>> coins_buy(String id, String orderID, String submissionID ,int promoCode,float amount,float clientIP,String items) {
        // Forwards all seven purchase values unchanged, in the same order as this method's
        // parameters.
        return mApiService.coins_buy(getToken(), id, orderID, submissionID,promoCode,amount,clientIP,items);
    }

    //获取商品列表
    public Observable<BaseBean<ArrayList<SkuBean>>> coins_sku() {
        return mApiService.coins_sku(getToken());
    }

    /**
     * 探币记录
     * @return
     */
    public Observable<BaseBean<ArrayList<CoinRecordBean>>> coins_record(int number) {
        return mApiService.coins_record(getToken(),number);
    }
    public Observable<BaseBean<ArrayList<IncomRecordBean>>> income_record(int number) {
        return mApiService.income_record(getToken(),number);
    }
    public Observable<BaseBean<CupidCoinBean>> qbitcoins_available() {
        return mApiService.qbitcoins_available(getToken());
    }
    public Observable<BaseBean<WithdrawBean>> qbitcoins_withdraw(String ID, float amount) {
        // ID and amount are forwarded unchanged, and the result comes back as a WithdrawBean
        // inside a BaseBean.
        return mApiService.qbitcoins_withdraw(getToken(), ID,amount);
    }
    public Observable<BaseBean<ShareInfoBean>> share_info() {
        return mApiService.share_info(getToken());
    }
    public Observable<BaseBean<ArrayList<WithdrawRecordBean>>> withdraw_record(int page) {
        return mApiService.withdraw_record(getToken(), page);
    }
    public Observable<BaseBean<ArrayList<TagBean>>> tags() {
        // Takes no arguments beyond the bearer value and returns the tag list inside a BaseBean.
        return mApiService.tags(getToken());
    }
}
