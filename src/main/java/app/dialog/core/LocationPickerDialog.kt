/*
 * Asks the user either to turn on location services or to pick a city by hand, and passes the
 * choice to the listener given to setListener, which returns the dialog so calls can be chained.
 * If no listener is set, both buttons only close the dialog. The listener lives in a plain field,
 * so a dialog that the system re-creates has none.
 */
package app.dialog.core

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * 定位未开启时的选择：去开启定位，或手动选择城市；点击后关闭
 */
class LocationPickerDialog : DialogFragment() {

    interface LocationPickerListener {
        fun onOpenSettings()
        fun onManualSelect()
    }

    private var listener: LocationPickerListener? = null

    fun setListener(listener: LocationPickerListener): LocationPickerDialog {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireActivity())
        .setTitle("定位服务未开启")
        .setMessage("开启定位服务后可获取您所在的城市")
        .setPositiveButton("去开启") { _, _ -> listener?.onOpenSettings() }
        .setNegativeButton("手动选择") { _, _ -> listener?.onManualSelect() }
        .create()
}
