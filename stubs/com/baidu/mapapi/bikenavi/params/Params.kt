// Stand-in for the map SDK's bike navigation parameters (see NaviLaunchParam).
package com.baidu.mapapi.bikenavi.params

import com.baidu.platform.comapi.wnplatform.option.NaviLaunchParam
import com.baidu.platform.comapi.wnplatform.option.RouteNodeInfo

class BikeRouteNodeInfo : RouteNodeInfo()

class BikeNaviLaunchParam : NaviLaunchParam<BikeNaviLaunchParam>() {
    /** 0 for a bicycle, 1 for an e-bike. */
    var vehicle = 0
    fun vehicle(vehicle: Int) = apply { this.vehicle = vehicle }
}
