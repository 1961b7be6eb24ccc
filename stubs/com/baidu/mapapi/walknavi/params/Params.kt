// Stand-in for the map SDK's walk navigation parameters (see NaviLaunchParam).
package com.baidu.mapapi.walknavi.params

import com.baidu.platform.comapi.wnplatform.option.NaviLaunchParam
import com.baidu.platform.comapi.wnplatform.option.RouteNodeInfo

class WalkRouteNodeInfo : RouteNodeInfo()

class WalkNaviLaunchParam : NaviLaunchParam<WalkNaviLaunchParam>() {
    var extraNaviMode = 0
    fun extraNaviMode(mode: Int) = apply { extraNaviMode = mode }
}
