/*
 * Gathers facts about this device into a UserEquipmentBean: language, network type, app version,
 * Android ID, build product, model and maker, OS release, total memory and country. The methods
 * are instance methods, so callers create an EquipmentUtils first. getEquipmentInfo calls
 * getCountry and getNetType for the values that need a system service.
 */
package com.ralteto.hub.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ralteto.hub.bean.UserEquipmentBean;

import java.util.Locale;

/**
 * Details of this device, sent with sign-up and login.
 */
public class EquipmentUtils {

    public UserEquipmentBean getEquipmentInfo(Context context) {
        UserEquipmentBean bean = new UserEquipmentBean();
        bean.setLanguage(Locale.getDefault().getLanguage());
        bean.setNettype(getNetType(context));
        bean.setAppVersion(AppUtils.getAppVersionName());
        // The Android ID from secure settings.
        bean.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        bean.setDeviceLocalizedModel(Build.PRODUCT);
        bean.setDeviceModel(Build.MODEL);
        bean.setDeviceName(Build.MANUFACTURER);
        bean.setDeviceSystemName("Android");
        bean.setOsVersion(Build.VERSION.RELEASE);
        // totalMem is the device's total RAM in bytes, sent as a decimal string.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        bean.setPhysicalMemory(String.valueOf(memoryInfo.totalMem));
        bean.setReginCode(getCountry(context));
        return bean;
    }

    /**
     * Upper-case ISO country code: the SIM's country, else the locale's.
     */
    public String getCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the SIM country is taken as empty.
        String country = tm == null ? "" : tm.getSimCountryIso();
        // No SIM country means the locale's country, which can itself be "".
        if (country == null || country.equals("")) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        // Upper-cased in the English locale, so "us" becomes "US" on every device.
        return country.toUpperCase(Locale.ENGLISH);
    }

    /**
     * "WIFI", "MOBILE" ... or "" without a connection.
     */
    private String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, which gives "".
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
