/*
 * Shows a full white 正在导航 page over the route screen. The TextView is clickable, so it takes every
 * tap and none reach the views below. RoutePlanFragment adds it to the back stack, so a back press
 * removes it.
 */
package app.navigation.ui.route

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 驾车导航页，盖在路线规划页上，返回即关闭
 */
class NavigationGuideFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "正在导航"
            gravity = Gravity.CENTER
            isClickable = true
            setBackgroundColor(Color.WHITE)
        }
}
