/*
 * Downloads a plist radio feed with Volley, parses it into radio items and menu URLs exposed as
 * LiveData, and controls a shared PlayerManager for play and stop. loadRadioItem sends the
 * request, and on success UpdateRadioListListener parses the response and calls
 * updateRadioContent. A network error, a parse error or an empty list posts UpdateFailTask on a
 * Handler, which calls loadRadioItem again after RETRY_DELAY. The view model listens to player
 * state from construction onward and reduces it to three states for the UI. onCleared unregisters
 * the listener and cancels any pending retry.
 */
package ar.com.ralvonor.fmcordoba.ui.home

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ar.com.ralvonor.fmcordoba.R
import ar.com.ralvonor.fmcordoba.model.RadioItem
import ar.com.ralvonor.fmcordoba.model.RadioItemsRepository
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.ralvonor.commons.support.StringResponseListener
import com.ralvonor.commons.support.TimersConstants
import com.ralvonor.commons.support.VolleyFragment
import com.ralvonor.commons.support.VolleySingleton
import com.ralvonor.commons.utils.XMLPropertyListNoValidateConfiguration
import com.ralvonor.playermanager.main.interfaces.PlayerStateListener
import com.ralvonor.playermanager.main.support.PlayerItem
import com.ralvonor.playermanager.main.support.PlayerManager
import com.ralvonor.playermanager.main.support.PlayerState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.StringReader
import javax.inject.Inject
import org.apache.commons.configuration.ConfigurationException

@HiltViewModel
class RadioWidgetViewModel @Inject constructor(private val playerManager: PlayerManager, @ApplicationContext val application: Context): ViewModel(), PlayerStateListener {
    private val TAG = "RadioViewModel"

    /**
     * Handler() with no argument uses the Looper of the thread that builds the view model, so
     * retries run on that thread.
     */
    private var updatePanelHandler: Handler = Handler()
    private val RETRY_DELAY = TimersConstants.FIFTEEN_SECONDS.toLong() // Retry every 15 seconds on failure
    private var updateFailTask: UpdateFailTask? = null
    private var updateRadioListListener: UpdateRadioListListener? = null

    private val _radioItem = MutableLiveData<RadioItem>()
    private val _profileUrl = MutableLiveData<String>()
    private val _mensajeroUrl = MutableLiveData<String>()
    private val _drawsUrl = MutableLiveData<String>()
    private val _radioItems = MutableLiveData<List<RadioItem>>()
    private val _loadingItem = MutableLiveData<Boolean>()
    private val _currentUrl = MutableLiveData<String>()
    private val _playerState = MutableLiveData<PlayerState>()

    val radioItem: LiveData<RadioItem> get() = _radioItem
    val profileUrl: LiveData<String> get() = _profileUrl
    val mensajeroUrl: LiveData<String> get() = _mensajeroUrl
    val drawsUrl: LiveData<String> get() = _drawsUrl
    val radioItems: LiveData<List<RadioItem>> get() = _radioItems
    val loadingItem: LiveData<Boolean> get() = _loadingItem
    val currentUrl: LiveData<String> get() = _currentUrl
    val playerState: LiveData<PlayerState> get() = _playerState

    /**
     * Registering the listener and then pushing the current state gives playerState a value before
     * any observer attaches. stateChanged uses setValue, so construction must happen on the main
     * thread.
     */
    init {
        playerManager.addPlayerStateListener(this)
        stateChanged(playerManager.state)
    }

    /**
     * Holds the context so that a retry reloads with the same context as the load that failed.
     */
    private class UpdateFailTask internal constructor(private val radioViewModel: RadioWidgetViewModel, private val context:Context) : Runnable {

        override fun run() {
            radioViewModel.loadRadioItem(context)
        }
    }

    /**
     * The spinner shows only while no radio item has been loaded yet. A pending retry is cancelled
     * before the task is replaced. Failure handlers read updateFailTask when the failure arrives,
     * so they post whichever task is current at that moment.
     */
    fun loadRadioItem(context: Context) {
        if (_radioItem.value == null) {
            _loadingItem.postValue(true)
        } else {
            _loadingItem.postValue(false)
        }
        updateFailTask?.let { updatePanelHandler.removeCallbacks(it) }
        updateFailTask = UpdateFailTask(this, context)
        updateRadioListListener = UpdateRadioListListener(this, context)
        // A system property can override the feed URL. The tag marks the request in the shared
        // queue.
        val request = StringRequest(Request.Method.GET, System.getProperty("fmcordoba.radioFeedUrl", "https://www.radiostation.example/app/radio.asp"), VolleyFragment.ResponseListenerInternal(updateRadioListListener), VolleyFragment.ResponseErrorListenerInternal(updateRadioListListener))
        request.tag = TAG
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }


