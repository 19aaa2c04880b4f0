package com.ralteto.hub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.luck.picture.lib.utils.DoubleUtils;
import com.ralteto.hub.fragment.ContentFragment;
import com.ralteto.hub.fragment.MessageFragment;
import com.ralteto.hub.service.WebSocketService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The Application the tests run with (robolectric.properties). Robolectric answers a bindService
 * with a null binder unless told otherwise; here binding WebSocketService (MainActivity starts it
 * through WebSocketHandler) gets a created service's own binder, as on a device. The service is
 * not started: a test that needs the socket hands it onStartCommand itself.
 */
public class TestHubApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, WebSocketService.class),
                new ComponentName(this, WebSocketService.class),
                Robolectric.buildService(WebSocketService.class).create().get().onBind(null));
        // Each test starts the app anew, as a new process would; Robolectric keeps statics between
        // tests but restarts the clock near 0, so the statics that time taps start unset here
        // (PictureSelector's guard ignores an opening within 600 ms of its last one).
        try {
            setStatic(DoubleUtils.class, -600);
            setStatic(ContentFragment.class, 0);
            setStatic(MessageFragment.class, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> c, long lastClickTime) throws ReflectiveOperationException {
        Field f = c.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, lastClickTime);
    }
}
