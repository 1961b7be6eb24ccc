package app.settings.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.common.device.AppSettings
import app.common.device.DeviceUtils
import app.permission.click
import app.widget.dialog.ConfirmDialog
import app.widget.dialog.RevokeDialog
import app.widget.dialog.UpdateDialogListener
import com.app.ui.feedback.FeedbackActivity
import com.bjaedhjas.akenmgr.KFJSKEFRGDHH
import com.cs.mappilot.bdtdh.R
import common.util.helper.saveFlag
import kotlinx.coroutines.launch
import ui.widget.dialog.CancelAccountDialog

/**
 * 设置页：检查更新、消息推送、意见反馈、撤销协议、注销账号
 */
class SettingsFragment : Fragment() {
    var updateDialogManager: UpdateDialogListener? = null
    val handler = Handler(Looper.getMainLooper())
    val exitRunnable = Runnable { exitApp() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.settings_check_version).click {
            val bean = KFJSKEFRGDHH("bdtdh", DeviceUtils.currentVersionName())
            lifecycleScope.launch { CheckVersionAction(bean, this@SettingsFragment).run() }
        }
        val push = view.findViewById<Switch>(R.id.settings_push)
        push.isChecked = AppSettings.preferences().getBoolean("isPush")
        push.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch { PushSwitchAction().onPushChanged(isChecked) }
        }
        view.findViewById<View>(R.id.settings_feedback).click {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
        }
        view.findViewById<View>(R.id.settings_revoke).click {
            RevokeDialog(requireActivity(), RevokeWithExitListener(this)).show()
        }
        view.findViewById<View>(R.id.settings_revoke_now).click {
            ConfirmDialog(requireActivity(), "撤销协议", "撤销后将立即退出应用，确定撤销吗？", RevokeListener(this)).show()
        }
        // 先说明注销的后果（模式 0），继续后再确认注销（模式 1），确认后退出登录
        view.findViewById<View>(R.id.settings_cancel_account).click {
            val explain = CancelAccountDialog(requireActivity(), 0)
            explain.listener = object : CancelAccountDialog.OnConfirmListener {
                override fun onConfirm() {
                    val confirm = CancelAccountDialog(requireActivity(), 1)
                    confirm.listener = object : CancelAccountDialog.OnConfirmListener {
                        override fun onConfirm() = saveFlag("is_login", false)
                    }
                    confirm.show()
                }
            }
            explain.show()
        }
    }

    /**
     * 由 updateDialogManager 生成更新弹窗
     */
    fun createDialog(): Dialog? = updateDialogManager?.createDialog()

    /**
     * 结束应用的所有页面
     */
    fun exitApp() {
        activity?.finishAffinity()
    }
}
