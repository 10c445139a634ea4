/*
 * Runs the app's single activity, building its layout through view binding and showing one
 * fragment at a time in the container. A fresh launch starts on EqFragment. Each bottom navigation
 * selection builds a new fragment instance and replaces whatever the container holds, so a tab's
 * fragment is recreated every time it is chosen.
 */
package cyleto.bluetoothbooster.eq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cyleto.bluetoothbooster.eq.databinding.ActivityMainBinding
import cyleto.bluetoothbooster.eq.ui.fragments.CustomEqFragment
import cyleto.bluetoothbooster.eq.ui.fragments.EqFragment
import cyleto.bluetoothbooster.eq.ui.fragments.VolumeBoosterFragment

/**
 * Hosts the three tabs in fragment_container; the bottom navigation swaps them.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After a recreation the fragment manager restores the tab that was showing.
        if (savedInstanceState == null) showFragment(EqFragment())

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showFragment(
                when (item.itemId) {
                    R.id.nav_custom_eq -> CustomEqFragment()
                    R.id.nav_volume -> VolumeBoosterFragment()
                    else -> EqFragment()
                }
            )
            // Returning true marks the tapped item as selected; any id not matched above falls
            // back to the equalizer tab.
            true
        }
    }

    private fun showFragment(fragment: Fragment) {
        // The commit is queued on the main looper rather than applied at once, which is why the
        // tests call idle() before looking the fragment up.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
