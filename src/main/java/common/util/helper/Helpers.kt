/*
 * App-wide helpers: a device id and version name for requests, a null-or-empty test, toast
 * shortcuts and a flag writer. They are backed by AppSettings.preferences() or by the application
 * context from KFJSKEFRGDGF.
 */
package common.util.helper

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.common.device.AppSettings
import app.common.device.DeviceUtils
import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF
import java.util.UUID

object DeviceInfo {
    /**
     * 设备 ID：ANDROID_ID，取不到时用首次生成并保存的随机 ID
     */
    fun getDeviceId(): String {
        val context = KFJSKEFRGDGF.appContext()
        // ANDROID_ID is returned whenever the system gives one; the stored fallback is read only
        // when it is null.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { return it }
        val store = AppSettings.preferences()
        // The random id is saved on first use, so later calls return the same value for as long as
        // the preference is kept.
        return store.getString("device_id") ?: UUID.randomUUID().toString().also { store.putString("device_id", it) }
    }
}

object AppInfo {
    fun getVersionName(): String = DeviceUtils.currentVersionName()
}

fun String?.isEmptyText(): Boolean = isNullOrEmpty()

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(message: String) = requireContext().showToast(message)

/**
 * 保存标记，app.common.device.FlagUtils.getFlag 读取
 */
fun saveFlag(key: String, value: Boolean) = AppSettings.preferences().putBoolean(key, value)
