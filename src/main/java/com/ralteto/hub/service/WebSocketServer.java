/*
 * Keeps one WebSocket connection to the chat socket outside a Service, as a lazily created
 * singleton. Onstart builds a client, starts a check loop on mHandler and connects when
 * DataCreate.me holds a token. The loop repeats checkConnectIsChange every heartBeatRate
 * milliseconds until OnStop clears isRuning and closes the client. The client's callbacks track
 * login state: onOpen sends the login message, a login-success reply marks it logged in, and a
 * close or error resets it so the next open logs in again. Push messages go to
 * MessageUtils.dealMsg.
 */
package com.ralteto.hub.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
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

public class WebSocketServer {
    /**
     * Values held in loginstat: not logged in, login sent, and login confirmed.
     */
    private static final int loginstat_unlogin = 101;
    private static final int loginstat_logining = 102;
    private static final int loginstat_logined = 103;
    private static final String TAG = "WebSocketServer";
    /**
     * Default endpoint; initSocketClient uses the system property hub.socket instead when it is
     * set.
     */
    private static final String SOCKET_URL = "wss://socket.chat.example/";
    private static final long CLOSE_RECON_TIME = (long) 15000;
    /**
     * Only the delay before the first check after Onstart; later checks wait heartBeatRate.
     */
    private static final long HEART_BEAT_RATE = 20000;
    public JWebSocketClient client;
    private Context context;
    private boolean isRuning =false;

    private MessageUtils messageUtils = new MessageUtils();


    /**
     * Creates the instance on the first call and keeps that call's context; contexts passed on
     * later calls are ignored.
     */
    public static WebSocketServer getInstance(Context context) {
        if(webSocketServer == null) {
            webSocketServer = new WebSocketServer(context);
        }
        return webSocketServer;

    }
    private static WebSocketServer webSocketServer;
    public WebSocketServer(Context context){
        this.context = context;
    }

    /**
     * A second call while running returns at once, so only one check loop is posted. The
     * removeCallbacks also drops a loop still queued from an earlier start that had not yet run.
     */
    public void Onstart(){
        if (isRuning){
            Log.w(TAG,"Onstart:======================isRuning:true");
            return;
        }
        isRuning = true;
        Log.w(TAG,"Onstart:========================================================");
        initSocketClient();
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
        checkConnectIsChange("onStart");
    }

    private void initSocketClient() {
        URI uri = URI.create(System.getProperty("hub.socket", SOCKET_URL));
        // Each new client starts in the not-logged-in state so that its onOpen sends a login.
        loginstat = loginstat_unlogin;
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {

                WsMsgBean msg = new Gson().fromJson(message, WsMsgBean.class);
                Log.d(TAG, "WebSocketService收到的消息：" + message.toString());
                // Push payloads go to dealMsg with the fixed message id "1234".
                if (msg.getCode() == WsMsgBean.MG_CODE_PUSH) {
                    messageUtils.dealMsg(context,msg.getData(),"1234");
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
            }

            @Override
            public void onError(Exception ex) {
                Log.d(TAG, "onError() 连接出错："+ex.getMessage());
                loginstat=loginstat_unlogin;
            }
        };

    }



    /**
     * Returns true when it acted and false when there was nothing to do. Without a token it acts
     * by closing a client that is not closed. With a token it acts by scheduling a connect, unless
     * the client is already open. A null client, as left by closeConnect, is rebuilt before
     * connecting.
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


    public void OnStop(){
        isRuning = false;
        closeConnect();
    }

    /**
     * new Handler() binds to the looper of the calling thread, so the caller needs a looper; the
     * attempt runs 2 ms later. A NOT_YET_CONNECTED client gets connect, a CLOSING or CLOSED one
     * gets reconnect, and any other state is left alone.
     */
    private void  connect(){
        // connect to websocket server
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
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
        handler.postDelayed(runnable,2 );
    }

    /**
     * client is set to null in finally even when close throws, so checkConnectIsChange builds a
     * new client next time.
     */
    public void closeConnect() {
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

    /**
     * Runs only while isRuning is set and reposts itself after heartBeatRate, so a rate passed to
     * setHeartBeatRate applies from the next posting. It only checks the connection; it does not
     * call sendHeadMsg.
     */
    private Runnable heartBeatRunnable  = new Runnable() {
        @Override
        public void run() {
            if(isRuning){
                Log.d(TAG,"心跳包检测WebSocket连接状态：开始");
                if(checkConnectIsChange("心跳包检测WebSocket连接状态")){
                }else{
                    if(client != null && client.isOpen()){
                        Log.d(TAG,"心跳包检测WebSocket连接状态：已连接");
                    }
                }
                mHandler.postDelayed(this, heartBeatRate);
            }else{
                Log.d(TAG,"心跳包检测WebSocket连接状态：退出");
            }

        }
    };


    private long heartBeatRate = 30000;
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
    /**
     * Changes the loop period and the isfront value that sendHeadMsg sends; a check already posted
     * keeps its old delay.
     */
    public void setHeartBeatRate(long beatRate, int isfront){
        this.heartBeatRate = beatRate ;
        this.isfront = isfront;
    }


}
