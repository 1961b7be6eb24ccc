/*
 * Asks the server for version info, parses its configValue JSON into a KFJSKEFRGDGZ, and, only
 * when status is 1 and the installed version is older, sets an UpdateDialogListener on the
 * fragment and shows its dialog. Every other outcome, including any exception, ends in the same
 * up-to-date toast, except a not-logged-in error, which returns without a toast.
 */
package app.settings.ui.fragment

import app.common.device.DeviceUtils
import app.common.device.VersionUtils
import app.network.api.ApiClient
import app.permission.isNotLoggedInError
import app.permission.postToast
import app.widget.dialog.UpdateDialogListener
import com.bjaedhjas.akenmgr.KFJSKEFRGDGZ
import com.bjaedhjas.akenmgr.KFJSKEFRGDHH
import com.google.gson.Gson

class CheckVersionAction(
    private val bean: KFJSKEFRGDHH,
    private val fragment: SettingsFragment
) {
    suspend fun run() {
        try {
            val resp = ApiClient(1).api().requestVersion(bean)
            // A non-200 code, null data or empty configValue all mean no update; the login check
            // comes first so that case stays silent.
            if (resp.code != 200 || resp.data == null || resp.data!!.configValue.isNullOrEmpty()) {
                if (isNotLoggedInError(resp.code, resp.message)) {
                    return
                }
                postToast("您已是最新版本")
                return
            }
            val data = resp.data!!
            val result: KFJSKEFRGDGZ? = Gson().fromJson(data.configValue, KFJSKEFRGDGZ::class.java)
            if (data.status == 1) {
                if (result == null) {
                    return
                }
                val netVersion = result.versionId ?: return
                val localVersion = DeviceUtils.currentVersionName()
                if (VersionUtils.isOlderThan(localVersion, netVersion)) {
                    // The listener is set before createDialog() runs; the !! on versionBody,
                    // downloadUrl and mustUpdate throw if any is null, and the catch turns that
                    // into the up-to-date toast.
                    fragment.updateDialogManager = UpdateDialogListener(
                        fragment.requireActivity(),
                        netVersion,
                        result.versionBody!!,
                        result.downloadUrl!!,
                        result.mustUpdate!!
                    )
                    fragment.createDialog()!!.show()
                } else {
                    postToast("您已是最新版本")
                }
            } else {
                postToast("您已是最新版本")
            }
        } catch (e: Exception) {
            // Any failure is reported to the user as being up to date
            postToast("您已是最新版本")
        }
    }
}
