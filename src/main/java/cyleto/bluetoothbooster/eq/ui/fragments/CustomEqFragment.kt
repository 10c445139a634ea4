/*
 * Builds a row of per-band dB readouts in code, connects the curve view and five quick-preset
 * buttons to the activity-scoped view model, and mirrors the view model's band levels back into
 * the curve and the readouts. Edits flow out through vm.setEqualizerBand or vm.applyPreset and
 * return through the equalizerBands observer. The readoutDbViews list is shared between
 * buildReadoutRow and that observer, so the row is built before observing starts. Both the list
 * and the binding are dropped in onDestroyView.
 */
package cyleto.bluetoothbooster.eq.ui.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cyleto.bluetoothbooster.eq.R
import cyleto.bluetoothbooster.eq.SettingsActivity
import cyleto.bluetoothbooster.eq.databinding.FragmentCustomEqBinding
import cyleto.bluetoothbooster.eq.model.EQ_BAND_LABELS
import cyleto.bluetoothbooster.eq.viewmodel.MainViewModel

class CustomEqFragment : Fragment() {

    private var _binding: FragmentCustomEqBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so other fragments of the same activity get this same view model
     * instance.
     */
    private val vm: MainViewModel by activityViewModels()

    // Per-band dB readout views
    private val readoutDbViews = mutableListOf<TextView>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCustomEqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnMore.setOnClickListener { anchor: View ->
            val popup = PopupMenu(requireContext(), anchor)
            popup.menu.add("Settings").setOnMenuItemClickListener {
                startActivity(Intent(requireActivity(), SettingsActivity::class.java))
                true
            }
            popup.show()
        }
        buildReadoutRow()
        setupCurveView()
        setupQuickPresets()
        observeViewModel()
    }

    private fun buildReadoutRow() {
        // The pixel sizes are truncated; at density 2.75, 4 dp gives 11 px, 6 dp gives 16 px and 2
        // dp gives 5 px (5.5 rounded down).
        val dp4 = (4 * resources.displayMetrics.density).toInt()
        val dp6 = (6 * resources.displayMetrics.density).toInt()
        val dp2 = (2 * resources.displayMetrics.density).toInt()

        EQ_BAND_LABELS.forEachIndexed { i, label ->
            val cell = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // Zero width with weight 1 splits the row equally among the cells; adding a start
                // margin to every cell but the first leaves gaps only between cells.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                    if (i > 0) marginStart = dp4
                }
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_band_cell)
                setPadding(dp2, dp6, dp2, dp6)
            }

            val dbTv = TextView(requireContext()).apply {
                text = "0"
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextSecondary))
                textSize = 12f
                gravity = Gravity.CENTER_HORIZONTAL
                setTypeface(null, Typeface.BOLD)
            }
            val labelTv = TextView(requireContext()).apply {
                text = label
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextSecondary))
                textSize = 9f
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp2 }
            }

            cell.addView(dbTv)
            cell.addView(labelTv)
            binding.llBandReadout.addView(cell)
            // The list index equals the band index used by the observer, so cells must be added in
            // EQ_BAND_LABELS order.
            readoutDbViews.add(dbTv)
        }
    }

    private fun setupCurveView() {
        // Each change sends a band index and a millibel level to the view model; the new levels
        // come back through the observer, which calls setBands on this same view.
        binding.eqCurveView.onBandChanged = { bandIndex, levelMb ->
            vm.setEqualizerBand(bandIndex, levelMb)
        }
    }

    private fun setupQuickPresets() {
        binding.btnPresetFlat.setOnClickListener {
            // Presets are found by name on every click; if the name is absent, indexOfFirst
            // returns -1 and the click does nothing. The bass button applies "Heavy Metal".
            vm.presets.indexOfFirst { it.name == "Flat" }.takeIf { it >= 0 }?.let { vm.applyPreset(it) }
        }
        binding.btnPresetBass.setOnClickListener {
            vm.presets.indexOfFirst { it.name == "Heavy Metal" }.takeIf { it >= 0 }?.let { vm.applyPreset(it) }
        }
        binding.btnPresetRock.setOnClickListener {
            vm.presets.indexOfFirst { it.name == "Rock" }.takeIf { it >= 0 }?.let { vm.applyPreset(it) }
        }
        binding.btnPresetJazz.setOnClickListener {
            vm.presets.indexOfFirst { it.name == "Jazz" }.takeIf { it >= 0 }?.let { vm.applyPreset(it) }
        }
        binding.btnPresetPop.setOnClickListener {
            vm.presets.indexOfFirst { it.name == "Pop" }.takeIf { it >= 0 }?.let { vm.applyPreset(it) }
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, before the
        // binding is nulled.
        vm.equalizerBands.observe(viewLifecycleOwner) { bands ->
            binding.eqCurveView.setBands(bands)
            // Update readout dB labels
            bands.forEachIndexed { i, levelMb ->
                val db = levelMb / 100f
                // For example, -250 mB becomes -2.5 and shows "-2.5", and 400 becomes "+4.0";
                // format uses the default locale, so the decimal separator may be a comma.
                val text = when {
                    db > 0 -> "+%.1f".format(db)
                    db < 0 -> "%.1f".format(db)
                    else -> "0"
                }
                // getOrNull skips bands that have no readout cell, and cells with no matching band
                // keep their old text.
                readoutDbViews.getOrNull(i)?.let { tv ->
                    tv.text = text
                    tv.setTextColor(
                        if (levelMb != 0)
                            ContextCompat.getColor(requireContext(), R.color.colorAccentCyan)
                        else
                            ContextCompat.getColor(requireContext(), R.color.colorTextSecondary)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The fragment can outlive its view, and buildReadoutRow appends to this list each time;
        // without clearing, indices 0–4 would still point at the old detached TextViews.
        readoutDbViews.clear()
    }
}
