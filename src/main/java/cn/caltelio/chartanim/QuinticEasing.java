/*
 * Quintic easing curves for progress that runs from 0 to 1.
 */
package cn.caltelio.chartanim;

public class QuinticEasing extends Easing {

    @Override
    protected float easeOut(float progress) {
        // Computes 1 + (p - 1)^5; for example, 0.5 gives 0.96875, which means a fast start and a
        // slow finish.
        double temp = Math.pow(progress - 1.0f, 5);
        return (float) temp + 1;
    }

    @Override
    protected float easeInOut(float progress) {
        // Scales progress to the range 0 to 2. The first half is a half-height ease-in and the
        // second half is a mirrored ease-out, and they meet at 0.5.
        float temp = progress / 0.5f;
        if (temp < 1)
            return 0.5f * temp * temp * temp * temp * temp;
        temp -= 2;
        return 0.5f * (temp * temp * temp * temp * temp + 2);
    }

    @Override
    protected float easeIn(float progress) {
        return progress * progress * progress * progress * progress;
    }
}
