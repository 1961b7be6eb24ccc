// Stand-in for the map SDK's bike navigation (com.baidu.mapapi.bikenavi): see NaviEngine.
package com.baidu.mapapi.bikenavi

import android.app.Activity
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.platform.comapi.wnplatform.option.EngineOptions
import com.baidu.platform.comapi.wnplatform.option.NaviEngine

class BikeNavigateHelper private constructor() : NaviEngine() {

    fun initNaviEngine(activity: Activity, options: EngineOptions, listener: IBEngineInitListener) = init { listener.engineInitSuccess() }

    fun routePlanWithRouteNode(param: BikeNaviLaunchParam, listener: IBRoutePlanListener) {
        listener.onRoutePlanStart()
        plan(param.start?.location, param.end?.location, { listener.onRoutePlanSuccess() }, { listener.onRoutePlanFail(BikeRoutePlanError()) })
    }

    companion object {
        private val instance = BikeNavigateHelper()

        fun getInstance() = instance
    }
}
