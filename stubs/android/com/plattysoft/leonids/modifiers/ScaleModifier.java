// Stand-in for Leonids' ScaleModifier (com.plattysoft.leonids:LeonidsLib, not served here):
// scales a particle from initialValue to finalValue between startMilis and endMilis of its life.
package com.plattysoft.leonids.modifiers;

public class ScaleModifier {
    private final float initialValue;
    private final float finalValue;
    private final long startMilis;
    private final long endMilis;

    public ScaleModifier(float initialValue, float finalValue, long startMilis, long endMilis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMilis = startMilis;
        this.endMilis = endMilis;
    }

    /** The scale at the given age of a particle, in milliseconds. */
    public float scaleAt(long age) {
        if (age <= startMilis) {
            return initialValue;
        }
        if (age >= endMilis) {
            return finalValue;
        }
        return initialValue + (finalValue - initialValue) * (age - startMilis) / (endMilis - startMilis);
    }
}
