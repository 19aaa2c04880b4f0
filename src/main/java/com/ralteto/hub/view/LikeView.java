package com.ralteto.hub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The tap surface over a video item: a tap on it asks the player to play or pause, through the
 * listener given to setOnPlayPauseListener.
 */
public class LikeView extends RelativeLayout {

    public interface OnPlayPauseListener {
        void onPlayOrPause();
    }

    private OnPlayPauseListener onPlayPauseListener;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps before a listener is set do nothing.
        setOnClickListener(v -> {
            if (onPlayPauseListener != null) {
                onPlayPauseListener.onPlayOrPause();
            }
        });
    }

    public void setOnPlayPauseListener(OnPlayPauseListener onPlayPauseListener) {
        this.onPlayPauseListener = onPlayPauseListener;
    }
}
