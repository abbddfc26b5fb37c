package app.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResponse<T> {

    @Expose
    @SerializedName("DATA", alternate = ["data"])
    private var result: T? = null

    /**
     * Holds the RESULT status despite its name; getResult and isSuccess read it, while getData
     * reads the DATA field.
     */
    @Expose
    @SerializedName("RESULT", alternate = ["result"])
    private var data: String? = null

    @Expose
    @SerializedName("MSG", alternate = ["message", "MESSAGE"])
    private var message: String? = null

    fun getData(): T? {
        return result
    }

    fun getMessage(): String {
        return message ?: ""
    }

    fun getResult(): String? {
        return data
    }

    fun isSuccess(): Boolean {
        // Case-insensitive: "SUCCESS" or "1" count as success; null is false.
        return (data.equals("SUCCESS", true) || (data.equals("1", true)))
    }

    fun setResult(result: String?) {
        data = result
    }

    companion object {
        fun <T> fail(): ApiResponse<T> {
            val response = ApiResponse<T>()
            // Status "FAIL" makes isSuccess false; data stays null and getMessage returns "".
            response.setResult("FAIL")
            return response
        }
    }
}
