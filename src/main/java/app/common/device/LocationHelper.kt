/*
 * Wraps an AMap location client in a lazily created singleton that asks for one high-accuracy fix
 * with an address and passes the result to java.util.Observer instances through one shared
 * LocationInfo. The constructor runs initLocation to build and configure the client, and
 * restartLocation stops and starts the client to ask for a new fix. Each listener callback writes
 * the outcome into locationInfo, then marks the object changed, notifies observers and stops the
 * client. A main-looper handler can also set the state and notify the same observers.
 */
package app.common.device

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF
import com.bjaedhjas.akenmgr.LocationInfo

import java.util.Observable
import java.util.Observer

import kotlin.LazyThreadSafetyMode

class LocationHelper : Observable() {

    lateinit var client: AMapLocationClient
    lateinit var locationOption: AMapLocationClientOption

    /**
     * One mutable result object is shared by all observers, and each update overwrites it in
     * place. A failure changes only state, so coordinates, city and code from an earlier success
     * stay set.
     */
    val locationInfo = LocationInfo()


    companion object {
        // The synchronized lazy init means the first access builds the helper, so the client is
        // created and configured once per process.
        val instance: LocationHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = {
            LocationHelper()
        })

        // The handler runs on the main looper. A message with what 1 sets state 0 and what 2 sets
        // state 1, and each then calls setChanged and notifyObservers on the singleton. Any other
        // what is consumed with no effect, because the lambda returns true.
        private val handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                1 -> {
                    instance.locationInfo.state = 0
                    instance.setChanged()
                    instance.notifyObservers()
                }
                2 -> {
                    instance.locationInfo.state = 1
                    instance.setChanged()
                    instance.notifyObservers()
                }
            }
            true
        }
    }

    private val locationListener = AMapLocationListener { amapLocation -> onLocationChanged(amapLocation) }

    init {
        initLocation()
    }

    /**
     * A null location changes nothing but still stops the client. A nonzero errorCode, or
     * errorCode 0 with an empty adCode, sets state 0. Otherwise state becomes 1 and the fields are
     * filled. setChanged must come before each notifyObservers, because Observable skips notifying
     * when the changed flag is not set.
     */
    private fun onLocationChanged(amapLocation: AMapLocation?) {
        if (null != amapLocation) {
            if (amapLocation.errorCode == 0) {
                Log.e("LocationUtils", "province:" + amapLocation.latitude + "=city:" + amapLocation.longitude + "=district" + amapLocation.address)
                if (TextUtils.isEmpty(amapLocation.adCode)) {
                    locationInfo.state = 0
                    setChanged()
                    notifyObservers()
                } else {

                    // A city containing either literal gets a fixed code in place of adCode: the
                    // first literal stores 810000, the second 820000, and any other city stores
                    // its adCode.
                    if (amapLocation.city.contains("香港")){
                        locationInfo.state = 1
                        locationInfo.code = "810000"
                    } else if (amapLocation.city.contains("澳门")) {
                        locationInfo.state = 1
                        locationInfo.code = "820000"
                    } else {
                        locationInfo.state = 1
                        locationInfo.code = amapLocation.adCode
                    }
                    locationInfo.latitude = amapLocation.latitude
                    locationInfo.longitude = amapLocation.longitude
                    locationInfo.city = amapLocation.city
                    locationInfo.addrStr = amapLocation.address
                    locationInfo.radius = amapLocation.accuracy
                    setChanged()
                    notifyObservers()
                }
            } else {
                Log.e("LocationUtils", "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo)
                locationInfo.state = 0
                setChanged()
                notifyObservers()
            }
        }
        // The client is stopped after every callback, errors included, so any further fix needs
        // restartLocation.
        if (null != client) {
            client.stopLocation()
        }

    }

    fun registerObserver(observer: Observer) {
        this.addObserver(observer)
    }

    /**
     * Stopping first lets a client that is already running begin a fresh request with the options
     * set in initLocation.
     */
    fun restartLocation() {
        if (null != client) {
            client.stopLocation()
            client.startLocation()
        }
    }

    /**
     * Replaces both client and locationOption. isOnceLocation with isOnceLocationLatest asks for a
     * single fix, isNeedAddress gives onLocationChanged the city, address and adCode, and the HTTP
     * timeout is 10000 ms.
     */
    fun initLocation() {
        client = AMapLocationClient(KFJSKEFRGDGF.appContext())
        client.setLocationListener(locationListener)
        locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationOption.isOnceLocation = true
        locationOption.isOnceLocationLatest = true
        locationOption.isNeedAddress = true
        locationOption.httpTimeOut = 10000
        client.setLocationOption(locationOption)

    }
}
