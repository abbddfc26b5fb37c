/*
 * Callbacks for per-stream reset, data and header events, with a shared no-op implementation that
 * accepts every call and returns true.
 */
package http2

import okio.BufferedSource

interface FrameListener {
    fun rstStream(streamId: Int, errorCode: ErrorCode)
    fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean
    fun responseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean
    fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    companion object {
        /** Skips incoming data and accepts every call. */
        @JvmField
        val NO_OP: FrameListener = NoOpListener()

        private class NoOpListener : FrameListener {

            override fun rstStream(streamId: Int, errorCode: ErrorCode) {
            }

            override fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // The payload is still unread in `source`, so skipping `length` bytes moves the
                // source past this frame's data.
                source.skip(length.toLong())
                return true
            }

            override fun responseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean {
                return true
            }

            override fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }
        }
    }
}
