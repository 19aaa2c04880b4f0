/*
 * Finds at most one face in a bitmap with Android's FaceDetector and draws the bitmap from the
 * view's top-left corner with a red box over that face. setBitmap keeps the original image for
 * drawing and stores the face box in bitmap pixels along with the found flags. onDraw shrinks the
 * image to the view width when it is wider, scales the box by the same factor in place, and then
 * clears the flags.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FaceOverlayView extends View { // 實作臉部偵測的 View

    private Bitmap inputImage;
    /**
     * Sets both the detector's limit and the array size, though setBitmap reads only faces[0].
     */
    private static final int MAX_FACES = 1; // 最大偵測到的臉數
    private RectF[] rectList = new RectF[MAX_FACES]; // RectF 裡面包含了四個點可以用來框出偵測到的臉

    /**
     * Set only by setBitmap when a face is found, and reset to 0 and false by onDraw once the box
     * is drawn.
     */
    protected int detectedFaces = 0;
    protected boolean detected = false;

    public FaceOverlayView(Context context) {
        this(context, null);
    }

    public FaceOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceOverlayView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 把傳入的 Bitmap 進行處理，並記錄偵測到的臉的位置
     */
    public void setBitmap( Bitmap bitmap ) {
       // The original is kept for drawing, while detection runs on an RGB_565 copy because
       // FaceDetector.findFaces only accepts that format.
       inputImage = bitmap;

       // 複製一份 Bitmap，並轉換成 565
        Bitmap bmp  = bitmap.copy(Bitmap.Config.RGB_565, true);

        // 設定一個 FaceDetector 的物件 偵測圖片中的人臉
        FaceDetector faceDetector = new FaceDetector(bmp.getWidth(), bmp.getHeight(),
                MAX_FACES);
        // Slots that findFaces does not fill stay null, so a null faces[0] means no face was
        // found.
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];

        // 把人臉的特徵值放進 faces 物件裡
        faceDetector.findFaces(bmp, faces);
        // 抓出第一個人臉
        FaceDetector.Face face = faces[0];

        // 如果有偵測到臉 就紀錄臉的位置
        if (null != face) {
            RectF rect = new RectF();
            PointF point = new PointF();

            face.getMidPoint(point);
            // The box is a square whose side equals the eye distance, centred on the midpoint
            // between the eyes: midpoint (100, 80) with eyesDistance 40 gives left 80, right 120,
            // top 60, bottom 100, each truncated by the int cast.
            rect.left = (int)(point.x - face.eyesDistance()/2);
            rect.right = (int)(point.x + face.eyesDistance()/2);
            rect.top = (int)(point.y - face.eyesDistance()/2);
            rect.bottom = (int)(point.y + face.eyesDistance()/2);

            // rect 就是臉部的位置(一個矩形)
            // 矩形是由四個點決定
            rectList[0] = rect;

            // 檢測到的臉數量，有幾個臉就會框幾個框
            detectedFaces = 1;
            // 有找到臉
            detected = true;

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        Bitmap bmp = inputImage;
        if(bmp != null){
            int bitMapWidth, bitMapHeight;
            bitMapWidth = bmp.getWidth();
            bitMapHeight = bmp.getHeight();

            Rect rect1 = new Rect();
            Rect rect2 = new Rect();

            // 繪製的目標寬度：圖片比畫面寬時縮到畫面寬，否則維持原圖寬
            int viewWidth = getWidth();

            // 原始圖片的範圍
            rect1.top = rect1.left = 0;
            // rect1 is the source rectangle and covers the whole bitmap.
            rect1.right = rect1.left + bitMapWidth;
            rect1.bottom = rect1.top + bitMapHeight;

            rect2.top = rect2.left = 0;

            // 如果圖片的寬大於畫面的寬，就等比例縮小
            if(inputImage.getWidth() > viewWidth){
                rect2.right = viewWidth;
                // Keeps the aspect ratio: a 1000x800 bitmap in a 500-wide view is drawn at
                // 500x400.
                rect2.bottom = bitMapHeight * viewWidth / bitMapWidth;
            }else{
                // Setting viewWidth to the bitmap width makes the box scale factor below equal 1.
                viewWidth = bitMapWidth;
                rect2.right = rect2.left + bitMapWidth;
                rect2.bottom = rect2.top + bitMapHeight;
            }

            canvas.drawBitmap(inputImage, rect1, rect2, paint);

            Log.v("FaceView", "view width:" + getWidth());

            if(detected) {
                Paint myPaint = new Paint();
                myPaint.setStrokeWidth(2);
                myPaint.setColor(Color.RED);
                myPaint.setStyle(Paint.Style.STROKE);

                for (int i = 0; i < detectedFaces; i++) {
                    RectF r = rectList[i];
                    Log.v("FaceView", "r.top=" + r.top);

                    // Maps bitmap coordinates to screen coordinates with the same
                    // viewWidth/bitMapWidth factor, in float: left 80 with view 500 and bitmap
                    // 1000 becomes 40. It writes into the stored RectF, so the box must not be
                    // scaled twice.
                    r.top = r.top * viewWidth / bitMapWidth; // 上下位置
                    r.left= r.left * viewWidth / bitMapWidth; // 左右位置
                    r.right = r.right * viewWidth / bitMapWidth;

                    // 依照畫面的縮放調整臉框的大小
                    r.bottom= r.bottom * viewWidth / bitMapWidth;

                    // 當 r 不為 null，就把框畫在上面
                    if (null != r) {
                        canvas.drawRect(r, myPaint);
                    }
                }
                // Clearing here shows the box only on the first draw after detection and keeps the
                // in-place scaling from repeating.
                detected = false;
                detectedFaces = 0;
            }
        }

    }


}
