// Stand-in for the map SDK's walk navigation (com.baidu.mapapi.walknavi): see NaviEngine.
package com.baidu.mapapi.walknavi

import android.app.Activity
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam
import com.baidu.platform.comapi.wnplatform.option.EngineOptions
import com.baidu.platform.comapi.wnplatform.option.NaviEngine

class WalkNavigateHelper private constructor() : NaviEngine() {

    /**
     * Ignores the activity and options and always reports success, unlike the SDK, whose engine
     * init can fail.
     */
    fun initNaviEngine(activity: Activity, options: EngineOptions, listener: IWEngineInitListener) = init { listener.engineInitSuccess() }

    fun routePlanWithRouteNode(param: WalkNaviLaunchParam, listener: IWRoutePlanListener) {
        listener.onRoutePlanStart()
        plan(param.start?.location, param.end?.location, { listener.onRoutePlanSuccess() }, { listener.onRoutePlanFail(WalkRoutePlanError()) })
    }

    companion object {
        private val instance = WalkNavigateHelper()

        fun getInstance() = instance
    }
}
