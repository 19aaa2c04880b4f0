/*
 * Keeps one shared handler that starts, binds to and controls WebSocketService.
 * startWebSocketService starts the service, in the foreground from Android O, and binds to it. The
 * binding callback then stores the service instance and marks the state as started. The other
 * methods work only on that bound instance and do nothing while it is null. servicestat makes
 * repeated start calls do nothing until the binding is lost.
 */
package com.ralteto.hub.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ralteto.hub.service.WebSocketService;

/**
 * websocket连接工具
 */
public class WebSocketHandler {

    private static final String TAG = "WebSocketHandler";

    /**
     * Created lazily by Builder() and shared by all callers.
     */
    public static WebSocketHandler webSocketHandler;

    public static WebSocketHandler Builder(){
        if (webSocketHandler==null){webSocketHandler =new WebSocketHandler();
        }
        return webSocketHandler;
    }
    /**
     * Set only in onServiceConnected and cleared on disconnect, so it stays null until binding
     * completes.
     */
    public WebSocketService mWebSocketService;

    // 101 停止 102 启动中 103 启动成功
    private static final int servicestat_stop=101;
    private static final int servicestat_ing=102;
    private static final int servicestat_started=103;
    /**
     * Moves from stop to ing in startWebSocketService, to started on connect, and back to stop on
     * disconnect.
     */
    private int servicestat= servicestat_stop;

    /*绑定服务回调*/
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mWebSocketService = ((WebSocketService.JWebSocketClientBinder) service).getService();
            servicestat =servicestat_started;
            Log.d(TAG, "WebSocket服务与Application成功绑定");

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mWebSocketService = null;
            servicestat =servicestat_stop;
            Log.d(TAG, "WebSocket服务与Application成功断开: ");
        }
    };

    public void setHeartRate(long rate, int num){
        if(mWebSocketService!=null){
            mWebSocketService.setHeartBeatRate(rate,num);
        }
    }

    //是否登录
    public boolean checkLogin(Context context) {
        // Without a bound service this starts it and reports true, so the result is not yet a real
        // connection check.
        if(mWebSocketService!=null){
            return mWebSocketService.checkConnectIsChange("WebSocketHandler");
        }else{
            startWebSocketService(context);
            return true;
        }
    }

    //退出登录
    public void logout() {
        if(mWebSocketService!=null){
            mWebSocketService.closeConnect();
        }
    }

    //开启服务
    public void startWebSocketService(Context context) {
        Log.w(TAG, "======"+servicestat);
        // Only the stopped state starts the service; while it is starting or started, further
        // calls return without doing anything.
        switch ( servicestat ){
            case servicestat_stop:
                servicestat = servicestat_ing;
                Intent intent = new Intent(context, WebSocketService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                    Log.w(TAG, "startForegroundService");
                } else{
                    context.startService(intent);
                    Log.w(TAG, "startService");
                }
                // Binding uses BIND_AUTO_CREATE, so the service is created for the binding even if
                // the start call above did not create it yet.
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                break;
            default:
                return;
        }
    }

    /**
     * Does the same as logout(): it closes the socket connection but neither unbinds nor stops the
     * service.
     */
    public void stopWebSocket(){
        Log.w(TAG, "======"+servicestat);
        // 服务运行中,单纯停掉线程,服务还在
        if(mWebSocketService!=null){
            mWebSocketService.closeConnect();
        }
    }


    public boolean isregistered(Context context)
    {
        try {

            // Looks up a fixed package and class name, so this reports whether that service is
            // declared in the manifest, not whether it is running.
            ComponentName cn=new ComponentName("com.ralteto.hub","com.ralteto.hub.service.WebSocketService");
            ServiceInfo info = context.getPackageManager().
                    getServiceInfo(cn, PackageManager.GET_SERVICES);
            if (info == null)
                return false;
            else
                return true;
        } catch (Exception e) {
            // A missing component makes getServiceInfo throw NameNotFoundException, which is
            // reported as false along with any other exception.
            return false;
        }
    }
}
