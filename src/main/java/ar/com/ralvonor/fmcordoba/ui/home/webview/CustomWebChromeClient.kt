/*
 * Drives a spinner callback from page-load progress: the spinner shows only while the first load
 * is below 99 percent, and stays hidden for every later load.
 */
package ar.com.ralvonor.fmcordoba.ui.home.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

class CustomWebChromeClient : WebChromeClient() {

    private val MINIMUM_LOADING_PERCENTAGE: Int = 99
    private var firstTime: Boolean = true
    /**
     * Must be assigned before any progress arrives, or the lateinit access throws.
     */
    lateinit var showSpinner: (Boolean) -> Unit

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress < MINIMUM_LOADING_PERCENTAGE && firstTime) {
            showSpinner(newProgress < MINIMUM_LOADING_PERCENTAGE)
        } else {
            firstTime = false
            showSpinner(false)
        }
    }
}
