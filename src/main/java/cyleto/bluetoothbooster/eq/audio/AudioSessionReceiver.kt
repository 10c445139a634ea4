/*
 * Turns the system broadcasts that announce a player opening or closing an audio effect session
 * into start intents for AudioEffectService. The service then opens or closes that session's
 * effects. Broadcasts without a usable session id are dropped.
 */
package cyleto.bluetoothbooster.eq.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.Build
import android.util.Log

class AudioSessionReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "AudioSessionReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val sessionId = intent.getIntExtra(
            AudioEffect.EXTRA_AUDIO_SESSION,
            AudioEffect.ERROR_BAD_VALUE
        )
        // ERROR_BAD_VALUE is the fallback when the extra is missing. Session 0 is the global mix
        // that the service opens by itself, so both values are skipped.
        if (sessionId == AudioEffect.ERROR_BAD_VALUE || sessionId == 0) return

        val serviceIntent = Intent(context, AudioEffectService::class.java)

        when (intent.action) {
            AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION -> {
                Log.d(TAG, "OPEN session $sessionId from ${intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME)}")
                serviceIntent.action = AudioEffectService.ACTION_OPEN_SESSION
                serviceIntent.putExtra(AudioEffectService.EXTRA_SESSION_ID, sessionId)
                // From Android 8.0 on, startForegroundService is used, and the service meets its
                // startForeground requirement in onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
            AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION -> {
                Log.d(TAG, "CLOSE session $sessionId")
                // Close also goes out as a start intent, so if the service is not running, this
                // starts it before the close is handled.
                serviceIntent.action = AudioEffectService.ACTION_CLOSE_SESSION
                serviceIntent.putExtra(AudioEffectService.EXTRA_SESSION_ID, sessionId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
        }
    }
}
