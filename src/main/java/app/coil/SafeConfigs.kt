/*
 * Holds ARGB_8888 and RGBA_F16 in one read-only set for membership checks.
 */
package app.coil

import android.graphics.Bitmap

/** The bitmap configs that transformations take as they are. */
object SafeConfigs {
    val VALID = setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}
