// Stand-in for the map SDK's place suggestions (com.baidu.mapapi.search.sug): answers from a small
// list of places that ships here, matching the keyword in the given city, through the listener on
// the main thread as the service would.
package com.baidu.mapapi.search.sug

import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.model.LatLng

class SuggestionSearchOption {
    var keyword = ""
    var city = ""
    fun keyword(keyword: String) = apply { this.keyword = keyword }
    fun city(city: String) = apply { this.city = city }
}

class SuggestionResult(private val suggestions: MutableList<SuggestionInfo>?) {
    fun getAllSuggestions(): MutableList<SuggestionInfo>? = suggestions

    data class SuggestionInfo(val name: String, val address: String, val city: String, val pt: LatLng?)
}

fun interface OnGetSuggestionResultListener {
    fun onGetSuggestionResult(res: SuggestionResult?)
}

class SuggestionSearch private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnGetSuggestionResultListener? = null

    fun setOnGetSuggestionResultListener(listener: OnGetSuggestionResultListener) {
        this.listener = listener
    }

    fun requestSuggestion(option: SuggestionSearchOption) {
        val city = option.city.removeSuffix("市")
        // Matches only the fixed list below, so a keyword the real service would answer from its
        // servers usually finds nothing here.
        val found = PLACES.filter { it.city.startsWith(city) && it.name.contains(option.keyword) }
        handler.post { listener?.onGetSuggestionResult(SuggestionResult(if (found.isEmpty()) null else found.toMutableList())) }
    }

    fun destroy() {
        listener = null
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        fun newInstance() = SuggestionSearch()

        private val PLACES = listOf(
            SuggestionResult.SuggestionInfo("天安门广场", "北京市东城区东长安街", "北京市", LatLng(39.9031, 116.3976)),
            SuggestionResult.SuggestionInfo("天坛公园", "北京市东城区天坛东里甲1号", "北京市", LatLng(39.8822, 116.4066)),
            SuggestionResult.SuggestionInfo("北京南站", "北京市丰台区永外大街车站路12号", "北京市", LatLng(39.8652, 116.3786)),
            SuggestionResult.SuggestionInfo("首都国际机场", "北京市顺义区首都机场路", "北京市", LatLng(40.0799, 116.6031)),
            SuggestionResult.SuggestionInfo("北京站", "", "北京市", LatLng(39.9029, 116.4270)),
            SuggestionResult.SuggestionInfo("天通苑", "北京市昌平区天通苑", "北京市", null),
            SuggestionResult.SuggestionInfo("外滩", "上海市黄浦区中山东一路", "上海市", LatLng(31.2400, 121.4900)),
            SuggestionResult.SuggestionInfo("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", LatLng(31.1942, 121.3205)),
            SuggestionResult.SuggestionInfo("广州塔", "广州市海珠区阅江西路222号", "广州市", LatLng(23.1066, 113.3245))
        )
    }
}
