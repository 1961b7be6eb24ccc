/*
 * Click handlers for the measuring map screen. Each is a function object that keeps its
 * MeasureMapFragment and calls one of two private extensions on it. selectMode puts the screen
 * into a measuring mode: it stores measureMode, sets the selected state of three views, empties
 * points and the map's overlays, turns traffic off and opens the panel. GpsStateReceiver restarts
 * the shared LocationHelper.
 */
package com.torterel.ui.measure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.common.device.LocationHelper
import com.cs.mappilot.bdtdh.R

/**
 * 进入测量模式（1 面积，2 距离）：只选中该模式，清空已测的点和覆盖物，关闭路况，显示测量面板
 */
private fun MeasureMapFragment.selectMode(mode: Int) {
    measureMode = mode
    requireView().findViewById<AppCompatTextView>(R.id.ahox_jamvp).isSelected = mode == 1
    requireView().findViewById<TextView>(R.id.nytk).isSelected = mode == 2
    // The traffic toggle is deselected here, and setTrafficEnabled(false) below keeps the map in
    // step with it.
    requireView().findViewById<TextView>(R.id.mjsg_uejtujc).isSelected = false
    points.clear()
    map?.clear()
    setTrafficEnabled(false)
    updateMeasurePanel(true)
}

/**
 * GPS 开启时定位，否则打开定位设置弹窗
 */
private fun MeasureMapFragment.locateOrAsk() {
    if (isGpsEnabled) requestLocation() else showLocationDialog()
}

/** 测量入口：进入测距离 */
class MeasureEntryCallback(private val fragment: MeasureMapFragment) : () -> Unit {
    /**
     * Has the same effect as DistanceModeCallback.
     */
    override fun invoke() = fragment.selectMode(2)
}

class AreaModeCallback(private val fragment: MeasureMapFragment) : () -> Unit {
    override fun invoke() = fragment.selectMode(1)
}

class DistanceModeCallback(private val fragment: MeasureMapFragment) : () -> Unit {
    override fun invoke() = fragment.selectMode(2)
}

/** 我的位置：定位，并把地图移到定位点 */
class LocateCallback(private val fragment: MeasureMapFragment) : () -> Unit {
    override fun invoke() {
        // Set before locating so that the next location result also moves the map;
        // LocationToolCallback leaves the flag as it is.
        fragment.autoLocate = true
        fragment.locateOrAsk()
    }
}

/** 定位工具：更新定位，不移动地图 */
class LocationToolCallback(private val fragment: MeasureMapFragment) : () -> Unit {
    override fun invoke() = fragment.locateOrAsk()
}

/**
 * 定位就绪的广播：重新定位，已注册的观察者收到新的定位
 */
class GpsStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LocationHelper.instance.restartLocation()
    }
}
