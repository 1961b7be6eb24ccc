/*
 * BikeGuideActivity and WalkGuideActivity differ only in the helper singleton handed to the shared
 * base. The base creates a MapView in code, makes it the whole content and passes it to that
 * engine with a null second argument.
 */
package com.navi.guide.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.platform.comapi.wnplatform.option.NaviEngine

/**
 * 步行/骑行导航页：在地图上显示引擎规划好的路线
 */
abstract class GuideActivity(private val engine: NaviEngine) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mapView = MapView(this)
        setContentView(mapView)
        engine.displayRoutePlanResult(mapView, null)
    }
}

class BikeGuideActivity : GuideActivity(BikeNavigateHelper.getInstance())

class WalkGuideActivity : GuideActivity(WalkNavigateHelper.getInstance())
