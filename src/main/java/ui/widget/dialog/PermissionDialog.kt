/*
 * Dialog that explains why a permission is requested, with its text and icon picked by type.
 * onCreate inflates the layout and sizes the window. show then fills in the views. Type 1 gives
 * camera text and type 3 gives location text. Any other type leaves the layout's defaults.
 */
package ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.cs.mappilot.bdtdh.R

class PermissionDialog(
    context: Context,
    private val type: Int
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_description)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        // Full width, content height and top gravity put the dialog as a strip across the top of
        // the screen.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.TOP)
        // Setting this after the translucent drawable replaces it, so the window background ends
        // up transparent.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // super.show() runs first so that onCreate has set the content view before the lookups
        // below.
        super.show()

        when(type){
            1 ->{
                findViewById<TextView>(R.id.losa).text = "相机权限使用说明"
                findViewById<TextView>(R.id.ioltn_vniixto).text = "用于拍摄图片和视频，请开启权限，方便您继续使用功能"
                findViewById<ImageView>(R.id.lufq).setImageResource(R.drawable.icon_photograph)
            }
            3 ->{
                findViewById<TextView>(R.id.losa).text = "位置权限使用说明"
                findViewById<TextView>(R.id.ioltn_vniixto).text = "用于提供精确的定位导航类服务，请开启权限"
                findViewById<ImageView>(R.id.lufq).setImageResource(R.drawable.icon_location_2)
            }
        }

    }
}
