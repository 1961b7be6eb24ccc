/*
 * Revoking shows a toast, then posts the fragment's exitRunnable on its handler 3000 ms later, the
 * delay the toast announces.
 */
package app.settings.ui.fragment

import android.widget.Toast
import app.widget.dialog.Listeners

class RevokeWithExitListener(private val fragment: SettingsFragment) : Listeners.OnRevokeListener {
    override fun onRevoke() {
        Toast.makeText(fragment.requireActivity(), "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        fragment.handler.postDelayed(fragment.exitRunnable, 3000)
    }
}
