package ar.com.ralvonor.fmcordoba.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of the home screen's web page: its address, the app parameter, and what its scrolling
 * and history show.
 */
class WebViewWidgetViewModel : ViewModel() {

    val url = MutableLiveData<String>()

    private var urlParameter: String = ""
    private val _showBack = MutableLiveData<Boolean>()
    private val _showRadioPanel = MutableLiveData<Boolean>()

    val urlParam: String get() = urlParameter
    val showBack: LiveData<Boolean> get() = _showBack
    val showRadioPanel: LiveData<Boolean> get() = _showRadioPanel

    fun setUrlParam(urlParam: String?) {
        urlParameter = urlParam ?: ""
    }

    fun showBack(show: Boolean) {
        _showBack.value = show
    }

    fun showRadioPanel(show: Boolean) {
        _showRadioPanel.value = show
    }
}
