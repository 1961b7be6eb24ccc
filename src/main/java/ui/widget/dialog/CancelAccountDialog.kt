/*
 * Confirmation dialog for cancelling an account. setupViews fills the layout named by getLayoutId,
 * picks its texts by mode and wires two buttons. Mode 1 replaces the title and confirm-button
 * labels and shows a deletion warning. Any other mode only sets a different warning and keeps the
 * layout's own labels. The confirm button calls the optional listener before dismissing, so
 * callers must set listener before the user taps.
 */
package ui.widget.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import app.permission.bindView
import app.permission.click
import com.cs.mappilot.bdtdh.R

//注销帐号
class CancelAccountDialog(
    context: Context,
    private val mode: Int
) : BaseDialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Null unless the caller sets it, in which case confirming only closes the dialog.
     */
    var listener: OnConfirmListener? = null

    override fun setupViews() {
        // The unchecked cast throws ClassCastException unless the dialog was built with an
        // Activity context.
        val activity = dialogContext as Activity
        val frameLayout = findViewById<FrameLayout>(R.id.sntv_rwkhya)
        activity.bindView(frameLayout, 1)

        when (mode){
            1 ->{
                findViewById<TextView>(R.id.losa).text = "确认注销"
                findViewById<TextView>(R.id.qdfgbc).text = "确认"
                // Html.fromHtml renders the font tag, so only the middle clause shows in red.
                findViewById<TextView>(R.id.ioltn_vniixto).text = Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
            }
            else ->{
                findViewById<TextView>(R.id.ioltn_vniixto).text = Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
            }
        }


        findViewById<TextView>(R.id.qdfgbc).click {
            listener?.onConfirm()
            dismiss()
        }

        findViewById<TextView>(R.id.opxhhp_dght).click {
            dismiss()
        }
    }

    override fun getWidthRatio(): Float {
        return 0.8f
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cancel_account
    }
}
