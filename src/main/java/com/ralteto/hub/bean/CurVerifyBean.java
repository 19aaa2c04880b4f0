/*
 * Keeps two key and image slots and uses cur_sn to choose one: 0 selects the first, any other
 * value the second, so setCur_sn must be called before setIkey or getImages.
 */
package com.ralteto.hub.bean;

import android.net.Uri;

public class CurVerifyBean {
    private int cur_sn=0;
    private String ikey1="";
    private String ikey2="";
    private Uri images1;
    private Uri images2;

    public void setCur_sn(int cur_sn) {
        this.cur_sn = cur_sn;
    }

    public int getCur_sn() {

        return cur_sn;
    }

    public String getIkey(){
        // Joins both keys with "|": "a" and "b" give "a|b", and a fresh instance gives "|".
        return  ikey1+"|"+ikey2;
    }

    public void setIkey(String ikey) {
        if(cur_sn==0){
            ikey1=ikey;
        }else{
            ikey2=ikey;
        }
    }

    public Uri getImages(){
        if(cur_sn==0){
            return  images1;
        }
        return  images2;

    }
    public void setIkey(String ikey,Uri images) {
        if(cur_sn==0){
            ikey1=ikey;
            images1=images;
        }else{
            ikey2=ikey;
            images2=images;
        }
    }
}
