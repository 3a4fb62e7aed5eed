/*
 * Holds the toolbar's visibility flags as LiveData and keeps them and the player notification in
 * step with the radio player's state. At construction it sets the flags to false, registers itself
 * as a player state listener and replays the current state, so observers start from a consistent
 * picture. Player callbacks drive the buffering flag and the notification, while the screen sets
 * profile, back and pause visibility directly. Pause stays hidden whenever the player is stopped.
 */
package ar.com.ralvonor.fmcordoba.ui.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ar.com.ralvonor.fmcordoba.notification.WidgetNotification

import com.ralvonor.playermanager.main.interfaces.PlayerStateListener
import com.ralvonor.playermanager.main.support.PlayerManager
import com.ralvonor.playermanager.main.support.PlayerState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The ViewModel for the Toolbar content.
 *
 * widgetNotification Used for displaying notifications
 * playerManager The radio player.
 */
@HiltViewModel
class ToolbarViewModel @Inject constructor(private val playerManager: PlayerManager,
                                           private val widgetNotification: WidgetNotification)
    : ViewModel(), PlayerStateListener {

    private val _showPause = MutableLiveData<Boolean>()
    private val _showProfile = MutableLiveData<Boolean>()
    private val _showBack = MutableLiveData<Boolean>()
    /**
     * No default is set in init; its first value comes from the stateChanged call there, since
     * every branch of that method sets it.
     */
    private val _isBuffering = MutableLiveData<Boolean>()

    /**
     * If the pause button must be visible.
     */
    val showPause: LiveData<Boolean>
        get() = _showPause

    /**
     * If the profile option in menu must be visible.
     */
    val showProfile: LiveData<Boolean>
        get() = _showProfile

    /**
     * If the back button must be visible.
     */
    val showBack: LiveData<Boolean>
        get() = _showBack

    /**
     * If the buffering label must be visible.
     */
    val isBuffering: LiveData<Boolean>
        get() = _isBuffering

    init {
        _showPause.value = false
        _showProfile.value = false
        _showBack.value = false
        playerManager.addPlayerStateListener(this)
        //Inicializamos estado acorde al actual
        stateChanged(playerManager.state)
    }

    fun showProfile(show: Boolean) {
        _showProfile.value = show
    }

    fun showPause(show: Boolean) {
        // Visibility is only granted while the player is not stopped; for example, showPause(true)
        // in the stopped state stores false.
        _showPause.value = show && playerManager.state != PlayerState.stopped
    }

    fun showBack(show: Boolean) {
        _showBack.value = show
    }

    fun stopRadio() {
        playerManager.stop()
    }

    /**
     * Assigns through LiveData's value setter, which must run on the main thread, so player
     * callbacks have to arrive there.
     */
    override fun stateChanged(state: PlayerState?) {
        when (state) {
            PlayerState.buffering, PlayerState.playingAd -> {
                _isBuffering.value = true
                widgetNotification.showNotificationInBuffering()
            }
            PlayerState.playing -> {
                _isBuffering.value = false
                widgetNotification.showNotificationInPlaying()
            }
            else -> {
                _isBuffering.value = false
                _showPause.value = false
                widgetNotification.cancelNotification()
            }
        }
    }


}
