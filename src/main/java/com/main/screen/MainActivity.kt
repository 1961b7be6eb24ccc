/*
 * Runs a bottom bar of four tabs that swap their fragments in and out of a single container. The
 * four fragment fields start out null, and each fragment is added the first time its tab is
 * chosen. After that it is only hidden and shown again. Each tab's LinearLayout keeps an
 * isSelected flag, and that flag records which tab is current. Each select method builds one
 * transaction, hides every fragment, resets the tab styles, shows or adds its own fragment, marks
 * its own tab, and then commits. The back key exits only when two presses come within 2000 ms of
 * each other.
 */
package com.main.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.cs.mappilot.app.R
import com.cs.mappilot.app.ui.splash.SplashActivity
import com.gyf.immersionbar.ImmersionBar
import com.main.screen.base.BaseActivity
import com.main.screen.diary.DiaryFragment
import com.umeng.analytics.MobclickAgent
import tabs.view.pages.tabs.HomeFragment
import app.settings.ui.fragment.SettingsFragment
import tabs.view.pages.view.ProfileFragment

class MainActivity : BaseActivity() {
    /**
     * Each field stays null until its tab is first chosen; the diary fragment is the exception and
     * is created in onCreateContent. No shown code sets a field back to null, so each later
     * selection reuses the same instance.
     */
    var diaryFragment: DiaryFragment? = null
    var homeFragment: HomeFragment? = null
    var settingsFragment: SettingsFragment? = null
    var profileFragment: ProfileFragment? = null
    /**
     * Holds the time in milliseconds of the back press that last showed the toast. Its start value
     * of 0 makes the first press always count as a first press.
     */
    var lastBackPressTime: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // 从保存的状态恢复时，重新启动闪屏页并清空任务栈
        // A non-null bundle means this activity is being recreated from saved state, so the splash
        // screen is started in a fresh task that clears this one. The method does not return here,
        // so the tab setup below still runs on this instance.
        if (savedInstanceState != null) {
            val splashIntent = Intent(this, SplashActivity::class.java)
            splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(splashIntent)
        }

        // 默认显示日记页面
        if (diaryFragment == null) diaryFragment = DiaryFragment()
        // showDiaryTab uses diaryFragment!!, so the field has to be set just before this call.
        showDiaryTab()

