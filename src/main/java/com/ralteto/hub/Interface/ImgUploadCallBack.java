package com.ralteto.hub.Interface;

/**
 * Progress of an image upload: the picked local file, then the uploaded name/url or an error.
 */
public interface ImgUploadCallBack {
    void selected(String path);

    void sucess(String url);

    void fail(String msg);
}
