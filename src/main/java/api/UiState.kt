package api

/**
 * Screen states for loading, data and error. A Failure's default message needs a non-null
 * localized message, otherwise construction throws.
 */
sealed class UiState<out T>{
    class Loading(private val value: Any) : UiState<Nothing>()
    class Success<out T: Any>(val value: T) : UiState<T>()
    class Failure(
        val exception: Exception,
        val message: String = exception.localizedMessage!!
    ) : UiState<Nothing>()
}
