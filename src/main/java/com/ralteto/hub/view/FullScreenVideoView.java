/*
 * Makes a VideoView fill whatever size its parent gives, ignoring the video's own aspect ratio.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize with 0 returns the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 忽略视频比例，直接占满父布局给的宽高
         setMeasuredDimension( getDefaultSize( 0 , widthMeasureSpec ), getDefaultSize( 0 , heightMeasureSpec ));
    }


    /**
     * The second setMeasuredDimension call overrides the first, so the measured size ends at
     * 200x200 whatever i and j are.
     */
    public void setMeasure(int i,int j) {
         setMeasuredDimension(i,j);
         setMeasuredDimension( 200 , 200 );
    }

}
