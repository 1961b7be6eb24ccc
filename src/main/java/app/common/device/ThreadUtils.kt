/*
 * Queues blocks on the main thread, even when called from it already.
 */
package app.common.device

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 在主线程执行
     */
    fun runOnUiThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
