// Stand-in for the navigation SDK (com.baidu.navisdk.adapter): the managers the app calls. The route
// plan manager plans up to three drive routes computed from the two nodes and reports to the handler
// (1000 started, 1002 done, 1003 failed); the route-result manager records the selected route. Turn
// by turn guidance, traffic tips and the cruiser are not rebuilt.
package com.baidu.navisdk.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem

class BNRoutePlanNode(val latitude: Double, val longitude: Double, val name: String, val description: String) {
    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var name = ""
        private var description = ""
        fun latitude(latitude: Double) = apply { this.latitude = latitude }
        fun longitude(longitude: Double) = apply { this.longitude = longitude }
        fun name(name: String) = apply { this.name = name }
        fun description(description: String) = apply { this.description = description }
        fun build() = BNRoutePlanNode(latitude, longitude, name, description)
    }
}

class RoutePlanInfo(val routeTabInfos: ArrayList<BNRoutePlanItem>)

fun interface IRouteClickedListener {
    fun routeClicked(index: Int)
}

object BaiduNaviManagerFactory {
    class BaiduNaviManager {
        var isInited = false
            private set

        /**
         * Marks the manager ready at once, with no loading step and no way to fail, unlike the
         * SDK's init.
         */
        fun init(context: Context) {
            isInited = true
        }
    }

    class RoutePlanManager {
        var routePlanInfo: RoutePlanInfo? = null
            private set

        /** Each route: label, length as a share of the great-circle distance, and speed in m/s. */
        private val kinds = listOf(Triple("推荐", 1.25, 11.0), Triple("时间少", 1.4, 14.0), Triple("距离短", 1.15, 8.0))

        fun routePlan(nodes: List<BNRoutePlanNode>, type: Int, extras: Bundle?, handler: Handler) {
            handler.sendEmptyMessage(1000)
            val start = nodes.firstOrNull()
            val end = nodes.lastOrNull()
            val distance = if (start == null || end == null) 0.0
            else DistanceUtil.getDistance(LatLng(start.latitude, start.longitude), LatLng(end.latitude, end.longitude))
            if (distance == 0.0) {
                routePlanInfo = null
                handler.sendEmptyMessage(1003)
                return
            }
            routePlanInfo = RoutePlanInfo(kinds.mapTo(ArrayList()) { (label, factor, speed) ->
                BNRoutePlanItem(label, (distance * factor / speed).toLong(), distance * factor)
            })
            handler.sendEmptyMessage(1002)
        }
    }

    class RouteResultManager {
        var selectedRoute = 0
            private set
        private var clickedListener: IRouteClickedListener? = null

        fun onCreate(activity: Activity) {
            selectedRoute = 0
        }

        fun onResume() {}
        fun onPause() {}
        fun onDestroy() {
            clickedListener = null
        }

        /**
         * The listener is stored but never called, because this stub draws no routes the user
         * could tap; the SDK calls it when a route is tapped.
         */
        fun setRouteClickedListener(listener: IRouteClickedListener) {
            clickedListener = listener
        }

        fun selectRoute(index: Int) {
            selectedRoute = index
        }

        fun fullView() {}
        fun showTruckLimitIcon(show: Boolean) {}

        /** Traffic tips come from the SDK's servers: none here. */
        fun addYellowTipsToContainer(container: FrameLayout) {}

        /**
         * Does nothing here, where the SDK starts turn by turn guidance on the selected route.
         */
        fun startNavi() {}
    }

    class RouteResultSettingManager {
        fun setRouteMargin(left: Int, top: Int, right: Int, bottom: Int) {}
    }

    class RouteGuideManager {
        var selectedRoute = 0
            private set

        fun selectRoute(index: Int) {
            selectedRoute = index
        }
    }

    class CruiserManager {
        /**
         * Always false, since nothing in this stub starts cruising.
         */
        val isCruiserStarted = false
        fun stopCruise() {}
    }

    private val baiduNaviManager = BaiduNaviManager()
    private val routePlanManager = RoutePlanManager()
    private val routeResultManager = RouteResultManager()
    private val routeResultSettingManager = RouteResultSettingManager()
    private val routeGuideManager = RouteGuideManager()
    private val cruiserManager = CruiserManager()

    fun getBaiduNaviManager() = baiduNaviManager
    fun getRoutePlanManager() = routePlanManager
    fun getRouteResultManager() = routeResultManager
    fun getRouteResultSettingManager() = routeResultSettingManager
    fun getRouteGuideManager() = routeGuideManager
    fun getCruiserManager() = cruiserManager
}
