/*
 * Keeps one Equalizer, BassBoost, LoudnessEnhancer and Virtualizer per audio session id, in four
 * maps keyed by that id, and holds the user's settings as properties. Each setter stores its value
 * and pushes it into every open effect of its kind. openSession reads the stored values to set up
 * a new session, so a setting applies the same whether it is made before or after that session
 * opens. closeSession and release free the effects but keep the settings.
 */
package cyleto.bluetoothbooster.eq.audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.util.Log

class AudioEffectManager {

    companion object {
        private const val TAG = "AudioEffectManager"
        /**
         * Passed as the priority to each effect constructor that takes one; LoudnessEnhancer is
         * created without a priority.
         */
        private const val PRIORITY = 1000
    }

    /**
     * Keyed by audio session id; an entry here is what openSession treats as the session already
     * being open.
     */
    private val equalizers = mutableMapOf<Int, Equalizer>()
    private val bassBoosts = mutableMapOf<Int, BassBoost>()
    private val loudnessEnhancers = mutableMapOf<Int, LoudnessEnhancer>()
    private val virtualizers = mutableMapOf<Int, Virtualizer>()

    /**
     * Overwritten by every Equalizer that openSession creates, so it reflects the most recent one
     * and stays 5 until the first one opens.
     */
    var bandCount: Int = 5
        private set
    /**
     * Minimum and maximum band level in millibels, as reported by the most recently created
     * Equalizer.
     */
    var bandLevelRange: ShortArray = shortArrayOf(-1500, 1500)
        private set

    var isEnabled: Boolean = true
        set(value) {
            field = value
            equalizers.values.forEach { it.enabled = value }
            // Each auxiliary effect turns on only when its own amount is positive, so switching
            // the master on with bassBoostStrength at 0 still leaves BassBoost off.
            bassBoosts.values.forEach { it.enabled = value && bassBoostStrength > 0 }
            loudnessEnhancers.values.forEach { it.enabled = value && volumeBoostGainMb > 0 }
            virtualizers.values.forEach { it.enabled = value && trebleStrength > 0 }
        }

    /**
     * Index i is the band number and the value is its level in millibels, so [300, 0, 0, 0, 0]
     * raises band 0 by 3 dB; each band has its own try, so one rejected level does not stop the
     * remaining bands.
     */
    var bandLevels: List<Int> = List(5) { 0 }
        set(value) {
            field = value
            equalizers.values.forEach { eq ->
                value.forEachIndexed { i, level ->
                    try { eq.setBandLevel(i.toShort(), level.toShort()) }
                    catch (e: Exception) { Log.e(TAG, "setBandLevel[$i]: ${e.message}") }
                }
            }
        }

    var bassBoostStrength: Int = 0
        set(value) {
            field = value
            bassBoosts.values.forEach { bb ->
                try {
                    bb.setStrength(value.toShort())
                    bb.enabled = isEnabled && value > 0
                } catch (e: Exception) { Log.e(TAG, "BassBoost: ${e.message}") }
            }
        }

    var trebleStrength: Int = 0
        set(value) {
            field = value
            virtualizers.values.forEach { v ->
                try {
                    v.setStrength(value.toShort())
                    v.enabled = isEnabled && value > 0
                } catch (e: Exception) { Log.e(TAG, "Virtualizer: ${e.message}") }
            }
        }

    /**
     * Target gain in millibels for LoudnessEnhancer, so 600 gives +6 dB; a value of 0 also
     * switches the effect off.
     */
    var volumeBoostGainMb: Int = 0
        set(value) {
            field = value
            loudnessEnhancers.values.forEach { le ->
                try {
                    le.setTargetGain(value)
                    le.enabled = isEnabled && value > 0
                } catch (e: Exception) { Log.e(TAG, "LoudnessEnhancer: ${e.message}") }
            }
        }

    /**
     * Only an existing Equalizer marks a session as open. If the Equalizer failed on an earlier
     * call, a repeat call builds all four effects again, and put(...)?.release() frees the ones it
     * replaces.
     */
    fun openSession(sessionId: Int) {
        if (equalizers.containsKey(sessionId)) return
        Log.d(TAG, "openSession($sessionId)")

        var eq: Equalizer? = null
        try {
            eq = Equalizer(PRIORITY, sessionId)
            bandCount = eq.numberOfBands.toInt()
            bandLevelRange = eq.bandLevelRange
            eq.enabled = isEnabled
            bandLevels.forEachIndexed { i, level ->
                eq.setBandLevel(i.toShort(), level.toShort())
            }
            equalizers[sessionId] = eq
        } catch (e: Exception) {
            // Frees an Equalizer that was constructed but failed during setup; the session is left
            // unrecorded, and the other three effects are still attempted.
            eq?.release()
            Log.e(TAG, "Equalizer open($sessionId): ${e.message}")
        }

        // Each effect has its own try, so a device that cannot create one effect still gets the
        // others.
        try {
            val bb = BassBoost(PRIORITY, sessionId)
            bb.setStrength(bassBoostStrength.toShort())
            bb.enabled = isEnabled && bassBoostStrength > 0
            bassBoosts.put(sessionId, bb)?.release()
        } catch (e: Exception) { Log.e(TAG, "BassBoost open($sessionId): ${e.message}") }

        try {
            val le = LoudnessEnhancer(sessionId)
            le.setTargetGain(volumeBoostGainMb)
            le.enabled = isEnabled && volumeBoostGainMb > 0
            loudnessEnhancers.put(sessionId, le)?.release()
        } catch (e: Exception) { Log.e(TAG, "LoudnessEnhancer open($sessionId): ${e.message}") }

        try {
            val v = Virtualizer(PRIORITY, sessionId)
            v.setStrength(trebleStrength.toShort())
            v.enabled = isEnabled && trebleStrength > 0
            virtualizers.put(sessionId, v)?.release()
        } catch (e: Exception) { Log.e(TAG, "Virtualizer open($sessionId): ${e.message}") }
    }

    /**
     * remove returns null for an unknown session, so closing one that was never opened only logs.
     */
    fun closeSession(sessionId: Int) {
        Log.d(TAG, "closeSession($sessionId)")
        equalizers.remove(sessionId)?.release()
        bassBoosts.remove(sessionId)?.release()
        loudnessEnhancers.remove(sessionId)?.release()
        virtualizers.remove(sessionId)?.release()
    }

    /**
     * Releases every effect and then empties the maps; the setting properties keep their values,
     * and the next openSession applies them again.
     */
    fun release() {
        equalizers.values.forEach { it.release() }
        bassBoosts.values.forEach { it.release() }
        loudnessEnhancers.values.forEach { it.release() }
        virtualizers.values.forEach { it.release() }
        equalizers.clear(); bassBoosts.clear()
        loudnessEnhancers.clear(); virtualizers.clear()
    }
}