    /**
     * With a non-empty list, the first item becomes radioItem and the player state is pushed again
     * so the new adapter can mark the playing station. A null or empty list leaves earlier values
     * in place and schedules a retry.
     */
    private fun updateRadioContent(radioPlistXML: XMLPropertyListNoValidateConfiguration, context:Context) {
        val list = RadioItemsRepository.buildRadioContentFromPlist(radioPlistXML, context)
        if(list != null && list.isNotEmpty()) {
            _loadingItem.postValue(false)
            _radioItem.postValue(list[0])
            _radioItems.postValue(list)
            updateMenusUrl(radioPlistXML)
            stateChanged(playerManager.state)

        } else {
            updateFailTask?.let { item->
                updatePanelHandler.postDelayed(item, RETRY_DELAY)
            }
        }
    }


    /**
     * Menu URLs come from the root's child at index 1. The three URLs are cleared first, so any
     * key that is absent ends up null. Any exception, such as a value that is not a String, is
     * logged, and the remaining nodes are skipped.
     */
    private fun updateMenusUrl(response: XMLPropertyListNoValidateConfiguration) {
        try {
            val root = if(response.root.hasChildren()) response.root.getChild(1) else null
            val children = root?.children
            if (children != null) {
                _profileUrl.postValue(null)
                _mensajeroUrl.postValue(null)
                _drawsUrl.postValue(null)
                for (node in children) {
                    val plistNode = node as XMLPropertyListNoValidateConfiguration.PListNode
                    if (plistNode.name == "profileUrl") {
                        _profileUrl.postValue(plistNode.value as String)
                    }
                    if (plistNode.name == "mensajeroUrl") {
                        _mensajeroUrl.postValue(plistNode.value as String)
                    }
                    if (plistNode.name == "drawsUrl") {
                        _drawsUrl.postValue(plistNode.value as String)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateMenusUrl: ", e)
        }
    }

    /**
     * Worked cases: while station A plays, tapping A only stops it, and tapping B stops A and then
     * plays B. In any other manager state, including buffering, the radio is played without a
     * stop.
     */
    fun playStopRadio(radio: RadioItem) {
        if (playerManager.state == PlayerState.playing) {
            if (playerManager.currentSource == radio.url) {
                _currentUrl.value = ""
                playerManager.stop()
            } else {
                _currentUrl.value = ""
                playerManager.stop()
                playItem(radio)
            }
        } else {
            playItem(radio)
        }
    }

    /**
     * currentUrl and a buffering state are set before play() so the UI marks the station at once.
     * Both use setValue, so this must be called on the main thread.
     */
    private fun playItem(radio: RadioItem) {
        val playerItem = PlayerItem(
            radio.title,
            radio.playEventTracking,
            application.getString(R.string.EVENT_LABEL_PLAY),
            radio.stopEventTracking,
            application.getString(R.string.EVENT_LABEL_STOP),
            radio.url
        )
        _currentUrl.value = radio.url
        _playerState.value = PlayerState.buffering
        playerManager.play(playerItem)
    }
    /**
     * A ConfigurationException from parsing and a network error both schedule the same delayed
     * retry. Other exceptions are not caught here.
     */
    private class UpdateRadioListListener internal constructor(private val radioViewModel: RadioWidgetViewModel, private val context:Context) :
        StringResponseListener {
        override fun onSuccess(response: String) {
            val config = XMLPropertyListNoValidateConfiguration()
            try {
                config.load(StringReader(response))
                radioViewModel.updateRadioContent(config, context)
            } catch (e: ConfigurationException) {
                radioViewModel.updateFailTask?.let { item->
                    radioViewModel.updatePanelHandler.postDelayed(item, radioViewModel.RETRY_DELAY)
                }
            }
        }

        override fun onFailure(error: VolleyError) {
            radioViewModel.updateFailTask?.let { item->
                radioViewModel.updatePanelHandler.postDelayed(item, radioViewModel.RETRY_DELAY)
            }
        }

    }

    /**
     * Removing the pending retry keeps the handler from calling back into a cleared view model.
     */
    override fun onCleared() {
        playerManager.removePlayerStateListener(this)
        updateFailTask?.let { updatePanelHandler.removeCallbacks(it) }
        updateFailTask = null
    }

    /**
     * Mapping: buffering and playingAd become buffering, playing stays playing, and every other
     * value, including null, becomes stopped.
     */
    override fun stateChanged(state: PlayerState?) {
        _playerState.value = when (state) {
            PlayerState.buffering,
                PlayerState.playingAd
                -> {
                    PlayerState.buffering
                }
            PlayerState.playing -> {
                PlayerState.playing
            }
            else -> {
                PlayerState.stopped
            }
        }
    }
}