        // A tap goes to the matching select method, and that method returns early if its own tab
        // is already selected.
        findViewById<LinearLayout>(R.id.ldlssf).setOnClickListener { selectDiaryTab(it) }
        findViewById<LinearLayout>(R.id.fkaymx).setOnClickListener { selectHomeTab(it) }
        findViewById<LinearLayout>(R.id.qygld_lvbr).setOnClickListener { selectSettingsTab(it) }
        findViewById<LinearLayout>(R.id.iidrkyk).setOnClickListener { selectProfileTab(it) }

    }

    /**
     * Nothing happens here; all setup is done in onCreateContent.
     */
    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * NOTE: 隐藏所有Fragment
     */
    fun hideAllFragments(transaction: FragmentTransaction) {
        // Fragments that were never created were never added, so they are skipped. The hides are
        // only queued and take effect when the caller commits.
        diaryFragment?.let { transaction.hide(it) }
        homeFragment?.let { transaction.hide(it) }
        settingsFragment?.let { transaction.hide(it) }
        profileFragment?.let { transaction.hide(it) }
    }

    /**
     * NOTE: 显示日记标签页
     */
    fun showDiaryTab() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The fragment is added, not shown, and nothing is hidden or reset first. This assumes the
        // container is still empty, so the method belongs only in the first setup.
        val transaction = supportFragmentManager.beginTransaction()
        // 添加到 Fragment 容器
        transaction.add(R.id.main_container, diaryFragment!!)
        transaction.commit()
        // Marking the diary tab selected here is what makes a later tap on it return early in
        // selectDiaryTab.
        findViewById<TextView>(R.id.knuurw).setTextColor(resources.getColor(R.color.tab_text_selected))
        findViewById<ImageView>(R.id.ykwop_mnduvkw).setImageResource(R.mipmap.tab_diary_on)
        findViewById<LinearLayout>(R.id.ldlssf).isSelected = true
    }

    /**
     * NOTE: 重置所有标签状态，清除选中样式
     */
    fun resetTabs() {
        findViewById<LinearLayout>(R.id.ldlssf).isSelected = false
        findViewById<LinearLayout>(R.id.fkaymx).isSelected = false
        findViewById<LinearLayout>(R.id.qygld_lvbr).isSelected = false
        findViewById<LinearLayout>(R.id.iidrkyk).isSelected = false

        // This changes only the views, not the fragments. Callers have to run it before they apply
        // the new tab's selected style, because running it afterwards would wipe that style.
        findViewById<TextView>(R.id.knuurw).setTextColor(resources.getColor(R.color.tab_text))
        findViewById<TextView>(R.id.welew_sccl).setTextColor(resources.getColor(R.color.tab_text))
        findViewById<TextView>(R.id.guixrjb_wohvckt).setTextColor(resources.getColor(R.color.tab_text))
        findViewById<TextView>(R.id.igxo).setTextColor(resources.getColor(R.color.tab_text))

        findViewById<ImageView>(R.id.ykwop_mnduvkw).setImageResource(R.mipmap.tab_diary_off)
        findViewById<ImageView>(R.id.kpmtz_kqlcrx).setImageResource(R.mipmap.tab_home_off)
        findViewById<ImageView>(R.id.bpec_xdehjy).setImageResource(R.mipmap.tab_mine_off)
        findViewById<ImageView>(R.id.jumubi).setImageResource(R.mipmap.tab_mine_off)
    }

    /**
     * NOTE: 选择日志标签页
     */
    fun selectDiaryTab(view: View) {
        // Tapping the current tab does nothing, so no event is logged and no transaction is built.
        if (findViewById<LinearLayout>(R.id.ldlssf).isSelected) {
            return // 当前已经是日志页面
        }

        // The hides and the show or add share one transaction, so the swap takes effect in a
        // single commit.
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        // 更新选中状态
        resetTabs()

        // 友盟统计 - 日志页面访问事件
        MobclickAgent.onEvent(this, "diary")

        // Every tab sets dark status bar text, so switching tabs leaves the status bar looking the
        // same.
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // 显示或添加日志Fragment
        if (diaryFragment == null) {
            // Only the first visit creates and adds the fragment. Later visits show the same
            // hidden instance, so the fragment and its views are kept rather than rebuilt.
            diaryFragment = DiaryFragment()
            transaction.add(R.id.main_container, diaryFragment!!)
        } else {
            transaction.show(diaryFragment!!)
        }

        // 设置日志标签选中状态
        findViewById<TextView>(R.id.knuurw).setTextColor(resources.getColor(R.color.tab_text_selected))
        findViewById<ImageView>(R.id.ykwop_mnduvkw).setImageResource(R.mipmap.tab_diary_on)
        findViewById<LinearLayout>(R.id.ldlssf).isSelected = true

        // The tab views above changed right away, while the fragment change is only scheduled by
        // this commit.
        transaction.commit()
    }

    /**
     * NOTE: 选择主页标签页
     */
    fun selectHomeTab(view: View) {
        if (findViewById<LinearLayout>(R.id.fkaymx).isSelected) {
            return // 当前已经是主页页面
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        // 更新选中状态
        resetTabs()

        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // 显示或添加主页Fragment
        if (homeFragment == null) {
            // Follows the same create-or-show pattern as the diary tab, but no analytics event is
            // sent here.
            homeFragment = HomeFragment()
            transaction.add(R.id.main_container, homeFragment!!)
        } else {
            transaction.show(homeFragment!!)
        }

        // 设置主页标签选中状态
        findViewById<TextView>(R.id.welew_sccl).setTextColor(resources.getColor(R.color.tab_text_selected))
        findViewById<ImageView>(R.id.kpmtz_kqlcrx).setImageResource(R.mipmap.tab_home_on)
        findViewById<LinearLayout>(R.id.fkaymx).isSelected = true

        transaction.commit()
    }

    /**
     * NOTE: 选择设置标签页
     */
    fun selectSettingsTab(view: View) {
        if (findViewById<LinearLayout>(R.id.qygld_lvbr).isSelected) {
            return // 当前已经是设置页面
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        // 更新选中状态
        resetTabs()

        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // 显示或添加设置Fragment
        if (settingsFragment == null) {
            // Works like the home tab: the first visit adds the settings fragment and later visits
            // show it.
            settingsFragment = SettingsFragment()
            transaction.add(R.id.main_container, settingsFragment!!)
        } else {
            transaction.show(settingsFragment!!)
        }

        // 设置设置标签选中状态
        findViewById<TextView>(R.id.guixrjb_wohvckt).setTextColor(resources.getColor(R.color.tab_text_selected))
        findViewById<ImageView>(R.id.bpec_xdehjy).setImageResource(R.mipmap.tab_settings_on)
        findViewById<LinearLayout>(R.id.qygld_lvbr).isSelected = true

        transaction.commit()
    }

    /**
     * NOTE: 选择个人中心标签页
     */
    fun selectProfileTab(view: View) {
        if (findViewById<LinearLayout>(R.id.iidrkyk).isSelected) {
            return // 当前已经是个人中心页面
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        // 更新选中状态
        resetTabs()

        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // 显示或添加个人中心Fragment
        if (profileFragment == null) {
            // Works like the other tabs: the first visit adds the profile fragment and later
            // visits show it.
            profileFragment = ProfileFragment()
            transaction.add(R.id.main_container, profileFragment!!)
        } else {
            transaction.show(profileFragment!!)
        }

        // 设置个人中心标签选中状态
        findViewById<TextView>(R.id.igxo).setTextColor(resources.getColor(R.color.tab_text_selected))
        findViewById<ImageView>(R.id.jumubi).setImageResource(R.mipmap.tab_profile_on)
        findViewById<LinearLayout>(R.id.iidrkyk).isSelected = true

        transaction.commit()
    }

    /**
     * NOTE: 重写返回按钮逻辑，实现两次返回退出App
     */
    @Deprecated("Deprecated in Java")
    override
    fun onBackPressed() {
        // Example: the first press at time 5000 has a gap of 5000 from 0, so the toast shows and
        // the time is stored. A second press at 6500 has a gap of 1500, so the activity finishes.
        // A press at 7500 instead would have a gap of 2500, so the toast would show again and a
        // new window would start. A gap of exactly 2000 counts as a second press.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) { // 2秒内必须连续点击
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            // Only this activity is finished; the tab fragments go with it.
            finish() // 退出App
        }
    }
}
