/*
 * Stores boolean and string settings in the private app_settings SharedPreferences file. Each
 * preferences() call builds a new Store over that same file. Writes use apply and are saved in the
 * background, and missing keys read as false or null.
 */
package app.common.device

import android.content.Context
import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF

/**
 * 应用设置与标记的存储
 */
object AppSettings {

    fun preferences(): Store = Store()

    class Store {
        private val sp = KFJSKEFRGDGF.appContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

        fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

        fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

        fun getString(key: String): String? = sp.getString(key, null)
    }
}
