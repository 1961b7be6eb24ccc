/*
 * Helpers for runtime permissions and small UI chores. requestPermissions is the main flow. It
 * checks current grants with hasPermission. If any permission is missing, it shows a
 * PermissionDialog and asks for each permission through PermissionRequester. It then folds the
 * answers into one result and hands it to checkNewPermission, which either runs the callback or
 * offers the app's settings screen. The other functions stand alone: keyboard show and hide,
 * phone-number checks and masking, toasts, colour and theme-attribute lookup, a typed click
 * listener and login checks.
 */
package app.permission

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF

import app.common.device.FlagUtils
import app.common.device.ThreadUtils
import app.rx.permission.PermissionRequester
import app.rx.permission.PermissionResult
import ui.widget.dialog.PermissionDialog
import app.widget.dialog.ActionDialog

import java.util.regex.Pattern

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * 权限相关工具类
 */

/**
 * 判断是否有权限

 */
fun hasPermission(permission: String): Boolean {
    // Below API 23, permissions are granted at install time, so the check is skipped and true is
    // returned.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || ContextCompat.checkSelfPermission(KFJSKEFRGDGF.appContext(), permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * 判断是否有权限

 */
fun hasPermissions(vararg permissions: String?): Boolean {
    // Stops at the first missing permission; an empty argument list returns true.
    permissions.forEach {
        if (!hasPermission(it!!)) return false
    }
    return true
}

/**
 * 判断是否已登录

 */
fun isLoggedIn(): Boolean {
    return FlagUtils.getFlag("is_login")
}

/**
 * 判断是否未登录错误

 */
fun isNotLoggedInError(code: Int, msg: String): Boolean {
    // Only code 501 together with that exact message counts; any other code or text returns false.
    return code == 501 && !msg.isEmpty() && msg == "请先登录"
}

/**
 * 申请权限
 *
 *
 * 1、有权限，执行 onGranted
 * 2、有权限，没有授予，显示 弹窗提示
 *
 */
@SuppressLint("CheckResult")
fun FragmentActivity.requestPermissions(permissions: Array<String>,
                                        deniedMsg: Int,
                                        onGranted: (()->Unit)?) {
    // An empty array also passes here, so onGranted runs without any system request.
    if (hasPermissions(*permissions)) {
        onGranted?.invoke()
    } else {
        // The dialog stays open while the system request runs. It is dismissed later by
        // checkNewPermission or by the ActionDialog it opens.
        val dialog = PermissionDialog(this, deniedMsg)
        dialog.show()
        // The results are joined into one, so onGranted runs once when all are granted and a
        // single denial dialog opens otherwise.
        PermissionRequester(this)
            .requestEach(*permissions)
            .reduce { a, b -> PermissionResult(a.name, a.granted && b.granted) }
            .subscribe { permission ->
                checkNewPermission(dialog, onGranted, this, deniedMsg, permission)
            }
    }
}

/**
 * Receives the single combined result: the name comes from the first permission, and granted is
 * true only if every one was granted. For example, with fine granted and coarse denied, the result
 * is not granted and the ActionDialog appears.
 */
private fun checkNewPermission(permissionDialog: PermissionDialog,
                               onGranted: (()-> Unit)?,
                               activity: FragmentActivity,
                               deniedMsg:Int,
                               permission: PermissionResult) {
    if (permission.granted) {
        permissionDialog.dismiss()
        onGranted?.invoke()
    } else {
        val actionDialog = ActionDialog(activity, deniedMsg)
        actionDialog.show()
        actionDialog.setListener(object : ActionDialog.Listener {
            override fun confirm() {
                permissionDialog.dismiss()
                // confirm opens this app's details page in system settings, addressed by a package
                // URI built from the activity's package name, so the user can grant the permission
                // there.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            override fun cancel() {
                permissionDialog.dismiss()
            }
        })
    }
}

fun Activity.bindView(viewGroup: ViewGroup, layoutId: Int = 0) {
    // No-op
}

fun View.showKeyboard() {
    // Focus is requested first so that this view is the one the input method attaches to;
    // SHOW_IMPLICIT marks the request as not made explicitly by the user.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides the keyboard by this view's window token, with no extra flags.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun isPhoneNumber(mobiles: String?): Boolean {
    return try {
        // Accepts exactly 11 digits where the first is 1 and the second is 3 to 9: 13912345678
        // matches, 12912345678 does not. A null input makes matcher throw, and the catch turns
        // that into false.
        val p = Pattern.compile("^1[3-9]\\d{9}\$")
        val m = p.matcher(mobiles)
        m.matches()
    } catch (e: Exception) {
        false
    }
}

fun postToast(str: String) {
    ThreadUtils.runOnUiThread {
        // The toast is built inside the runOnUiThread block with the context from
        // KFJSKEFRGDGF.appContext() and shows for LENGTH_LONG.
        Toast.makeText(KFJSKEFRGDGF.appContext(), str, Toast.LENGTH_LONG).show()
    }
}


fun Context.getColorCompat(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun View.getColor(resId: Int): Int {
    return context.getColorCompat(resId)
}

fun TypedValue.resolveAttrResourceId(attrRes: Int, theme: Resources.Theme): Int {
    // Passing true for resolveRefs follows references to the final resource. The boolean result is
    // not checked, so if the theme lacks the attribute, this TypedValue's earlier resourceId is
    // returned.
    theme.resolveAttribute(attrRes, this, true)
    return resourceId
}

fun maskPhoneNumber(phoneNumber: String): String {
    return try {
        // Characters 3 to 6 become four stars: 13812345678 turns into 138****5678, and 1234567
        // into 123****. Input shorter than 7 characters throws in substring and yields an empty
        // string.
        var middle: String = phoneNumber.substring(3, 7)
        // 使用replace()方法进行字符串替换示例
        // 第一个参数：要查找的旧字符集
        // 第二个参数：要替换的新字符
        // 需要再次赋值给字符串，因为此方法不会改变原字符串
        middle = middle.replace(middle, "****")
        phoneNumber.substring(0, 3) + middle + phoneNumber.substring(7)
    } catch (e: Exception) {
        ""
    }
}

///////////////////////////////////////////////////////////////////////////
// click 扩展
///////////////////////////////////////////////////////////////////////////

/**
 * 扩展View的点击事件
 */
fun <T : View> T.click(block: (T) -> Unit) {
    // The clicked view is cast back to the receiver's type T so the block gets the typed view.
    setOnClickListener { block(it as T) }
}

/**
 * Kept as an array so it can be passed straight to the permissions parameter of
 * requestPermissions.
 */
val LOCATION_PERMISSIONS = arrayOf(
    ACCESS_COARSE_LOCATION,
    ACCESS_FINE_LOCATION,
    ACCESS_LOCATION_EXTRA_COMMANDS
)

fun Activity.onGranted(allGranted: (() -> Unit)?) {
    // Runs the callback at once without checking any permission; a null callback does nothing.
    allGranted?.invoke()
}

fun Activity.onDenied(deniedAction: (() -> Unit)?) {
    // Like onGranted, this invokes the callback immediately with no permission check.
    deniedAction?.invoke()
}
