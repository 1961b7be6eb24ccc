/*
 * Opens the hotline screen from home and checks its two tabs. Each tab shows its own six-row list.
 * The selected label must be size 17 and bold with a visible indicator; the other must be size 14
 * and normal with an invisible one. A rescue row must open the dialler with its number.
 */
package app

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cs.mappilot.bdtdh.R
import org.junit.Assert.assertEquals
import org.junit.Test

class HotlineTest : AppTest() {
    /**
     * Lays out the list found by id and returns its row titles through AppTest.titles.
     */
    private fun View.names(list: Int) = titles(findViewById(list))

    private fun View.assertTab(label: Int, indicator: Int, selected: Boolean) {
        // textSize is in pixels, so these sizes assume the test's default density of one pixel per
        // sp; 0.01 is the allowed slack.
        assertEquals(if (selected) 17f else 14f, findViewById<TextView>(label).textSize, 0.01f)
        // A null typeface counts as normal.
        assertEquals(if (selected) Typeface.BOLD else Typeface.NORMAL, findViewById<TextView>(label).typeface?.style ?: Typeface.NORMAL)
        assertEquals(if (selected) View.VISIBLE else View.INVISIBLE, findViewById<ImageView>(indicator).visibility)
    }

    @Test
    fun tabsAndDialling() {
        val main = launchMain()
        val screen = openFromHome(main, R.id.home_hotline)
        val view = screen.requireView()
        assertEquals(listOf("平安车险免费救援", "太平洋车险免费救援", "人保车险免费救援", "大陆汽车免费救援", "中石化免费救援", "中联车盟道路救援"), view.names(R.id.xyqpp))
        view.assertTab(R.id.vtyayg_skhhjlf, R.id.wsttgw_fecaazf, true)

        view.findViewById<View>(R.id.pqaoli_nntzwl).performClick()
        // Switching tabs hides the rescue list with GONE rather than emptying it.
        assertEquals(View.GONE, view.findViewById<View>(R.id.xyqpp).visibility)
        assertEquals(listOf("平安保险", "人寿保险", "太平洋保险", "人保保险", "天安财险", "中华财险"), view.names(R.id.dlku_xzrfmd))
        view.assertTab(R.id.jexcbp, R.id.cvhj, true)
        view.assertTab(R.id.vtyayg_skhhjlf, R.id.wsttgw_fecaazf, false)

        // The click target is not the label id that assertTab checks afterwards.
        view.findViewById<View>(R.id.sntehbu_jergcy).performClick()
        view.assertTab(R.id.vtyayg_skhhjlf, R.id.wsttgw_fecaazf, true)
        view.assertTab(R.id.jexcbp, R.id.cvhj, false)

        val rescue = view.findViewById<RecyclerView>(R.id.xyqpp)
        // Row 0 has a short number and row 3 one with dashes; both must reach the dial intent
        // unchanged after "tel:".
        for ((row, number) in listOf(0 to "tel:9511", 3 to "tel:400-818-1010")) {
            rescue.getChildAt(row).performClick()
            val dial = nextStarted(screen.requireActivity())!!
            // ACTION_DIAL only fills in the dialler, so no call permission is involved.
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals(number, dial.dataString)
        }
    }
}
