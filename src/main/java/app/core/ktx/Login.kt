/*
 * Gates a block on login state. requireLoginThen sends logged-out users through SignIn with the
 * block, while checkLoginThen just skips it.
 */
package app.core.ktx

import android.app.Activity
import app.permission.isLoggedIn
import app.signin.SignIn

/**
 * 已登录时执行 block，未登录时先登录再执行
 */
fun requireLoginThen(activity: Activity, block: () -> Unit) {
    if (isLoggedIn()) block() else SignIn.signIn(activity, block)
}

/**
 * 只在已登录时执行 block
 */
fun checkLoginThen(activity: Activity, block: () -> Unit) {
    if (isLoggedIn()) block()
}
