/*
 * Bound service that simulates a download. stardown starts a thread that counts from 1 to MAX_LEN,
 * writes each value to prosess and sleeps one second between steps. Clients reach the service
 * through Mybinder and poll getProsess.
 */
package com.ralteto.hub.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class Testservice extends Service {
    /**
     * Volatile so that a polling thread sees each count the worker thread writes.
     */
    private volatile int prosess;

    private Thread downThread;

    private int MAX_LEN = 100;

    private Mybinder mybinder = new Mybinder();

    public int getProsess() {
        return prosess;
    }

    public synchronized void stardown() {
        if (downThread != null) {
            downThread.interrupt();
        }
        downThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                while (count < MAX_LEN) {
                    count++;
                    synchronized (Testservice.this) {
                        // A restart replaces downThread, so a superseded thread sees it is no
                        // longer current and returns here. The interrupt only cuts its sleep
                        // short; without this check it would keep counting.
                        if (downThread != Thread.currentThread()) {
                            return;
                        }
                        prosess = count;
                    }
                    try {
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        downThread.start();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return mybinder;
    }

    public class Mybinder extends Binder {
        public Testservice getService() {
            return Testservice.this;
        }
    }
}
