package http2

import java.io.IOException

/** Thrown when a stream is reset with an [ErrorCode]. */
class StreamResetException(
    @JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
