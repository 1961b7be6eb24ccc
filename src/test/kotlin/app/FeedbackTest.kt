/*
 * Drives the feedback screen end to end. openFeedback serves an empty config, opens the settings
 * tab, clicks its feedback entry and builds FeedbackActivity from the started intent. fill types a
 * phone number and content and presses submit. The tests check the request AppServer wrote to
 * feedbackFile, that bad input writes nothing, and the contact dialog, the flags left after pause
 * and closing the screen.
 */
package app

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.common.device.FlagUtils
import com.app.ui.feedback.FeedbackActivity
import com.cs.mappilot.bdtdh.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class FeedbackTest : AppTest() {
    private fun openFeedback(): ActivityController<FeedbackActivity> {
        serve("{}")
        val main = launchMain()
        // The tab that MainActivityTest pairs with settingsFragment.
        main.findViewById<View>(R.id.qygld_lvbr).performClick()
        idle()
        main.settingsFragment!!.requireView().findViewById<View>(R.id.settings_feedback).performClick()
        // setup runs create, start and resume, so the screen is ready to click.
        return Robolectric.buildActivity(FeedbackActivity::class.java, nextStarted(main)).setup()
    }

    private fun FeedbackActivity.fill(phone: String, content: String) {
        findViewById<EditText>(R.id.mtuhwd_ajbaytv).setText(phone)
        findViewById<EditText>(R.id.odwy).setText(content)
        findViewById<View>(R.id.rygjdjp_zjwjiys).performClick()
    }

    @Test
    fun submitSendsTheChosenType() {
        val screen = openFeedback().get()
        // The checked button must take the selected colour and the other three the unselected one;
        // this choice is expected to send feedbackType 3.
        screen.findViewById<RadioGroup>(R.id.ppggh_gqnsx).check(R.id.ppsjs)
        assertEquals(0xFF2F7BFF.toInt(), screen.findViewById<RadioButton>(R.id.ppsjs).currentTextColor)
        for (other in listOf(R.id.tcnf, R.id.edtr_ritj, R.id.ezqyido)) {
            assertEquals(0xFF666666.toInt(), screen.findViewById<RadioButton>(other).currentTextColor)
        }
        // The content has spaces at both ends; the content assertion below expects them trimmed
        // before sending.
        screen.fill("13812345678", "  路线规划不准  ")
        // The screen finishes only after the server has answered, so this waits on the server
        // thread instead of a fixed delay.
        idleUntil { screen.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // single() also asserts that exactly one request was written.
        val sent = feedbackFile.readLines().map { JsonParser.parseString(it).asJsonObject }.single()
        assertEquals("bdtdh", sent["appSource"].asString)
        assertEquals("1.0.0", sent["appVersion"].asString)
        // The device id is not fixed, so only a non-empty value is required.
        assertTrue(sent["deviceId"].asString.isNotEmpty())
        assertEquals("路线规划不准", sent["content"].asString)
        assertEquals("13812345678", sent["contactInformation"].asString)
        assertEquals(3, sent["feedbackType"].asInt)
    }

    @Test
    fun invalidInputSendsNothing() {
        val screen = openFeedback().get()
        // Each case is submitted on the same screen and must leave its own toast: a ten-digit
        // number, an eleven-digit number starting with 12, and content made only of spaces.
        for ((phone, content, toast) in listOf(
            Triple("1381234567", "内容", "请输入正确的手机号码"),
            Triple("12812345678", "内容", "请输入正确的手机号码"),
            Triple("13812345678", "   ", "反馈内容或者联系人不能为空")
        )) {
            screen.fill(phone, content)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // Typing 200 characters must raise the limit message at once, without pressing submit.
        screen.findViewById<EditText>(R.id.odwy).setText("字".repeat(200))
        assertEquals("已达到最大输入限制", ShadowToast.getTextOfLatestToast())
        // The pause and idle give any stray request time to reach the server before checking that
        // no feedback file was written.
        Thread.sleep(300)
        idle()
        assertFalse(feedbackFile.exists())
        // The screen must stay open after every rejected attempt.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun contactDialogCopyCloseAndPause() {
        val controller = openFeedback()
        val screen = controller.get()
        screen.findViewById<View>(R.id.qdgggst_dmis).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The copy button must put the fixed contact text on the clipboard and show a toast.
        dialog.findViewById<View>(R.id.ugdapkg_uaoba_tsa).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The other dialog button must close it.
        dialog.findViewById<View>(R.id.ugbkoaih_qgufe).performClick()
        assertFalse(dialog.isShowing)

        // Pausing the activity must leave both isFirst and isFirstSett set.
        controller.pause()
        assertTrue(FlagUtils.getFlag("isFirst") && FlagUtils.getFlag("isFirstSett"))
        // Clicking R.id.chybgg must finish the activity.
        screen.findViewById<View>(R.id.chybgg).performClick()
        assertTrue(screen.isFinishing)
    }
}
