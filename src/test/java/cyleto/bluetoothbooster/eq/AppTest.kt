/*
 * Robolectric tests of the navigation shell, run through the TestSupport helpers. They cover the
 * startup tab and banner and tab swapping through the bottom navigation. They also follow each
 * tab's overflow menu to SettingsActivity, then exercise that screen's switch and back button on a
 * separately built instance.
 */
package cyleto.bluetoothbooster.eq

import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import cyleto.bluetoothbooster.eq.ui.fragments.CustomEqFragment
import cyleto.bluetoothbooster.eq.ui.fragments.EqFragment
import cyleto.bluetoothbooster.eq.ui.fragments.VolumeBoosterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startShowsEqualizerTabWithNavigationAndBanner() {
        val activity = startMain()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The navigation's selected item and the fragment MainActivity adds on a fresh start must
        // agree on the equalizer tab.
        assertEquals(R.id.nav_equalizer, nav.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is EqFragment)
        // isShown is true only if the banner and all its ancestors are visible and attached.
        assertTrue(activity.findViewById<AdView>(R.id.adView).isShown)
    }

    @Test
    fun bottomNavigationSwapsTheThreeTabs() {
        val activity = startMain()
        // Equalizer comes last, so every step switches away from the tab that is showing.
        for ((item, tab) in listOf(
            R.id.nav_custom_eq to CustomEqFragment::class.java,
            R.id.nav_volume to VolumeBoosterFragment::class.java,
            R.id.nav_equalizer to EqFragment::class.java,
        )) {
            activity.showTab(item)
            assertEquals(tab, activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass)
        }
    }

    @Test
    fun moreMenuOfEachTabOpensSettingsWhoseSwitchFlipsNightModeAndBackCloses() {
        val activity = startMain()
        for (item in listOf(R.id.nav_equalizer, R.id.nav_custom_eq, R.id.nav_volume)) {
            activity.showTab(item)
            // The button is looked up after each switch, so the click reaches the view currently
            // on screen.
            activity.findViewById<ImageButton>(R.id.btn_more).performClick()
            // The shadow records the most recently shown PopupMenu, which here is the one the
            // click just opened.
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            assertEquals("Settings", menu.getItem(0).title)
            // Runs the item's action as a tap would. Robolectric records the resulting
            // startActivity instead of launching it.
            menu.performIdentifierAction(menu.getItem(0).itemId, 0)
            // nextStartedActivity takes the next recorded intent off a queue, so each pass checks
            // the start caused by its own tap.
            assertEquals(SettingsActivity::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)
        }

        // The recorded intent is never launched, so the settings screen is built directly; setup()
        // drives it to resumed.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val darkMode = settings.findViewById<SwitchCompat>(R.id.switch_dark_mode)
        // Unchecked because the default night mode at this point is not MODE_NIGHT_YES.
        assertFalse(darkMode.isChecked)
        darkMode.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        darkMode.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        settings.findViewById<ImageButton>(R.id.btn_back).performClick()
        // isFinishing turns true as soon as finish() is called.
        assertTrue(settings.isFinishing)
    }
}
