// Stand-in for the map SDK's search results (com.baidu.mapapi.search.core).
package com.baidu.mapapi.search.core

import com.baidu.mapapi.model.LatLng

open class SearchResult(val error: ERRORNO) {
    enum class ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR, NETWORK_ERROR }
}

/** A planned route: its end points, distance in metres and duration in seconds. */
open class RouteLine<T>(val start: LatLng, val end: LatLng, val distance: Int, val duration: Int)
