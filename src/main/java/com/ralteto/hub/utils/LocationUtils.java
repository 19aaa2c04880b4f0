/*
 * Reads the device's last cached position and reports it to the server as longitude and latitude.
 * upload is the entry point: it first makes sure fine location permission is held, asking for it
 * if not, and only then calls sendtoserver, which calls getLocation and hands the coordinates to
 * the shared BaseModel request. getLocation stores the manager and the provider it last tried in
 * static fields shared by every caller.
 */
package com.ralteto.hub.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.defaultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

    private static BaseModel model = BaseModel.getInstance();
    private static LocationManager locationManager;
    private static String locationProvider;

    public static Location getLocation(Context context) {
        Location location = null;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // GPS is tried first. getLastKnownLocation returns a cached fix and does not start a new
        // one, so both branches can give null on a device that has not located recently.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                return location;
            }
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                return location;
            }
        } else {
            Toast.makeText(context, "no provider", Toast.LENGTH_SHORT).show();
        }

        return location;
    }

    /**
     * Returns true only if ACCESS_FINE_LOCATION is already granted. Otherwise it starts the system
     * request with code 0x20 and returns false at once. The answer arrives later in the activity's
     * permission result callback, so another upload call is needed once permission is granted.
     */
    public static boolean check_permissions(Activity activity) {
        List<String> permissionLists = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLists.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissionLists.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionLists.toArray(new String[permissionLists.size()]), 0x20);
            return false;
        }
        return true;
    }

    public static void sendtoserver(Context context) {
        Location location = getLocation(context);
        if (location == null) {
            return;
        }
        DataCreate.getMe(context);
        // Both coordinates are narrowed to float, which keeps about seven significant digits, so a
        // longitude near 121 keeps roughly four decimal places. The request runs on the IO
        // scheduler and its callbacks on the main thread, where they only log.
        Observable<defaultBean> observable = model.user_coordinate((float) location.getLongitude(), (float) location.getLatitude());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<defaultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.w("LocationUtils", "onSubscribe");
            }

            @Override
            public void onNext(defaultBean info) {
                Log.w("LocationUtils", "onNext" + info.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                Log.w("LocationUtils", "onError");
            }

            @Override
            public void onComplete() {
                Log.w("LocationUtils", "onComplete");
            }
        });
    }

    public static boolean upload(Activity activity) {
        boolean ok = check_permissions(activity);
        if (ok) {
            sendtoserver(activity);
            return true;
        }
        return false;

    }
}
