/*
 * Posts, updates and removes one ongoing notification under the fixed NOTIFICATION_ID. The manager
 * is created once per instance and registers the low-importance channel on Android O and later.
 * show fills the collapsed and expanded RemoteViews from parallel id arrays, attaches the same
 * stop PendingIntent to both close buttons, and posts the result, so each call replaces the last
 * one.
 */
package ar.com.ralvonor.fmcordoba.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ar.com.ralvonor.fmcordoba.R

/**
 * The playback notification: the status_bar layout collapsed and status_bar_expanded expanded,
 * saying whether the radio is buffering or playing; its close button asks NotificationService to stop it.
 */
class WidgetNotification(private val context: Context) {

    companion object {
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "playback"
    }

    private val manager = NotificationManagerCompat.from(context).apply {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW))
        }
    }

    fun showNotificationInBuffering() = show(true)

    fun showNotificationInPlaying() = show(false)

    fun cancelNotification() = manager.cancel(NOTIFICATION_ID)

    private fun show(buffering: Boolean) {
        val title = context.getString(R.string.app_name)
        val status = context.getString(if (buffering) R.string.notification_buffering else R.string.notification_playing)
        val stopIntent = Intent(context, NotificationService::class.java).setAction(NotificationService.ACTION_STOP)
        // Request code 0 and an equal intent are used each time, so every call yields the same
        // PendingIntent; because it is immutable, the receiver can't change its action.
        val stop = PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE)
        val collapsed = RemoteViews(context.packageName, R.layout.status_bar)
        val expanded = RemoteViews(context.packageName, R.layout.status_bar_expanded)
        // Both arrays list title, status, progress bar and close in the same order, so ids[0] to
        // ids[3] reach the same role in either layout.
        listOf(
            collapsed to intArrayOf(R.id.status_bar_title, R.id.status_bar_status, R.id.status_bar_progressbar, R.id.status_bar_close),
            expanded to intArrayOf(R.id.status_bar_expand_title, R.id.status_bar_expand_status,
                R.id.status_bar_expand_progressbar, R.id.status_bar_expand_close)
        ).forEach { (views, ids) ->
            views.setTextViewText(ids[0], title)
            views.setTextViewText(ids[1], status)
            // GONE rather than INVISIBLE, so the bar takes no space while playing.
            views.setViewVisibility(ids[2], if (buffering) View.VISIBLE else View.GONE)
            views.setOnClickPendingIntent(ids[3], stop)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(title)
            .setContentText(status)
            .setCustomContentView(collapsed)
            .setCustomBigContentView(expanded)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
