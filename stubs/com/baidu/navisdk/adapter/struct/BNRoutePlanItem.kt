// Stand-in for the navigation SDK's planned route summary: label, time in seconds, length in metres.
package com.baidu.navisdk.adapter.struct

class BNRoutePlanItem(val pusLabelName: String, val passTime: Long, val length: Double)
