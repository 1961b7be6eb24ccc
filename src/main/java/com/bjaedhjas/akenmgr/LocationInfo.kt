package com.bjaedhjas.akenmgr

/**
 * 定位结果：state 为 1 时是可用的定位，code 为行政区划代码
 */
class LocationInfo {
    var state = 0
    var code: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var city: String? = null
    var addrStr: String? = null
    var radius: Float? = null
}
