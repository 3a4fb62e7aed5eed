/*
 * Shows one full-screen WebView and loads each non-null drawsUrl published by
 * RadioWidgetViewModel. onCreate registers the observer first and then asks the view model to load
 * the radio data with this activity.
 */
package ar.com.ralvonor.fmcordoba.views

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import ar.com.ralvonor.fmcordoba.ui.home.RadioWidgetViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Sorteos (draws) screen: the page whose address the station feed carries as drawsUrl.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SorteosActivity : Hilt_SorteosActivity() {

    private val radioWidgetViewModel: RadioWidgetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // With the activity as owner, values are delivered only while it is started.
        radioWidgetViewModel.drawsUrl.observe(this) { url ->
            url?.let { webView.loadUrl(it) }
        }
        radioWidgetViewModel.loadRadioItem(this)
    }
}
