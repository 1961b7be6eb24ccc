/*
 * Shows a Baidu map on which the user taps two points to measure a rectangular area or a
 * straight-line distance, and on which a live traffic layer can be switched on. measureMode picks
 * the behaviour: 0 ignores taps, 1 measures area, 2 measures distance and 3 shows traffic. The
 * click listener set in initMap collects taps into points, and on the second tap passes them to
 * drawAreaOverlay or drawDistanceOverlay, which add overlays and fill the result panel. Location
 * arrives from LocationHelper through the single Observer that requestLocation installs; it stores
 * the fix in fields, feeds the my-location layer and centres the camera once. initMap must run
 * before the map-dependent methods, because they dereference map with !!.
 */
package com.torterel.ui.measure

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.AreaUtil
import com.baidu.mapapi.utils.DistanceUtil
import com.cs.mappilot.bdtdh.R
import app.ui.BaseFragment.base.BaseViewFragment
import app.common.core.DimensionUtils
import app.common.device.LocationHelper
import app.common.device.StatusBarUtils
import app.common.device.ViewClickBinder
import common.util.helper.showToast
import app.dialog.core.LocationPickerDialog
import app.permission.LOCATION_PERMISSIONS
import app.permission.hasPermissions
import app.permission.requestPermissions
import java.util.Observable
import java.util.Observer

class MeasureMapFragment : BaseViewFragment() {
    /**
     * Current tool: 0 ignores map taps, 1 draws area, 2 draws distance, 3 shows traffic. The click
     * handlers set it, and onMapClick and updateMeasurePanel read it.
     */
    var measureMode = 0
    override fun resetState() {
    }

    /**
     * 百度地图
     */
    var map: BaiduMap? = null
    /**
     * 定位相关
     */
    var lastLocation // 上次定位来的位置
            : BDLocation? = null
    /**
     * 定位相关
     */
    var locationData // 定位数据
            : MyLocationData? = null
    /**
     * Accuracy radius from the latest successful fix, copied in requestLocation along with
     * latitude, longitude, city and defaultCity.
     */
    var radius = 0f

    var gpsReceiver: BroadcastReceiver? = null
    var latitude = 0.0
    var longitude = 0.0
    var city: String? = null
    var defaultCity = "北京"
    /**
     * Tapped points for the current measurement. drawAreaOverlay replaces the two taps with four
     * rectangle corners, so the size becomes 4 and later taps are ignored until a reset clears the
     * list.
     */
    var points = ArrayList<LatLng>()
    /**
     * Lets the first usable fix recentre the camera; requestLocation clears it so later fixes do
     * not move the map again.
     */
    var autoLocate = true
    /**
     * The one observer this screen keeps on LocationHelper; requestLocation replaces it.
     */
    var locationObserver: Observer? = null
    /**
     * Request code 999 matches the settings screen opened in showLocationDialog. On return,
     * location is requested only if the GPS provider is now on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            if (isGpsEnabled) {
                requestLocation()
            }
        }
    }

    override fun onDetachView() {
        // MapView is looked up by id each time rather than cached, so these calls do nothing once
        // the view is gone.
        val mapView = view?.findViewById<MapView>(R.id.igndwt)
        mapView?.onDestroy()
        // Removing the observer stops LocationHelper from calling back into this fragment after
        // its map is destroyed.
        LocationHelper.instance.deleteObserver(locationObserver)
        // The null check covers the case where initMap never ran, so registerGpsReceiver never
        // created a receiver.
        if (gpsReceiver != null) {
            requireActivity().unregisterReceiver(gpsReceiver)
        }
        super.onDetachView()
    }

    override fun onPause() {
        super.onPause()
        val mapView = view?.findViewById<MapView>(R.id.igndwt)
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        val mapView = view?.findViewById<MapView>(R.id.igndwt)
        mapView?.onResume()
    }

    override fun getLayoutId(): Int {
        // 布局资源
        return R.layout.fragment_measure_map
    }

    /**
     * Swaps in a fresh observer and restarts location. Results arrive asynchronously through
     * update, not as a return value.
     */
    fun requestLocation() {
        // Deleting the previous observer first keeps repeated calls from stacking observers that
        // would each update the map.
        LocationHelper.instance.deleteObserver(locationObserver)
        locationObserver = object : Observer {
            override fun update(o: Observable?, arg: Any?) {
                // The cast assumes the notifying Observable is LocationHelper. Only state 1 is
                // handled; other states are logged and otherwise ignored.
                val locationInfo = (o as LocationHelper).locationInfo
                Log.e("获取定位城市", locationInfo.state.toString())
                if (locationInfo.state == 1) {
                    lastLocation = BDLocation()
                    lastLocation!!.latitude = locationInfo.latitude!!
                    lastLocation!!.longitude = locationInfo.longitude!!
                    city = locationInfo.addrStr!!
                    defaultCity = locationInfo.city.toString()
                    latitude = locationInfo.latitude!!
                    longitude = locationInfo.longitude!!
                    radius = locationInfo.radius!!
                    locationData = MyLocationData.Builder()
                        .accuracy(locationInfo.radius!!)
                        .latitude(locationInfo.latitude!!)
                        .longitude(locationInfo.longitude!!).build()
                    // Feeds the fix to the my-location layer that initMap enabled, so the blue dot
                    // moves on every update, not just the first.
                    map!!.setMyLocationData(locationData)
                    // Only the first fix that passes the Double.MIN_VALUE latitude check recentres
                    // the camera, at zoom 18.
                    if (autoLocate && locationInfo.latitude!! != Double.MIN_VALUE) {
                        autoLocate = false
                        val ll = LatLng(
                            locationInfo.latitude!!,
                            locationInfo.longitude!!
                        )
                        val builder = MapStatus.Builder()
                        builder.target(ll).zoom(18.0f)
                        map!!.animateMapStatus(
                            MapStatusUpdateFactory.newMapStatus(
                                builder.build()
                            )
                        )
                    }
                }
            }
        }
        LocationHelper.instance.registerObserver(locationObserver!!)
        LocationHelper.instance.restartLocation()
    }

