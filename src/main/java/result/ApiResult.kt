/*
 * Observers tell the request's stage by which of these three subclasses they receive; only
 * ApiSuccess may carry null.
 */
package result

/**
 * The state of a back-end request as its LiveData carries it: loading, then its answer or the
 * exception it failed with.
 */
sealed class ApiResult

class ApiLoading : ApiResult()

class ApiSuccess(@JvmField val data: Any?) : ApiResult()

class ApiError(@JvmField val exception: Exception) : ApiResult()
