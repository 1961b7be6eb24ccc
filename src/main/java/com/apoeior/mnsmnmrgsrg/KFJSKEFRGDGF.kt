package com.apoeior.mnsmnmrgsrg

import android.app.Application
import android.content.Context
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.viewmodel.main.FeedbackViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * 应用入口：保存应用上下文，启动 Koin 和导航 SDK
 */
class KFJSKEFRGDGF : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this)
        // Koin 的容器是进程内唯一的，已启动时不再启动
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@KFJSKEFRGDGF)
                modules(module { viewModel { FeedbackViewModel() } })
            }
        }
    }

    companion object {
        private lateinit var context: Context

        fun appContext(): Context = context
    }
}
