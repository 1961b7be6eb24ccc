/*
 * Subclasses give the layout, a width fraction and optional enter and exit animators. onCreate
 * sets the content and window width before setupViews runs, so views can already be found there.
 * show starts the enter animation after the window appears. dismiss waits for the exit animation
 * to end before the dialog really closes.
 */
package ui.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

/**
 * 弹窗基类：设置布局和宽度比例，显示和关闭时播放子类给出的动画
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    /** 创建弹窗时传入的上下文 */
    val dialogContext: Context = context

    abstract fun setupViews()

    abstract fun getWidthRatio(): Float

    abstract fun getEnterAnimator(): AnimatorSet?

    abstract fun getExitAnimator(): AnimatorSet?

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The width is a fraction of the screen width in pixels: 0.8 on a 1080-pixel screen gives
        // 864. The height follows the content.
        val width = (context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        setupViews()
    }

    override fun show() {
        super.show()
        getEnterAnimator()?.start()
    }

    override fun dismiss() {
        // Without an exit animator the dialog closes at once; otherwise super.dismiss runs from
        // the animator's end listener.
        val exit = getExitAnimator() ?: return super.dismiss()
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@BaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
