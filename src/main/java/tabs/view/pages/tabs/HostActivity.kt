/*
 * Generic host that turns the class name in its intent into a fragment placed in R.id.nvf; a
 * missing screen extra throws at the !!.
 */
package tabs.view.pages.tabs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cs.mappilot.bdtdh.R

/**
 * 承载首页打开的页面（Fragment 类名在 extra "screen"，参数在 "args"），返回即结束
 */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)
        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            val screen = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra("screen")!!)
            screen.arguments = intent.getBundleExtra("args")
            supportFragmentManager.beginTransaction().add(R.id.nvf, screen).commit()
        }
    }
}
