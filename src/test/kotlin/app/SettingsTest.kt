/*
 * Tests the settings page that opens from a button on the main activity: the version check, the
 * push switch, revoking the agreement with its delayed or immediate exit, and the two dialogs for
 * cancelling the account. serve() gets each version reply in the shape of the app server's
 * settings file, which that server turns into code, message and a data object with configValue as
 * a string. checkVersion resets the toast and dialog shadows before each check, so the asserts
 * only see what that check produced.
 */
package app

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.common.device.AppSettings
import com.cs.mappilot.bdtdh.R
import com.main.screen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class SettingsTest : AppTest() {
    private fun openSettings(): MainActivity {
        val main = launchMain()
        main.findViewById<View>(R.id.qygld_lvbr).performClick()
        idle()
        return main
    }

    private fun click(main: MainActivity, id: Int) {
        main.settingsFragment!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Defaults give a successful reply that offers the version; from the tests, 1.1.0 must count
     * as newer than the installed app and 1.0.0 must not.
     */
    private fun version(id: String, status: Int = 1, mustUpdate: Boolean = false, code: Int = 200, message: String = "success") =
        """{"code":$code,"message":"$message","status":$status,"configValue":{"versionId":"$id","versionBody":"修复问题","downloadUrl":"http://localhost/app.apk","mustUpdate":$mustUpdate}}"""

    private fun checkVersion(main: MainActivity) {
        ShadowToast.reset()
        ShadowAlertDialog.reset()
        click(main, R.id.settings_check_version)
        // The reply arrives from the network rather than on the main looper, so this waits until a
        // toast or a dialog appears.
        idleUntil { ShadowToast.shownToastCount() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null }
    }

    @Test
    fun newerVersionShowsUpdateDialog() {
        serve(version("1.1.0"))
        val main = openSettings()
        checkVersion(main)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).title)
        assertEquals("修复问题", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val view = nextStarted(main)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://localhost/app.apk", view.dataString)
        // An optional update leaves the dialog cancelable; opening the download link goes through
        // an ACTION_VIEW intent for the URL.
        assertTrue(shadowOf(dialog).isCancelable)

        serve(version("2.0", mustUpdate = true))
        checkVersion(main)
        val forced = ShadowAlertDialog.getLatestAlertDialog()
        assertFalse(shadowOf(forced).isCancelable)
        // mustUpdate makes the dialog not cancelable and hides the negative button, so the user
        // can only update.
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun noUpdateSaysUpToDate() {
        val main = openSettings()
        // Same version, status 0, code 500 and a configValue that is not JSON must all end in the
        // up-to-date toast and no dialog.
        for (settings in listOf(version("1.0.0"), version("1.1.0", status = 0), version("1.1.0", code = 500),
            """{"status":1,"configValue":"not json"}""")) {
            serve(settings)
            checkVersion(main)
            // The reply is passed as the assert message, so a failure names the case.
            assertEquals(settings, "您已是最新版本", ShadowToast.getTextOfLatestToast())
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
        serve(version("1.1.0", code = 501, message = "请先登录"))
        ShadowToast.reset()
        click(main, R.id.settings_check_version)
        // Code 501 shows neither a toast nor a dialog, so idleUntil would never stop; a fixed wait
        // lets the reply come back before the check.
        Thread.sleep(500)
        idle()
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun pushSwitchIsKept() {
        val main = openSettings()
        main.settingsFragment!!.requireView().findViewById<Switch>(R.id.settings_push).performClick()
        idle()
        // The switch state is stored under isPush, and a newly opened settings page reads it back.
        assertTrue(AppSettings.preferences().getBoolean("isPush"))
        assertTrue(openSettings().settingsFragment!!.requireView().findViewById<Switch>(R.id.settings_push).isChecked)
    }

    @Test
    fun revokeExitsAtOnceOrAfterThreeSeconds() {
        val main = openSettings()
        click(main, R.id.settings_revoke)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // Revoking shows the toast at once but finishes only after three seconds of looper time.
        assertFalse(main.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(main.isFinishing)

        val other = openSettings()
        click(other, R.id.settings_revoke_now)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The immediate variant finishes the activity as soon as it is confirmed.
        assertTrue(other.isFinishing)
    }

    @Test
    fun cancelAccountDialogs() {
        // The login flag is set before opening, and the confirmed cancellation must clear it.
        AppSettings.preferences().putBoolean("is_login", true)
        val main = openSettings()
        click(main, R.id.settings_cancel_account)
        val explain = ShadowDialog.getLatestDialog()
        assertTrue(explain.findViewById<TextView>(R.id.ioltn_vniixto).text.startsWith("注销账号是不可恢复的操作"))
        assertEquals("注销账号", explain.findViewById<TextView>(R.id.losa).text)
        explain.findViewById<View>(R.id.opxhhp_dght).performClick()
        assertFalse(explain.isShowing)
        // Closing the explanation dialog opens nothing new, so the latest dialog is still the
        // closed one.
        assertTrue(explain === ShadowDialog.getLatestDialog())

        click(main, R.id.settings_cancel_account)
        // The explanation dialog's positive button opens a second dialog, which reuses the same
        // title and button ids.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qdfgbc).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确认注销", confirm.findViewById<TextView>(R.id.losa).text)
        assertEquals("确认", confirm.findViewById<TextView>(R.id.qdfgbc).text)
        confirm.findViewById<View>(R.id.qdfgbc).performClick()
        assertFalse(confirm.isShowing)
        assertFalse(AppSettings.preferences().getBoolean("is_login"))
    }
}
