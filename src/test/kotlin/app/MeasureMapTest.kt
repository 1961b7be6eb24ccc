/*
 * Exercises the measuring map screen opened from home: locating and moving the map, releasing the
 * map and location observer on removal, the GPS-off dialog, the permission flow, area and distance
 * with units chosen by size, traffic, and LocationHelper's codes. The helpers click a view by id
 * and then idle, and tap the MapView at view pixels. They also move the camera to a zoom around a
 * set centre, read the panel's two texts joined, and list overlay options of one type.
 */
package app

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.common.device.LocationHelper
import app.permission.LOCATION_PERMISSIONS
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.AreaUtil
import com.baidu.mapapi.utils.DistanceUtil
import com.cs.mappilot.bdtdh.R
import com.torterel.ui.measure.MeasureMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MeasureMapTest : AppTest() {
    private fun open(): MeasureMapFragment {
        // openFromHome returns the hosted fragment; the cast fails if the entry opens anything
        // else.
        val screen = openFromHome(launchMain(), R.id.home_measure) as MeasureMapFragment
        idle()
        return screen
    }

    private fun MeasureMapFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun MeasureMapFragment.tap(x: Float, y: Float) {
        val mapView = requireView().findViewById<MapView>(R.id.igndwt)
        // A down then an up at the same pixel is a tap. Which LatLng the pixels map to depends on
        // the current centre and zoom.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun MeasureMapFragment.zoom(zoom: Float) =
        map!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(LatLng(39.9, 116.4)).zoom(zoom).build()))

    private fun MeasureMapFragment.panel() =
        requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).text.toString() + requireView().findViewById<TextView>(R.id.whymm).text

    /**
     * Keeps only overlays whose options are of type T.
     */
    private inline fun <reified T> MeasureMapFragment.overlays() = map!!.overlays.map { it.options }.filterIsInstance<T>()

    @Test
    fun locateMeCentresOnTheFirstFix() {
        device(39.9087, 116.3975)
        val screen = open()
        // Waits until the first location result reaches the map's location layer.
        idleUntil { screen.map!!.locationData != null }
        assertEquals(39.9087, screen.map!!.locationData!!.latitude, 1e-9)
        assertEquals(LatLng(39.9087, 116.3975), screen.map!!.mapStatus.target)
        // That first result both moves the centre and sets zoom 18.
        assertEquals(18f, screen.map!!.mapStatus.zoom)
        assertEquals("北京市", screen.defaultCity)

        // The zoom is changed by hand and the device moves, to show which controls move the map.
        screen.zoom(12f)
        device(31.2304, 121.4737)
        // R.id.tczxp relocates: defaultCity follows the new device location while the zoom stays
        // at 12.
        screen.click(R.id.tczxp)
        idleUntil { screen.defaultCity == "上海市" }
        assertEquals(12f, screen.map!!.mapStatus.zoom)
        // R.id.jdmdzch_jfckmw then moves the centre to the new location.
        screen.click(R.id.jdmdzch_jfckmw)
        idle()
        assertEquals(LatLng(31.2304, 121.4737), screen.map!!.mapStatus.target)
    }

    @Test
    fun leavingReleasesTheMapAndTheLocationObserver() {
        device(39.9087, 116.3975)
        // Counted before opening, so the screen's own observer shows up as exactly one more.
        val observers = LocationHelper.instance.countObservers()
        val screen = open()
        screen.click(R.id.tczxp)
        screen.click(R.id.jdmdzch_jfckmw)
        // Using both location controls still adds only one observer.
        assertEquals(observers + 1, LocationHelper.instance.countObservers())
        screen.click(R.id.ahox_jamvp)
        screen.tap(100f, 100f)
        screen.tap(200f, 220f)
        val map = screen.map!!
        // Two taps in area mode leave four overlays.
        assertEquals(4, map.overlays.size)
        // commitNow removes the fragment synchronously, so its teardown has run before the
        // asserts: overlays are cleared and the observer count is back to where it started.
        screen.parentFragmentManager.beginTransaction().remove(screen).commitNow()
        assertEquals(0, map.overlays.size)
        assertEquals(observers, LocationHelper.instance.countObservers())
    }

    @Test
    fun gpsOffOpensTheLocationDialog() {
        device(22.5431, 114.0579, gps = false)
        val screen = open()
        // With GPS off, this control opens an alert instead of locating.
        screen.click(R.id.jdmdzch_jfckmw)
        // The negative button leaves the user to pick a city by hand.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("请手动选择城市", ShadowToast.getTextOfLatestToast())

        screen.click(R.id.jdmdzch_jfckmw)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val activity = shadowOf(screen.requireActivity())
        // The positive button starts the location source settings for a result.
        val settings = activity.nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        // GPS is turned on before the result returns; result code 0 (RESULT_CANCELED) is enough
        // for the screen to locate and resolve the city.
        device(22.5431, 114.0579, gps = true)
        activity.receiveResult(settings.intent, 0, null)
        idleUntil { screen.defaultCity == "深圳市" }
    }

    @Test
    fun permissionsAreExplainedAndRequested() {
        // No device() call here, so the location permissions start ungranted.
        val screen = open()
        screen.click(R.id.nytk)
        // Distance mode is not entered yet; an explanation dialog shows while all
        // LOCATION_PERMISSIONS are requested.
        assertEquals(0, screen.measureMode)
        assertEquals("位置权限使用说明", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.losa).text)
        val request = shadowOf(screen.requireActivity()).lastRequestedPermission
        assertEquals(LOCATION_PERMISSIONS.toList(), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*LOCATION_PERMISSIONS)
        // The shadow grants them first, then the result is delivered; the pending mode 2 is
        // entered and the explanation dialog closes.
        screen.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertEquals(2, screen.measureMode)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Denies all but the first permission, then opens a new screen in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*LOCATION_PERMISSIONS.drop(1).toTypedArray())
        val partly = open()
        partly.click(R.id.ahox_jamvp)
        val denied = shadowOf(partly.requireActivity()).lastRequestedPermission
        // A result granting only the first permission leaves measuring off and shows exactly one
        // alert; its positive button opens this app's details settings.
        partly.requireActivity().onRequestPermissionsResult(denied.requestCode, denied.requestedPermissions, IntArray(3) { if (it == 0) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals(0, partly.measureMode)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog && it.isShowing })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val details = shadowOf(partly.requireActivity()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.cs.mappilot.bdtdh", details.dataString)
    }

    @Test
    fun areaAndDistanceAreMeasured() {
        // Grants permissions but simulates no location, so no location result arrives during the
        // taps.
        device(null)
        val screen = open()
        screen.click(R.id.ahox_jamvp)
        screen.zoom(18f)
        screen.tap(100f, 100f)
        // The two taps are opposite corners. The polygon must have four points, with the first and
        // fourth on one latitude.
        screen.tap(200f, 220f)
        val area = screen.overlays<PolygonOptions>().single()
        assertEquals(4, area.points.size)
        assertEquals(area.points[0].latitude, area.points[3].latitude, 0.0)
        val squareMetres = AreaUtil.calculateArea(area.points).toInt()
        // At zoom 18 the area stays under one million square metres, so it is shown in whole m².
        assertTrue(squareMetres in 1..999_999)
        // The panel and the text overlay both show the truncated integer: an area of 1234.7 shows
        // as 1234m².
        assertEquals("${squareMetres}m²", screen.panel())
        assertEquals("${squareMetres}m²", screen.overlays<TextOptions>().single().content)
        assertEquals(4, screen.map!!.overlays.size)
        // A third tap on a finished rectangle adds nothing; the overlay count stays at four.
        screen.tap(150f, 150f)
        assertEquals(4, screen.map!!.overlays.size)

        // R.id.emszuz clears the measurement but keeps area mode.
        screen.click(R.id.emszuz)
        assertEquals(1, screen.measureMode)
        assertEquals(0, screen.map!!.overlays.size)
        screen.zoom(12f)
        screen.tap(10f, 10f)
        screen.tap(300f, 400f)
        // At zoom 12 the wider span is shown in km²: square metres divided by one million and
        // truncated, so 2,600,000 gives 2km².
        val km = (AreaUtil.calculateArea(screen.overlays<PolygonOptions>().single().points) / 1_000_000).toInt()
        assertEquals("${km}km²", screen.panel())

        // Distance mode: two taps make one polyline, and a short span is shown in whole metres.
        screen.click(R.id.nytk)
        screen.zoom(18f)
        screen.tap(100f, 100f)
        screen.tap(150f, 100f)
        val line = screen.overlays<PolylineOptions>().single().points
        assertEquals("${DistanceUtil.getDistance(line[0], line[1]).toInt()}m", screen.panel())
        screen.click(R.id.emszuz)
        screen.zoom(12f)
        screen.tap(10f, 10f)
        screen.tap(300f, 10f)
        val far = screen.overlays<PolylineOptions>().single().points
        // Cleared again, a wide span at zoom 12 is shown in whole kilometres: metres over 1000,
        // truncated.
        assertEquals("${(DistanceUtil.getDistance(far[0], far[1]) / 1000).toInt()}km", screen.panel())

        // R.id.flfnkqi_syhbz leaves measuring: mode 0, embskw shown, wywlsa_qsnebta hidden, and
        // taps add no more overlays.
        screen.click(R.id.flfnkqi_syhbz)
        assertEquals(0, screen.measureMode)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.embskw).visibility)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.wywlsa_qsnebta).visibility)
        screen.tap(100f, 100f)
        assertEquals(0, screen.map!!.overlays.size)
    }

    @Test
    fun trafficTurnsOnAndOff() {
        device(null)
        val screen = open()
        // Traffic is mode 3, so turning it on leaves any measuring mode; a second click turns it
        // off and returns the mode to 0.
        screen.click(R.id.mjsg_uejtujc)
        assertTrue(screen.map!!.isTrafficEnabled)
        assertEquals(3, screen.measureMode)
        screen.click(R.id.mjsg_uejtujc)
        assertFalse(screen.map!!.isTrafficEnabled)
        assertEquals(0, screen.measureMode)
    }

    @Test
    fun locationHelperCodes() {
        val helper = LocationHelper.instance
        // Each coordinate pair must give state 1 and its expected code.
        for ((latitude, longitude, code) in listOf(Triple(22.2819, 114.1582, "810000"), Triple(22.2066, 113.5485, "820000"), Triple(39.9087, 116.3975, "110101"))) {
            device(latitude, longitude)
            // Restarted after device() so the helper reads the newly simulated location.
            helper.restartLocation()
            idle()
            assertEquals(1, helper.locationInfo.state)
            assertEquals(code, helper.locationInfo.code)
        }
        // A location at 0,0 must give state 0, while the city and latitude from the previous good
        // result are kept.
        device(0.0, 0.0)
        helper.restartLocation()
        idle()
        assertEquals(0, helper.locationInfo.state)
        assertEquals("北京市", helper.locationInfo.city)
        assertEquals(39.9087, helper.locationInfo.latitude!!, 1e-9)
        // With every permission denied the state is still 0 and the code is still the last good
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*LOCATION_PERMISSIONS)
        helper.restartLocation()
        idle()
        assertEquals(0, helper.locationInfo.state)
        assertEquals("110101", helper.locationInfo.code)
    }
}
