/*
 * Wraps a list response whose DATA entries stay raw JsonObjects for callers to read. fail() builds
 * a local failure marker, so callers can tell an error from an empty list.
 */
package app.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class ListResponse {

    @SerializedName("RESULT")
    private var result: String? = null

    @SerializedName("DATA")
    private var data: ArrayList<JsonObject>? = null

    /**
     * Has no SerializedName and is set through setFailed, as fail() does.
     */
    private var failed: Boolean = false

    fun getData(): ArrayList<JsonObject>? {
        return data
    }

    fun getResult(): String? {
        return result
    }

    fun isFailed(): Boolean {
        return failed
    }

    fun isSuccess(): Boolean {
        // The check ignores case, so "success" also passes, and a null result gives false.
        return (result.equals("SUCCESS", true))
    }

    fun setFailed(failed: Boolean) {
        this@ListResponse.failed = failed
    }

    fun setResult(result: String?) {
        this@ListResponse.result = result
    }

    companion object {
        /**
         * Sets both markers, so isFailed() is true and isSuccess() is false.
         */
        fun fail(): ListResponse {
            val response = ListResponse()
            response.setFailed(true)
            response.setResult("FAIL")
            return response
        }
    }
}
