/*
 * Turns incoming push message data maps into in-app broadcasts and system notifications. dealMsg
 * is the entry point: it reports receipt, then picks one handler by the ntype, type or roomid
 * keys. Each handler builds a NotificationBean for the text, sends a LocalBroadcastManager intent
 * to the screen that should react, and passes a tap intent through getPendingIntent to
 * show_notice, which posts on a single channel. Chat messages skip the notification when the chat
 * screen is in front. The static requestCode counter is shared by all instances.
 */
package com.ralteto.hub.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.bean.ChatBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.bean.NotificationBean;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;

import java.util.Map;

public class MessageUtils {
    private static final String TAG = "FCMservice";
    public static final String CHANNEL_ID_STRING = "com.ralteto.hub.service_notice";
    /**
     * Copies of the AudioManager ringer constants that show_notice compares the current ringer
     * mode against.
     */
    public int RINGER_MODE_VIBRATE = AudioManager.RINGER_MODE_VIBRATE;
    public int RINGER_MODE_NORMAL = AudioManager.RINGER_MODE_NORMAL;
    private LocalBroadcastManager localBroadcastManager;

    public void dealMsg(Context context, Map<String, String> mapdata, String messageid) {
        // cid defaults to empty, and messageid is written into the caller's map only when cid is
        // present, so the map must accept put. deal_chat later forwards the pair only in that
        // case.
        String cid = "";
        if (mapdata.containsKey("cid")) {
            cid = mapdata.get("cid");
            mapdata.put("messageid", messageid);
        }
        // Receipt is reported for every message, even one that no branch below handles.
        CardHomeUtils.noticeReceived(messageid, 1, cid);
        mapdata.keySet();
        mapdata.values();
        // Branches are tried in this order and only the first match runs: ntype 21 goes to
        // comments, ntype 200 or 201 to deal_fav, type 22 to the profile notice, and any other map
        // with roomid to deal_chat, but only while DataCreate.me is set. A map matching none is
        // dropped after the receipt call.
        if (mapdata.containsKey("ntype") && mapdata.get("ntype").equals("21")) {
            deal_comment_notice(context, mapdata);
        } else if (mapdata.containsKey("ntype") && (mapdata.get("ntype").equals("200") || mapdata.get("ntype").equals("201"))) {
            deal_fav(context, mapdata);
        } else if (mapdata.containsKey("type") && mapdata.get("type").equals("22")) {
            deal_profile_notice(context, mapdata);
        } else if (mapdata.containsKey("roomid") && DataCreate.me != null) {
            deal_chat(context, mapdata);
        }
    }

    /**
     * Needs muid, title and body. If any is missing it logs and skips. It replaces the shared
     * DataCreate.user with the sender before the notification is even tapped, and the tap intent
     * carries the sender as muid, since a later notice replaces that user again.
     */
    public void deal_profile_notice(Context context, Map<String, String> mapdata) {
        if (!mapdata.containsKey("muid") || !mapdata.containsKey("title") || !mapdata.containsKey("body")) {
            Log.w(TAG, "deal_profile_notice mapdata err");
            return;
        }
        NotificationBean nodata = new NotificationBean();
        nodata.setContent(mapdata.get("body"));
        nodata.setTitle(mapdata.get("title"));
        nodata.setNtype(1);

        UserBean ubean = new UserBean();
        ubean.setUid(mapdata.get("muid"));
        DataCreate.user = ubean;
        Bundle bundle = new Bundle();
        bundle.putString("ntype", "22");
        bundle.putString("muid", mapdata.get("muid"));
        Intent intent = new Intent();
        Intent noticeIntent = new Intent(context, PersonalHomeActivity.class);
        noticeIntent.putExtras(bundle);
        noticeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = getPendingIntent(context, noticeIntent);
        show_notice(context, nodata, pendingIntent);
    }

    /**
     * Static, so the count runs across every MessageUtils instance for the life of the process.
     * After Integer.MAX_VALUE requests it wraps to negative values.
     */
    private static int requestCode = 0;

