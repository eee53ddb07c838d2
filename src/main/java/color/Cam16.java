/*
 * Converts colors between packed ARGB ints and appearance attributes (hue in degrees, chroma,
 * lightness and three derived values) using the CAM16 color appearance formulas, with that model's
 * constants such as 0.42, 27.13 and 400. fromInt maps each channel through l_2.g and applies two
 * 3x3 matrices. It then scales by per-channel factors from ViewingConditions.k, compresses the
 * responses and derives the attributes. toInt runs the same steps backward against the conditions
 * passed to it. fromJch builds an instance directly from lightness, chroma and hue, with no color
 * input.
 */
package color;

import android.graphics.Color;

import bc.l_2;

public final class Cam16 {

    /**
     * Hue angle in degrees. fromInt wraps negative angles upward (for example -90 becomes 270),
     * while fromJch stores the caller's angle unchanged.
     */
    public final float hue;

    public final float chroma;

    public final float lightness;

    /**
     * fromInt and fromJch both store the compressed lightness jstar here, computed as 1.7J/(0.007J
     * + 1).
     */
    public final float brightness;


    /**
     * Together with blueYellow, this is the Cartesian form of the compressed colorfulness mstar at
     * the hue angle, so their hypotenuse gives mstar back.
     */
    public final float greenRed;

    public final float blueYellow;

