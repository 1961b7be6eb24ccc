/*
 * Switches status bar icons between dark and light, and makes room for the status bar in views.
 * setStatusBarDarkIcon picks one route: the platform light-status-bar flag from API 23, otherwise
 * a Meizu window flag set by reflection when the build looks like Flyme, otherwise a MIUI extra
 * flag set by reflection. The vendor checks read system properties and build strings. The
 * reflective setters catch every exception and report failure as false. getStatusBarHeight
 * supplies the pixel height that addStatusBarHeightToView adds.
 */
package app.common.device

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager

import java.util.regex.Pattern

object StatusBarUtils {
    /**
     * True when ro.miui.ui.version.name, read through the hidden SystemProperties.get, is an
     * integer of at least 6 once v or V is removed. For example, "V12" gives 12, so the result is
     * true. Any exception, such as a value that is not a number, gives false.
     */
    val isMiui: Boolean
        get() {
            var result = false
            try {
                var versionName = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, "ro.miui.ui.version.name")
                if ((versionName as String).replace("[vV]".toRegex(), "").toInt() >= 6) {
                    result = true;
                }

                return result
            } catch (e: Exception) {
                return result;
            }

        }

    /**
     * Checks the fingerprint first, then the incremental version, then Build.DISPLAY with a
     * case-insensitive regex, and stops at the first match.
     */
    val isFlyme: Boolean
        get() {
            var result = false
            val fingerprint = Build.FINGERPRINT
            if (fingerprint.contains("Flyme_OS_4")) {
                result = true
            } else {
                val incremental = Build.VERSION.INCREMENTAL
                if (incremental.contains("Flyme_OS_4"))
                {
                    result = true
                } else {
                    result = Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
                }
            }

            return result

        }

    /**
     * Reads the static flag value and the instance meizuFlags field by reflection, then sets or
     * clears that bit. It writes the attributes back so the window applies them. Returns false for
     * a null window or when either field is missing.
     */
    fun setMeizuStatusBarDarkIcon(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try
            {
                val attributes = window.attributes;
                val darkFlagField = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                val meizuFlagsField = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags");
                darkFlagField.isAccessible = true;
                meizuFlagsField.isAccessible = true;
                val darkFlag = darkFlagField.getInt(null)
                val meizuFlags = meizuFlagsField.getInt(attributes)
                // Only the flag bit changes. For example, meizuFlags 0b0100 with darkFlag 0b0001
                // gives 0b0101 when dark and 0b0100 when not.
                meizuFlagsField.setInt(attributes, if (dark) meizuFlags or darkFlag else darkFlag.inv() and meizuFlags)
                window.attributes = attributes;
                result = true;
                return result;
            } catch (e: Exception) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }

        return result
    }

    /**
     * Calls the window's setExtraFlags(value, mask) with the flag as the mask, so only that bit is
     * touched: darkModeFlag sets it and 0 clears it. Any reflection failure is printed and returns
     * false, even though result starts as true.
     */
    fun setMiuiStatusBarDarkIcon(window: Window, dark: Boolean): Boolean {
        var windowClass = window.javaClass
        var result = true

        try {
            val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass)
            windowClass.getMethod("setExtraFlags", Int::class.java, Int::class.java).invoke(window, if (dark) darkModeFlag else 0, darkModeFlag)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }

        return result
    }

    /**
     * Uses the framework dimen status_bar_height when it exists. Otherwise it converts 24 dp to
     * pixels with the system display metrics, giving for example 72 px at density 3.0.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 24;
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId);
        } else {
            result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, result.toFloat(), Resources.getSystem().displayMetrics).toInt();
        }
        return result;
    }

    /**
     * Below KitKat nothing changes. A fixed positive height grows by the status bar height, so the
     * content keeps its size after the extra top padding. Negative layout constants such as wrap
     * or match are left as they are. Each call adds the space again.
     */
    fun addStatusBarHeightToView(context: Context, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                val height = layoutParams.height;
                if (height > 0) {
                    layoutParams.height = height + getStatusBarHeight(context);
                }
            }

            view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(context), view.paddingRight, view.paddingBottom);
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    fun setMarshmallowStatusBarDarkIcon(window: Window, dark: Boolean) {
        val visibility = window.getDecorView().systemUiVisibility
        // Other visibility bits are kept.
        val newVisibility = if (dark) visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.getDecorView().systemUiVisibility = newVisibility
    }

    /**
     * 动态设置StatusBarIcon  字体颜色
     */
    fun setStatusBarDarkIcon(activity: Activity, dark: Boolean) {
        // From API 23 the platform flag is used even on Flyme or MIUI builds. The vendor checks
        // run only below API 23, and on other devices nothing happens. The vendor setters' success
        // results are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowStatusBarDarkIcon(activity.getWindow(), dark)
        } else if (isFlyme) {
            setMeizuStatusBarDarkIcon(activity.getWindow(), dark)
        } else if (isMiui) {
            setMiuiStatusBarDarkIcon(activity.getWindow(), dark)
        }
    }
}
