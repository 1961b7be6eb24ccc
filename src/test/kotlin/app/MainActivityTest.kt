/*
 * Checks MainActivity's bottom bar and its back key. The four tab, text and icon id lists line up
 * by index with diary, home, settings and profile, so one index picks the matching entry in each
 * list.
 */
package app

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cs.mappilot.bdtdh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {
    private val tabs = listOf(R.id.ldlssf, R.id.fkaymx, R.id.qygld_lvbr, R.id.iidrkyk)
    private val texts = listOf(R.id.knuurw, R.id.welew_sccl, R.id.guixrjb_wohvckt, R.id.igxo)
    private val icons = listOf(R.id.ykwop_mnduvkw, R.id.kpmtz_kqlcrx, R.id.bpec_xdehjy, R.id.jumubi)
    /**
     * Resources the selected icon must come from, in the same tab order.
     */
    private val selectedIcons = listOf(R.mipmap.tab_diary_on, R.mipmap.tab_home_on, R.mipmap.tab_settings_on, R.mipmap.tab_profile_on)

    @Test
    fun tabsSelectOneAtATime() {
        val main = launchMain()
        // Tab 3 is clicked twice in a row to show that a second click keeps it selected; the run
        // ends back on tab 0.
        for (tab in listOf(0, 1, 2, 3, 3, 0)) {
            main.findViewById<LinearLayout>(tabs[tab]).performClick()
            idle()
            // Read again after each click. A null fragment counts as not visible through the ?.
            // check.
            val shown = listOf(main.diaryFragment, main.homeFragment, main.settingsFragment, main.profileFragment)
            for (i in 0..3) {
                assertEquals(i == tab, main.findViewById<LinearLayout>(tabs[i]).isSelected)
                assertEquals(i == tab, shown[i]?.isVisible == true)
                assertEquals(if (i == tab) 0xFF2F7BFF.toInt() else 0xFF999999.toInt(), main.findViewById<TextView>(texts[i]).currentTextColor)
            }
            val icon = main.findViewById<ImageView>(icons[tab]).drawable
            // createdFromResId names the resource the drawable came from, so the icon swap is
            // checked by resource id, not by pixels.
            assertEquals(selectedIcons[tab], shadowOf(icon).createdFromResId)
        }
        // Each of the four fragments is added to main_container only once; switching tabs never
        // adds a second copy.
        assertEquals(4, main.supportFragmentManager.fragments.count { it.id == R.id.main_container })
    }

    @Test
    fun secondBackWithinTwoSecondsFinishes() {
        val main = launchMain()
        // The first press only shows a toast.
        main.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        Thread.sleep(2100) // the activity reads the wall clock
        main.onBackPressed()
        // After the wait this press counts as a first press again: a second toast and no finish.
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        // Pressed right away, this third press falls inside the window and finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
