package com.ralteto.hub.utils;

/**
 * The app's version, as the manifest's android:versionName gives it.
 */
public class AppUtils {

    public static final String VERSION_NAME = "1.0.0";

    public static String getAppVersionName() {
        return VERSION_NAME;
    }
}
