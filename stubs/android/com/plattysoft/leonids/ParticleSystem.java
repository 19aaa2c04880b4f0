// Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids:LeonidsLib, not served here): emits
// copies of a drawable over a view added on top of the parent, each moving with its own speed,
// acceleration and rotation, scaled and faded by age, until it has lived timeToLive ms. Speeds
// are in dp per ms, accelerations in dp per ms^2, rotation speeds in degrees per second, angles
// in degrees (0 = right, 90 = down).
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final float dpToPx;
    private final Random random = new Random();

    private float speedMin, speedMax;
    private int angleMin, angleMax;
    private boolean speedByComponents;
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float accelerationX, accelerationY;
    private float rotationSpeedMin, rotationSpeedMax;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();
    private final ArrayList<ScaleModifier> modifiers = new ArrayList<>();

    private final ArrayList<Particle> particles = new ArrayList<>();
    private int emitterXMin, emitterXMax, emitterYMin, emitterYMax;
    private int particlesPerSecond;
    private long emittingTime = -1;
    private long emitted;
    private boolean emitting;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            onUpdate(SystemClock.uptimeMillis() - startTime);
        }
    };
    private long startTime;
    private long now;
    private View field;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this((ViewGroup) activity.findViewById(android.R.id.content), maxParticles,
                activity.getResources().getDrawable(drawableResId, activity.getTheme()), timeToLive);
    }

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        this.dpToPx = parentView.getResources().getDisplayMetrics().density;
        drawable.setBounds(-drawable.getIntrinsicWidth() / 2, -drawable.getIntrinsicHeight() / 2,
                drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedByComponents = false;
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        this.speedByComponents = true;
        this.speedMinX = speedMinX;
        this.speedMaxX = speedMaxX;
        this.speedMinY = speedMinY;
        this.speedMaxY = speedMaxY;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return setRotationSpeedRange(rotationSpeed, rotationSpeed);
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        rotationSpeedMin = minRotationSpeed;
        rotationSpeedMax = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        fadeOutMillis = millisecondsBeforeEnd;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem setFadeOut(long duration) {
        return setFadeOut(duration, new LinearInterpolator());
    }

    /**
     * Only ScaleModifier is accepted here and the scale it gives is the sole per-particle effect,
     * unlike Leonids, whose addModifier takes any ParticleModifier, such as its AlphaModifier and
     * AccelerationModifier.
     */
    public ParticleSystem addModifier(ScaleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Emits from the centre of the emitter view until stopEmitting. */
    public void emit(View emitter, int particlesPerSecond) {
        emitWithGravity(emitter, Gravity.CENTER, particlesPerSecond);
    }

    /** Emits from the given side of the emitter view (spread along it) until stopEmitting. */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
        setEmitter(emitter, gravity);
        start(particlesPerSecond, -1);
    }

    /** Emits from a point of the parent for emittingTime ms. */
    public void emit(int emitterX, int emitterY, int particlesPerSecond, int emittingTime) {
        emitterXMin = emitterXMax = emitterX;
        emitterYMin = emitterYMax = emitterY;
        start(particlesPerSecond, emittingTime);
    }

    /** Emits numParticles at once from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles) {
        setEmitter(emitter, Gravity.CENTER);
        start(0, 0);
        for (int i = 0; i < numParticles; i++) {
            addParticle(0);
        }
    }

    public void stopEmitting() {
        emitting = false;
    }

    private void setEmitter(View emitter, int gravity) {
        int[] at = new int[2];
        int[] parentAt = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(parentAt);
        int left = at[0] - parentAt[0];
        int top = at[1] - parentAt[1];
        emitterXMin = left;
        emitterXMax = left + emitter.getWidth();
        emitterYMin = top;
        emitterYMax = top + emitter.getHeight();
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: emitterXMax = emitterXMin; break;
            case Gravity.RIGHT: emitterXMin = emitterXMax; break;
            case Gravity.CENTER_HORIZONTAL: emitterXMin = emitterXMax = left + emitter.getWidth() / 2; break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: emitterYMax = emitterYMin; break;
            case Gravity.BOTTOM: emitterYMin = emitterYMax; break;
            case Gravity.CENTER_VERTICAL: emitterYMin = emitterYMax = top + emitter.getHeight() / 2; break;
        }
    }

    private void start(int particlesPerSecond, long emittingTime) {
        this.particlesPerSecond = particlesPerSecond;
        this.emittingTime = emittingTime;
        this.emitted = 0;
        this.emitting = true;
        if (field == null) {
            field = new View(parent.getContext()) {
                @Override
                protected void onDraw(Canvas canvas) {
                    drawParticles(canvas);
                }
            };
            parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        startTime = SystemClock.uptimeMillis();
        now = 0;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    /** One frame, about 30 a second as in Leonids, while there is something to show. */
    private void onUpdate(long time) {
        now = time;
        if (emitting && emittingTime >= 0 && time > emittingTime) {
            emitting = false;
        }
        if (emitting) {
            long due = time * particlesPerSecond / 1000;
            while (emitted < due) {
                emitted++;
                addParticle(time);
            }
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            if (time - it.next().startTime > timeToLive) {
                it.remove();
            }
        }
        field.invalidate();
        if (!emitting && particles.isEmpty()) {
            parent.removeView(field);
            field = null;
        } else {
            handler.postDelayed(frame, 33);
        }
    }

    private void addParticle(long time) {
        if (particles.size() >= maxParticles) {
            return;
        }
        Particle p = new Particle();
        p.startTime = time;
        p.x = emitterXMin + random.nextInt(emitterXMax - emitterXMin + 1);
        p.y = emitterYMin + random.nextInt(emitterYMax - emitterYMin + 1);
        if (speedByComponents) {
            p.speedX = range(speedMinX, speedMaxX) * dpToPx;
            p.speedY = range(speedMinY, speedMaxY) * dpToPx;
        } else {
            float speed = range(speedMin, speedMax) * dpToPx;
            double angle = Math.toRadians(range(angleMin, angleMax));
            p.speedX = (float) (speed * Math.cos(angle));
            p.speedY = (float) (speed * Math.sin(angle));
        }
        p.rotationSpeed = range(rotationSpeedMin, rotationSpeedMax);
        particles.add(p);
    }

    private float range(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private void drawParticles(Canvas canvas) {
        for (Particle p : particles) {
            long age = now - p.startTime;
            float scale = 1f;
            for (ScaleModifier modifier : modifiers) {
                scale = modifier.scaleAt(age);
            }
            int alpha = 255;
            if (fadeOutMillis > 0 && age > timeToLive - fadeOutMillis) {
                float progress = (float) (age - (timeToLive - fadeOutMillis)) / fadeOutMillis;
                alpha = (int) (255 * (1 - fadeOutInterpolator.getInterpolation(Math.min(1f, progress))));
            }
            canvas.save();
            canvas.translate(p.x + p.speedX * age + accelerationX * dpToPx * age * age,
                    p.y + p.speedY * age + accelerationY * dpToPx * age * age);
            canvas.rotate(p.rotationSpeed * age / 1000f);
            canvas.scale(scale, scale);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private static class Particle {
        long startTime;
        float x, y, speedX, speedY, rotationSpeed;
    }
}
