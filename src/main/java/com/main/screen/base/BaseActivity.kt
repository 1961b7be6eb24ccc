/*
 * Template for activities whose subclasses give only a layout id and two setup hooks; onCreate
 * calls them once, in a fixed order.
 */
package com.main.screen.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 主页面基类：设置布局后依次调用 onCreateContent 和 initData
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun onCreateContent(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The content view exists by now, so onCreateContent can look up views; initData runs
        // after it and can rely on what it set up.
        onCreateContent(savedInstanceState)
        initData()
    }
}
