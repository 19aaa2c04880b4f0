/*
 * Prefixes a phone number with the device's country dialling code. Countries are read once from
 * the assets file country.json into the static hcountry map, keyed by abbr2, and the entry is
 * chosen by CountryUtils.getCountryZipCode.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ralteto.hub.bean.CountryBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class phoneUtils {
    public phoneUtils() {
    }
    /**
     * Lazily filled cache shared by all callers; volatile makes a finished map visible across
     * threads, though two threads may each build it once.
     */
    public static volatile HashMap<String, CountryBean> hcountry;
    /**
     * Returns country.json joined without line breaks, which the JSON parser accepts; on an
     * IOException it returns an empty string.
     */
    public static String getLoc(Context ct) {
        AssetManager assetManager = ct.getAssets();
        try {
            String filename = "country.json";
            try (InputStream is = assetManager.open(filename);
                 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String str = null;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String formatPhone(String usertel, Context context){
        if(hcountry==null){
            HashMap<String, CountryBean> map=new HashMap<>();
            String temp= getLoc(context);
            Gson gson=new Gson();
            List<CountryBean> loc =gson.fromJson(temp,new TypeToken<ArrayList<CountryBean>>(){}.getType());

            for(int i=0;i<loc.size();i++){
                Log.w("formatPhone:",String.valueOf(i));
                // Later entries with the same abbr2 overwrite earlier ones.
                map.put(loc.get(i).getAbbr2(),loc.get(i));
            }
            hcountry=map;

        }
        String zipcode=CountryUtils.getCountryZipCode(context);
        String jbl_code=null;

        if(hcountry.containsKey(zipcode)){
            jbl_code=hcountry.get(zipcode).getCode();
        }else{jbl_code="+";}
        // A number already containing the code or a "+" is returned unchanged; otherwise, with
        // code "+44", "7700123" becomes "+447700123".
        if(usertel.indexOf(jbl_code)<0 && usertel.indexOf("+")<0){
            usertel=jbl_code+usertel;
        }
        return usertel;

    }


}
