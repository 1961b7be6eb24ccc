/*
 * Saves the push switch state under the "isPush" preference key.
 */
package app.settings.ui.fragment

import app.common.device.AppSettings

class PushSwitchAction {

    suspend fun onPushChanged(isChecked: Boolean) {
        AppSettings.preferences().putBoolean("isPush", isChecked)
    }
}
