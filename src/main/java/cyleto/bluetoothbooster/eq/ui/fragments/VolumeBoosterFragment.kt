/*
 * Connects a volume boost knob to a shared view model in both directions and labels the boost
 * level. Knob drags push the percent into the model and refresh the labels at once, while the
 * model's observed percent sets the knob and the same labels. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package cyleto.bluetoothbooster.eq.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cyleto.bluetoothbooster.eq.SettingsActivity
import cyleto.bluetoothbooster.eq.databinding.FragmentVolumeBoosterBinding
import cyleto.bluetoothbooster.eq.viewmodel.MainViewModel

/**
 * VolumeBoosterFragment
 *
 * Drives the volume boost knob and shows the current boost status.
 */
class VolumeBoosterFragment : Fragment() {

    private var _binding: FragmentVolumeBoosterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val vm: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVolumeBoosterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnMore.setOnClickListener { btn ->
            val popup = PopupMenu(requireContext(), btn)
            popup.menu.add("Settings").setOnMenuItemClickListener {
                startActivity(Intent(requireActivity(), SettingsActivity::class.java))
                true
            }
            popup.show()
        }

        setupKnob()
        observeViewModel()
    }

    // ─── Knob setup ───────────────────────────────────────────────────────────

    private fun setupKnob() {
        binding.knobVolume.onValueChanged = { percent ->
            vm.setVolumeBoost(percent)
            updateKnobDisplay(percent)
        }
    }

    // ─── ViewModel observation ────────────────────────────────────────────────

    private fun observeViewModel() {
        // Setting the knob's value here does not call onValueChanged, which the knob fires only
        // from touch, so this update does not loop back into the model.
        vm.volumeBoostPercent.observe(viewLifecycleOwner) { percent ->
            binding.knobVolume.value = percent
            updateKnobDisplay(percent)
        }
    }

    /**
     * Updates knob centre label and status text.
     */
    private fun updateKnobDisplay(percent: Int) {
        binding.knobVolume.centerLabel = "$percent%"
        // The first matching range wins, so 120 shows "High Boost" and 150 or more shows "Max
        // Boost".
        binding.tvBoostStatus.text = when {
            percent == 0  -> "Off"
            percent < 50  -> "Low Boost"
            percent < 100 -> "Medium Boost"
            percent < 150 -> "High Boost"
            else          -> "Max Boost"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment lives on.
        _binding = null
    }
}
