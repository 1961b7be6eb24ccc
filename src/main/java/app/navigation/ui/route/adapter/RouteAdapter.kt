package app.navigation.ui.route.adapter

import android.view.View
import app.ui.BaseFragment.base.BaseListAdapter
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo

/**
 * 地点列表（搜索记录和搜索建议）：名称和地址
 */
class RouteAdapter : BaseListAdapter<SuggestionInfo>({ it.name to it.address }) {
    /** 设置点击事件 */
    fun 퉁퉁ナ퉁ビビナ(listener: (BaseListAdapter<SuggestionInfo>, View, Int) -> Unit) = setOnItemClick(listener)

    /** 设置列表 */
    fun ナビりりナ퉁りりり퉁(list: List<SuggestionInfo>) = setItems(list)

    /** 设置空布局 */
    fun 션베퉁션(layoutId: Int) = setEmptyLayout(layoutId)
}
