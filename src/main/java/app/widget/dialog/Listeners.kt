package app.widget.dialog

import android.content.Context

object Listeners {
    interface OnRevokeListener {
        fun onRevoke()
    }
}

/**
 * 撤销协议弹窗
 */
class RevokeDialog(context: Context, listener: Listeners.OnRevokeListener) : ConfirmDialog(
    context, "撤销协议", "撤销后将无法继续使用本应用的服务，确定撤销吗？",
    object : OnConfirmListener {
        override fun onConfirm() = listener.onRevoke()
    }
)
