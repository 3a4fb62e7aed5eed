/*
 * RelativeLayout that inflates the web view layout into itself, places a centered progress spinner
 * over it, and connects the web view when setupWebView is called. The view model provides the URL
 * parameter and the starting address. It gets two signals back: whether the back button should
 * show, and whether the radio panel should show, judged by the direction of the last scroll.
 */
package ar.com.ralvonor.fmcordoba.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import ar.com.ralvonor.fmcordoba.databinding.FragmentWebviewBinding
import ar.com.ralvonor.fmcordoba.ui.home.webview.CustomBackKeyListener
import ar.com.ralvonor.fmcordoba.ui.home.webview.CustomWebChromeClient
import ar.com.ralvonor.fmcordoba.ui.home.webview.CustomWebViewClient
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState

/**
 * The home screen's web page: joins the web view clients, the back key and button, and the scrolling
 * that hides or shows the radio panel.
 */
class WebViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    val binding: FragmentWebviewBinding = FragmentWebviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Added after the inflated layout, so the spinner sits above the page.
     */
    private val spinner = ProgressBar(context).also { spinner ->
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
    }

    fun setupWebView(viewModel: WebViewWidgetViewModel) {
        val webView = binding.webviewWidget
        webView.settings.javaScriptEnabled = true
        // The client receives the URL parameter and "dark" or "light". Its callbacks open links in
        // another app and report whether the back button should show.
        webView.webViewClient = CustomWebViewClient(viewModel.urlParam, darkMode()).apply {
            setOpenNativeActivity { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            setShowWebviewBack { show -> viewModel.showBack(show) }
        }
        webView.webChromeClient = CustomWebChromeClient().apply {
            showSpinner = { show -> spinner.visibility = if (show) View.VISIBLE else View.GONE }
        }
        webView.setOnKeyListener(CustomBackKeyListener())
        // Goes back only when the page has history; otherwise the tap does nothing.
        binding.webviewBack.setOnClickListener {
            if (webView.canGoBack()) webView.goBack()
        }
        webView.setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {}

            override fun onDownMotionEvent() {}

            // Only the state when the finger lifts counts: UP hides the panel, DOWN shows it, and
            // STOP or null leaves it as it is.
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
                when (scrollState) {
                    ScrollState.UP -> viewModel.showRadioPanel(false)
                    ScrollState.DOWN -> viewModel.showRadioPanel(true)
                    else -> {}
                }
            }
        })
        // Loads only the address already set. Later changes to url aren't observed here, so the
        // page isn't reloaded.
        viewModel.url.value?.let { webView.loadUrl(it) }
    }

    private fun darkMode(): String {
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (nightMode == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }
}
