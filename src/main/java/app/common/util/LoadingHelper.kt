/*
 * Shows a short loading Toast and writes debug logs under one fixed tag. showLoading with false
 * does nothing.
 */
package app.common.util

import android.app.Activity
import android.util.Log
import android.widget.Toast

object LoadingHelper {
    /**
     * 提示正在加载；只是一条提示，不会挡住页面
     */
    fun showLoading(activity: Activity, show: Boolean) {
        if (show) Toast.makeText(activity, "加载中…", Toast.LENGTH_SHORT).show()
    }
}

fun logDebug(message: String) {
    Log.d("bdtdh", message)
}
