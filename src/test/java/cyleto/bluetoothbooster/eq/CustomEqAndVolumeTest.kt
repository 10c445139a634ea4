/*
 * Tests the custom EQ tab and the volume tab by sending touch drags and view model calls. The
 * custom EQ tab has curve anchors, a readout row and quick preset buttons; the volume tab has a
 * knob, status text and loudness gain. Each test checks the views and the global-session effects
 * of the bound service. JUnit builds a new test instance per method, so the activity and service
 * fields below are set up again for every test.
 */
package cyleto.bluetoothbooster.eq

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cyleto.bluetoothbooster.eq.ui.views.CircularKnobView
import cyleto.bluetoothbooster.eq.ui.views.EqCurveView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CustomEqAndVolumeTest {

    private val activity = startMain()
    private val effects = boundService().effectManager

    @Test
    fun curveAnchorDragSetsBandAndReadoutAndQuickPresetsApply() {
        activity.showTab(R.id.nav_custom_eq)
        val curve = activity.findViewById<EqCurveView>(R.id.eq_curve_view)
        // Band 1 sits at 8% margin plus a quarter of the usable width; a quarter down is +750 mB.
        val x = curve.width * (0.08f + 0.84f / 4)
        // For a 1000 px wide view this is x = 1000 × 0.29 = 290; the drag moves from half to a
        // quarter of the height at that x.
        curve.drag(x, curve.height / 2f, x, curve.height / 4f)
        assertEquals(listOf(0, 750, 0, 0, 0), activity.vm().equalizerBands.value)
        assertEquals(750, effects.equalizer(0)!!.levels()[1])
        // Each readout child is a LinearLayout whose first child is the dB TextView.
        fun readoutDb(i: Int) = ((activity.findViewById<LinearLayout>(R.id.ll_band_readout).getChildAt(i)
            as LinearLayout).getChildAt(0) as TextView).text.toString()
        // 750 mB reads "+7.5", and a zero band shows a bare "0" with no sign or decimal.
        assertEquals(listOf("0", "+7.5", "0", "0", "0"), (0 until 5).map(::readoutDb))

        val presets = activity.vm().presets
        // The bass button applies the preset named "Heavy Metal", so button ids and preset names
        // do not always match.
        for ((button, preset) in listOf(
            R.id.btn_preset_bass to "Heavy Metal", R.id.btn_preset_rock to "Rock",
            R.id.btn_preset_jazz to "Jazz", R.id.btn_preset_pop to "Pop", R.id.btn_preset_flat to "Flat",
        )) {
            activity.findViewById<Button>(button).performClick()
            // Resolves the selected index back to a name, so the index itself is checked, not only
            // the band levels.
            assertEquals(preset, presets[activity.vm().selectedPresetIndex.value!!].name)
            assertEquals(presets.first { it.name == preset }.bandLevels, effects.equalizer(0)!!.levels())
        }
        // Flat is applied last, leaving band 0 at 0.
        assertEquals("0", readoutDb(0))

        // The same fragment with a rebuilt view fills the new readout row.
        val fragments = activity.supportFragmentManager
        val fragment = fragments.findFragmentById(R.id.fragment_container)!!
        // Detach then attach destroys and rebuilds the fragment's view while keeping the same
        // fragment instance; commitNow applies each step at once.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        activity.findViewById<Button>(R.id.btn_preset_bass).performClick()
        // Lets queued main-looper work run before the readout is read.
        idle()
        // Heavy Metal's 400, 100, 0, 200, 0 mB appear in the rebuilt row, so it is filled after
        // the view is recreated.
        assertEquals(listOf("+4.0", "+1.0", "0", "+2.0", "0"), (0 until 5).map(::readoutDb))
    }

    @Test
    fun volumeKnobSetsLabelStatusAndLoudnessGain() {
        activity.showTab(R.id.nav_volume)
        val knob = activity.findViewById<CircularKnobView>(R.id.knob_volume)
        // 150 of 200 lies 202.5° along the arc, which starts at 135°.
        val angle = Math.toRadians(135.0 + 202.5)
        // 337.5° is measured clockwise from the right on screen, where y grows downward, at 50 px
        // from the centre.
        val x = knob.width / 2f + 50 * cos(angle).toFloat()
        val y = knob.height / 2f + 50 * sin(angle).toFloat()
        // Down and up at one point are enough, since the knob takes its value from the touch
        // angle.
        knob.drag(x, y, x, y)
        assertEquals("150%", knob.centerLabel)
        assertEquals("Max Boost", activity.findViewById<TextView>(R.id.tv_boost_status).text.toString())
        // 150 × 7.5 = 1125 mB.
        assertEquals(1125f, effects.loudness(0)!!.targetGain, 0f)
        assertTrue(effects.loudness(0)!!.enabled)
    }

    @Test
    fun boostStatusBandsAndGainMappingFollowTheClampedPercent() {
        activity.showTab(R.id.nav_volume)
        val status = activity.findViewById<TextView>(R.id.tv_boost_status)
        // Gain is the percent clamped to 0..200 times 7.5, truncated: 49 → 367, 149 → 1117, 250 →
        // 1500, -20 → 0. Status changes at 50 (Medium), 100 (High) and 150 (Max); 0 reads "Off".
        for ((percent, text, gain) in listOf(
            Triple(1, "Low Boost", 7), Triple(49, "Low Boost", 367), Triple(50, "Medium Boost", 375),
            Triple(100, "High Boost", 750), Triple(149, "High Boost", 1117), Triple(250, "Max Boost", 1500),
            Triple(-20, "Off", 0),
        )) {
            activity.vm().setVolumeBoost(percent)
            idle()
            assertEquals(text, status.text.toString())
            assertEquals(gain.toFloat(), effects.loudness(0)!!.targetGain, 0f)
        }
        activity.vm().setVolumeBoost(250)
        idle()
        // The label shows the clamped 200%, not the 250 requested.
        assertEquals("200%", activity.findViewById<CircularKnobView>(R.id.knob_volume).centerLabel)
    }
}
