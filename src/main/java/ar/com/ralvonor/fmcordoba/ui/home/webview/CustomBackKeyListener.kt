/*
 * Lets the back key walk back through a WebView's page history, consuming the key event only when
 * there is a page to return to.
 */
package ar.com.ralvonor.fmcordoba.ui.home.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class CustomBackKeyListener : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acting only on the down event means one press steps back once.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            val webView = v as WebView
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (webView.canGoBack()) {
                        webView.goBack()
                        return true
                    }
                }
            }
        }
        return false
    }
}
