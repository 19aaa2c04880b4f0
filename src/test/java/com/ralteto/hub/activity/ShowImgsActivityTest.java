/*
 * Opens the media pager after putting two served PNGs in DataCreate.show_imgs and a served
 * playlist in DataCreate.video. The intent carries status 0 and position 0. The test checks the
 * page title and that the first page plays DataCreate.video in a VideoView whose cover goes away
 * once playback is prepared. It then pages to the second item, closes, and reopens at position 1.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.ShowImageActivityTest.png;
import static com.ralteto.hub.activity.ShowImageActivityTest.served;
import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** A post's media pager, its video playing on the first page. */
@RunWith(RobolectricTestRunner.class)
public class ShowImgsActivityTest {

    @Test
    public void pagesThePhotosAndPlaysTheVideo() throws Exception {
        DataCreate.show_imgs = new ArrayList<>(Arrays.asList(served("c.png", png(40, 60)), served("p.png", png(40, 60))));
        // Only a one-line playlist header, enough for the shadow VideoView, which never decodes
        // it.
        DataCreate.video = served("v.m3u8", "#EXTM3U".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImgsActivity.class).putExtra("status", 0).putExtra("position", 0);
        ShowImgsActivity activity = Robolectric.buildActivity(ShowImgsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        assertTrue(shows(screen, "1 of 2"));

        RecyclerView pager = activity.findViewById(R.id.recyclerview);
        ViewGroup first = pager.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_container);
        // The video view is expected as the container's first child on the first page.
        VideoView video = (VideoView) first.getChildAt(0);
        ShadowVideoView player = shadowOf(video);
        assertEquals(DataCreate.video, player.getVideoURIString());
        // START shows the activity began playback right after setting the URI.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        ImageView cover = first.findViewById(R.id.iv_cover);
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        // The shadow never prepares by itself, so the prepared callback is fired by hand; 300 ms
        // of looper time then lets any delayed hiding of the cover run.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, cover.getVisibility());

        pager.smoothScrollToPosition(1);
        // A smooth scroll animates over posted frames, so two seconds of looper time let it settle
        // and the title update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shows(screen, "2 of 2"));
        activity.findViewById(R.id.iv_cancel).performClick();
        assertTrue(activity.isFinishing());

        // Reusing the intent with position 1 reopens the pager on the second item.
        ShowImgsActivity atSecond = Robolectric.buildActivity(ShowImgsActivity.class, intent.putExtra("position", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(atSecond.getWindow().getDecorView(), "2 of 2")); // opened at an index, the title names it
    }
}
