package app.widget.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * 确认弹窗：确定时回调 OnConfirmListener，取消只关闭
 */
open class ConfirmDialog(context: Context, title: String, message: String, listener: OnConfirmListener) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定") { _, _ -> listener.onConfirm() }
        .create()

    fun show() = dialog.show()
}
