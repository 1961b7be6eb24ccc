package app.widget.dialog

import android.app.Activity
import android.app.AlertDialog

/**
 * 权限被拒绝后的提示弹窗：去设置或取消
 */
class ActionDialog(activity: Activity, type: Int) {

    interface Listener {
        fun confirm()
        fun cancel()
    }

    private var listener: Listener? = null

    private val dialog = AlertDialog.Builder(activity)
        .setTitle("权限被拒绝")
        .setMessage(if (type == 3) "定位权限已被拒绝，请到设置中开启" else "权限已被拒绝，请到设置中开启")
        .setNegativeButton("取消") { _, _ -> listener?.cancel() }
        .setPositiveButton("去设置") { _, _ -> listener?.confirm() }
        .create()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show() = dialog.show()
}
