package utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Builds the JSON body of a request from name-value pairs, numbers and booleans kept as such. */
object ApiParams {
    fun paramsOf(vararg pairs: Pair<String, Any>): JsonObject {
        val params = JsonObject()
        for ((key, value) in pairs) {
            params.add(key, value as? JsonElement ?: Gson().toJsonTree(value))
        }
        return params
    }
}
