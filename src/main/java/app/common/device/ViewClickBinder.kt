/*
 * Forwards a view's clicks to a ClickListener and replaces the view's previous listener.
 */
package app.common.device

import android.view.View

/**
 * 绑定点击事件
 */
object ViewClickBinder {
    interface ClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: ClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