    @SuppressLint("SetTextI18n")
    fun updateMeasurePanel(isShow: Boolean) {
        if (isShow) {
            StatusBarUtils.setStatusBarDarkIcon(requireActivity(), false)
            requireView().findViewById<TextView>(R.id.embskw).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.wywlsa_qsnebta).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.faqt).setVisibility(View.GONE)
            // The readout resets to "0" with the unit for the active mode. Modes 0 and 3 leave the
            // labels unchanged.
            if (measureMode == 1) {
                requireView().findViewById<TextView>(R.id.uris_glyjgsb).setText("测面积")
                requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).setText("0")
                requireView().findViewById<TextView>(R.id.whymm).setText("km²")
            } else if (measureMode == 2) {
                requireView().findViewById<TextView>(R.id.uris_glyjgsb).setText("测长度")
                requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).setText("0")
                requireView().findViewById<TextView>(R.id.whymm).setText("km")
            }
        } else {
            StatusBarUtils.setStatusBarDarkIcon(requireActivity(), true)
            requireView().findViewById<TextView>(R.id.embskw).setVisibility(View.VISIBLE)
            requireView().findViewById<RelativeLayout>(R.id.wywlsa_qsnebta).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.faqt).setVisibility(View.VISIBLE)
        }
    }
    /**
     * ============== 地图相关 ===========================
     */
    /**
     * 开启实时路况
     *
     * @param enabled true-开启，false-关闭
     */
    fun setTrafficEnabled(enabled: Boolean) {
        // The custom traffic colours are turned on even when traffic is being switched off, so the
        // setting is identical whenever the layer is next shown.
        map!!.setTrafficEnabled(enabled)
        map!!.setCustomTrafficColorEnable(true)
        map!!.setCustomTrafficColor(
            -16115788,
            -15719961,
            -12136193,
            -8531376
        )
    }

    /**
     * Read fresh on every access. It needs an attached activity, because requireActivity throws
     * otherwise.
     */
    val isGpsEnabled: Boolean
        get() {
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

    @SuppressLint("SetTextI18n")
    fun drawAreaOverlay(list: ArrayList<LatLng>) {
        var p0 = LatLng(list[0].latitude, list[0].longitude)
        // Corners go around in order: p0 (lat0, lon0), p1 (lat1, lon0), p2 (lat1, lon1), p3 (lat0,
        // lon1). For taps (30, 120) and (31, 121), p1 is (31, 120) and p3 is (30, 121).
        var p1 = LatLng(list[1].latitude, list[0].longitude)
        var p2 = LatLng(list[1].latitude, list[1].longitude)
        var p3 = LatLng(list[0].latitude, list[1].longitude)
        list.clear()
        list.add(p0)
        list.add(p1)
        list.add(p2)
        list.add(p3)
        val polygonOption = PolygonOptions()
            .points(list)
            .stroke(Stroke(8, Color.argb(0xFF, 0xFF, 0x51, 0x37)))
            .fillColor(Color.argb(90, 0, 0, 0))
        map!!.addOverlay(polygonOption)
        // p0 and p2 are diagonal corners, so their average is the rectangle's centre, where the
        // label is drawn.
        val midPoint = LatLng(
            (p0.latitude + p2.latitude) / 2,
            (p0.longitude + p2.longitude) / 2
        )
        // The result is treated as square metres. At 1,000,000 or more it is shown in km²,
        // truncated toward zero: 2,500,000 gives "2km²", and 999,999 stays "999999m²".
        val result = AreaUtil.calculateArea(list)

        //绘制文字
        if (result < 1000000) {
            val textOption = TextOptions()
                .text(result.toInt().toString() + "m²")
                .fontSize(DimensionUtils.spToPx(20f))
                .fontColor(Color.WHITE)
                .position(midPoint)
            map!!.addOverlay(textOption)
        } else {
            val textOption = TextOptions()
                .text(
                    (result / 1000000).toInt()
                        .toString() + "km²"
                )
                .fontSize(DimensionUtils.spToPx(20f))
                .fontColor(Color.WHITE)
                .position(midPoint)
            map!!.addOverlay(textOption)
        }
        // The panel repeats the same unit choice and truncation as the map label.
        if (result < 1000000) {
            requireView().findViewById<TextView>(R.id.uris_glyjgsb).setText("测面积")
            requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).setText(result.toInt().toString())
            requireView().findViewById<TextView>(R.id.whymm).setText("m²")
        } else {
            requireView().findViewById<TextView>(R.id.uris_glyjgsb).setText("测面积")
            requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).setText((result / 1000000).toInt().toString())
            requireView().findViewById<TextView>(R.id.whymm).setText("km²")
        }
    }

    /**
     * Offers two choices. Opening location settings uses request code 999, which onActivityResult
     * handles; manual selection only shows a toast.
     */
    fun showLocationDialog() {
        val dlg = LocationPickerDialog()
        dlg
            .setListener(object : LocationPickerDialog.LocationPickerListener {
                override fun onOpenSettings() {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, 999)
                }

                override fun onManualSelect() {
                    showToast("请手动选择城市")
                }
            })
        dlg.show(childFragmentManager, "")
    }

    /**
     * Wires the map and every button. It must run after the view exists, because it calls
     * requireView throughout.
     */
    override fun initMap() {
        StatusBarUtils.setStatusBarDarkIcon(requireActivity(), true)
        registerGpsReceiver()
        // map stays null if the MapView is not found. The null checks below guard only the calls
        // made here; later methods still use !!.
        map = requireView().findViewById<MapView?>(R.id.igndwt)?.map
        requireView().findViewById<MapView?>(R.id.igndwt)?.showZoomControls(false)
        if (map != null) {
            map!!.setMyLocationEnabled(true)
        }
        // Location is requested at startup only when permission is already granted and GPS is on;
        // otherwise it waits for one of the permission-gated buttons or the settings round trip.
        if (hasPermissions(*LOCATION_PERMISSIONS) && isGpsEnabled) {
            requestLocation()
        }
        if (map != null) {
            map!!.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(point: LatLng) {
                    if (measureMode == 0) return
                    // Only two taps are taken per measurement. Each adds a marker, and the second
                    // also triggers the measurement overlay. In mode 3 markers are placed but
                    // nothing is measured.
                    if (points.size < 2) {
                        val tapped = LatLng(point.latitude, point.longitude)
                        Log.e("坐标点", "latitude:" + point.latitude + " - longitude:" + point.longitude)
                        val bitmap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.measure_marker)
                        val option = MarkerOptions()
                            .position(tapped)
                            .icon(bitmap)
                        points.add(tapped)
                        map?.addOverlay(option)
                        if (points.size == 2) {
                            if (measureMode == 1) {
                                drawAreaOverlay(points)
                            } else if (measureMode == 2) {
                                drawDistanceOverlay(points)
                            }
                        }
                    }
                }

                override fun onMapPoiClick(mapPoi: MapPoi) {}
            })
        }

        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.embskw), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                // Every permission-gated button uses request code 3 and hands the outcome to its
                // own callback object, which receives this fragment.
                requireActivity().requestPermissions(
                    LOCATION_PERMISSIONS,
                    3,
                    MeasureEntryCallback(this@MeasureMapFragment)
                )
            }
        })
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.jdmdzch_jfckmw), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                requireActivity().requestPermissions(
                    LOCATION_PERMISSIONS,
                    3,
                    LocateCallback(this@MeasureMapFragment)
                )
            }
        })
        ViewClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.emszuz),
            object : ViewClickBinder.ClickListener {
                override fun onClick() {
                    // Starts a new measurement without leaving the current mode: taps and overlays
                    // are cleared, traffic goes off, and the panel is shown with its readout
                    // reset.
                    points.clear()
                    map?.clear()
                    setTrafficEnabled(false)
                    updateMeasurePanel(true)
                }
            })

        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.flfnkqi_syhbz), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                // Leaves measuring entirely: mode goes back to 0, all three tool buttons are
                // deselected, and the tool row returns.
                measureMode = 0
                requireView().findViewById<AppCompatTextView>(R.id.ahox_jamvp).setSelected(false)
                requireView().findViewById<TextView>(R.id.nytk).setSelected(false)
                requireView().findViewById<TextView>(R.id.mjsg_uejtujc).setSelected(false)
                points.clear()
                map?.clear()
                setTrafficEnabled(false)
                updateMeasurePanel(false)
            }
        })
        ViewClickBinder.bind(requireView().findViewById<AppCompatTextView>(R.id.ahox_jamvp), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                requireActivity().requestPermissions(LOCATION_PERMISSIONS, 3, AreaModeCallback(this@MeasureMapFragment))
            }
        })
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.nytk), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                requireActivity().requestPermissions(LOCATION_PERMISSIONS, 3, DistanceModeCallback(this@MeasureMapFragment))
            }
        })
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.mjsg_uejtujc), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                // Traffic toggles on this button's own selected state. Turning it on also drops
                // any measurement and deselects the area and distance buttons, because map.clear
                // removes their overlays.
                if (requireView().findViewById<TextView>(R.id.mjsg_uejtujc).isSelected) {
                    measureMode = 0
                    requireView().findViewById<AppCompatTextView>(R.id.ahox_jamvp).setSelected(false)
                    requireView().findViewById<TextView>(R.id.nytk).setSelected(false)
                    requireView().findViewById<TextView>(R.id.mjsg_uejtujc).setSelected(false)
                    points.clear()
                    map?.clear()
                    setTrafficEnabled(false)
                    updateMeasurePanel(false)
                } else {
                    measureMode = 3
                    requireView().findViewById<AppCompatTextView>(R.id.ahox_jamvp).setSelected(false)
                    requireView().findViewById<TextView>(R.id.nytk).setSelected(false)
                    requireView().findViewById<TextView>(R.id.mjsg_uejtujc).setSelected(true)
                    points.clear()
                    map?.clear()
                    setTrafficEnabled(true)
                    updateMeasurePanel(false)
                }
            }
        })
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.tczxp), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                requireActivity().requestPermissions(
                    LOCATION_PERMISSIONS,
                    3,
                    LocationToolCallback(this@MeasureMapFragment)
                )
            }
        })

    }

    /**
     * 注册广播监听
     */
    fun registerGpsReceiver() {
        // Called once from initMap; each call creates and registers a new receiver and overwrites
        // the field.
        val mFilter = IntentFilter()
        mFilter.addAction("com.navi.ready")
        // The receiver is kept in a field so onDetachView can unregister it. It listens only for
        // the "com.navi.ready" action.
        gpsReceiver = GpsStateReceiver()
        requireActivity().registerReceiver(gpsReceiver, mFilter)
    }

    @SuppressLint("SetTextI18n")
    fun drawDistanceOverlay(list: ArrayList<LatLng>) {
        val mPolyline = PolylineOptions().width(8).color(Color.argb(0xFF, 0xFF, 0x51, 0x37)).points(list)
        map!!.addOverlay(mPolyline)
        val midPoint = LatLng(
            (list[0].latitude + list[1].latitude) / 2,
            (list[0].longitude + list[1].longitude) / 2
        )
        // The distance is treated as metres. At 1000 or more it is shown in km, truncated: 1500
        // gives "1km", and 999.9 gives "999m".
        val result = DistanceUtil.getDistance(list[0], list[1])
        if (result < 1000) {
            val textOption = TextOptions()
                .text(result.toInt().toString() + "m")
                .fontSize(DimensionUtils.spToPx(20f))
                .fontColor(Color.BLACK)
                .position(midPoint)
            map!!.addOverlay(textOption)
        } else {
            val textOption = TextOptions()
                .text((result / 1000).toInt().toString() + "km")
                .fontSize(DimensionUtils.spToPx(20f))
                .fontColor(Color.BLACK)
                .position(midPoint)
            map!!.addOverlay(textOption)
        }
        // The panel title is set once for both branches; the value and unit follow the same
        // threshold as the map label.
        requireView().findViewById<TextView>(R.id.uris_glyjgsb).setText("测长度")
        if (result < 1000) {
            requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).setText(result.toInt().toString())
            requireView().findViewById<TextView>(R.id.whymm).setText("m")
        } else {
            requireView().findViewById<TextView>(R.id.fpzgspe_mptrt).setText((result / 1000).toInt().toString())
            requireView().findViewById<TextView>(R.id.whymm).setText("km")
        }
    }

    /**
     * Map and receiver cleanup happens in onDetachView; this override only defers to the base
     * class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
