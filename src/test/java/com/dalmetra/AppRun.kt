/*
 * Starts the app with the ad unit and walks the decor view tree depth first, printing every shown,
 * non-blank text. It then draws the tree into an ARGB bitmap and saves it as a PNG. Native
 * graphics mode is set so that drawing produces real pixels.
 */
package com.dalmetra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.StartRun
import java.io.File

/**
 * The README's run: the app starts against the stand-in back end as a user would start it, then
 * the run prints what the screen shows and writes a picture of it to target/app-run.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        val screen = StartRun.startToMainScreen(StartRun.AD_UNIT).window.decorView
        println("The screen shows:")
        // Recurses into every ViewGroup, so texts print in layout order; isShown also skips texts
        // whose parents are hidden.
        fun show(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) println("  " + view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        show(screen)
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // PNG is lossless, so the quality of 100 has no effect; the target directory must already
        // exist, because opening the stream does not create it.
        File("target/app-run.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/app-run.png")
    }
}
