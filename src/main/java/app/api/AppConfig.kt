/*
 * Holds a generic response envelope that Gson fills from the RESULT, MSG or MESSAGE, DATA, title,
 * updatetext, exittext and LNGCODE keys. Callers read it through getters only, and the type
 * argument T decides what DATA is parsed into.
 */
package app.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppConfig<T> {
	@Expose
	@SerializedName("RESULT")
	private var result: String? = null

	@Expose
	@SerializedName("MSG", alternate = ["MESSAGE"])
	private var message: String? = null

	/**
	 * Stays null when DATA is absent from the response.
	 */
	@Expose
	@SerializedName("DATA")
	private var data: T? = null

	@Expose
	@SerializedName("title")
	private var title: String? = null

	@Expose
	@SerializedName("updatetext")
	private var updateText: String? = null

	@Expose
	@SerializedName("exittext")
	private var exitText: String? = null

	@Expose
	@SerializedName("LNGCODE")
	private var langCode: String? = null

	fun getData(): T? { return data }

	fun getExitText(): String? {
		return exitText
	}

	fun getLangCode(): String? {
		return langCode
	}

	fun getMessage(): String? {
		return message
	}

	fun getResult(): String? { return result }

	fun getTitle(): String? {
		return title
	}

	fun getUpdateText(): String? {
		return updateText
	}

	companion object {
	}
}