    /**
     * Marked immutable, which Android 12 and later require when creating a PendingIntent. Each
     * notification gets its own request code, so each keeps its own extras.
     */
    public PendingIntent getPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, requestCode++, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void deal_comment_notice(Context context, Map<String, String> mapdata) {
        NotificationBean nodata = new NotificationBean();
        // This handler reads the text from the content key, not body as deal_profile_notice does.
        // A missing key passes null to the bean.
        nodata.setContent(mapdata.get("content"));
        nodata.setTitle(mapdata.get("title"));
        nodata.setNtype(1);

        Bundle bundle = new Bundle();
        bundle.putString("ntype", "21");
        Intent intent = new Intent();
        intent.setAction("com.ralteto.hub.activity.MainActivity");
        intent.putExtras(bundle);
        // The broadcast tells MainActivity about the comment. menuindex 1 is put into the bundle
        // only after the broadcast is sent, for the tap intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        bundle.putInt("menuindex", 1);
        Intent noticeIntent = new Intent(context, MainActivity.class);
        noticeIntent.putExtras(bundle);
        noticeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = getPendingIntent(context, noticeIntent);
        show_notice(context, nodata, pendingIntent);
    }

    public void deal_fav(Context context, Map<String, String> mapdata) {
        NotificationBean nodata = new NotificationBean();
        nodata.setRoomid(mapdata.get("roomid"));
        nodata.setContent(mapdata.get("content"));
        nodata.setTitle(mapdata.get("title"));
        nodata.setNtype(1);

        UserBean fubean = new UserBean();
        fubean.setUid(mapdata.get("fuid"));
        fubean.setName(mapdata.get("fname"));
        fubean.setAvatar(mapdata.get("favatar"));
        // Integer.valueOf throws NumberFormatException if fgender is missing or not a whole
        // number, so such a message stops before any broadcast or notification.
        fubean.setGender(Integer.valueOf(mapdata.get("fgender")));

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // The sender travels as a Serializable under to_userBean, and ntype is passed on as
        // received, either 200 or 201.
        bundle.putSerializable("to_userBean", fubean);
        bundle.putString("ntype", mapdata.get("ntype"));
        intent.setAction("com.ralteto.hub.activity.MainActivity");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        bundle.putInt("menuindex", 1);
        Intent noticeIntent = new Intent(context, MainActivity.class);
        noticeIntent.putExtras(bundle);
        noticeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = getPendingIntent(context, noticeIntent);
        show_notice(context, nodata, pendingIntent);
    }

