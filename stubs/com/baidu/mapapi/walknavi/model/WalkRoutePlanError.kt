// Stand-in for the map SDK's walk route plan error.
package com.baidu.mapapi.walknavi.model

class WalkRoutePlanError
