/*
 * Derives the fixed CAM16 parameters for one viewing setup and stores them in ten single-letter
 * fields. make() turns a white point, an adapting luminance, a background lightness and a surround
 * into those values. The static k is built once, at class load, from the defaults. yFromLstar
 * turns lightness into luminance, and lerp interpolates the c factor between fixed anchors.
 */
package color;

import bc.l_2;

/**
 * The CAM16 viewing conditions that Cam16 reads: a is the achromatic response of the white, b and
 * c the background and chromatic induction factors, d the surround factor c, e the chromatic
 * factor Nc, f the background ratio n, g the per-channel discounting factors, h the luminance
 * adaptation factor Fl, i its fourth root and j the base exponent z.
 */
public final class ViewingConditions {

    /** D65 white, an adapting luminance from a mid-grey (L* 50) background, average surround. */
    public static final ViewingConditions k = make(new float[] {95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * yFromLstar(50.0f) / 100.0), 50.0f, 2.0f, false);

    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float[] g;
    public final float h;
    public final float i;
    public final float j;

    ViewingConditions(float a, float b, float c, float d, float e, float f, float[] g, float h,
            float i, float j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    /**
     * whitePoint needs at least three entries, and index 1, its Y, divides n. With the defaults,
     * adaptingLuminance = 200/π · 18.42/100 ≈ 11.73.
     */
    static ViewingConditions make(float[] whitePoint, float adaptingLuminance,
            float backgroundLstar, float surround, boolean discountingIlluminant) {
        // Multiplies the white point by the three rows of l_2.e to get rW, gW and bW.
        float[][] toCone = l_2.e;
        float rW = toCone[0][0] * whitePoint[0] + toCone[0][1] * whitePoint[1] + toCone[0][2] * whitePoint[2];
        float gW = toCone[1][0] * whitePoint[0] + toCone[1][1] * whitePoint[1] + toCone[1][2] * whitePoint[2];
        float bW = toCone[2][0] * whitePoint[0] + toCone[2][1] * whitePoint[1] + toCone[2][2] * whitePoint[2];
        // The default surround 2.0 gives 1.0; surround 0 gives 0.8 and surround 1 gives 0.9.
        float surroundFactor = 0.8f + surround / 10.0f;
        // Interpolates between anchors at surroundFactor 0.8, 0.9 and 1.0; for 1.0 it is
        // lerp(0.59, 0.69, 1.0) = 0.69.
        float c = surroundFactor >= 0.9f
                ? lerp(0.59f, 0.69f, (surroundFactor - 0.9f) * 10.0f)
                : lerp(0.525f, 0.59f, (surroundFactor - 0.8f) * 10.0f);
        // For the defaults, exp((-11.73 - 42) / 92) ≈ 0.558, so degree ≈ 1 - 0.558/3.6 ≈ 0.845.
        float degree = discountingIlluminant ? 1.0f
                : surroundFactor * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // Clamping to 0..1 keeps each rgbD factor between 1 and the full 100 / channel value.
        degree = Math.max(0.0f, Math.min(1.0f, degree));
        float[] rgbD = {
                degree * (100.0f / rW) + 1.0f - degree,
                degree * (100.0f / gW) + 1.0f - degree,
                degree * (100.0f / bW) + 1.0f - degree};
        // k4 shrinks fast as luminance rises: for 11.73, k ≈ 0.0168 and k4 is near zero, so fl ≈
        // 0.1 · cbrt(58.6) ≈ 0.39.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // Background L* 50 gives Y ≈ 18.42, so n ≈ 0.184, z ≈ 1.91 and nbb ≈ 0.725 / 0.713 ≈ 1.02.
        float n = yFromLstar(backgroundLstar) / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] white = {rW, gW, bW};
        float[] rgbA = new float[3];
        // Each channel is adapted, raised to the power 0.42 and mapped to 400·f/(f + 27.13), which
        // stays below 400.
        for (int channel = 0; channel < 3; channel++) {
            float factor = (float) Math.pow(fl * rgbD[channel] * white[channel] / 100.0, 0.42);
            rgbA[channel] = 400.0f * factor / (factor + 27.13f);
        }
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // nbb is passed twice, as b and as c; the interpolated c goes to d and surroundFactor to
        // e.
        return new ViewingConditions(aw, nbb, nbb, c, surroundFactor, n, rgbD, fl,
                (float) Math.pow(fl, 0.25), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    /** Relative luminance Y (0 to 100) of a CIE lightness L*. */
    private static float yFromLstar(float lstar) {
        // Above L* 8 the cube curve applies, and below it a linear segment; L* 50 gives (66/116)³
        // · 100 ≈ 18.42.
        if (lstar > 8.0f) {
            float cube = (lstar + 16.0f) / 116.0f;
            return cube * cube * cube * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
