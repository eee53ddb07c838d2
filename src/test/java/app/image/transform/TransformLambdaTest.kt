/*
 * Checks the transformation step. It turns the upstream drawable into a bitmap in the request's
 * config and at least the request's size, runs the transformations on it in order and returns the
 * upstream result with only the drawable replaced. A transformation that halves its input records
 * each bitmap it receives, so the test can see what the step handed on. The listener's start and
 * end events are checked as well.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import org.robolectric.RuntimeEnvironment
import app.coil.CoilContext
import app.coil.EventListener
import app.coil.intercept.EngineInterceptor
import coil.decode.DataSource
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransformLambdaTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The request is 8x4 with FILL, which means the image must cover both dimensions.
     */
    private val options = Options(context, Bitmap.Config.ARGB_8888, size = Size(Dimension.Pixels(8), Dimension.Pixels(4)), scale = Scale.FILL)
    private val events = mutableListOf<String>()
    private val listener = object : EventListener {
        override fun transformStart() { events += "start" }
        override fun transformEnd() { events += "end" }
    }
    private val inputs = mutableListOf<Bitmap>()
    private val halve = object : Transformation {
        override val cacheKey = "halve"
        // Halving with integer division: an 8x8 input gives 4x4.
        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
            inputs += input
            return Bitmap.createScaledBitmap(input, input.width / 2, input.height / 2, false)
        }
    }

    /**
     * invokeSuspend is called directly, with the blocking scope as its argument, and its result is
     * the transformed EngineInterceptor.Result.
     */
    private fun transform(result: EngineInterceptor.Result) = runBlocking {
        TransformLambda(EngineInterceptor(), result, options, listOf(halve), listener, CoilContext(context)).invokeSuspend(this)
    }

    @Test
    fun drawableIsDrawnToFillTheRequestSizeThenTransformed() {
        // ColorDrawable has no intrinsic size, so the step must choose one from the request.
        val upstream = EngineInterceptor.Result(ColorDrawable(Color.RED), true, DataSource.NETWORK, "key")
        val result = transform(upstream)

        val input = inputs.single()
        // A drawable without its own size is drawn square, scaled to fill the 8x4 request.
        assertEquals(8 to 8, input.width to input.height)
        assertEquals(Bitmap.Config.ARGB_8888, input.config)
        // An inner pixel shows that the drawable was actually drawn into the bitmap.
        assertEquals(Color.RED, input.getPixel(3, 2))
        val output = (result.drawable as BitmapDrawable).bitmap
        assertEquals(4 to 4, output.width to output.height)
        // Apart from the drawable, the flag, data source and key pass through unchanged.
        assertEquals(upstream.copy(drawable = result.drawable), result)
        assertEquals(listOf("start", "end"), events)
    }

    @Test
    fun bitmapOfAValidConfigIsTakenAsItIsAndOthersRedrawn() {
        val valid = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888)
        transform(EngineInterceptor.Result(BitmapDrawable(context.resources, valid), false, DataSource.DISK, null))
        // A bitmap already in the request's ARGB_8888 config is passed on as the same instance.
        assertSame(valid, inputs[0])

        val rgb565 = Bitmap.createBitmap(6, 6, Bitmap.Config.RGB_565)
        transform(EngineInterceptor.Result(BitmapDrawable(context.resources, rgb565), false, DataSource.DISK, null))
        // An RGB_565 bitmap is redrawn into ARGB_8888 before the transformation sees it.
        assertEquals(Bitmap.Config.ARGB_8888, inputs[1].config)
    }
}
