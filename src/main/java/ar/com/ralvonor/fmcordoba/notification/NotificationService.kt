/*
 * A started service that cannot be bound: a start intent whose action is ACTION_STOP stops
 * playback through the injected PlayerManager, while any other or null intent only ends the
 * service. Either way it stops itself for that start id and asks not to be restarted.
 */
package ar.com.ralvonor.fmcordoba.notification

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.ralvonor.playermanager.main.support.PlayerManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Receives the playback notification's close intent and stops the radio.
 */
@AndroidEntryPoint(Service::class)
class NotificationService : Hilt_NotificationService() {

    companion object {
        const val ACTION_STOP = "ar.com.ralvonor.fmcordoba.action.STOP"
    }

    @Inject
    lateinit var playerManager: PlayerManager

    @Inject
    @field:ApplicationContext
    lateinit var application: Context

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            playerManager.stop()
        }
        // Stops the service only if no later start request has arrived since this one.
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
