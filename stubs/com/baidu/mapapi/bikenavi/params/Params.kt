// Stand-in for the map SDK's bike navigation parameters: the route's two nodes.
package com.baidu.mapapi.bikenavi.params

import com.baidu.mapapi.model.LatLng

class BikeRouteNodeInfo {
    var location: LatLng? = null
        private set

    fun setLocation(location: LatLng) {
        this.location = location
    }
}

class BikeNaviLaunchParam {
    var start: BikeRouteNodeInfo? = null
    var end: BikeRouteNodeInfo? = null
    fun startNodeInfo(node: BikeRouteNodeInfo) = apply { start = node }
    fun endNodeInfo(node: BikeRouteNodeInfo) = apply { end = node }
    /** 0 for a bicycle, 1 for an e-bike. */
    var vehicle = 0
    fun vehicle(vehicle: Int) = apply { this.vehicle = vehicle }
}