    public void deal_chat(Context context, Map<String, String> mapdata) {
        Bundle LogBundle = new Bundle();
        LogBundle.putString("roomid", mapdata.get("roomid"));
        LogBundle.putString("fuid", mapdata.get("fuid"));
        LogBundle.putString("tuid", mapdata.get("tuid"));
        // The arrival is logged before any filtering, so it is recorded even for messages later
        // dropped because they are not addressed to this user.
        FirebaseLogUtils.write(context, "notify_arrived", LogBundle);
        NotificationBean nodata = new NotificationBean();
        nodata.setRoomid(mapdata.get("roomid"));
        nodata.setContent(mapdata.get("content"));
        nodata.setTitle(mapdata.get("title"));
        nodata.setNtype(1);

        // Whole seconds since the epoch from the device clock, not a value from the message.
        int servertime = (int) (System.currentTimeMillis() / 1000);
        int tmppay = 1;
        // pay defaults to 1. A present but non-numeric value makes parseInt throw.
        if (mapdata.containsKey("pay")) {
            tmppay = Integer.parseInt(mapdata.get("pay"));
        }

        GiftBean gbean = null;
        if (mapdata.containsKey("gid")) {
            gbean = DataCreate.getGift(context, mapdata.get("gid"));
        }
        Bundle bundle = new Bundle();
        ChatBean chatBean = new ChatBean(mapdata.get("roomid"), mapdata.get("fuid"), mapdata.get("tuid"), mapdata.get("content"), 1, servertime, tmppay, gbean);
        RoomBean roomBean = new RoomBean();
        roomBean.setRoomid(mapdata.get("roomid"));
        roomBean.setContent(mapdata.get("content"));
        roomBean.setDriving(mapdata.get("fuid"));
        roomBean.setPassive(mapdata.get("tuid"));
        roomBean.setAuthor(mapdata.get("author"));
        roomBean.setAvatar(mapdata.get("avatar"));
        roomBean.setRead(0);
        roomBean.setPay(tmppay);
        roomBean.setGid(mapdata.get("gid"));

        // Checked again here because deal_chat is public and may be called without dealMsg's own
        // check on DataCreate.me.
        if(DataCreate.me == null){
            return;
        }

        //只处理发给我的消息
        if (!chatBean.getPassive().equals(DataCreate.me.getUid())) {
            return;
        }

        UserBean ubean = new UserBean();
        ubean.setUid(chatBean.getDriving());
        ubean.setName(mapdata.get("author"));
        ubean.setAvatar(mapdata.get("avatar"));

        // Both keys are present only when dealMsg saw a cid, since it adds messageid only in that
        // case.
        if (mapdata.containsKey("cid") && mapdata.containsKey("messageid")) {
            bundle.putString("cid", mapdata.get("cid"));
            bundle.putString("messageid", mapdata.get("messageid"));
        }
        bundle.putSerializable("r_chatbean", chatBean);
        bundle.putSerializable("r_roombean", roomBean);
        bundle.putSerializable("to_userbean", ubean);

        //如果聊天页面打开了,直接推送给聊天页面
        if (MyActivityManager.getInstance().isCurrentActivity("activity.ChatActivity")) {
            Intent intent = new Intent();
            intent.setAction("com.ralteto.hub.activity.ChatActivity");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.ralteto.hub.activity.MainActivity");
            // MainActivity receives the sender under to_userBean, with a capital B, in addition to
            // the to_userbean key already in the bundle.
            bundle.putSerializable("to_userBean", ubean);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            bundle.putInt("menuindex", 1);
            Intent noticeIntent = new Intent(context, MainActivity.class);
            // The chat bean is removed only after the broadcast is sent, so the tap intent carries
            // the room bean and the sender but not the message itself.
            bundle.remove("r_chatbean");
            noticeIntent.putExtras(bundle);
            noticeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = getPendingIntent(context, noticeIntent);
            show_notice(context, nodata, pendingIntent);
        }
    }

    public void show_notice(Context context, NotificationBean nodata, PendingIntent pendingIntent) {
        // The millisecond clock truncated to int serves as the notification id, so each notice
        // normally gets a new id and does not replace an earlier one. Two notices in the same
        // millisecond would share it.
        int serviceId = (int) System.currentTimeMillis();
        Notification notification;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //判断当前的手机的版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = CHANNEL_ID_STRING;
            //设置渠道名字
            String appname = "Superlike";
            //创建一个渠道
            NotificationChannel channel = new NotificationChannel(channelId, appname, NotificationManager.IMPORTANCE_MAX);
            channel.setDescription(appname);
            //输出相关的日志内容
            Log.i("TAG", channel.toString());
            //向系统创建渠道
            nm.createNotificationChannel(channel);
            notification = new Notification.Builder(context)
                    .setChannelId(CHANNEL_ID_STRING)
                    .setSmallIcon(R.mipmap.logo_notice)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_notice_big))
                    .setContentTitle(nodata.getTitle())
                    .setContentText(nodata.getContent())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
        } else {
            // Below Android 8 the compat builder is used, and the channel id it sets has no effect
            // there.
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(nodata.getTitle())
                    .setContentText(nodata.getContent())
                    .setSmallIcon(R.mipmap.logo_notice)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_notice_big))
                    .setContentIntent(pendingIntent)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID_STRING)
                    .build();
        }
        //使用全部默认设置
        notification.defaults = Notification.DEFAULT_ALL;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audio.getRingerMode();
        // In vibrate mode the pattern waits 0 ms, vibrates 100 ms, pauses 200 ms and vibrates 300
        // ms. In silent mode only the defaults above apply.
        if (ringerMode == RINGER_MODE_VIBRATE) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.vibrate = new long[]{0, 100, 200, 300};
        }
        if (ringerMode == RINGER_MODE_NORMAL) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //发送通知请求
        nm.notify(serviceId, notification);
    }


}
