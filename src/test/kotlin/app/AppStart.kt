/*
 * Launches through AppTest.launchMain and lets the main looper settle. It then walks the window's
 * view tree depth-first, under the activity's class name.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test

/** Not a test: the README's start command. Starts the launcher activity and prints the shown screen's texts. */
class AppStart : AppTest() {
    @Test
    fun start() {
        val main = launchMain()
        idle()
        println("Shown: " + main.javaClass.name)
        fun walk(view: View) {
            // isShown also requires every ancestor to be visible, so texts inside hidden tabs are
            // skipped.
            if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  " + view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(main.window.decorView)
    }
}
