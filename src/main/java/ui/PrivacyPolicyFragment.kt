/*
 * Shows a privacy policy page from AppStore in a WebView within a binding-based fragment. When
 * onViewReady finds a connection, it shows the loader, configures the WebView, then loads the URL.
 * Without a connection it hides the progress HUD and loads nothing.
 */
package ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.PaymentTermConditionBinding as ActivityPrivacyPolicyBinding
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import welratec.jalsavo.extra.AppStore

class PrivacyPolicyFragment() :
    BaseBindingFragment<ActivityPrivacyPolicyBinding>(ActivityPrivacyPolicyBinding::inflate) {


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // This client is set before loadPolicy runs, so onPageFinished is there to hide the loader
        // shown in onViewReady.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                setLoaderVisible(false)
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = false
    }

    private fun loadPolicy(){
        binding.webView.loadUrl(AppStore.privacyPolicyUrl)
    }

    override val screenName: String get() {
        return "privacy_policy"
    }

    override fun onViewReady(v: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.drawer_9999))
        if(isConnected()){
            // The loader stays visible until onPageFinished fires for the loaded page.
            setLoaderVisible(true)
            setupWebView()
            loadPolicy()
        }else{
            hideProgressHud()
        }

    }
}
