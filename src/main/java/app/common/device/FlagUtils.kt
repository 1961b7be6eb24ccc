/*
 * Reads a boolean flag from AppSettings, and unset keys read as false.
 */
package app.common.device

/**
 * 标记读取，与 saveFlag 共用 AppSettings
 */
object FlagUtils {
    fun getFlag(key: String): Boolean = AppSettings.preferences().getBoolean(key)
}
