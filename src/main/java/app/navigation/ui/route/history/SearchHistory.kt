package app.navigation.ui.route.history

import app.common.device.AppSettings
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 选过的地点，最近的在前，保存在 AppSettings 中
 */
object SearchHistory {
    private const val KEY = "search_history"

    fun historyList(): ArrayList<SuggestionInfo> {
        val json = AppSettings.preferences().getString(KEY) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<SuggestionInfo>>() {}.type)
    }

    fun add(info: SuggestionInfo) {
        val list = historyList()
        list.removeAll { it.name == info.name && it.address == info.address }
        list.add(0, info)
        AppSettings.preferences().putString(KEY, Gson().toJson(list))
    }
}
