// Stand-in for AndroidX's package-private CamUtils (obfuscated name kept): sRGB linearisation and the CAM16 matrices.
package bc;

public final class l_2 {
    /** XYZ to CAM16 RGB (the CAM16 M16 matrix). */
    public static final float[][] e = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** CAM16 RGB to XYZ, the inverse of {@link #e}. */
    public static final float[][] f = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /** Linear sRGB (0 to 100) to XYZ under D65. */
    public static final float[][] h = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    private l_2() {
    }

    /** An sRGB channel (0 to 255) made linear, scaled to 0 to 100. */
    public static float g(int channel) {
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }
}
