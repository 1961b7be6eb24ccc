/*
 * Confirming the dialog exits the app at once through the fragment's exitApp.
 */
package app.settings.ui.fragment

import app.widget.dialog.ConfirmDialog

class RevokeListener(private val fragment: SettingsFragment) : ConfirmDialog.OnConfirmListener {
    override fun onConfirm() {
        fragment.exitApp()
    }
}
