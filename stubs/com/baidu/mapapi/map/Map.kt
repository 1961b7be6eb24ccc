// Stand-in for the map SDK's map (com.baidu.mapapi.map): MapView is a plain View (no tiles are drawn)
// holding a BaiduMap that keeps the overlays, location data, map status and traffic settings; a tap
// becomes a LatLng from the current centre and zoom and goes to the OnMapClickListener.
package com.baidu.mapapi.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.baidu.mapapi.model.LatLng
import kotlin.math.cos
import kotlin.math.pow

enum class MapLanguage { CHINESE, ENGLISH }

class MapPoi(val name: String, val position: LatLng)

class BitmapDescriptor(val resourceId: Int)

object BitmapDescriptorFactory {
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

class Stroke(val width: Int, val color: Int)

class MapStatus(val target: LatLng, val zoom: Float) {
    class Builder {
        private var target = LatLng(39.915, 116.404)
        private var zoom = 12f
        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun build() = MapStatus(target, zoom)
    }
}

class MapStatusUpdate(val status: MapStatus)

object MapStatusUpdateFactory {
    fun newMapStatus(status: MapStatus) = MapStatusUpdate(status)
}

class MyLocationData(val latitude: Double, val longitude: Double, val accuracy: Float) {
    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var accuracy = 0f
        fun latitude(latitude: Double) = apply { this.latitude = latitude }
        fun longitude(longitude: Double) = apply { this.longitude = longitude }
        fun accuracy(accuracy: Float) = apply { this.accuracy = accuracy }
        fun build() = MyLocationData(latitude, longitude, accuracy)
    }
}

abstract class OverlayOptions {
    internal open fun toOverlay() = Overlay(this)
}

open class Overlay(val options: OverlayOptions)

class Marker(options: MarkerOptions) : Overlay(options) {
    var isDraggable = options.isDraggable
}

class MarkerOptions : OverlayOptions() {
    var position: LatLng? = null
    var icon: BitmapDescriptor? = null
    var zIndex = 0
    var isDraggable = false
    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }
    fun zIndex(zIndex: Int) = apply { this.zIndex = zIndex }
    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }
    override fun toOverlay() = Marker(this)
}

class PolygonOptions : OverlayOptions() {
    var points: List<LatLng> = emptyList()
    var stroke: Stroke? = null
    var fillColor = 0
    fun points(points: List<LatLng>) = apply { this.points = points.toList() }
    fun stroke(stroke: Stroke) = apply { this.stroke = stroke }
    fun fillColor(color: Int) = apply { fillColor = color }
}

class PolylineOptions : OverlayOptions() {
    var points: List<LatLng> = emptyList()
    var width = 0
    var color = 0
    fun points(points: List<LatLng>) = apply { this.points = points.toList() }
    fun width(width: Int) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
}

class TextOptions : OverlayOptions() {
    var content = ""
    var size = 0
    var color = 0
    var position: LatLng? = null
    fun text(text: String) = apply { content = text }
    fun fontSize(size: Int) = apply { this.size = size }
    fun fontColor(color: Int) = apply { this.color = color }
    fun position(position: LatLng) = apply { this.position = position }
}

class BaiduMap {
    interface OnMapClickListener {
        fun onMapClick(point: LatLng)
        fun onMapPoiClick(mapPoi: MapPoi)
    }

    val overlays = ArrayList<Overlay>()
    var mapStatus = MapStatus.Builder().build()
        private set
    var locationData: MyLocationData? = null
        private set
    var isMyLocationEnabled = false
        private set
    var isTrafficEnabled = false
        private set
    var isCustomTrafficColorEnabled = false
        private set
    var trafficColors = IntArray(0)
        private set
    internal var clickListener: OnMapClickListener? = null

    fun addOverlay(options: OverlayOptions): Overlay = options.toOverlay().also { overlays.add(it) }

    fun clear() = overlays.clear()

    fun setMyLocationEnabled(enabled: Boolean) {
        isMyLocationEnabled = enabled
    }

    fun setMyLocationData(data: MyLocationData?) {
        locationData = data
    }

    fun animateMapStatus(update: MapStatusUpdate) {
        // The new status takes effect at once, with no animation, where the SDK's call moves the
        // map there over a short animation.
        mapStatus = update.status
    }

    fun setTrafficEnabled(enabled: Boolean) {
        isTrafficEnabled = enabled
    }

    fun setCustomTrafficColorEnable(enabled: Boolean) {
        isCustomTrafficColorEnabled = enabled
    }

    fun setCustomTrafficColor(severeCongestion: Int, congestion: Int, slow: Int, smooth: Int) {
        trafficColors = intArrayOf(severeCongestion, congestion, slow, smooth)
    }

    fun setOnMapClickListener(listener: OnMapClickListener) {
        clickListener = listener
    }
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val map = BaiduMap()
    var isResumed = false
        private set
    var zoomControlsShown = true
        private set

    fun showZoomControls(show: Boolean) {
        zoomControlsShown = show
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun onDestroy() {
        map.clear()
    }

    /** A tap at (x, y) is the point that far from the centre, at 256 px a tile and the current zoom. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch that ends in ACTION_UP counts as a tap, even after a drag; the SDK's map also
        // pans and zooms by gesture, which never happens here, and onMapPoiClick is never called.
        if (event.action == MotionEvent.ACTION_UP) {
            val status = map.mapStatus
            val degreesPerPixel = 360.0 / (256 * 2.0.pow(status.zoom.toDouble()))
            val longitude = status.target.longitude + (event.x - width / 2f) * degreesPerPixel
            val latitude = status.target.latitude - (event.y - height / 2f) * degreesPerPixel * cos(Math.toRadians(status.target.latitude))
            map.clickListener?.onMapClick(LatLng(latitude, longitude))
        }
        return true
    }
}
