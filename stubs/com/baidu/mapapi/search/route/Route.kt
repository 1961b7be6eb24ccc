// Stand-in for the map SDK's route search (com.baidu.mapapi.search.route): walking and biking routes
// are planned from the two plan nodes (great-circle distance at a walking or riding speed) and answered
// through the listener on the main thread, as the service would; the same place twice finds no route.
package com.baidu.mapapi.search.route

import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.utils.DistanceUtil

class PlanNode private constructor(val location: LatLng) {
    companion object {
        fun withLocation(location: LatLng) = PlanNode(location)
    }
}

open class RoutePlanOption<T : RoutePlanOption<T>> {
    var from: PlanNode? = null
    var to: PlanNode? = null
    @Suppress("UNCHECKED_CAST")
    fun from(node: PlanNode) = apply { from = node } as T
    @Suppress("UNCHECKED_CAST")
    fun to(node: PlanNode) = apply { to = node } as T
}

class WalkingRoutePlanOption : RoutePlanOption<WalkingRoutePlanOption>()

class BikingRoutePlanOption : RoutePlanOption<BikingRoutePlanOption>() {
    /** 0 for a bicycle, 1 for an e-bike. */
    var ridingType = 0
    fun ridingType(type: Int) = apply { ridingType = type }
}

class WalkingRouteLine(start: LatLng, end: LatLng, distance: Int, duration: Int) : RouteLine<WalkingRouteLine>(start, end, distance, duration)
class BikingRouteLine(start: LatLng, end: LatLng, distance: Int, duration: Int) : RouteLine<BikingRouteLine>(start, end, distance, duration)

class WalkingRouteResult(error: SearchResult.ERRORNO, val routeLines: List<WalkingRouteLine>) : SearchResult(error)
class BikingRouteResult(error: SearchResult.ERRORNO, val routeLines: List<BikingRouteLine>) : SearchResult(error)
class DrivingRouteResult(error: SearchResult.ERRORNO) : SearchResult(error)
class TransitRouteResult(error: SearchResult.ERRORNO) : SearchResult(error)
class MassTransitRouteResult(error: SearchResult.ERRORNO) : SearchResult(error)
class IndoorRouteResult(error: SearchResult.ERRORNO) : SearchResult(error)
class IntegralRouteResult(error: SearchResult.ERRORNO) : SearchResult(error)

interface OnGetRoutePlanResultListener {
    fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?)
    fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?)
    fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?)
    fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?)
    fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?)
    fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?)
    fun onGetIntegralRouteResult(integralRouteResult: IntegralRouteResult?)
}

class RoutePlanSearch private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnGetRoutePlanResultListener? = null

    fun setOnGetRoutePlanResultListener(listener: OnGetRoutePlanResultListener) {
        this.listener = listener
    }

    fun walkingSearch(option: WalkingRoutePlanOption) {
        val (error, line) = plan(option, WALK_SPEED) { s, e, d, t -> WalkingRouteLine(s, e, d, t) }
        handler.post { listener?.onGetWalkingRouteResult(WalkingRouteResult(error, listOfNotNull(line))) }
    }

    fun bikingSearch(option: BikingRoutePlanOption) {
        val speed = if (option.ridingType == 1) EBIKE_SPEED else BIKE_SPEED
        val (error, line) = plan(option, speed) { s, e, d, t -> BikingRouteLine(s, e, d, t) }
        handler.post { listener?.onGetBikingRouteResult(BikingRouteResult(error, listOfNotNull(line))) }
    }

    fun destroy() {
        listener = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun <L> plan(option: RoutePlanOption<*>, speed: Double, line: (LatLng, LatLng, Int, Int) -> L): Pair<SearchResult.ERRORNO, L?> {
        val start = option.from?.location
        val end = option.to?.location
        if (start == null || end == null || start == end) return SearchResult.ERRORNO.RESULT_NOT_FOUND to null
        val distance = DistanceUtil.getDistance(start, end)
        // Distance is the straight line between the two nodes and the duration is that distance
        // over a fixed speed, e.g. 3000 m at WALK_SPEED gives 2500 s; the SDK's search plans along
        // actual roads and paths.
        return SearchResult.ERRORNO.NO_ERROR to line(start, end, distance.toInt(), (distance / speed).toInt())
    }

    companion object {
        /** Metres a second. */
        const val WALK_SPEED = 1.2
        const val BIKE_SPEED = 4.0
        const val EBIKE_SPEED = 6.0

        fun newInstance() = RoutePlanSearch()
    }
}
