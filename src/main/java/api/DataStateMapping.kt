/*
 * Turns an API response into a DataState. A success that carries no data still becomes a Failure.
 */
package api

import app.api.ApiResponse

fun <T : Any> ApiResponse<T>.toDataState(): DataState<T> {
    return if (isSuccess()) {
        getData()?.let { DataState.Success(it) } ?: DataState.Failure(IllegalStateException(getMessage()))
    } else {
        DataState.Failure(Exception(getMessage()))
    }
}
