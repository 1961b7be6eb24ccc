// Stand-in for the walk and bike navigation engine (com.baidu.platform.comapi.wnplatform): its options,
// route nodes and launch parameters, and the engine state and planned route that WalkNavigateHelper and BikeNavigateHelper share. Plans
// run on the main thread; the route is drawn as a polyline on the map it is displayed on.
package com.baidu.platform.comapi.wnplatform.option

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng

class EngineOptions(val language: MapLanguage) {
    class Builder {
        private var language = MapLanguage.CHINESE
        fun setLanguageType(language: MapLanguage) = apply { this.language = language }
        fun build() = EngineOptions(language)
    }
}

/** A route node of walk or bike navigation. */
open class RouteNodeInfo {
    var location: LatLng? = null
        private set

    fun setLocation(location: LatLng) {
        this.location = location
    }
}

/** Walk or bike navigation's launch parameters: the route's two nodes. */
open class NaviLaunchParam<T : NaviLaunchParam<T>> {
    var start: RouteNodeInfo? = null
    var end: RouteNodeInfo? = null
    @Suppress("UNCHECKED_CAST")
    fun startNodeInfo(node: RouteNodeInfo) = apply { start = node } as T
    @Suppress("UNCHECKED_CAST")
    fun endNodeInfo(node: RouteNodeInfo) = apply { end = node } as T
}

open class NaviEngine {
    private val handler = Handler(Looper.getMainLooper())
    var isInitEngine = false
        private set
    /** The last planned route's start and end. */
    var route: List<LatLng>? = null
        private set

    protected fun init(onSuccess: () -> Unit) {
        isInitEngine = true
        handler.post(onSuccess)
    }

    fun unInitNaviEngine() {
        isInitEngine = false
        route = null
    }

    /** Plans from [start] to [end]; fails when the engine is not running, a node is missing or both are one place. */
    protected fun plan(start: LatLng?, end: LatLng?, onSuccess: () -> Unit, onFail: () -> Unit) {
        handler.post {
            if (!isInitEngine || start == null || end == null || start == end) {
                onFail()
            } else {
                // The route holds only the two nodes, so the line drawn is straight rather than
                // the SDK's path along streets.
                route = listOf(start, end)
                onSuccess()
            }
        }
    }

    /**
     * The options argument is ignored.
     */
    fun displayRoutePlanResult(mapView: MapView?, options: Any?) {
        val points = route ?: return
        mapView?.map?.addOverlay(PolylineOptions().width(10).color(Color.rgb(0x2F, 0x7B, 0xFF)).points(points))
    }
}
