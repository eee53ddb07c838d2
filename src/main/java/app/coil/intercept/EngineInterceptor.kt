/*
 * Result carries the engine's drawable, whether it was sampled down, its data source and an
 * optional disk-cache key.
 */
package app.coil.intercept

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/** The engine step of a request; its result is what the transformation step takes and returns. */
class EngineInterceptor {
    data class Result(
        val drawable: Drawable,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val diskCacheKey: String?,
    )
}
