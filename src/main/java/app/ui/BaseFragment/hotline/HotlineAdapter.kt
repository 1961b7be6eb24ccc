package app.ui.BaseFragment.hotline

import android.view.View
import app.ui.BaseFragment.base.BaseListAdapter

/**
 * name 名称，number 显示的号码，phone 拨打的号码
 */
class HotlineItem(val name: String, val number: String, val phone: String)

class HotlineAdapter : BaseListAdapter<HotlineItem>({ it.name to it.number }) {
    /** 设置点击事件 */
    fun ビりりり퉁ビ베(listener: (BaseListAdapter<HotlineItem>, View, Int) -> Unit) = setOnItemClick(listener)

    /** 设置列表 */
    fun ナりナ베션(list: List<HotlineItem>) = setItems(list)
}
