/*
 * Wraps an easing object as an Android Interpolator, passing each input fraction to its get method
 * and narrowing the double result to float.
 */
package androidx.constraintlayout.motion.widget;

import android.view.animation.Interpolator;

public class w implements Interpolator {
    public final androidx.constraintlayout.core.motion.utils.Easing easing;

    public w(androidx.constraintlayout.core.motion.utils.Easing easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)easing.get(input);
    }
}
