/*
 * Runs the transformation step of an image request. It turns the drawable from an earlier engine
 * result into a bitmap, passes that bitmap through each transformation in list order, and wraps
 * the final bitmap in a new BitmapDrawable. The returned result keeps the sampling flag, data
 * source and disk cache key of the input result, so only the drawable changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.transform

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.coil.CoilContext
import app.coil.EventListener
import app.coil.SafeConfigs
import app.coil.intercept.EngineInterceptor
import coil.request.Options
import coil.transform.Transformation
import coil.util.DrawableUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class TransformLambda(
    private val interceptor: EngineInterceptor,
    private val interceptorResult: EngineInterceptor.Result,
    private val request: Options,
    private val transformations: List<Transformation>,
    private val eventListener: EventListener,
    private val context: CoilContext
) {

    suspend fun invokeSuspend(_this: CoroutineScope): EngineInterceptor.Result {
        // Convert the input drawable to a bitmap.
        var input = interceptorResult.drawable
        var bitmap: Bitmap
        // A BitmapDrawable's own bitmap is reused only when its config is in SafeConfigs.VALID,
        // with a null config counted as ARGB_8888. Any other drawable is converted using the
        // request's config, size, scale and inexact-size flag.
        if (input is BitmapDrawable && (input.bitmap.config ?: Bitmap.Config.ARGB_8888) in SafeConfigs.VALID) {
            bitmap = input.bitmap
        } else {
            bitmap = DrawableUtils.convertToBitmap(
                drawable = input,
                config = request.config,
                size = request.size,
                scale = request.scale,
                allowInexactSize = request.allowInexactSize
            )
        }

        // Apply the transformations.
        eventListener.transformStart()
        // With an empty list the bitmap passes through unchanged, but it is still wrapped in a new
        // drawable below.
        for (transformation in transformations) {
            bitmap = transformation.transform(bitmap, request.size)
            // Cancellation is checked after each transformation. If the request was cancelled, the
            // exception thrown here skips the remaining transformations and transformEnd.
            _this.ensureActive()
        }
        eventListener.transformEnd()

        input = BitmapDrawable(context.context.resources, bitmap)

        return EngineInterceptor.Result(
            drawable = input,
            isSampled = interceptorResult.isSampled,
            dataSource = interceptorResult.dataSource,
            diskCacheKey = interceptorResult.diskCacheKey
        )
    }
}
