/*
 * Defines the event codes the app logs and sends those events to the server in batches. add stamps
 * each code with the current epoch milliseconds and a yyyyMMdd date and appends it to the static
 * logdatas buffer. Once ten entries are waiting, the oldest ten are removed, joined with '|' and
 * sent through BaseModel.interaction_log. A failed send appends that batch to the end of the
 * buffer, so it goes out again with a later flush. The buffer and its limits are static and shared
 * by every caller.
 */
package com.ralteto.hub.utils;

import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InteractionUtils {
    /**
     * Codes are grouped by prefix: 100 for app start, foreground, background and kill; 600 for
     * sign-up and login; 101 to 103 for the feature screens; 500 for the home list; 800 and 808
     * for the AC_PAY events.
     */
    public static String AC_START = "100000";
    public static String AC_FRONT = "100010";
    public static String AC_BACK = "100020";
    public static String AC_KILL = "100030";
    //注册，登录相关
    public static String AC_SIGN_GETUID = "600000";
    public static String AC_SIGN_NAME = "600001";
    public static String AC_SIGN_GENDER = "600002";
    public static String AC_SIGN_TAG = "600003";

    public static String AC_SIGN_HEAD_BEGIN = "600020";
    public static String AC_SIGN_HEAD_CLICK = "600021";
    public static String AC_SIGN_HEAD_CLOSE = "600022";
    public static String AC_SIGN_HEAD_PICK = "600023";
    public static String AC_SIGN_HEAD_UPLOAD = "600024";
    public static String AC_SIGN_HEAD_UPLOAD_SUCC = "600025";
    public static String AC_SIGN_HEAD_UPLOAD_FAIL = "600026";
    public static String AC_SIGN_NOTIIFY = "600030";
    public static String AC_SIGN_NOTIIFY_YES = "600032";
    public static String AC_SIGN_NOTIIFY_NO = "600031";
    public static String AC_SIGN_LOCA = "600033";
    public static String AC_SIGN_LOCA_NO = "600034";
    public static String AC_SIGN_LOCA_YES = "600035";
    public static String AC_SIGN_SUCC = "600060";
    //登录
    public static String AC_LOGIN_SIGN = "600101";
    public static String AC_LOGIN_BT = "600102";
    public static String AC_CREATE = "600201";
    public static String AC_CREATE_LOGIN = "600202";
    public static String AC_CREATE_FACEBOOK = "600204";
    public static String AC_CREATE_GOOGLE = "600205";
    public static String AC_FACEBOOK_OK = "600400";
    public static String AC_FACEBOOK_ERR = "600401";
    public static String AC_GOOGLE_OK = "600403";
    public static String AC_GOOGLE_ERR = "600404";
    public static String AC_LOGIN_FACEBOOK = "600214";
    public static String AC_LOGIN_GOOGLE = "600215";
    public static String AC_LOGIN_EMAIL = "600215";
    /**
     * A format pattern rather than a code: String.format(AC_SPIN_X, 5) gives "101005", padding the
     * number with zeros to three digits.
     */
    public static String AC_SPIN_X = "101%03d";
    public static String AC_SPIN_MAX = "101400";
    public static String AC_SPIN_DISABLE = "101402";
    public static String AC_SPIN_BUY = "101000";
    public static String AC_SPIN_MULT = "101101";
    public static String AC_SPIN_REDO = "101102";
    public static String AC_SPIN_SEND_SUCC = "101900";
    public static String AC_SPIN_SEND_ERR = "10190";
    public static String AC_HOME_PROFILE = "103100";
    public static String AC_HOME_CHAT = "103200";
    public static String AC_HOME_LIST_START = "500001";
    public static String AC_HOME_LIST_SUCC = "500002";
    public static String AC_HOME_LIST_ERR = "500003";
    public static String AC_CARD_SMALL = "102300";
    public static String AC_CARD_EA = "102301";
    public static String AC_CARD_EB = "102302";
    public static String AC_CARD_EC = "102303";
    public static String AC_CARD_ED = "102304";
    public static String AC_CARD_INPUT = "102305";
    public static String AC_CARD_CLOSE = "102306";
    public static String AC_MULT = "102200";
    public static String AC_MULT_PAY = "102201";
    public static String AC_MULT_USE_TIP = "102202";
    public static String AC_MULT_USE = "102203";
    public static String AC_MULT_CANCLE = "102204";

    public static String AC_REDO = "102100";
    public static String AC_REDO_PAY = "102101";
    public static String AC_REDO_USE_TIP = "102102";
    public static String AC_REDO_CUR = "102103";
    public static String AC_REDO_PRE = "102104";
    public static String AC_REDO_CANCEL = "102105";
    //进入app 登录成功
    public static String AC_321_START = "101200";
    public static String AC_321_END = "101201";
    public static String AC_CHANGED_CARD = "101202";
    public static String AC_PAY_CANCLE = "800002";
    public static String AC_PAY_IN = "800000";
    public static String AC_PAY_IN_SUP = "800101";
    public static String AC_PAY_IN_CRO = "800102";
    public static String AC_PAY_IN_MUL = "800103";
    public static String AC_PAY_IN_RED = "800104";
    public static String AC_PAY_IN_FLI = "800105";
    public static String AC_PAY_IN_EMO = "800106";
    public static String AC_PAY_IN_RAN = "800107";
    public static String AC_PAY_CAN_UNA = "800201";
    public static String AC_PAY_CAN = "800202";
    public static String AC_PAY_KILL = "800203";
    public static String AC_PAY_BUY_KILL = "800204";
    public static String AC_PAY_BUY = "808001";
    public static String AC_PAY_BUY_CAN = "808002";
    public static String AC_PAY_BUY_ERR = "808003";
    public static String AC_PAY_BUY_UNA = "808005";
    public static String AC_PAY_BUY_SUCC = "808006";

    /**
     * Values for add's type argument; the one-argument add passes ATYPE_NORMAL.
     */
    private static final int  ATYPE_HIGHT = 995;
    private static final int  ATYPE_NORMAL = 996;

    /**
     * 添加交互log
     * @param dataString    log内容
     */

    public static void add(String dataString){
        add(dataString,ATYPE_NORMAL);
    }

    public static void add(String dataString,int type){//type 未使用，logdatas 达到 sendnum 条时才会同步。

        UserBean sys_user = DataCreate.me;
        // Only a known user whose getLoging() is 0 blocks logging; when there is no current user
        // at all, events are still buffered.
        if (sys_user!=null&&sys_user.getLoging() == 0)
        return;
        // The size check runs before the add, so the buffer can reach maxnum + 1 entries (1001)
        // before new events are dropped. It grows that large only when failed batches pile up,
        // since each add otherwise flushes at ten.
        if(logdatas.size()>maxnum)
            return;
        //格式：log内容,添加时间戳,日期
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        // An entry reads "103100,<millis>,<yyyyMMdd>". The formatter is created on each call
        // because SimpleDateFormat instances are not thread-safe.
        logdatas.add(dataString+","+String.valueOf(System.currentTimeMillis())+","+sf.format(new Date()));
        if (logdatas.size() < sendnum )
            return;
        final List<String> tempList = new ArrayList<String>();
        String tempstring = "";
        // Always takes the oldest ten, even when more are waiting, so a backlog from failed sends
        // drains one batch per add.
        for (int i = 0; i < sendnum; i++) {
            tempList.add(logdatas.get(i));
            tempstring+=logdatas.get(i)+"|";
        }

        // The batch is removed before the request, so events added while it is in flight start a
        // new batch instead of being sent twice.
        logdatas.subList(0,sendnum).clear();
        // Strips the trailing '|', leaving ten entries joined by nine separators.
        if(tempstring.length()>0)
            tempstring = tempstring.substring(0,tempstring.length()-1);

        BaseModel.getInstance(). interaction_log(tempstring)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        String msg = baseBean.getData();
                        // Clearing tempList means an error signalled after a reply re-adds
                        // nothing, so a delivered batch is not sent again.
                        tempList.clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The batch is re-added behind newer entries, so the server may receive
                        // events out of time order; the timestamp in each entry keeps the real
                        // order.
                        logdatas.addAll(tempList);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Package-visible and unsynchronized. add both reads and changes it, and the error callback
     * appends to it on the main thread.
     */
    static ArrayList<String> logdatas = new ArrayList<>();
    /**
     * Batch size: a flush starts when this many entries are buffered and sends exactly this many.
     */
    private static int sendnum = 10;
    /**
     * Cap on buffered entries, checked at the top of add.
     */
    private static int maxnum = 1000;
}
