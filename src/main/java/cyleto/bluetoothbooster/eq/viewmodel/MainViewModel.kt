/*
 * Holds the equalizer screen's settings as LiveData and mirrors each change onto the effect
 * manager of a bound AudioEffectService. Construction starts and binds the service, and until the
 * connection callback arrives the setters only update LiveData. Once connected, pushAllToService
 * replays every current value, so earlier changes reach the service. The numeric setters clamp
 * their input, publish it, then forward it through a null-safe chain that does nothing while
 * unbound. onCleared unbinds the same connection object that init bound.
 */
package cyleto.bluetoothbooster.eq.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cyleto.bluetoothbooster.eq.audio.AudioEffectService
import cyleto.bluetoothbooster.eq.model.DEFAULT_PRESETS
import cyleto.bluetoothbooster.eq.model.EqPreset

class MainViewModel(application: Application) : AndroidViewModel(application) {

    private var audioService: AudioEffectService? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast expects the binder to be the service's LocalBinder, so this works only for
            // an in-process bind.
            audioService = (service as AudioEffectService.LocalBinder).getService()
            pushAllToService()
        }
        override fun onServiceDisconnected(name: ComponentName) {
            // While disconnected, setters keep updating LiveData only, and a later
            // onServiceConnected replays them through pushAllToService.
            audioService = null
        }
    }

    // ── LiveData ────────────────────────────────────────────────────────────

    private val _isEnabled = MutableLiveData(true)
    val isEnabled: LiveData<Boolean> = _isEnabled

    // Slider value in the range 0–200
    private val _volumeBoostPercent = MutableLiveData(0)
    val volumeBoostPercent: LiveData<Int> = _volumeBoostPercent

    private val _bassBoostStrength = MutableLiveData(0)
    val bassBoostStrength: LiveData<Int> = _bassBoostStrength

    private val _trebleStrength = MutableLiveData(0)
    val trebleStrength: LiveData<Int> = _trebleStrength

    // 5-element list mirrors the equalizer bands; values in millibels
    private val _equalizerBands = MutableLiveData<List<Int>>(listOf(0, 0, 0, 0, 0))
    val equalizerBands: LiveData<List<Int>> = _equalizerBands

    // Index into presets; presets.size means "Custom" (manually tweaked bands)
    private val _selectedPresetIndex = MutableLiveData(0)
    val selectedPresetIndex: LiveData<Int> = _selectedPresetIndex

    // ── Constants ───────────────────────────────────────────────────────────

    val presets: List<EqPreset> = DEFAULT_PRESETS
    val bandLevelMin: Int = -1500
    val bandLevelMax: Int = 1500

    // ── Init ────────────────────────────────────────────────────────────────

    init {
        val ctx = getApplication<Application>()
        val intent = Intent(ctx, AudioEffectService::class.java)
        ctx.startService(intent)
        ctx.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    // ── Public setters ──────────────────────────────────────────────────────

    fun setEnabled(enabled: Boolean) {
        _isEnabled.value = enabled
        audioService?.effectManager?.isEnabled = enabled
    }

    /** Map raw 0–200 slider value to gain in millibels (0–1500). */
    fun setVolumeBoost(percent: Int) {
        val clamped = percent.coerceIn(0, 200)
        _volumeBoostPercent.value = clamped
        // Float division keeps fractions before truncation: 100 gives 100 / 200 * 1500 = 750 mb, 1
        // gives 7 mb, and 200 gives 1500 mb.
        val gainMb = (clamped / 200.0f * 1500).toInt()
        audioService?.effectManager?.volumeBoostGainMb = gainMb
    }

    fun setBassBoost(strength: Int) {
        val clamped = strength.coerceIn(0, 1000)
        _bassBoostStrength.value = clamped
        audioService?.effectManager?.bassBoostStrength = clamped
    }

    fun setTreble(strength: Int) {
        val clamped = strength.coerceIn(0, 1000)
        _trebleStrength.value = clamped
        audioService?.effectManager?.trebleStrength = clamped
    }

    fun setEqualizerBand(bandIndex: Int, levelMb: Int) {
        val clamped = levelMb.coerceIn(bandLevelMin, bandLevelMax)
        // If the list is null, editing restarts from five flat bands.
        val updated = _equalizerBands.value?.toMutableList()
            ?: mutableListOf(0, 0, 0, 0, 0)
        // bandIndex must be 0–4 for the five-element list, otherwise the assignment throws.
        updated[bandIndex] = clamped
        _equalizerBands.value = updated
        audioService?.effectManager?.bandLevels = updated
        // Any manual band edit selects Custom (index presets.size), even if the result matches a
        // preset.
        _selectedPresetIndex.value = presets.size // mark as "Custom"
    }

    fun applyPreset(index: Int) {
        // Out-of-range indices are ignored and leave all state unchanged, including the Custom
        // value presets.size.
        if (index < 0 || index >= presets.size) return
        _selectedPresetIndex.value = index
        val bandLevels = presets[index].bandLevels
        _equalizerBands.value = bandLevels
        audioService?.effectManager?.bandLevels = bandLevels
    }

    // ── Private ─────────────────────────────────────────────────────────────

    private fun pushAllToService() {
        audioService?.effectManager?.let { mgr ->
            mgr.isEnabled = _isEnabled.value ?: true
            // This uses the same percent-to-millibel mapping as setVolumeBoost, so the two must
            // change together.
            mgr.volumeBoostGainMb = ((_volumeBoostPercent.value ?: 0) / 200.0f * 1500).toInt()
            mgr.bassBoostStrength = _bassBoostStrength.value ?: 0
            mgr.trebleStrength = _trebleStrength.value ?: 0
            mgr.bandLevels = _equalizerBands.value ?: listOf(0, 0, 0, 0, 0)
        }
    }

    override fun onCleared() {
        // unbindService needs the exact connection instance that init passed to bindService.
        getApplication<Application>().unbindService(serviceConnection)
        super.onCleared()
    }
}
