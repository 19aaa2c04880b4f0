/*
 * Keeps app data in local storage: string pairs in a private SharedPreferences file named by
 * SETTING_NAME, image cache paths under "imgdata" in the external cache directory, split into
 * per-day folders, age-based deletion of a directory's files, and whole strings or a bitmap
 * written to internal app files. getProfilePath builds on getLocPaht to give each URL a file in a
 * dated folder. downLoad runs a URL list through getProfilePath, then deletes the folder for two
 * days back. save and load form a matching write/read pair on the same file name.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CacheUtils {
    /**
     * Both setting and getting use this file name, so values stored under one name are not seen
     * under another.
     */
    public final static String SETTING_NAME="setting";
    public static void setting(Context mContext,String key,String value){
        SharedPreferences.Editor editor=mContext.getSharedPreferences(
                SETTING_NAME,Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        // commit writes synchronously, so the value is on disk before the method returns; its
        // boolean result is discarded.
        editor.commit();
    }

    public static String getting(Context mContext,String key,String value){
        SharedPreferences reader = mContext.getSharedPreferences(
                SETTING_NAME, Context.MODE_PRIVATE);
        // Returns the passed value as the default when the key has never been stored.
        return reader.getString(key,value);
    }

    /**
     * The file name is the MD5 of the full URL plus everything from its last dot, so "…/b.png"
     * ends in ".png"; a URL with no dot makes substring(-1) throw StringIndexOutOfBoundsException.
     */
    public static String getProfilePath(Context mContext, String fullUrl) {
        String daypath = getLocPaht(mContext, -1);
        File pathfile= new File(daypath);
        boolean isExist =pathfile.exists();
        if(!isExist){
            // mkdir creates only the last level, which works because getLocPaht has already
            // created the parent "imgdata" folder.
            pathfile.mkdir();
        }
        String suffix = fullUrl.substring(fullUrl.lastIndexOf("."));
        return daypath + "/" + Md5Encrypt.toMd5(fullUrl)+suffix;
    }

    /**
     * beforeday is a day offset from now: 0 names today's yyyyMMdd folder, -1 yesterday's, -2 the
     * day before.
     */
    public static String getLocPaht(Context m, int beforeday) {
        String daypath = m.getExternalCacheDir()+ File.separator + "imgdata";
        try {
            File pathfile = new File(daypath);
            boolean isExist = pathfile.exists();
            if (!isExist) {
                pathfile.mkdir();
            }
            DateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            Calendar dg = Calendar.getInstance();

            // Calendar.add rolls across month and year boundaries, so going back one day from the
            // first of a month gives the last day of the previous month.
            dg.add(Calendar.DATE, beforeday);
            Date daBefore = dg.getTime();
            String before = format1.format(daBefore);
            daypath = daypath + File.separator + before;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daypath;

    }

    public static void  downLoad(Context mContext,final List<String> lists) {

        for (int j = 0; j < lists.size(); j++) {
            // getProfilePath also creates yesterday's folder as a side effect, once per URL.
            String path  = getProfilePath(mContext,lists.get(j));

            File file =new File(path);
            if(!file.exists()){
            }
        }
        String daypath = getLocPaht(mContext, -2);
        File file =new File(daypath);
        // File.delete removes a directory only when it is empty, so a dated folder that still
        // holds files stays in place.
        if(file.exists()){
            file.delete();
        }
    }


    /**
     * 清理过期缓存，某一时间之外的都算过期
     */
    public static void flushExpire(Context mContext,String pathUrl, int flushTimes) {

        // flushTimes is milliseconds held in an int, so the largest age it can express is
        // 2147483647 ms, about 24.8 days; 86400000 means one day.
        File file = new File(pathUrl);
        // A path that is missing or is a plain file leaves nothing deleted.
        if (file.isDirectory()) {
            File[] fs = file.listFiles();
            // Only on Android O (API 26) and later, where java.nio.file exists, are entries
            // examined; on older versions the loop does nothing.
            for (int i = 0; i < fs.length; i++) {
                //如果文件存在时间超过flushTimes毫秒，则执行删除
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    BasicFileAttributes attrs = null;
                    try {
                        Path p = Paths.get(fs[i].getAbsolutePath());
                        attrs = Files.readAttributes(p, BasicFileAttributes.class);
                        FileTime time = attrs.creationTime();
                        // Age is measured from the creation time, so with flushTimes 3600000 a
                        // file created 90 minutes ago is deleted and one created 30 minutes ago is
                        // kept.
                        if (( System.currentTimeMillis() - time.toMillis()) >
                                flushTimes ) {
                            Files.delete(Paths.get(fs[i].getAbsolutePath()));
                        }

                    } catch (IOException e) {
                        // Each entry has its own try, so a failed read or delete skips just that
                        // entry and the loop goes on.
                        e.printStackTrace();
                    }

                }
            }
        }




    }


    public static boolean saveImage(Context mContext, Bitmap bm, String fileName) {
        FileOutputStream fos = null;
        try {
            // Writes to the app's internal files directory, replacing any existing file of that
            // name.
            String path = mContext.getFilesDir() + "/" + fileName;
            File file = new File(path);
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.WEBP, 100, fos); // 将图片压缩到流中
            fos.flush();
            fos.close();
            // True once the stream closes without an IOException; the result of compress itself is
            // not checked.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * save string to local
     *
     * @param mContext
     * @param data
     * @param savedFileName
     */
    public static void save(final Context mContext, final String data, final String savedFileName) {  //存档的方法，两个输入参数：data-要存档的数据，savedFileName-存档的文件名
        // A null context writes nothing and reports nothing.
        if (mContext == null) {
            return;
        }
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        try {
            // MODE_PRIVATE：为默认操作模式，代表该文件是私有数据，只能被应用本身访问，在该模式下，写入的内容会覆盖原文件的内容。
            //MODE_APPEND：模式会检查文件是否存在，存在就往文件追加内容，否则就创建新文件
            fos = mContext.openFileOutput(savedFileName, Context.MODE_PRIVATE);
            // Uses the default charset, the same one load reads with, so text survives the round
            // trip.
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(data);
        } catch (IOException e) {
        } finally {
            if (bw != null) {
                try {
                    // Closing the writer flushes its buffered text into the file and closes fos as
                    // well.
                    bw.close();
                } catch (IOException ignored) {
                    // just ignored
                }
            }
        }
    }

    /**
     * load string from local
     *
     * @param mContext
     * @param savedFileName
     * @return
     */
    public static String load(final Context mContext, final String savedFileName) {   //读档的方法，两个参数，savedFileName-要读的档（文件名）
        StringBuilder builder = new StringBuilder();  //要使用可变字符串，因为要每读一行都追加到字符串里
        FileInputStream input = null;
        BufferedReader bReader = null;
        try {
            //MODE_PRIVATE：为默认操作模式，代表该文件是私有数据，只能被应用本身访问，在该模式下，写入的内容会覆盖原文件的内容。
            //MODE_APPEND：模式会检查文件是否存在，存在就往文件追加内容，否则就创建新文件
            input = mContext.openFileInput(savedFileName);
            bReader = new BufferedReader(new InputStreamReader(input));
            String readLine = new String();
            // Characters are read as stored, so line breaks are kept. A missing file yields "".
            char[] buffer = new char[4096];
            int count;
            // read may return fewer than 4096 chars, so only the first count are appended; a
            // 5000-char file arrives as 4096 then 904.
            while ((count = bReader.read(buffer)) != -1) {  //读到文件末尾
                builder.append(buffer, 0, count);   //追加到字符串
            }
        } catch (IOException e) {
            // A read error leaves whatever text was collected so far as the result.
            e.printStackTrace();
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();  //关闭文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();//将总的字符串转换成string之后，返回
    }


}
