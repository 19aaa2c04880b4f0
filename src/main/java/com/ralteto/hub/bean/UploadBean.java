package com.ralteto.hub.bean;

/**
 * Reply data of storage/upload: the key of the stored file. VerifyCameraActivity passes it on as
 * the verification photo's ikey.
 */
public class UploadBean {
    private String ikey;

    public String getIkey() {
        return ikey;
    }
}
