/*
 * Tests the main equalizer tab through its views and MainViewModel. It covers the preset chips,
 * the five EqBandView sliders with their dB labels, the bass and treble knobs and the enable
 * switch. It also checks clamping of out-of-range values and ignoring of invalid preset indexes.
 * Each test checks the global-session effects of the bound service as well as the views. The
 * helpers look views up afresh on every call, so each read reflects the latest state.
 */
package cyleto.bluetoothbooster.eq

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import cyleto.bluetoothbooster.eq.ui.views.CircularKnobView
import cyleto.bluetoothbooster.eq.ui.views.EqBandView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EqualizerTabTest {

    private val activity = startMain()
    private val effects = boundService().effectManager
    private val bandIds = listOf(R.id.band_0, R.id.band_1, R.id.band_2, R.id.band_3, R.id.band_4)
    private val labelIds = listOf(R.id.tv_db_0, R.id.tv_db_1, R.id.tv_db_2, R.id.tv_db_3, R.id.tv_db_4)

    /**
     * Levels are in millibels; labels show them divided by 100 as dB.
     */
    private fun bandLevels() = bandIds.map { activity.findViewById<EqBandView>(it).levelMb }
    private fun dbLabels() = labelIds.map { activity.findViewById<TextView>(it).text.toString() }
    /**
     * Chips come in the group's child order, which the first test fixes to the ten preset names.
     */
    private fun chips() = activity.findViewById<ChipGroup>(R.id.chip_group_presets).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as Chip }
    }

    @Test
    fun presetChipSetsBandsLabelsCheckedChipAndEqualizer() {
        assertEquals(listOf("Normal", "Classical", "Dance", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock", "Flat"),
            chips().map { it.text.toString() })
        for ((name, levels, labels) in listOf(
            Triple("Rock", listOf(500, 200, -200, 200, 500), listOf("+5.0", "+2.0", "-2.0", "+2.0", "+5.0")),
            Triple("Pop", listOf(-100, 300, 400, 300, -100), listOf("-1.0", "+3.0", "+4.0", "+3.0", "-1.0")),
        )) {
            chips().first { it.text == name }.performClick()
            assertEquals(levels, bandLevels())
            // Each label is the level / 100 with a sign and one decimal: 500 → "+5.0", -200 →
            // "-2.0".
            assertEquals(labels, dbLabels())
            // Exactly one chip, the one just tapped, is checked.
            assertEquals(listOf(name), chips().filter { it.isChecked }.map { it.text.toString() })
            assertEquals(levels, effects.equalizer(0)!!.levels())
        }
    }

    @Test
    fun draggingBandUpRaisesItsLevelAndSelectsCustom() {
        chips().first { it.text == "Rock" }.performClick()
        val band = activity.findViewById<EqBandView>(R.id.band_2)
        // A 30 px upward drag from the band's middle. Rock leaves band 2 at -200 mB, so the check
        // below only needs the level to rise, not an exact amount.
        band.drag(band.width / 2f, band.height / 2f, band.width / 2f, band.height / 2f - 30)
        assertTrue(band.levelMb > -200)
        assertEquals("%+.1f".format(band.levelMb / 100f), dbLabels()[2])
        assertTrue(chips().none { it.isChecked })
        // A manual band change selects index presets.size, one past the last preset, so no chip
        // stays checked.
        assertEquals(activity.vm().presets.size, activity.vm().selectedPresetIndex.value)
        assertEquals(band.levelMb, effects.equalizer(0)!!.levels()[2])
    }

    @Test
    fun bassKnobSetsBassBoostStrength() {
        val knob = activity.findViewById<CircularKnobView>(R.id.knob_bass)
        // Straight up is the middle of the 270° arc.
        knob.drag(knob.width / 2f, 1f, knob.width / 2f, 1f)
        assertEquals(500, knob.value)
        // The label shows value / 10 as a percent.
        assertEquals("50%", knob.centerLabel)
        assertEquals(500, effects.bassBoost(0)!!.roundedStrength.toInt())
        assertTrue(effects.bassBoost(0)!!.enabled)
    }

    @Test
    fun trebleKnobSetsVirtualizerStrength() {
        val knob = activity.findViewById<CircularKnobView>(R.id.knob_treble)
        // Straight right lies 225° along the arc: 225 / 270 of 1000.
        knob.drag(knob.width - 1f, knob.height / 2f, knob.width - 1f, knob.height / 2f)
        // 225 / 270 × 1000 = 833.3 is stored as 833, and 833 / 10 is shown as 83%.
        assertEquals(833, knob.value)
        assertEquals("83%", knob.centerLabel)
        assertEquals(833, effects.virtualizer(0)!!.roundedStrength.toInt())
        assertTrue(effects.virtualizer(0)!!.enabled)
    }

    @Test
    fun enabledSwitchTurnsEffectsOffAndOnWhileZeroStrengthStaysOff() {
        // A nonzero bass strength lets the bass effect come back on when the switch is turned on
        // again.
        activity.vm().setBassBoost(400)
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_enabled)
        switch.performClick()
        assertFalse(switch.isChecked)
        // Turning the switch off disables effects even when their strength is nonzero.
        assertFalse(effects.equalizer(0)!!.enabled)
        assertFalse(effects.bassBoost(0)!!.enabled)
        switch.performClick()
        assertTrue(effects.equalizer(0)!!.enabled)
        assertTrue(effects.bassBoost(0)!!.enabled)
        // Treble and boost are still 0, so their effects stay off.
        assertFalse(effects.virtualizer(0)!!.enabled)
        assertFalse(effects.loudness(0)!!.enabled)
    }

    @Test
    fun levelsAndStrengthsClampAndLabelsShowSignedDbOrBareZero() {
        val vm = activity.vm()
        // Bands clamp to ±1500 mB: 4000 → 1500 and -4000 → -1500; bass 1500 clamps to 1000, treble
        // -5 to 0.
        vm.setEqualizerBand(0, 4000)
        vm.setEqualizerBand(1, -4000)
        vm.setEqualizerBand(2, 0)
        vm.setBassBoost(1500)
        vm.setTreble(-5)
        assertEquals(listOf(1500, -1500, 0), bandLevels().take(3))
        // A zero level shows a bare "0".
        assertEquals(listOf("+15.0", "-15.0", "0"), dbLabels().take(3))
        assertEquals(listOf(1500, -1500, 0), effects.equalizer(0)!!.levels().take(3))
        assertEquals(1000, effects.bassBoost(0)!!.roundedStrength.toInt())
        assertEquals(0, effects.virtualizer(0)!!.roundedStrength.toInt())
    }

    @Test
    fun outOfRangePresetIndexChangesNothing() {
        val vm = activity.vm()
        vm.applyPreset(8)
        // -1 and presets.size both lie outside 0 until presets.size. presets.size is the custom
        // marker, yet applyPreset ignores it too.
        for (index in listOf(-1, vm.presets.size)) vm.applyPreset(index)
        assertEquals(8, vm.selectedPresetIndex.value)
        assertEquals(vm.presets[8].bandLevels, effects.equalizer(0)!!.levels())
    }
}
