/*
 * Base RxJava observer for API calls that reports every outcome to a BaseView. The subscription is
 * handed to the view when the call starts. Loading is hidden on both responses and errors, and
 * onFinish always runs last.
 */
package api

import app.api.ApiResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T : ApiResponse<*>> protected constructor(
    private val baseView: BaseView
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        baseView.addDisposable(d)
    }

    override fun onNext(response: T) {
        baseView.hideLoading()
        // A null response shows the no-data state, and a failed response shows the server's
        // message. Only a successful response reaches onSuccess.
        if (response == null) {
            baseView.showNoData()
        } else if (response.isSuccess()) {
            onSuccess(response)
        } else {
            baseView.showError(response.getMessage())
        }
        onFinish()
    }

    abstract fun onSuccess(response: T)

    /** Runs after every response or error, once the outcome has been handled. */
    open fun onFinish() {}

    override fun onError(t: Throwable) {
        baseView.hideLoading()
        baseView.showError(t.message)
        onFinish()
    }

    override fun onComplete() {
        // Not used intentionally
    }
}
