package api

import app.api.ApiResponse

fun <T : Any> ApiResponse<T>.toUiState(): UiState<T> {
    return if (isSuccess) {
        // A successful response without data still becomes Failure, keeping the response message.
        data?.let { UiState.Success(it) } ?: UiState.Failure(IllegalStateException(message))
    } else {
        UiState.Failure(Exception(message))
    }
}
