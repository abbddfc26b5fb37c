/*
 * Turns an API response into a UiState. A success that carries no data becomes a Failure.
 */
package api

import app.api.ApiResponse

fun <T : Any> ApiResponse<T>.toUiState(): UiState<T> {
    return if (isSuccess()) {
        getData()?.let { UiState.Success(it) } ?: UiState.Failure(IllegalStateException(getMessage()))
    } else {
        UiState.Failure(Exception(getMessage()))
    }
}
