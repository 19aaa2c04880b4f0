package com.ralteto.hub.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.FaceDetector;

/**
 * Face check for profile photos, with the platform's android.media.FaceDetector.
 */
public class FaceUtils {

    /**
     * True when at least one face is found in the bitmap. A null bitmap holds no face.
     */
    public static boolean checkFace(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // FaceDetector reads only RGB_565 bitmaps, and their width must be even.
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight();
        Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        new Canvas(rgb565).drawBitmap(bitmap, 0, 0, null);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int found = new FaceDetector(width, height, faces.length).findFaces(rgb565, faces);
        rgb565.recycle();
        return found > 0;
    }
}