    public Cam16(
            float hue,
            float chroma,
            float lightness,
            float brightness,
            float greenRed,
            float blueYellow) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.greenRed = greenRed;
        this.blueYellow = blueYellow;
    }

    // Converts an ARGB color into appearance attributes under the default viewing conditions.
    public static Cam16 fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.k;
        // Each channel, 0 to 255 from Color.red, green or blue, is mapped through l_2.g and cast
        // to float before the matrix steps.
        float redL = (float) l_2.g(Color.red(argb));
        float greenL = (float) l_2.g(Color.green(argb));
        float blueL = (float) l_2.g(Color.blue(argb));

        float[][] rgbToXyz = l_2.h;
        // Row-by-column product of the matrix in l_2.h with (redL, greenL, blueL); the three rows
        // give x, y and z in order.
        float x = rgbToXyz[0][0] * redL + rgbToXyz[0][1] * greenL + rgbToXyz[0][2] * blueL;
        float y = rgbToXyz[1][0] * redL + rgbToXyz[1][1] * greenL + rgbToXyz[1][2] * blueL;
        float z = rgbToXyz[2][0] * redL + rgbToXyz[2][1] * greenL + rgbToXyz[2][2] * blueL;

        float[][] xyzToCone = l_2.e;
        float rC = xyzToCone[0][0] * x + xyzToCone[0][1] * y + xyzToCone[0][2] * z;
        float gC = xyzToCone[1][0] * x + xyzToCone[1][1] * y + xyzToCone[1][2] * z;
        float bC = xyzToCone[2][0] * x + xyzToCone[2][1] * y + xyzToCone[2][2] * z;

        // Each response is scaled by its own entry of viewingConditions.g, and toInt divides by
        // the same entries on the way back.
        float rD = (float)viewingConditions.g[0] * rC;
        float gD = (float) viewingConditions.g[1] * gC;
        float bD = (float) viewingConditions.g[2] * bC;

        // Compression works on the magnitude and restores the sign afterwards, because Math.pow of
        // a negative base with exponent 0.42 returns NaN.
        float rAF = (float) Math.pow(viewingConditions.h * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(viewingConditions.h * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(viewingConditions.h * Math.abs(bD) / 100.0, 0.42);
        // The curve 400f/(f + 27.13) keeps each magnitude below 400 and gives exactly half at f =
        // 27.13 (200); toInt's inverse relies on that bound.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // For equal responses rA = gA = bA = x, r and g come out 0 and p2 = u = 61x/20, which is
        // how a gray input lands on the neutral axis.
        float r = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float g = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // atan2 returns an angle in [-π, π], so the degrees fall in [-180, 180], and only negative
        // ones are shifted by 360.
        float atanDegrees = (float) Math.atan2(g, r) * 180f / 3.14159265f;
        float atanDegreesFinal =
                atanDegrees < 0 ? atanDegrees + 360f : atanDegrees >= 360f ? atanDegrees - 360f : atanDegrees;
        float hueRadians = 3.14159265f * atanDegreesFinal / 180f;
        // toInt computes a·(J/100)^(1/(d·j)) and divides by b to get p2 back, which undoes this
        // ratio together with the power below.
        float ac = (float)(p2 * viewingConditions.b / viewingConditions.a);

        float j = 100f * (float)Math.pow(ac, viewingConditions.j * viewingConditions.d);
        Math.sqrt(j / 100f);
        float huePrime =
                (atanDegreesFinal < 20.14) ? atanDegreesFinal + 360 : atanDegreesFinal;
        // With cos between -1 and 1, eHue = (cos(angle + 2 rad) + 3.8)/4 stays between 0.7 and
        // 1.2, so it never changes the sign of p1.
        float eHue = (float) (Math.cos(Math.PI * huePrime / 180.0 + 2.0) + 3.8) * 0.25f;
        float p1 = 50000f / 13f * eHue * viewingConditions.e * viewingConditions.c;
        // For a gray input r = g = 0, so t, alpha, c and m are all 0.
        float t = p1 * (float)Math.sqrt(r * r + g * g) / (u + 0.305f);
        // toInt divides by the same (1.64 − 0.29^f)^0.73 factor and raises the result to 1/0.9 to
        // recover t.
        float alpha = (float)Math.pow(t, 0.9) * (float)Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73);
        float c = alpha * (float)Math.sqrt(j / 100.0);
        float m = c * viewingConditions.i;
        Math.sqrt((alpha * viewingConditions.d) / (viewingConditions.a + 4f));

        // Maps J = 0 to 0 and J = 100 to 100, since 170/1.7 = 100.
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        // The factor 43.85965 is close to 1/0.0228, so small M gives M* ≈ M, and M = 0 gives 0.
        float mstar = (float) Math.log(0.0228f * m + 1f) * 43.85965f;

        float astar = mstar * (float)Math.cos(hueRadians);
        float bstar = mstar * (float)Math.sin(hueRadians);
        return new Cam16(
                atanDegreesFinal,
                c,
                j,
                jstar,
                astar,
                bstar);
    }

    /**
     * Builds an instance straight from lightness j, chroma c and hue h in degrees under
     * ViewingConditions.k, deriving m, jstar, astar and bstar as fromInt does; h is stored
     * unwrapped, so 400 stays 400 even though its cosine and sine equal those of 40.
     */
    public static Cam16 fromJch(float j, float c, float h) {
        ViewingConditions viewingConditions = ViewingConditions.k;

        Math.sqrt(j / 100.0);
        float m = c * viewingConditions.i;
        Math.sqrt(c / (float)Math.sqrt(j / 100.0) *
                viewingConditions.d / (viewingConditions.a + 4f));

        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        float mstar = (float) Math.log(0.0228 * m + 1.0) * 43.85965f;

        float hueRadians = 3.14159265f * h / 180f;
        float astar = mstar * (float)Math.cos(hueRadians);
        float bstar = mstar * (float)Math.sin(hueRadians);
        return new Cam16(
                h,
                c,
                j,
                jstar,
                astar,
                bstar);
    }

    /**
     * Reads only hue, chroma and lightness and ignores the three derived fields; fromInt never
     * stores input alpha, so alpha is not restored here.
     */
    public int toInt(ViewingConditions viewingConditions) {
        // Zero chroma or lightness short-circuits alpha to 0, avoiding 0/0 from sqrt(0); then t
        // and gamma are 0, a = b = 0, and all three responses come out equal, giving a neutral
        // color.
        float alpha =
                (chroma == 0.0f || lightness == 0.0f)
                        ? 0.0f
                        : chroma / (float) Math.sqrt(lightness / 100.0);
        float t =
                (float)
                        Math.pow(
                                alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73),
                                1.0 / 0.9);
        float hRad = hue * 3.14159265f / 180.0f;

        // This gives the same eHue as fromInt, whose shift of hues below 20.14 by 360 degrees has
        // no effect on a cosine.
        float eHue = (float) (Math.cos(2.0 + hRad) + 3.8) * 0.25f;
        float ac =
                viewingConditions.a
                        * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.d / viewingConditions
                                .j);
        float p1 = (float)((50000.0f / 13.0f) * eHue * viewingConditions.e * viewingConditions.c);
        float p2 = ac / viewingConditions.b;

        float hSin = (float)Math.sin(hRad);
        float hCos = (float)Math.cos(hRad);
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        // With a = b = 0, each response is 460·p2/1403; for fromInt's p2 = 61x/20 that is exactly
        // x, since 460·61 = 1403·20 = 28060.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        // reverse response function;
        float rCBase = (float)Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        // Restores the sign and multiplies by 100/h, undoing fromInt's h/100 scaling.
        float rC =
                Math.signum(rA)
                        * (100.0f / viewingConditions.h)
                        * (float)Math.pow(rCBase, 1.0 / 0.42);
        float gCBase = (float)Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gC =
                Math.signum(gA)
                        * (100.0f / viewingConditions.h)
                        * (float)Math.pow(gCBase, 1.0 / 0.42);
        float bCBase = (float)Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bC =
                Math.signum(bA)
                        * (100.0f / viewingConditions.h)
                        * (float)Math.pow(bCBase, 1.0 / 0.42);
        float rF = rC / viewingConditions.g[0];
        float gF = gC / viewingConditions.g[1];
        float bF = bC / viewingConditions.g[2];

        // l_2.f stands where fromInt used l_2.e, and the x, y, z it yields go straight into
        // XYZToColor.
        float[][] matrix = l_2.f;
        float x = (float)(rF * matrix[0][0] + gF * matrix[0][1] + bF * matrix[0][2]);
        float y = (float)(rF * matrix[1][0] + gF * matrix[1][1] + bF * matrix[1][2]);
        float z = (float)(rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2]);

        return androidx.core.graphics.ColorUtils.XYZToColor(x, y, z);
    }
}
