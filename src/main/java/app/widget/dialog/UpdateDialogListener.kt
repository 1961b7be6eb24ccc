package app.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

/**
 * 更新弹窗的内容；mustUpdate 时弹窗无法关闭
 */
class UpdateDialogListener(
    private val activity: Activity,
    private val version: String,
    private val body: String,
    private val url: String,
    private val mustUpdate: Boolean
) {
    fun createDialog(): AlertDialog {
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 $version")
            .setMessage(body)
            .setCancelable(!mustUpdate)
            .setPositiveButton("立即更新", null)
        if (!mustUpdate) builder.setNegativeButton("以后再说", null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            // 更新按钮只打开下载地址，不关闭弹窗
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        return dialog
    }
}
