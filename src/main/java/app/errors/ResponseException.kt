package app.errors

/** A request that the server answered with an error. */
class ResponseException(message: String?) : Exception(message)
