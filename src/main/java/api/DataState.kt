package api

sealed class DataState<out T> {
    class Success<out T: Any>(val data: T) : DataState<T>() {
        /** The same data, under the name several screens read it by. */
        val value: T get() = data
    }
    /**
     * Without an explicit message, the exception's localized message must be non-null.
     */
    class Failure(
        val exception: Exception,
        val message: String = exception.localizedMessage!!
    ) : DataState<Nothing>()
}
