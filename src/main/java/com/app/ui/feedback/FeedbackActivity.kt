/*
 * Collects a feedback text, an 11-character phone contact and a feedback category, then submits
 * them through FeedbackViewModel. Whatever message the view model posts to toastMessage is shown
 * and the screen closes. The radio group keeps feedbackType in step with the checked button and
 * highlights only that button's text. onSubmitClick checks the phone field first, then emptiness,
 * and only then builds a FeedbackRequest from trimmed field text. A second dialog is created once
 * and reused; it offers a cancel action and a copy-to-clipboard action.
 */
package com.app.ui.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.data.request.FeedbackRequest
import com.cs.mappilot.bdtdh.R
import com.app.ui.base.BaseActivity
import com.viewmodel.main.FeedbackViewModel

import app.common.device.StatusBarUtils
import common.util.helper.DeviceInfo
import common.util.helper.AppInfo
import common.util.helper.isEmptyText
import common.util.helper.showToast
import common.util.helper.saveFlag
import app.permission.isPhoneNumber

import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseActivity<FeedbackViewModel>() {
    /**
     * Created on the first showFeedbackDialog call and kept for reuse afterwards, so later calls
     * show the same Dialog instance again.
     */
    private var feedbackDialog: Dialog? = null
    /**
     * The default of 1 matches the tcnf branch. The value (1, 2, 3 or 99) is sent unchanged as
     * the request's feedbackType.
     */
    private var feedbackType = 1

    override fun getLayoutResId(): Int {
        return R.layout.miodffdkslsw
    }

    override fun createViewModel(): FeedbackViewModel {
        return getViewModel()
    }

    override fun observeViewModel() {
        // Every posted message both shows a toast and finishes the activity, whatever its text, so
        // any reply to a submit ends this screen.
        viewModel.toastMessage.observe(this) { message ->
            showToastAndFinish(message)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.addStatusBarHeightToView(
            this, findViewById<ConstraintLayout>(R.id.hkula)
        )
        //设置浅色主题
        StatusBarUtils.setStatusBarDarkIcon(this, true)

        // 初始化视图
        // 设置返回按钮
        findViewById<ImageView>(R.id.chybgg).setOnClickListener(this::onBackClick)

        findViewById<EditText>(R.id.odwy).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's current length, so the toast repeats on each change while the
                // text is 200 characters or longer, deletions included; it only warns and does not
                // stop further input.
                if (findViewById<EditText>(R.id.odwy).text.length >= 200) {
                    showToast("已达到最大输入限制")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        findViewById<EditText>(R.id.mtuhwd_ajbaytv).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // 反馈类型切换
        findViewById<RadioGroup>(R.id.ppggh_gqnsx).setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                // Each branch sets the type code and repaints all four buttons, giving the checked
                // one fhkdlf and the other three edtr_ritj. The codes are tcnf 1, edtr_ritj 2,
                // ppsjs 3 and ezqyido 99; any other id leaves both the type and the colors
                // unchanged.
                R.id.tcnf -> {
                    feedbackType = 1
                    findViewById<RadioButton>(R.id.tcnf).textColor = resources.getColor(R.color.fhkdlf)
                    findViewById<RadioButton>(R.id.edtr_ritj).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.ppsjs).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.ezqyido).textColor = resources.getColor(R.color.edtr_ritj)
                }

                R.id.edtr_ritj -> {
                    feedbackType = 2
                    findViewById<RadioButton>(R.id.tcnf).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.edtr_ritj).textColor = resources.getColor(R.color.fhkdlf)
                    findViewById<RadioButton>(R.id.ppsjs).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.ezqyido).textColor = resources.getColor(R.color.edtr_ritj)
                }

                R.id.ppsjs -> {
                    feedbackType = 3
                    findViewById<RadioButton>(R.id.tcnf).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.edtr_ritj).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.ppsjs).textColor = resources.getColor(R.color.fhkdlf)
                    findViewById<RadioButton>(R.id.ezqyido).textColor = resources.getColor(R.color.edtr_ritj)
                }

                R.id.ezqyido -> {
                    feedbackType = 99
                    findViewById<RadioButton>(R.id.tcnf).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.edtr_ritj).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.ppsjs).textColor = resources.getColor(R.color.edtr_ritj)
                    findViewById<RadioButton>(R.id.ezqyido).textColor = resources.getColor(R.color.fhkdlf)
                }
            }
        }

        // 关闭按钮
        findViewById<ImageView>(R.id.chybgg).setOnClickListener(this::onCloseClick)

        // 提交反馈
        findViewById<TextView>(R.id.rygjdjp_zjwjiys).setOnClickListener(this::onSubmitClick)

        // 显示联系客服弹窗
        findViewById<TextView>(R.id.qdgggst_dmis).setOnClickListener(this::onShowDialogClick)
    }

    override fun afterInit() {
    }

    override fun onPause() {
        super.onPause()
        // Both flags are written as true on every pause, including the pause that happens when the
        // activity finishes after a submit or a back press.
        saveFlag("isFirst", true)
        saveFlag("isFirstSett", true)
    }

    /**
     * 返回按钮点击事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 提交反馈点击事件
     */
    private fun onSubmitClick(view: View) {

        // The length test uses untrimmed text and runs before isPhoneNumber, so an 11-digit number
        // typed with one leading space counts as 12 characters and is rejected here.
        if (findViewById<EditText>(R.id.mtuhwd_ajbaytv).text.toString().length != 11 || !isPhoneNumber(
                findViewById<EditText>(R.id.mtuhwd_ajbaytv).text.toString()
            )
        ) {
            showToast("请输入正确的手机号码")
            return
        }

        // The second and third conditions repeat tests already made on the phone field above; the
        // content test is the new one. Trimming with it <= ' ' treats control characters as
        // whitespace too, so text made only of such characters counts as empty.
        if (
            findViewById<EditText>(R.id.odwy).text.toString().trim { it <= ' ' }.isEmptyText() ||
            findViewById<EditText>(R.id.mtuhwd_ajbaytv).text.toString().trim { it <= ' ' }.isEmptyText() ||
            findViewById<EditText>(R.id.mtuhwd_ajbaytv).text.toString().length != 11
        ) {
            showToast("反馈内容或者联系人不能为空")
            return
        }

        // Content and contact are trimmed exactly as in the checks above, so the values sent match
        // the ones that were validated; appSource is a fixed string.
        val feedbackRequest = FeedbackRequest().apply {
            appSource = "bdtdh"
            appVersion = AppInfo.getVersionName()
            deviceId = DeviceInfo.getDeviceId()
            content = findViewById<EditText>(R.id.odwy).text.toString().trim { it <= ' ' }
            contactInformation = findViewById<EditText>(R.id.mtuhwd_ajbaytv).text.toString().trim { it <= ' ' }
            // Inside apply a bare feedbackType would name the request's own property, so the
            // qualified this is needed to read the activity's selection.
            this.feedbackType = this@FeedbackActivity.feedbackType
        }

        // The reply arrives through toastMessage, which observeViewModel turns into a toast
        // followed by finish.
        viewModel.submitFeedback(feedbackRequest)
    }

    /**
     * 显示联系客服弹窗
     */
    private fun onShowDialogClick(view: View) {
        showFeedbackDialog()
    }

    /**
     * 显示反馈弹窗
     */
    private fun showFeedbackDialog() {
        // Only the Dialog object is reused; the content view and both click listeners are set
        // again on every show, replacing the ones from the previous call.
        if (feedbackDialog == null) {
            feedbackDialog = Dialog(this, R.style.kjekd)
        }

        feedbackDialog?.let { dialog ->
            dialog.setContentView(R.layout.ppsd)

            // 取消按钮
            dialog.findViewById<View>(R.id.ugbkoaih_qgufe).setOnClickListener(this::onDialogCancelClick)

            // 复制QQ号
            dialog.findViewById<View>(R.id.ugdapkg_uaoba_tsa).setOnClickListener(this::onCopyQqClick)

            // A touch outside the dialog dismisses it directly, without going through
            // onDialogCancelClick.
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    /**
     * 弹窗取消按钮点击
     */
    private fun onDialogCancelClick(view: View) {
        // This listener is only attached inside showFeedbackDialog, after the field has been
        // assigned, so the field is set whenever this runs.
        feedbackDialog!!.dismiss()
    }

    /**
     * 复制QQ号点击事件
     */
    private fun onCopyQqClick(view: View) {
        // Replaces the primary clipboard content with a fixed plain-text value and leaves the
        // dialog open; the toast uses the application context.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", "123456789")
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示Toast并结束Activity
     */
    private fun showToastAndFinish(message: String) {
        // The toast is requested before finish, so its message appears while the screen closes.
        showToast(message)
        finish()
    }
}
