// Stand-in for the map SDK's walk navigation parameters: the route's two nodes.
package com.baidu.mapapi.walknavi.params

import com.baidu.mapapi.model.LatLng

class WalkRouteNodeInfo {
    var location: LatLng? = null
        private set

    fun setLocation(location: LatLng) {
        this.location = location
    }
}

class WalkNaviLaunchParam {
    var start: WalkRouteNodeInfo? = null
    var end: WalkRouteNodeInfo? = null
    fun startNodeInfo(node: WalkRouteNodeInfo) = apply { start = node }
    fun endNodeInfo(node: WalkRouteNodeInfo) = apply { end = node }
    var extraNaviMode = 0
    fun extraNaviMode(mode: Int) = apply { extraNaviMode = mode }
}
