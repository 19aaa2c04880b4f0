package com.ralteto.hub.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WebSocketWorker extends Worker {
    private static final String TAG = "WebSocketWorker";

    /**
     * Static, so one flag is shared by every worker instance. It is set from outside through
     * setIsruning.
     */
    private static boolean isruning =false;

    private static int procenum = 0;
    public WebSocketWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public static void setIsruning(boolean isruning) {
        WebSocketWorker.isruning = isruning;
    }

    @Override
    public Result doWork() {
        // While the flag is set, the work does nothing and reports success. Otherwise it reports
        // success at once.
        if(isruning){
            Log.w(TAG,"======================doWork isruning");
            return Result.success();
        }
        Log.w(TAG,"======================doWork starting");

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }

    /**
     * Once posted, it logs an increasing counter and reposts itself every 6 s on the posting
     * thread's Looper.
     */
    private Runnable runnable = new Runnable()
            {
        public void run() {
            Log.w(TAG,"======================" + String.valueOf(procenum++));
            new Handler().postDelayed(runnable, 6000);
        }
    };

}
