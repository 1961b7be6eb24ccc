/*
 * Exercises the route-planning screen under Robolectric. Each test places the device at here,
 * restarts location, opens the screen from home, then works its views by id and calls idle() after
 * each step so posted results reach the views before the asserts. The tests cover place search and
 * search history, the drive routes read back from the navigation manager, the bike, e-bike and
 * walk modes timed from the route-search speed constants, swapping the two ends, and the hand-off
 * to guidance.
 */
package app

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.device.LocationHelper
import app.navigation.ui.route.RoutePlanFragment
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.cs.mappilot.bdtdh.R
import com.navi.guide.page.WalkGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class RouteTest : AppTest() {
    /**
     * Equals the first entry of the AMap location client's place table, so a fix here lies well
     * within its 60 km limit and is given that city and address.
     */
    private val here = LatLng(39.9087, 116.3975)
    /**
     * Must be where 天坛公园 is planned to, since the bike and walk times and distances expected below
     * are derived from the distance from here to this point.
     */
    private val temple = LatLng(39.8822, 116.4066)

    /**
     * Sets and restarts location and calls idle() before launching, so the fix the location client
     * posts on the main looper is delivered before the screen opens; each call launches a new main
     * activity, which historyIsKeptAndBackCloses relies on to open the screen a second time.
     */
    private fun open(): RoutePlanFragment {
        device(here.latitude, here.longitude)
        LocationHelper.instance.restartLocation()
        idle()
        val screen = openFromHome(launchMain(), R.id.home_route) as RoutePlanFragment
        idle()
        return screen
    }

    private fun RoutePlanFragment.view(id: Int): View = requireView().findViewById(id)
    private fun RoutePlanFragment.text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Reads a text view inside one route tab, since every tab reuses the same child ids for label,
     * time and distance.
     */
    private fun RoutePlanFragment.tab(tab: Int, id: Int) = (view(tab).findViewById<TextView>(id)).text.toString()
    private fun RoutePlanFragment.list() = view(R.id.kcikg_wlsnwkp) as RecyclerView

    /**
     * Only sets the text; the screen is expected to search on the change, and idle() lets the
     * results reach the list.
     */
    private fun RoutePlanFragment.search(keyword: String) {
        (view(R.id.embskw) as EditText).setText(keyword)
        idle()
    }

    /** Chooses the end field, searches and taps the first place. */
    private fun RoutePlanFragment.pickEnd(keyword: String) {
        view(R.id.uorv).performClick()
        search(keyword)
        titles(list())
        // Taps whichever row is laid out first, so the keyword must rank the wanted place at the
        // top.
        list().getChildAt(0).performClick()
        idle()
    }

    @Test
    fun searchAndPlanADrive() {
        val screen = open()
        assertEquals("我的位置", screen.text(R.id.rgctyst_ouufor))
        assertEquals(View.GONE, screen.view(R.id.veuqys_szrv).visibility)

        screen.view(R.id.uorv).performClick()
        screen.search("天")
        // With no end chosen yet, results come under the 相关地址 header; "天" matches two places and
        // "站" one.
        assertEquals("相关地址", screen.text(R.id.neywxrm_ciptc))
        assertEquals(listOf("天安门广场", "天坛公园"), titles(screen.list()))
        screen.search("站")
        assertEquals(listOf("北京南站"), titles(screen.list()))
        screen.search("没有的地方")
        // With no match, the list still holds one placeholder row: its title reads "null" and its
        // text is 暂无相关地址.
        assertEquals(listOf("null"), titles(screen.list()))
        assertEquals("暂无相关地址", (screen.list().getChildAt(0) as TextView).text)
        // The clear button empties the field and then hides itself.
        screen.view(R.id.hvqib_okuv).performClick()
        assertEquals("", screen.text(R.id.embskw))
        assertEquals(View.GONE, screen.view(R.id.hvqib_okuv).visibility)

        screen.pickEnd("天坛")
        assertEquals("我的位置", screen.text(R.id.rgctyst_ouufor))
        assertEquals("天坛公园", screen.text(R.id.uorv))
        assertEquals(View.VISIBLE, screen.view(R.id.yhnrkwv_bjmgtyg).visibility)
        // Expected labels and numbers come from the same navigation manager the screen reads, so
        // the test does not depend on fixed route data.
        val routes = BaiduNaviManagerFactory.getRoutePlanManager().routePlanInfo!!.routeTabInfos
        // zip stops at the shorter list, so with fewer than three routes only that many tabs are
        // checked.
        for ((tab, route) in listOf(R.id.zgbda, R.id.eyyjsbh, R.id.gmxypb).zip(routes)) {
            assertEquals(route.pusLabelName, screen.tab(tab, R.id.hrua_bbphatz))
            // passTime is in seconds and is shown in whole minutes, e.g. 1530 s gives 25 and
            // "25分".
            assertEquals("${route.passTime / 60}分", screen.tab(tab, R.id.fmdp))
            // length is in metres and is truncated to whole kilometres, e.g. 8700 m gives "8公里".
            assertEquals("${route.length.toInt() / 1000}公里", screen.tab(tab, R.id.yniufdn))
        }
        screen.view(R.id.eyyjsbh).performClick()
        assertTrue(screen.view(R.id.eyyjsbh).isSelected && !screen.view(R.id.zgbda).isSelected)
        // Selecting the second tab must select route index 1 in the result manager.
        assertEquals(1, BaiduNaviManagerFactory.getRouteResultManager().selectedRoute)

        screen.pickEnd("首都国际机场")
        val long = BaiduNaviManagerFactory.getRoutePlanManager().routePlanInfo!!.routeTabInfos[2]
        // The third airport route must take between one and two hours: e.g. 4500 s gives 4500 %
        // 3600 = 900 and 900 / 60 = 15, shown as "1小时15分".
        assertEquals("1小时${long.passTime % 3600 / 60}分", screen.tab(R.id.gmxypb, R.id.fmdp))

        screen.view(R.id.bgahz).performClick()
        idle()
        // For a drive, starting guidance adds a fragment tagged NavigationGuide to the host
        // activity instead of starting an activity.
        assertNotNull(screen.requireActivity().supportFragmentManager.findFragmentByTag("NavigationGuide"))
    }

    @Test
    fun bikeWalkSwapAndGuide() {
        val screen = open()
        screen.pickEnd("天坛")
        val metres = DistanceUtil.getDistance(here, temple).toInt()
        val modes = screen.view(R.id.simcl_nbnaec) as RadioGroup
        // Each mode button is paired with the speed the route search uses for it, so the expected
        // time is metres / speed; e.g. 3000 m at BIKE_SPEED 4.0 is 750 s, shown as "12分钟".
        for ((check, speed) in listOf(R.id.urrnju_fxjwty to RoutePlanSearch.BIKE_SPEED, R.id.fjkzim_pmolyn to RoutePlanSearch.EBIKE_SPEED,
            R.id.fzuvtk_chxuoj to RoutePlanSearch.WALK_SPEED)) {
            // The map view is taken before the switch; if one is shown, the mode change must clear
            // its overlays, and if none is shown the check passes as 0.
            val shown = (screen.view(R.id.kltrfdl) as FrameLayout).getChildAt(0) as MapView?
            if (check == R.id.fjkzim_pmolyn) (screen.view(R.id.sshcv_zbbba) as RadioGroup).check(check) else modes.check(check)
            idle()
            assertEquals(0, shown?.map?.overlays?.size ?: 0)
            assertEquals("推荐路线", screen.tab(R.id.zgbda, R.id.hrua_bbphatz))
            assertEquals("${(metres / speed).toInt() / 60}分钟", screen.tab(R.id.zgbda, R.id.fmdp))
            // Distance here is one decimal of kilometres, e.g. 3456 m gives "3.5公里", unlike the
            // whole kilometres shown for drives.
            assertEquals(String.format("%.1f公里", metres / 1000f), screen.tab(R.id.zgbda, R.id.yniufdn))
            // Bike and walk plans give a single route, so the second tab stays hidden.
            assertEquals(View.GONE, screen.view(R.id.eyyjsbh).visibility)
        }

        screen.view(R.id.qxat_xfzdsj).performClick()
        idle()
        // After the swap the start shows the chosen place and the end shows the device location,
        // and walking, the mode checked last, is planned again.
        assertEquals("天坛公园", screen.text(R.id.rgctyst_ouufor))
        assertEquals("我的位置", screen.text(R.id.uorv))
        assertEquals("${(metres / RoutePlanSearch.WALK_SPEED).toInt() / 60}分钟", screen.tab(R.id.zgbda, R.id.fmdp))

        screen.view(R.id.bgahz).performClick()
        // Walk guidance starts after a delay of up to one second, so the looper is run forward
        // that far before looking for the started activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(WalkGuideActivity::class.java.name, nextStarted(screen.requireActivity())!!.component!!.className)
        screen.view(R.id.bgahz).performClick()
        val host = screen.requireActivity()
        // Removing the screen before the delay ends must cancel the pending start: nothing is
        // started after the second tap.
        host.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(nextStarted(host))
    }

    @Test
    fun historyIsKeptAndBackCloses() {
        open().pickEnd("天坛")
        val again = open()
        // Opening the screen again shows the place picked earlier under 搜索记录, so picks outlive the
        // activity.
        assertEquals("搜索记录", again.text(R.id.neywxrm_ciptc))
        assertEquals(listOf("天坛公园"), titles(again.list()))
        again.view(R.id.kslup).performClick()
        // Both buttons close the screen by finishing the host activity.
        assertTrue(again.requireActivity().isFinishing)
        val other = open()
        other.view(R.id.aojclt_qdhize).performClick()
        assertTrue(other.requireActivity().isFinishing)
    }
}
