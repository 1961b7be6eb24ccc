package app.rx.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class PermissionResult(val name: String, val granted: Boolean)

/**
 * 向系统申请权限，每个权限按系统的答复发出一个 PermissionResult
 */
class PermissionRequester(private val activity: FragmentActivity) {

    fun requestEach(vararg permissions: String): Observable<PermissionResult> = Observable.create { emitter ->
        val key = "permission_request_" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            permissions.forEach { emitter.onNext(PermissionResult(it, result[it] == true)) }
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
