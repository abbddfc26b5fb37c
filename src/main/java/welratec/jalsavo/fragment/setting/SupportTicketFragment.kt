/*
 * Shows the backend's support portal in a WebView, lets its pages upload files through the system
 * chooser, and routes back presses through the WebView's history before leaving the screen.
 * onViewReady picks the URL, then setupWebView applies the settings and calls loadSupportPage,
 * which installs the chrome and page clients and loads the URL. When a page asks for a file, the
 * WebView's callback is kept in filePathCallback, the chooser is launched through resultLauncher,
 * and handleActivityResult answers and clears that callback. Pull-to-refresh runs loadSupportPage
 * again, which reinstalls both clients and reloads the same URL.
 */
package welratec.jalsavo.fragment.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.ui.BaseBindingFragment
import com.welratec.manager.BuildConfig
import databinding.SupportTicketFragmentBinding

class SupportTicketFragment : BaseBindingFragment<SupportTicketFragmentBinding>(
    SupportTicketBindingInflater
) {
    /**
     * Holds the callback of the file request that is waiting for a chooser result.
     * onShowFileChooser sets it, and it goes back to null once handleActivityResult has answered
     * it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    // The support portal: a page of the backend that the build names
    private var url = BuildConfig.SERVER_URL_ARRAY[0] + "portal/home"

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    override val screenName get() = SupportTicketFragment::class.java.name

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // A separate build uses its own support portal
        if (BuildConfig.APPLICATION_ID == "com.example.partnerapp")
            url = "https://desk.zoho.in/portal/exampleclient/signin"
        // This must follow the URL choice above, since setupWebView loads url straight away.
        setupWebView()
        // The callback is tied to the view's lifecycle, so it is removed with the view. Back first
        // steps through the WebView history, and only at the first page does it leave the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupWebView() {
        // The loader stays up until onPageFinished reports 100 percent progress.
        setLoaderVisible(true)

        // WebView rejects third-party cookies by default, and this turns them on for this view
        // only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.webChromeClient = WebChromeClient()

        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Every load goes to the network, so a refresh shows the portal's current state rather
        // than a cached copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        loadSupportPage()

        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadPage()
        }
    }

    private fun loadSupportPage() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // The callback is kept so the result can be handed back later, because the page's
                // file input waits until onReceiveValue is called.
                this@SupportTicketFragment.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                resultLauncher.launch(Intent.createChooser(intent, "File Chooser"))
                // Returning true tells the WebView that the request is taken and that the callback
                // will be answered.
                return true
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onPageFinished can fire more than once for one navigation, so the loader is
                // hidden only when progress has reached 100.
                if (view?.progress == 100) {
                    setLoaderVisible(false)
                }
            }

            // Every link is loaded in this same WebView instead of being handed to another app.
            // Returning true cancels the default handling of the original request.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    view?.loadUrl(url)
                }
                return true
            }
        }

        binding.webView.loadUrl(url)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // A cancelled chooser, or a result without data, gives null, which the WebView takes as no
        // file chosen. Only the single URI in data is passed on.
        val uri = if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data?.dataString?.let { arrayOf(Uri.parse(it)) }
        } else null

        filePathCallback?.onReceiveValue(uri)
        // Cleared so that a stale callback is never answered twice and the next file request
        // starts fresh.
        filePathCallback = null
    }

    private fun reloadPage() {
        loadSupportPage()
        // The refresh spinner stops as soon as the new load is issued, not when the page finishes.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
