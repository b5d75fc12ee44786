package unnamed;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator instance = new ArgbEvaluator();

    /**
     * This function returns the calculated in-between value for a color
     * interpolation animation from startValue to endValue
     * @param fraction The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue The end value.
     * @return An interpolated value between the start and end values
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        // Throws ClassCastException unless both values are Integers. Each channel is scaled to the
        // range 0 to 1.
        final int startInt = (Integer)startValue;
        final float startA = ((startInt >> 24) & 0xFF) / 255.0f;
        float startR = ((startInt >> 16) & 0xFF) / 255.0f;
        float startG = ((startInt >>  8) & 0xFF) / 255.0f;
        float startB = ( startInt        & 0xFF) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        final int endInt = (Integer)endValue;
        final float endA = ((endInt >> 24) & 0xFF) / 255.0f;
        float endR = ((endInt >> 16) & 0xFF) / 255.0f;
        float endG = ((endInt >>  8) & 0xFF) / 255.0f;
        float endB = ( endInt        & 0xFF) / 255.0f;

        // convert from sRGB to linear
        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        // Example: halfway from black to white gives linear 0.5, and 0.5^(1/2.2) × 255 ≈ 186.07,
        // so the result is 186, not 128.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Alpha 255 shifted by 24 sets the sign bit, which is still the correct packed ARGB int.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
