package com.ralteto.hub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.ralteto.hub.service.WebSocketService;

import org.robolectric.Robolectric;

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
    }
}
