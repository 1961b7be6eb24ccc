// Stand-in for the map SDK's bike route plan error.
package com.baidu.mapapi.bikenavi.model

class BikeRoutePlanError
