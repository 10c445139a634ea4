/*
 * Shows an equalizer screen and keeps it in step with a view model shared with the host activity.
 * Touches on the five band sliders, the bass and treble knobs, the enable switch and the preset
 * chips go to the view model. LiveData observers write the view model's values back into those
 * same views. The band and label lists are filled in onViewCreated before the setup and observe
 * calls that index into them. The binding is only usable between onCreateView and onDestroyView.
 */
package cyleto.bluetoothbooster.eq.ui.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.chip.Chip
import cyleto.bluetoothbooster.eq.R
import cyleto.bluetoothbooster.eq.SettingsActivity
import cyleto.bluetoothbooster.eq.databinding.FragmentEqBinding
import cyleto.bluetoothbooster.eq.ui.views.EqBandView
import cyleto.bluetoothbooster.eq.viewmodel.MainViewModel

class EqFragment : Fragment() {

    private var _binding: FragmentEqBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels gives the instance owned by the activity, so other fragments of that
     * activity see the same state.
     */
    private val vm: MainViewModel by activityViewModels()

    /**
     * Holds the five band views in the same order as dbLabels, so index i refers to the same band
     * in both lists and in the view model's band list.
     */
    private lateinit var bandViews: List<EqBandView>
    private lateinit var dbLabels: List<TextView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bandViews = listOf(
            binding.band0, binding.band1, binding.band2, binding.band3, binding.band4
        )

        dbLabels = listOf(
            binding.tvDb0, binding.tvDb1, binding.tvDb2, binding.tvDb3, binding.tvDb4
        )

        binding.btnMore.setOnClickListener { v ->
            val popup = PopupMenu(requireContext(), v)
            popup.menu.add("Settings").setOnMenuItemClickListener {
                startActivity(Intent(requireActivity(), SettingsActivity::class.java))
                true
            }
            popup.show()
        }

        // The band slider and knob setup reads bandViews, dbLabels and the binding, so this runs
        // after both lists are assigned.
        setupPresetChips()
        setupBandSliders()
        setupKnobs()
        setupEnabledSwitch()
        observeViewModel()
    }


    private fun setupPresetChips() {
        // Each chip is added in preset order and captures its own index, so child index i in the
        // chip group matches preset index i; the selectedPresetIndex observer relies on this.
        vm.presets.forEachIndexed { i, preset ->
            val chip = Chip(requireContext()).apply {
                text = preset.name
                isCheckable = true
                isCheckedIconVisible = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextPrimary))
                chipBackgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.colorCard)
                )
                chipStrokeColor = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.colorCardBorder)
                )
                chipStrokeWidth = resources.getDimension(R.dimen.chip_stroke_width)
                setOnClickListener { vm.applyPreset(i) }
            }
            binding.chipGroupPresets.addView(chip)
        }
    }

    private fun setupBandSliders() {
        // Each change is sent to the view model and also drawn on the label at once. A nonzero
        // level gets the cyan accent, and 0 gets the secondary text colour.
        bandViews.forEachIndexed { i, view ->
            view.onLevelChanged = { level ->
                vm.setEqualizerBand(i, level)
                dbLabels[i].text = formatDb(level)
                dbLabels[i].setTextColor(
                    if (level != 0) ContextCompat.getColor(requireContext(), R.color.colorAccentCyan)
                    else ContextCompat.getColor(requireContext(), R.color.colorTextSecondary)
                )
            }
        }
    }

    private fun setupKnobs() {
        binding.knobBass.onValueChanged = { strength ->
            vm.setBassBoost(strength)
            binding.knobBass.centerLabel = "${strength / 10}%"
        }
        binding.knobTreble.onValueChanged = { strength ->
            vm.setTreble(strength)
            binding.knobTreble.centerLabel = "${strength / 10}%"
        }
    }

    private fun setupEnabledSwitch() {
        binding.switchEnabled.setOnCheckedChangeListener { _, isChecked ->
            vm.setEnabled(isChecked)
        }
    }

    private fun observeViewModel() {
        // Writes each incoming level into its slider and label with the same colour rule as the
        // slider callback, so preset changes made in the view model show up too.
        vm.equalizerBands.observe(viewLifecycleOwner) { bands ->
            bands.forEachIndexed { i, level ->
                bandViews[i].levelMb = level
                dbLabels[i].text = formatDb(level)
                dbLabels[i].setTextColor(
                    if (level != 0) ContextCompat.getColor(requireContext(), R.color.colorAccentCyan)
                    else ContextCompat.getColor(requireContext(), R.color.colorTextSecondary)
                )
            }
        }

        vm.bassBoostStrength.observe(viewLifecycleOwner) { strength ->
            binding.knobBass.value = strength
            binding.knobBass.centerLabel = "${strength / 10}%"
        }

        vm.trebleStrength.observe(viewLifecycleOwner) { strength ->
            binding.knobTreble.value = strength
            binding.knobTreble.centerLabel = "${strength / 10}%"
        }

        vm.isEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.switchEnabled.isChecked = enabled
        }

        vm.selectedPresetIndex.observe(viewLifecycleOwner) { selectedIdx ->
            val chipGroup = binding.chipGroupPresets
            for (i in 0 until chipGroup.childCount) {
                // Any child that is not a Chip is skipped, and its index is still counted.
                val chip = chipGroup.getChildAt(i) as? Chip ?: continue
                // Only the chip whose index equals the selected index is checked and given the
                // blue background; every other chip goes back to the card colour.
                val isSelected = i == selectedIdx
                chip.isChecked = isSelected
                chip.chipBackgroundColor = ColorStateList.valueOf(
                    if (isSelected)
                        ContextCompat.getColor(requireContext(), R.color.colorAccentBlue)
                    else
                        ContextCompat.getColor(requireContext(), R.color.colorCard)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here and the next
        // onCreateView inflates a fresh binding.
        _binding = null
    }

    private fun formatDb(levelMb: Int): String {
        // The level is divided by 100 to get dB, so 350 becomes "+3.5", -120 becomes "-1.2", and 0
        // becomes "0" with no sign or decimal.
        val db = levelMb / 100f
        return when {
            db > 0 -> "+%.1f".format(db)
            db < 0 -> "%.1f".format(db)
            else -> "0"
        }
    }
}
