package api

import app.api.ApiService
import prefs.AppPreferences

/** The base of the app's view models: BaseViewModel, with the service and preferences as its subclasses name them. */
open class JalsavoViewModel : BaseViewModel() {

    /** A service built afresh from the current preferences on each read. */
    @get:JvmName("apiService")
    val apiService: ApiService get() = getApiService()

    val preference2: AppPreferences get() = preference
}
