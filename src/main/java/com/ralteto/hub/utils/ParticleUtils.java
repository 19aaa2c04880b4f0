/*
 * Fires three Leonids particle effects from a view, using a drawable resource id as the particle
 * image: a falling stream, rising smoke and a one-shot burst.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

public class ParticleUtils{


    public static void EmiterWithGravity(Activity me, int rid, View ctrlView){
        // Up to 100 particles, each living 3000 ms, fall from the view's bottom edge at 30 per
        // second. Acceleration at 90 degrees points down the screen.
        ParticleSystem ps = new ParticleSystem(me, 100, rid, 3000);
        ps.setAcceleration(0.00013f, 90);
        ps.setSpeedByComponentsRange(0f, 0f, 0.05f, 0.1f);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.emitWithGravity(ctrlView, Gravity.BOTTOM, 30);
    }

    public static void SmokeWithGravity(Activity me, int rid, View ctrlView){
        // Up to 500 particles drift upward at 270 degrees and grow from 0 to 1.2 times their size
        // between 1000 and 4000 ms.
        ParticleSystem ps = new ParticleSystem(me, 500, rid, 5000);
        ps.setAcceleration(0.00003f, 270);
        ps.addModifier(new ScaleModifier(0f, 1.2f, 1000, 4000));
        ps.setFadeOut(5000);
        ps.setRotationSpeedRange(0, 180);
        ps.emit(ctrlView, 50);
    }

    public static void BombWithGravity(Activity me, int rid, View ctrlView){
        // All 200 particles leave at once, in random directions across 360 degrees, from a pool of
        // 1000.
        ParticleSystem ps = new ParticleSystem(me, 1000, rid, 3000);
        ps.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 360);
        ps.setRotationSpeed(30);
        ps.setAcceleration(0f, 90);
        ps.oneShot(ctrlView, 200);
    }
}
