// Stand-in for the map SDK's geometry helpers (com.baidu.mapapi.utils): great-circle distance and
// polygon area on a sphere of the earth's mean radius.
package com.baidu.mapapi.utils

import com.baidu.mapapi.model.LatLng
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS = 6371008.8

object DistanceUtil {
    /** Great-circle (haversine) distance in metres. */
    fun getDistance(a: LatLng, b: LatLng): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(h))
    }
}

object AreaUtil {
    /** Area in square metres of the polygon through [points] (closed implicitly), on the sphere. */
    fun calculateArea(points: List<LatLng>): Double {
        if (points.size < 3) return 0.0
        var sum = 0.0
        for (i in points.indices) {
            val p1 = points[i]
            val p2 = points[(i + 1) % points.size]
            sum += Math.toRadians(p2.longitude - p1.longitude) *
                (2 + sin(Math.toRadians(p1.latitude)) + sin(Math.toRadians(p2.latitude)))
        }
        return abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2)
    }
}
