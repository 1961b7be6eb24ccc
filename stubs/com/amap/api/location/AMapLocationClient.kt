// Stand-in for AMap's location client (com.amap.api.location): the real one needs privacy-consent
// calls and AMap's location servers. This one reads the device's last known location from Android's
// LocationManager and looks the city, address and adCode up in a small table of its own.
package com.amap.api.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocation(val errorCode: Int, val errorInfo: String) {
    var latitude = 0.0
    var longitude = 0.0
    var accuracy = 0f
    var city = ""
    var address = ""
    var adCode = ""
}

class AMapLocationClientOption {
    enum class AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    var locationMode = AMapLocationMode.Hight_Accuracy
    var isOnceLocation = false
    var isOnceLocationLatest = false
    var isNeedAddress = true
    var httpTimeOut = 30000L
}

class AMapLocationClient(context: Context) {
    private val context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    /**
     * Of the option, only isNeedAddress is ever read here; AMap's client also applies the location
     * mode, the once flags and the HTTP timeout.
     */
    private var option = AMapLocationClientOption()

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    /** Delivers one location to the listener, on the main thread as the SDK does. */
    fun startLocation() {
        // Posts a single fix for each call, even with isOnceLocation false, whereas AMap's client
        // then keeps reporting at an interval until stopLocation.
        handler.post { listener?.onLocationChanged(locate()) }
    }

    fun stopLocation() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun locate(): AMapLocation {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return AMapLocation(12, "缺少定位权限")
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: return AMapLocation(4, "定位失败，暂无位置信息")
        val location = AMapLocation(0, "success")
        location.latitude = fix.latitude
        location.longitude = fix.longitude
        location.accuracy = fix.accuracy
        if (option.isNeedAddress) {
            // The nearest place within 60 km names the fix; farther away the address stays empty.
            PLACES.map { it to metres(fix, it) }.minByOrNull { it.second }?.takeIf { it.second < 60_000 }?.first?.let { place ->
                location.city = place.city
                location.address = place.address
                location.adCode = place.adCode
            }
        }
        return location
    }

    private fun metres(fix: Location, place: Place): Float {
        val result = FloatArray(1)
        Location.distanceBetween(fix.latitude, fix.longitude, place.latitude, place.longitude, result)
        return result[0]
    }

    private class Place(val city: String, val address: String, val adCode: String, val latitude: Double, val longitude: Double)

    private companion object {
        val PLACES = listOf(
            Place("北京市", "北京市东城区东长安街", "110101", 39.9087, 116.3975),
            Place("上海市", "上海市黄浦区人民大道", "310101", 31.2304, 121.4737),
            Place("广州市", "广州市越秀区府前路", "440104", 23.1291, 113.2644),
            Place("深圳市", "深圳市福田区福中三路", "440304", 22.5431, 114.0579),
            Place("香港特别行政区", "香港特别行政区中西区皇后大道中", "810001", 22.2819, 114.1582),
            Place("澳门特别行政区", "澳门特别行政区花地玛堂区", "820001", 22.2066, 113.5485)
        )
    }
}
