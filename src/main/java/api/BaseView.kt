package api

import io.reactivex.disposables.Disposable

/**
 * What BaseObserver reports a request's progress to: the base activity and fragment. Activities
 * answer onError and hideProgress; fragments answer onError2 and dismissLoading.
 */
interface BaseView {
    fun addDisposable(disposable: Disposable)
    fun showLoading()
    fun dismissLoading()
    fun hideProgress() = dismissLoading()
    fun hideLoading() = dismissLoading()
    fun onError(str: String?) {}
    fun onError2(error: String?) = onError(error)
    fun showError(message: String?) = onError2(message)
    fun onResponseNull() {}
    fun showNoData() = onResponseNull()
}
