/*
 * Shared helpers for the Robolectric tests: draining the main looper, starting MainActivity and
 * reaching its MainViewModel, binding to the running AudioEffectService, switching tabs, reading
 * the manager's per-session effects by reflection and sending touch sequences. Most helpers call
 * idle() after acting, so queued fragment commits and callbacks have run before a test asserts.
 */
package cyleto.bluetoothbooster.eq

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.os.IBinder
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cyleto.bluetoothbooster.eq.audio.AudioEffectManager
import cyleto.bluetoothbooster.eq.audio.AudioEffectService
import cyleto.bluetoothbooster.eq.viewmodel.MainViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the tasks queued on the main looper.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() drives the activity to resumed; idle then applies the first fragment commit.
 */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Returns the activity-scoped instance, creating it on first use and reusing it afterwards.
 */
fun MainActivity.vm() = ViewModelProvider(this)[MainViewModel::class.java]

fun MainActivity.showTab(itemId: Int) {
    // Setting selectedItemId fires the item-selected listener as a tap would, so MainActivity
    // swaps the fragment; idle applies the commit.
    findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
        .selectedItemId = itemId
    idle()
}

/** The running service, reached by binding to it as the view model does. */
fun boundService(): AudioEffectService {
    var service: AudioEffectService? = null
    val app = RuntimeEnvironment.getApplication()
    app.bindService(Intent(app, AudioEffectService::class.java), object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // LocalBinder hands out the service object itself, which works only within the same
            // process.
            service = (binder as AudioEffectService.LocalBinder).getService()
        }
        override fun onServiceDisconnected(name: ComponentName) {}
    }, 0)
    // The connection callback runs on the main looper, so it must be drained before service is
    // read; !! fails the test if no connection arrived.
    idle()
    return service!!
}

/**
 * Reads a private map field by its name, so the names passed below must match the manager's fields
 * or getDeclaredField throws NoSuchFieldException.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> AudioEffectManager.effects(field: String): Map<Int, T> =
    javaClass.getDeclaredField(field).run { isAccessible = true; get(this@effects) as Map<Int, T> }

/**
 * Each returns null for a session that has no effect of that type.
 */
fun AudioEffectManager.equalizer(session: Int) = effects<Equalizer>("equalizers")[session]
fun AudioEffectManager.bassBoost(session: Int) = effects<BassBoost>("bassBoosts")[session]
fun AudioEffectManager.virtualizer(session: Int) = effects<Virtualizer>("virtualizers")[session]
fun AudioEffectManager.loudness(session: Int) = effects<LoudnessEnhancer>("loudnessEnhancers")[session]

/**
 * Reads bands 0 to 4 and widens the Short millibel levels to Int.
 */
fun Equalizer.levels() = (0 until 5).map { getBandLevel(it.toShort()).toInt() }

fun View.touch(action: Int, x: Float, y: Float) {
    // Down time, event time and meta state are all 0.
    dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    idle()
}

/**
 * The move and the up both land on the target point, so a view that tracks ACTION_MOVE has already
 * taken the final position before the up.
 */
fun View.drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
    touch(MotionEvent.ACTION_DOWN, fromX, fromY)
    touch(MotionEvent.ACTION_MOVE, toX, toY)
    touch(MotionEvent.ACTION_UP, toX, toY)
}
