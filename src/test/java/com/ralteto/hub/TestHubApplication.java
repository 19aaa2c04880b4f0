package com.ralteto.hub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.luck.picture.lib.utils.DoubleUtils;
import com.ralteto.hub.fragment.ContentFragment;
import com.ralteto.hub.fragment.MessageFragment;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.service.WebSocketService;
import com.ralteto.hub.utils.chatUtils;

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
        // the app's REST calls go to the backend replacement (chatUtils below makes BaseModel now)
        System.setProperty("hub.api", HubServer.start().url());
        // Each test starts the app anew, as a new process would: the manifest's content providers
        // are created (Robolectric doesn't), and as Robolectric keeps statics between tests but
        // restarts the clock near 0, the statics that guard taps start unset (PictureSelector's
        // guard ignores an opening within 600 ms of its last one).
        try {
            StartApp.createProviders(this);
            setStatic(DoubleUtils.class, "lastClickTime", -600L);
            setStatic(ContentFragment.class, "lastClickTime", 0L);
            setStatic(MessageFragment.class, "lastClickTime", 0L);
            setStatic(chatUtils.class, "isopen", false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
