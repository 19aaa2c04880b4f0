// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served here): the album is the
// system picker (see Builder.AlbumBuilder).
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /**
     * isShowCamera and the engine belong to EasyPhotos' own album screen; the system picker has
     * its own, so neither is used.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
