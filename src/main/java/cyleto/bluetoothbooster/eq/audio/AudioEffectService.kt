/*
 * Runs as a foreground service that owns a single AudioEffectManager for its whole life. onCreate
 * posts the ongoing notification and opens session 0, the global output mix. Later open and close
 * requests arrive as start intents carrying a session id. Clients in the same process bind through
 * LocalBinder to reach the manager, and onDestroy releases all effects.
 */
package cyleto.bluetoothbooster.eq.audio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import cyleto.bluetoothbooster.eq.MainActivity
import cyleto.bluetoothbooster.eq.R

class AudioEffectService : Service() {

    companion object {
        private const val NOTIFICATION_ID = 101
        private const val CHANNEL_ID = "eq_service_channel"

        const val ACTION_OPEN_SESSION = "cyleto.bluetoothbooster.eq.OPEN_SESSION"
        const val ACTION_CLOSE_SESSION = "cyleto.bluetoothbooster.eq.CLOSE_SESSION"
        const val EXTRA_SESSION_ID = "extra_session_id"
    }

    private val binder = LocalBinder()
    val effectManager = AudioEffectManager()

    /**
     * Hands back the service object itself, so it only serves clients in the same process, which
     * then use effectManager directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AudioEffectService = this@AudioEffectService
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is created first because from Android 8.0 on a notification must name a
        // channel that already exists.
        createNotificationChannel()
        postForegroundNotification()
        effectManager.openSession(0) // global mix output
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra yields 0, which the checks below ignore; session 0 is
        // opened once in onCreate and is never closed by an intent.
        val sessionId = intent?.getIntExtra(EXTRA_SESSION_ID, 0) ?: 0
        when (intent?.action) {
            ACTION_OPEN_SESSION -> if (sessionId != 0) effectManager.openSession(sessionId)
            ACTION_CLOSE_SESSION -> if (sessionId != 0) effectManager.closeSession(sessionId)
        }
        // START_STICKY has the system recreate the service after killing it; that restart can pass
        // a null intent, which matches no branch of the when.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Effects are released before the superclass teardown so their native handles do not
        // outlive the service.
        effectManager.release()
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, "Equalizer Service",
                NotificationManager.IMPORTANCE_LOW
            ).apply { description = "Keeps audio effects active in the background" }
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /**
     * Tapping the notification opens MainActivity; newer Android versions require FLAG_IMMUTABLE
     * or FLAG_MUTABLE on a PendingIntent.
     */
    private fun postForegroundNotification() {
        val pi = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Equalizer Active")
            .setContentText("Audio effects are running")
            .setContentIntent(pi)
            .setOngoing(true)
            .setSilent(true)
            .build()

        // From Android 10 on, the three-argument form also declares the media playback foreground
        // service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }
}
