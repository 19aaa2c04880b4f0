package com.ralteto.hub.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads values from the properties files shipped in assets/. It needs no Context: the files are
 * read as class-path resources under /assets/, where the APK keeps them.
 */
public class ToolProperties {

    /**
     * The value of key in assets/file (UTF-8), or null when the key is not there.
     */
    public static String getbyname(String key, String file) {
        Properties properties = new Properties();
        try (InputStream in = ToolProperties.class.getResourceAsStream("/assets/" + file)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("ToolProperties", "cannot read assets/" + file, e);
        }
        return properties.getProperty(key);
    }
}
