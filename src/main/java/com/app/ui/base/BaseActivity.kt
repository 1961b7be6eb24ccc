package com.app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

/**
 * 带 ViewModel 的页面基类：设置布局、创建并观察 ViewModel、初始化视图，最后 afterInit
 */
abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    abstract fun getLayoutResId(): Int

    abstract fun createViewModel(): VM

    abstract fun observeViewModel()

    abstract fun initViews(savedInstanceState: Bundle?)

    abstract fun afterInit()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        viewModel = createViewModel()
        observeViewModel()
        initViews(savedInstanceState)
        afterInit()
    }
}
