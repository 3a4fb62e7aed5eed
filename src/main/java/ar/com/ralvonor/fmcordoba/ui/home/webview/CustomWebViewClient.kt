/*
 * Routes each link a WebView tries to open. Both shouldOverrideUrlLoading overrides call
 * processUrl, which hands social-network and open_external links to the optional native-activity
 * callback, lets links containing urlParam load, offers the rest to ApplicationUtils and otherwise
 * reloads them with urlParam and the mode appended. onPageStarted tells the optional back-button
 * callback whether history exists.
 */
package ar.com.ralvonor.fmcordoba.ui.home.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ar.com.ralvonor.fmcordoba.support.ApplicationUtils

class CustomWebViewClient(
    private val urlParam: String,
    private val darkMode: String
) : WebViewClient() {

    private var openNativeActivity: ((String) -> Unit)? = null
    private var showWebviewBack: ((Boolean) -> Unit)? = null

    fun setOpenNativeActivity(value: ((String) -> Unit)?) {
        this.openNativeActivity = value
    }

    fun setShowWebviewBack(showWebviewBack: ((Boolean) -> Unit)?) {
        this.showWebviewBack = showWebviewBack
    }

    companion object {
        const val FACEBOOK = "https://www.facebook.com"
        const val TWITTER = "https://twitter.com"
        const val WHATSAPP = "whatsapp://"
        const val OPEN_EXTERNAL = "open_external=1"
        val OPEN_NATIVE_APP = arrayOf(FACEBOOK, TWITTER, WHATSAPP, OPEN_EXTERNAL)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        showWebviewBack?.invoke(view?.canGoBack() ?: false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return processUrl(request?.url.toString(), view)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return url?.let { processUrl(it, view) } ?: super.shouldOverrideUrlLoading(view, url)
    }

    private fun processUrl(url: String, view: WebView?): Boolean {
        if (isSocialNetworkURL(url)) {
            // Returning true stops the WebView from loading the link, even when no callback is
            // set.
            openNativeActivity(url)
            return true
        }
        return isCustomEvent(url, view)
    }

    private fun isCustomEvent(url: String, view: WebView?): Boolean {
        // Links already carrying urlParam load in the WebView as they are, which also lets the
        // reload below pass through instead of being intercepted again.
        if (url.contains(urlParam))
            return false

        if (ApplicationUtils.openExternalUrl(view?.context, url))
            return true

        if (ApplicationUtils.openInternalBrowser(view?.context, url))
            return true

        // Reload the page with the app parameter and the current display mode appended
        view?.loadUrl("$url${if (url.contains("?")) "&" else "?"}${urlParam}&mode=${darkMode}")
        // For example, page?x=2 with urlParam app=1 and darkMode dark loads
        // page?x=2&app=1&mode=dark, and returning true cancels the original load.
        return true
    }

    private fun isSocialNetworkURL(url: String): Boolean {
        // Plain substring matching, so a URL containing any pattern anywhere, even inside its
        // query, counts.
        return OPEN_NATIVE_APP.map { pt -> url.contains(pt) }.contains(true)
    }

    private fun openNativeActivity(url: String) {
        openNativeActivity?.invoke(url)
    }
}
