// Stand-in for EasyPhotos' SelectCallback (not served here).
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The picker was closed without a choice. */
    public void onCancel() {
    }
}
