/*
 * Runs the WebSocket connection as a started, bindable Android Service, which from Android O sits
 * in the foreground. Each onStartCommand drops any old client, builds a new one, restarts the
 * heartbeat loop on mHandler and connects if DataCreate.me has a token. The loop rechecks the
 * connection every heartBeatRate milliseconds and sends a heartbeat message while the socket is
 * open. Close and error callbacks reset the login state and move the next check to 15 seconds
 * later. isSendHead gates the loop's work: closeConnect clears it, and onStartCommand and
 * setHeartBeatRate set it again.
 */
package com.ralteto.hub.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.WsMsgBean;
import com.ralteto.hub.utils.AppUtils;
import com.ralteto.hub.utils.JWebSocketClient;
import com.ralteto.hub.utils.MessageUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketService extends Service {
    private static final String TAG = "WebSocketService";
    /**
     * Default endpoint; initSocketClient uses the system property hub.socket instead when it is
     * set.
     */
    private static final String SOCKET_URL = "wss://socket.chat.example/";
    private static final int loginstat_unlogin = 101;
    private static final int loginstat_logining = 102;
    private static final int loginstat_logined = 103;
    /**
     * Delay before the next connection check after onClose or onError.
     */
    private static final long CLOSE_RECON_TIME = (long) 15000;
    /**
     * Delay before the first check after onStartCommand; later checks wait heartBeatRate.
     */
    private static final long HEART_BEAT_RATE = 20000;


    private static String CHANNEL_ID_STRING = "superlike";
    /**
     * Notification id used by both nested services, distinct from the id 1 that onCreate uses.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    /**
     * Returned from onBind so that a bound client can reach this instance and its public methods.
     */
    public class JWebSocketClientBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    public JWebSocketClient client;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    private Notification notification;

    /**
     * From Android O the channel must exist before a notification can be posted on it, and the
     * service then enters the foreground with id 1. Below O no foreground state is requested.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(TAG,"onStartCommand:========================================================");
        closeConnect();
        initSocketClient();
        mHandler.removeCallbacks(heartBeatRunnable);
        isSendHead = true;
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
        checkConnectIsChange("onStartCommand");
        return START_STICKY;
    }

    private MessageUtils messageUtils = new MessageUtils();



    //初始化websocket连接
    private void initSocketClient() {
        URI uri = URI.create(System.getProperty("hub.socket", SOCKET_URL));
        // A fresh client starts in the not-logged-in state so that its onOpen sends a login.
        loginstat = loginstat_unlogin;
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {

                WsMsgBean msg = new Gson().fromJson(message, WsMsgBean.class);
                Log.d(TAG, "WebSocketService收到的消息：" + message.toString());
                if (msg.getCode() == WsMsgBean.MG_CODE_PUSH) {
                    // Push data goes to dealMsg with the base context and the fixed id "1234".
                    messageUtils.dealMsg(getBaseContext(),msg.getData(),"1234");
                }else  if(msg.getCode() == WsMsgBean.MG_CODE_LOGIN_SUCESS){
                    loginstat = loginstat_logined;
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.d(TAG, "WebSocket 创建连接成功");
                login();
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "onClose() 连接断开_reason："+reason);
                loginstat=loginstat_unlogin;
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, CLOSE_RECON_TIME);
            }

            @Override
            public void onError(Exception ex) {
                Log.d(TAG, "onError() 连接出错："+ex.getMessage());
                loginstat=loginstat_unlogin;
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, CLOSE_RECON_TIME);
            }
        };

    }


    /**
     * Returns true when it acted and false when there was nothing to do. Without a token it acts
     * by closing a client that is not closed. With a token it acts by scheduling a connect, unless
     * the client is already open. The heartbeat loop sends a heartbeat only after a false result
     * and only if the client is then open.
     */
    public boolean checkConnectIsChange(String tag) {
        Log.d(TAG,tag+":checkConnectIsChange");
        if(DataCreate.me == null ||  DataCreate.me.getToken() == null){
            this.isHasToken = false;
            if (client!=null && (!client.isClosed())){
                closeConnect();
                Log.d(TAG,tag+":关闭连接");
                return true;
            }
            return false;
        }

        this.isHasToken = true;

        if(client == null){
            initSocketClient();
        }
        if (client.isOpen()){
            return false;
        }

        connect();
        Log.d(TAG,tag+":创建连接");

        return true;
    }


    /**
     * Acts on the ready state read when it runs: a NOT_YET_CONNECTED client gets connect, a
     * CLOSING or CLOSED one gets reconnect, and an OPEN one is left alone. An
     * IllegalStateException from connect is ignored.
     */
    private Runnable connrunnable  = new Runnable() {
        @Override
        public void run() {
            if(client == null){
                return;
            }
            if (client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                try {
                    client.connect();
                } catch (IllegalStateException e) {

                }
            } else if (client.getReadyState().equals(ReadyState.CLOSING) || client.getReadyState().equals(ReadyState.CLOSED)) {
                client.reconnect();
            }
        }
    };

    /**
     * new Handler() binds to the caller's looper, and connrunnable runs 1 ms later, so the client
     * and state it checks are the ones current at that moment.
     */
    private void  connect(){
        // connect to websocket server
        new Handler().postDelayed(connrunnable,1 );
    }

    /**
     * Clearing isSendHead keeps the heartbeat loop from reconnecting. client is set to null in
     * finally even when close throws.
     */
    public void closeConnect() {
        isSendHead = false;
        try {
            if (null != client) {
                Log.w(TAG,"closeConnect");
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }

    private Handler mHandler = new Handler();
    private boolean isSendHead = true;
    /**
     * Runs on mHandler and reposts itself on every run, even while isSendHead is false, until
     * onDestroy removes it.
     */
    private Runnable heartBeatRunnable  = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG,"心跳包检测WebSocket连接状态：开始");
            if (isSendHead) {
                if(checkConnectIsChange("心跳包检测WebSocket连接状态")){
                }else{
                    if(client != null && client.isOpen()){
                        Log.d(TAG,"心跳包检测WebSocket连接状态：已连接");
                        long curtime = System.currentTimeMillis();
                        // Sends only when more than heartBeatRate * 2 has passed. With the default
                        // 30000 ms, the first open tick sends at once because lastHeadTime starts
                        // at 0. Each later send needs over 60000 ms, so heartbeats go out at most
                        // every second tick.
                        if(curtime - lastHeadTime>heartBeatRate*2){
                            lastHeadTime = curtime;
                            sendHeadMsg();
                        }
                    }
                }
            }
            mHandler.postDelayed(this, heartBeatRate);
        }
    };


    /**
     * Tick period of the heartbeat loop, changed by setHeartBeatRate.
     */
    private long heartBeatRate = 30000;
    /**
     * Sent as a string in each heartbeat message.
     */
    private int isfront = 1;
    private boolean isHasToken = false;
    private int loginstat = loginstat_unlogin;
    private long lastHeadTime = 0;


    /**
     * Sends only from the not-logged-in state and marks the state as logging in before sending, so
     * a repeated onOpen does not log in twice. It reads DataCreate.me directly;
     * checkConnectIsChange confirms a token before it connects.
     */
    public void login(){
        if(loginstat != loginstat_unlogin){
            return;
        }
        WsMsgBean sendmsg = new WsMsgBean();
        sendmsg.setCode(WsMsgBean.MG_CODE_LOGIN);
        Map map = new HashMap();
        map.put("token", DataCreate.me.getToken());
        map.put("ua", "ac");
        map.put("ver", AppUtils.getAppVersionName());
        sendmsg.setData(map);
        loginstat=loginstat_logining;
        sendMsg(new Gson().toJson(sendmsg));
    }
    /**
     * Heartbeat message that carries isfront as a string, "1" by default.
     */
    public void sendHeadMsg(){
        {
            WsMsgBean sendmsg = new WsMsgBean();
            sendmsg.setCode(WsMsgBean.MG_CODE_HEARTBEAT);
            Map map = new HashMap();
            map.put("isfront",String.valueOf(isfront));
            sendmsg.setData(map);

            sendMsg( new Gson().toJson(sendmsg).toString());
        }
    }
    /**
     * Does nothing without a client; an exception from send is printed and the message is dropped.
     */
    public void sendMsg(String msg) {
        if (null != client ) {
            try{
                Log.d(TAG,"sendMsg()："+"发送消息"+msg);
                client.send(msg);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Closes the socket and stops heartbeats before the service is torn down.
        closeConnect();
        mHandler.removeCallbacks(heartBeatRunnable);
        super.onDestroy();
    }


    /**
     * Also sets isSendHead again, so calling this resumes a loop that closeConnect idled. The new
     * period applies from the loop's next repost.
     */
    public void setHeartBeatRate(long beatRate, int isfront){
        this.heartBeatRate = beatRate ;
        this.isfront = isfront;
        isSendHead = true;
    }

    /**
     * The notification that the gray services enter the foreground with: from Android O it needs
     * the channel, as in onCreate.
     */
    private static Notification grayNotification(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_STRING, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            return new Notification.Builder(service.getApplicationContext(), CHANNEL_ID_STRING).build();
        }
        return new Notification();
    }

    /**
     * Enters the foreground with GRAY_SERVICE_ID and a minimal Notification, then removes it and
     * stops itself in the same call.
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, grayNotification(this));
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * Like GrayInnerService, enters the foreground with GRAY_SERVICE_ID, then stops itself and
     * removes the notification; here stopSelf comes before stopForeground.
     */
    public static class AuxiliaryService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();

        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startNotification();
            return super.onStartCommand(intent, flags, startId);
        }

        private void startNotification() {
            // 显示前台通知后立即停止服务并移除通知
            startForeground(GRAY_SERVICE_ID, grayNotification(this));
            stopSelf();
            stopForeground( true);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
