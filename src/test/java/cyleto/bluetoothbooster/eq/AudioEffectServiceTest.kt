/*
 * Tests AudioEffectService and its AudioEffectManager. They check the foreground notification and
 * the replay of view model settings made before the bind. They also check that per-session effects
 * open and close in response to the platform's audio-effect session broadcasts, and that a missing
 * session, session 0 or a repeated open changes nothing. Effects are read with the TestSupport
 * reflection helpers keyed by session id, where 0 is the global output mix every test also checks.
 */
package cyleto.bluetoothbooster.eq

import android.app.Notification
import android.content.Intent
import android.media.audiofx.AudioEffect
import cyleto.bluetoothbooster.eq.audio.AudioEffectService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioEffectServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Sends a player's broadcast and, as the system would, hands what it started to the service. */
    private fun broadcast(service: AudioEffectService, action: String, session: Int?): Intent? {
        // Clearing first means any started service found afterwards came from this broadcast, so a
        // null result shows the receiver started nothing.
        shadowOf(app).clearStartedServices()
        // A null session leaves EXTRA_AUDIO_SESSION out entirely, as from a player that sends
        // none.
        app.sendBroadcast(Intent(action).apply { session?.let { putExtra(AudioEffect.EXTRA_AUDIO_SESSION, it) } })
        idle()
        // The started intent is returned so callers can check its action and extras, after that
        // same intent has been passed to onStartCommand.
        return shadowOf(app).nextStartedService?.also { service.onStartCommand(it, 0, 1) }
    }

    @Test
    fun startPostsNotificationAndReplaysSettingsMadeBeforeTheBind() {
        // Stops after create(), so the four settings below are made before the rest of the
        // lifecycle runs and before boundService().
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val vm = controller.get().vm()
        vm.setBassBoost(300)
        vm.setTreble(200)
        vm.setVolumeBoost(100)
        vm.setEqualizerBand(0, 600)
        controller.start().resume().visible()
        val service = boundService()

        // The last notification the service passed to startForeground.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Equalizer Active", notification.extras.getString(Notification.EXTRA_TITLE))
        // FLAG_ONGOING_EVENT marks the notification as ongoing rather than dismissible.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The content intent is a PendingIntent; its shadow keeps the wrapped Intent, whose target
        // must be MainActivity.
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)

        val effects = service.effectManager
        // All four earlier settings appear on the global session: band 0 at 600 mB, bass 300,
        // virtualizer (treble) 200.
        assertEquals(listOf(600, 0, 0, 0, 0), effects.equalizer(0)!!.levels())
        assertEquals(300, effects.bassBoost(0)!!.roundedStrength.toInt())
        assertEquals(200, effects.virtualizer(0)!!.roundedStrength.toInt())
        // A volume boost of 100 gives 100 × 7.5 = 750 mB of loudness target gain.
        assertEquals(750f, effects.loudness(0)!!.targetGain, 0f)
    }

    @Test
    fun playerBroadcastsOpenAndCloseSessionsWithCurrentSettings() {
        val activity = startMain()
        activity.vm().applyPreset(8)
        activity.vm().setBassBoost(700)
        // 40 × 7.5 = 300 mB is the target gain checked for each session below.
        activity.vm().setVolumeBoost(40)
        val service = boundService()
        val effects = service.effectManager

        // Two sessions in a row show that each open builds its own full set of effects from the
        // current settings.
        for (session in listOf(42, 77)) {
            // The receiver turns the platform action into the service's ACTION_OPEN_SESSION,
            // carrying the id as EXTRA_SESSION_ID.
            val started = broadcast(service, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, session)!!
            assertEquals(AudioEffectService.ACTION_OPEN_SESSION, started.action)
            assertEquals(session, started.getIntExtra(AudioEffectService.EXTRA_SESSION_ID, 0))
            assertEquals(activity.vm().presets[8].bandLevels, effects.equalizer(session)!!.levels())
            assertEquals(700, effects.bassBoost(session)!!.roundedStrength.toInt())
            assertEquals(300f, effects.loudness(session)!!.targetGain, 0f)
            // Treble is 0, so that effect exists but stays off.
            assertFalse(effects.virtualizer(session)!!.enabled)
        }

        // Held before the close so the released object itself can be checked, not only its removal
        // from the map.
        val equalizer = effects.equalizer(42)!!
        broadcast(service, AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION, 42)
        assertNull(effects.equalizer(42))
        // A released AudioEffect throws IllegalStateException on use, so this shows the close
        // released the equalizer.
        assertThrows(IllegalStateException::class.java) { equalizer.enabled }
        // Closing 42 leaves session 77's effects in place.
        assertNotNull(effects.equalizer(77))
    }

    @Test
    fun broadcastsWithoutSessionOrForTheGlobalMixAndRepeatedOpensChangeNothing() {
        startMain()
        val service = boundService()
        val effects = service.effectManager
        val global = effects.equalizer(0)
        // Without a session extra the receiver starts nothing.
        assertNull(broadcast(service, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, null))
        // A close for session 0 starts nothing either, so a player cannot tear down the global
        // effects.
        assertNull(broadcast(service, AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION, 0))
        // A direct close intent with no session extra is handed to the service as well.
        service.onStartCommand(Intent(app, AudioEffectService::class.java).setAction(AudioEffectService.ACTION_CLOSE_SESSION), 0, 1)
        // assertSame shows the global equalizer was neither released nor replaced by any of the
        // three.
        assertSame(global, effects.equalizer(0))

        broadcast(service, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, 42)
        val first = effects.equalizer(42)
        broadcast(service, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, 42)
        // A second open for a live session keeps the existing equalizer, which is still enabled.
        assertSame(first, effects.equalizer(42))
        assertTrue(first!!.enabled)
    }
}
