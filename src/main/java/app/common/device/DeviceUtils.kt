/*
 * Returns the installed app's version name from PackageManager, or an empty string when none is
 * set.
 */
package app.common.device

import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF

object DeviceUtils {
    /**
     * 当前安装的版本名
     */
    fun currentVersionName(): String {
        val context = KFJSKEFRGDGF.appContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
