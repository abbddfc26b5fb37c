/*
 * Turns a failed UI or data state into a message on the hosting BaseActivity, and both functions
 * map exceptions the same way. Connection and unknown-host failures ask for location permission
 * when no network is available and otherwise show the generic server message. A ResponseException
 * shows that message too, and an IllegalStateException shows the failure's own message unless it
 * is blank.
 */
package app.extensions

import androidx.fragment.app.FragmentActivity
import app.errors.ResponseException
import app.map.NetworkUtils
import app.ui.BaseActivity
import api.DataState
import api.UiState
import com.welratec.manager.R
import java.net.ConnectException
import java.net.UnknownHostException

fun UiState.Failure.showNetworkError(fragmentActivity: FragmentActivity) {
    // The cast throws ClassCastException if the activity is not a BaseActivity, so callers must
    // pass one.
    val baseActivity = fragmentActivity as BaseActivity<*>
    when (this.exception) {
        is ConnectException, is UnknownHostException -> {
            if (!NetworkUtils.isNetworkAvailable(fragmentActivity)) {
                baseActivity.requestLocationPermission()
            } else {
                baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
            }

        }
        is ResponseException -> {
            baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
        }
        is IllegalStateException ->{
            // A blank message falls back to the generic server text, so the user never sees an
            // empty message.
            if (!this.message.isBlank()) {
                baseActivity.showMessage(this.message)
            } else {
                baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
            }
        }
        else ->{
            baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
        }
    }
}

fun DataState.Failure.showRequestError(fragmentActivity: FragmentActivity) {
    val baseActivity = fragmentActivity as BaseActivity<*>
    when (this.exception) {
        is ConnectException, is UnknownHostException -> {
            if (!NetworkUtils.isNetworkAvailable(fragmentActivity)) {
                baseActivity.requestLocationPermission()
            } else {
                baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
            }

        }
        is ResponseException -> {
            baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
        }
        is IllegalStateException ->{
            if (!this.message.isBlank()) {
                baseActivity.showMessage(this.message)
            } else {
                baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
            }
        }
        else ->{
            baseActivity.showMessage(baseActivity.getString(R.string.oops_something_wrong_server))
        }
    }
}
