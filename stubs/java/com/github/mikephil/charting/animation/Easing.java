// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): the easing curves of chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        switch (easing) {
            case EaseInSine:
                return t -> 1f - (float) Math.cos(t * Math.PI / 2);
            default:
                return t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    }

    public enum EasingOption {
        EaseInSine, EaseInOutQuad
    }
}
